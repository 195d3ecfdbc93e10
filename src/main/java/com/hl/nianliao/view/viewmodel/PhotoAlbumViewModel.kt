/*
 * Backs a photo album screen: it loads album pages for a user, adds photos and deletes photos
 * through MineBiz. Each request posts its outcome to its own LiveData. albumEntity is a read-only
 * view of _albumEntity, while addPhotoResult and delResult are public and mutable. Every failure
 * handler posts a newly built object carrying the error message, so observers receive one value
 * per callback.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.BasicListEntity
import com.hl.nianliao.biz2.model.PhotoBean
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

class PhotoAlbumViewModel : ViewModel() {
    private val _albumEntity = MutableLiveData<BasicListEntity<PhotoBean>>()
    val albumEntity: LiveData<BasicListEntity<PhotoBean>>
        get() = _albumEntity

    val addPhotoResult = MutableLiveData<BasicEntity<List<PhotoBean>>>()
    val delResult = MutableLiveData<BaseModel>()

    fun getAlbumList(userId: String, page: Int) {
        MineBiz.getInstance().getPhotoAlbum(userId, page, object :
            RequestListener<BasicListEntity<PhotoBean>> {
            override fun onSuccess(
                reqId: String?,
                result: BasicListEntity<PhotoBean>
            ) {
                // postValue can be called from any thread. If two posts land before the main
                // thread handles them, observers see only the latest.
                _albumEntity.postValue(result)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // The failure entity carries the requested page in data.current_page, so an
                // observer can tell which page failed. For example, a failed load of page 3 posts
                // current_page = 3 with the server message.
                _albumEntity.postValue(BasicListEntity<PhotoBean>().apply {
                    this.errMsg = msg
                    this.data =
                        BasicListEntity.BasicList<PhotoBean>().apply {
                            current_page = page
                        }
                })
            }
        })
    }

    fun addPhoto(photos: String) {
        MineBiz.getInstance().addPhoto(photos, object : RequestListener<BasicEntity<List<PhotoBean>>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<List<PhotoBean>>) {
                addPhotoResult.postValue(result)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // On failure only errMsg is set; data stays at the entity's default.
                addPhotoResult.postValue(BasicEntity<List<PhotoBean>>().apply {
                    this.errMsg = msg
                })
            }

        })
    }

    fun delPhotos(ids: String) {
        MineBiz.getInstance().delPhoto(ids, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String?, result: BaseModel) {
                delResult.postValue(result)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // A plain BaseModel carries the failure message, so observers handle success and
                // failure through one type.
                delResult.postValue(BaseModel().apply { 
                    this.errMsg = msg
                })
            }

        })
    }
}

/*
 * Fills the info overlay on a short-video item with the nickname, avatar, age, height, work, a
 * real-person badge and a follow icon. Two bindData overloads cover the two data sources. One
 * takes a HoneyShortVideoModel item and compares its fields as strings. The other takes a
 * VideoEntity and converts its numeric fields first. Both apply the same show/hide rules, and the
 * child views are looked up once in init, so bindData can be called repeatedly afterwards.
 */
package com.hl.nianliao.layout.player

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.HoneyShortVideoModel
import com.hl.nianliao.biz2.model.VideoEntity
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.view.helper.RankHelper
import com.bririra.chatlive.image.ImageUrlUtils
import com.bririra.chatlive.image.ImgLoader
import java.text.DecimalFormat

/**
 * 短视频item的前置层
 * 蜜语短视频用这个layout
 */
class HoneyShortVideoItemElementLayerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var mTvNickname: TextView
    lateinit var mTvAge: TextView
    lateinit var mTvHeight: TextView
    lateinit var mTvWork: TextView
    lateinit var mIvAvatar: ImageView
    lateinit var mIvFollow: ImageView
    lateinit var mIvRealPerson: ImageView
    lateinit var mRlHeight: RelativeLayout
    lateinit var mRlWork: RelativeLayout
    lateinit var mRlToVideo: RelativeLayout
    /**
     * Uid read once from DataBus when the view is constructed; later changes there are not picked
     * up by this field.
     */
    var myUid:String? = null

    init {
        // The layout has to be inflated into this view before the lookups below, otherwise
        // findViewById would return null for every id.
        inflate(context, R.layout.layout_item_short_honey_video_element, this)
        mTvNickname = findViewById(R.id.tv_name)
        mTvAge = findViewById(R.id.tv_age)
        mTvHeight = findViewById(R.id.tv_height)
        mTvWork = findViewById(R.id.tv_work)
        mIvAvatar = findViewById(R.id.iv_avatar)
        mIvFollow = findViewById(R.id.iv_follow)
        mIvRealPerson = findViewById(R.id.iv_real_person)
        mRlHeight = findViewById(R.id.rl_height)
        mRlWork = findViewById(R.id.rl_work)
        mRlToVideo = findViewById(R.id.rl_to_video)
        myUid = DataBus.instance().getUid()
    }

    /**
     * 设置数据
     */
    fun bindData(fragment: Fragment,itemData: HoneyShortVideoModel.DataBean.ItemBean){
        // The avatar falls back to RankHelper's default image for index 0 when loading fails; the
        // VideoEntity overload sets no such fallback.
        mTvNickname.text = itemData.user.nickname
        ImgLoader.with(fragment).load(ImageUrlUtils.getFullUrl(itemData.user.avatar))
            .error(RankHelper.getDefautAvatar(0)).into(mIvAvatar)
        mTvAge.text = itemData.user.age
        // Height gets a cm suffix, e.g. "170" becomes "170cm"; the whole row is hidden below when
        // the value is "0".
        mTvHeight.text = itemData.user.height+"cm"
        mTvWork.text = itemData.user.work

        // Each check sets both GONE and VISIBLE, so a view bound earlier to an item with a hidden
        // row shows it again for the next item.
        if ("0" == itemData.user.height){
            mRlHeight.visibility = GONE
        }else{
            mRlHeight.visibility = VISIBLE
        }
        if ("" == itemData.user.work){
            mRlWork.visibility = GONE
        }else{
            mRlWork.visibility = VISIBLE
        }

        if ("0" == itemData.user.mahito){
            mIvRealPerson.visibility = GONE
        }else{
            mIvRealPerson.visibility = VISIBLE
        }

        // Any nonzero is_concern hides the follow icon; only 0 shows it.
        if (itemData.user.is_concern != 0){
            mIvFollow.visibility = GONE
        }else{
            mIvFollow.visibility = VISIBLE
        }
    }

    fun bindData(itemData: VideoEntity) {
        mTvNickname.text = itemData.user.nickname
        ImgLoader.with(context).load(itemData.user.avatar).into(mIvAvatar)
        mTvAge.text = itemData.user.age.toString()
        mTvHeight.text = itemData.user.height.toString()+"cm"
        mTvWork.text = itemData.user.work

        // Height and mahito go through Integer.valueOf here, so the test is numeric rather than a
        // comparison with the string "0".
        if (Integer.valueOf(itemData.user.height) == 0){
            mRlHeight.visibility = GONE
        }else{
            mRlHeight.visibility = VISIBLE
        }
        if (itemData.user.work == ""){
            mRlWork.visibility = GONE
        }else{
            mRlWork.visibility = VISIBLE
        }

        if (Integer.valueOf(itemData.user.mahito) == 0){
            mIvRealPerson.visibility = GONE
        }else{
            mIvRealPerson.visibility = VISIBLE
        }

        if (itemData.user.is_concern != 0){
            mIvFollow.visibility = GONE
        }else{
            mIvFollow.visibility = VISIBLE
        }
    }

    /**
     * 把数字变成字符串如 100
    如果高于1000 则返回1.0k
    如果高于10000 则返回1.0w
     */
    fun getNumber(number: Long): String {
        // The pattern always prints one decimal. For example, 12345 becomes "1.2w", 1500 becomes
        // "1.5k" and 10000 becomes "1.0w", while values below 1000, such as 999, come back as
        // plain digits. The decimal separator follows the default locale.
        val df = DecimalFormat("##0.0")

        return when {
            number >= 10000 -> {
                df.format(number/10000.0) + "w"
            }
            number >= 1000 -> {
                df.format(number/1000.0) + "k"
            }
            else -> {
                number.toString()
            }
        }
    }

}

/*
 * Receives the picture-picker result and shows the first chosen image on the edit screen, keeping
 * its path on the activity's entity.
 */
package com.hl.nianliao.view.setting

import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class AccostEditActivityPicSelectedListener(
    private val activity: AccostEditActivity
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        // A null or empty result leaves the preview, delete button and entity unchanged.
        if (result.isNullOrEmpty()) return


        activity.mBinding.delPic.visibility = View.VISIBLE
        // Only the first picked item is used, even if several come back.
        activity.mEntity.image_local_path = result[0].availablePath
        activity.requestManager.load(activity.mEntity.image_local_path)
            .into(activity.mBinding.ivAccostPic)
    }

    override fun onCancel() {
    }
}

/*
 * Confirm handler for deleting a plan: it closes the popup, shows loading, then asks the view
 * model to delete the current entity.
 */
package com.hl.nianliao.view.setting

import com.hl.nianliao.view.dialog.CommonCenterPopup

class AccostEditActivityDeleteConfirmed(
    private val activity: AccostEditActivity
) : (CommonCenterPopup) -> Unit {

    override fun invoke(it: CommonCenterPopup) {
        it.dismiss()
        activity.showDialogLoading()
        // The outcome arrives later through delAccostResult.
        activity.viewModel.delAccostPlan(id = activity.mEntity.id)
    }
}

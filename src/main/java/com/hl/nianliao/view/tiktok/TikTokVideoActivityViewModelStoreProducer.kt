/*
 * Returns the activity's ViewModelStore on each call, for use where a store-producer function is
 * expected.
 */
package com.hl.nianliao.view.tiktok

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class TikTokVideoActivityViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

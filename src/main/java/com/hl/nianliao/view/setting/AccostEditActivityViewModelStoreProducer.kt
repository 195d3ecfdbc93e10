/*
 * Supplies the ViewModelStore for a lookup, so view models obtained through it live in the
 * activity's store.
 */
package com.hl.nianliao.view.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

@Suppress("FunctionName")
class AccostEditActivityViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

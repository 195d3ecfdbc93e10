/*
 * Returns the activity's ViewModelStore, so ViewModels obtained through it share the activity's
 * scope.
 */
package com.hl.nianliao.game

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class GameActivityViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

/*
 * Returns the activity's default ViewModel factory, which is read from the activity on each call.
 */
package com.hl.nianliao.game

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class GameActivityViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

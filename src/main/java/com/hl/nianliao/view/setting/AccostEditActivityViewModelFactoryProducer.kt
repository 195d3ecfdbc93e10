/*
 * Supplies the view-model factory for a lookup by returning the activity's default
 * ViewModelProvider.Factory on every call.
 */
package com.hl.nianliao.view.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@Suppress("FunctionName")
class AccostEditActivityViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

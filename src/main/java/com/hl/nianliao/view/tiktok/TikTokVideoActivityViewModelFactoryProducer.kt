/*
 * Returns the activity's default ViewModel factory on each call, for use where a factory-producer
 * function is expected.
 */
package com.hl.nianliao.view.tiktok

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class TikTokVideoActivityViewModelFactoryProducer(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

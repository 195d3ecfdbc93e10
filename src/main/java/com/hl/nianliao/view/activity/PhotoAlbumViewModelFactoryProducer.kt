/*
 * Returns the activity's default ViewModel factory each time it is invoked, as the factory
 * producer for a ViewModel lookup.
 */
package com.hl.nianliao.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PhotoAlbumViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

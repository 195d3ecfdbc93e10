/*
 * Returns the activity's ViewModelStore, so ViewModels looked up through it are scoped to that
 * activity.
 */
package com.hl.nianliao.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PhotoAlbumViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

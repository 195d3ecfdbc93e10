/*
 * Builds the list view model for any requested class by creating a VideoListVM from the stored
 * type string and application, then casting it.
 */
package com.hl.nianliao.view.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.hl.nianliao.view.viewmodel.VideoListVM

class VideoListViewModelFactory(private val type: String, private val application: Application) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VideoListVM(type, application) as T
    }
}

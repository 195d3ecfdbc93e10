/*
 * Builds a HoneyShortVideoViewModel with the given type and look id for any requested class. The
 * application must be non-null, because the !! in create throws NullPointerException otherwise.
 */
package com.hl.nianliao.view.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.hl.nianliao.view.viewmodel.HoneyShortVideoViewModel

class HoneyShortVIdeoListViewModelFactory(private val application: Application?, private val type: String?, private val lookId: String?) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HoneyShortVideoViewModel(application!!, type, lookId) as T
    }
}

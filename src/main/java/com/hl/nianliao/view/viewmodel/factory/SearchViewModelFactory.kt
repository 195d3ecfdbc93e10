/*
 * Gives a ViewModelProvider a SearchViewModel built from the application and the seven search
 * values passed to the factory, each of which may be null; whatever class is requested, that model
 * is returned cast to it.
 */
package com.hl.nianliao.view.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.hl.nianliao.view.viewmodel.SearchViewModel

class SearchViewModelFactory(private val application: Application, private val authId: String?, private val local: String?, private val age: String?, private val height: String?, private val edu: String?, private val home: String?, private val key: String?) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchViewModel(application, authId, local, age, height, edu, home, key) as T
    }
}

/*
 * Builds a GiftRankViewModel for the given room id, whatever class is requested, so that
 * ViewModelProvider can create a view model whose constructor takes arguments.
 */
package com.hl.nianliao.view.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.hl.nianliao.view.viewmodel.GiftRankViewModel

class GiftRankViewModelFactory(private val application: Application, private val roomId: String) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GiftRankViewModel(application, roomId) as T
    }
}

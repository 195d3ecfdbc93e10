package com.hl.nianliao.view.tiktok

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class TikTokVideoActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

package com.hl.nianliao.utils

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

/** Shows the loading popup of ExtUtils over this context. */
fun Context.showLoading(): BasePopupView = ExtUtils.showLoading(this)

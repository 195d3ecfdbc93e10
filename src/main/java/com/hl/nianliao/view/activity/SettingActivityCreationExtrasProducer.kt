package com.hl.nianliao.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 提供 ViewModel 的 CreationExtras：优先使用 extrasProducer 的结果，否则使用 Activity 的默认 CreationExtras
 *
 * @property extrasProducer CreationExtras 的定制回调
 */
class SettingActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}

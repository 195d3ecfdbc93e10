/*
 * Supplies a new, separate ViewModelStore each time it is invoked as a function.
 */
package com.hl.nianliao.view.dialog

import androidx.lifecycle.ViewModelStore

/**
 * 为充值弹窗创建独立的ViewModelStore
 */
internal object RechargePopupViewViewModelStoreInitializer : () -> ViewModelStore {
    override fun invoke() = ViewModelStore()
}

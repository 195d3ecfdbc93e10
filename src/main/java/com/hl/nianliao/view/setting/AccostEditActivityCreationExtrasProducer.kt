/*
 * Supplies CreationExtras for a view-model lookup, preferring the given producer and otherwise the
 * activity's default extras.
 */
package com.hl.nianliao.view.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("FunctionName")
class AccostEditActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer falls back to the activity's defaults; a non-null one wins outright.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

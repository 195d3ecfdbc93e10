/*
 * Supplies ViewModel creation extras on demand: it uses the given producer when one exists,
 * otherwise the activity's default extras.
 */
package com.hl.nianliao.view.tiktok

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class TikTokVideoActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity
) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}

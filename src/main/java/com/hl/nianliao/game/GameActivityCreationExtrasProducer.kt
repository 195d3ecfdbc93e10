/*
 * Supplies the extras used to create a ViewModel. It uses the caller's producer when one is given,
 * and otherwise falls back to the activity's default creation extras.
 */
package com.hl.nianliao.game

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class GameActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}

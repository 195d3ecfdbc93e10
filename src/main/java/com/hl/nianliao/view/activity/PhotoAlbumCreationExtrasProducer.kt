/*
 * Supplies CreationExtras for a ViewModel lookup: the given producer's result when the producer
 * exists and returns non-null, otherwise the activity's default extras.
 */
package com.hl.nianliao.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PhotoAlbumCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

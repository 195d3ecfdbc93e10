/*
 * Returns the photo count held on the shared DataBus instance, which may be null.
 */
package com.hl.nianliao.view.activity

import com.hl.nianliao.databus.DataBus

internal object PhotoAlbumMaxPhotoNumProvider : () -> Int? {
    override fun invoke(): Int? {
        return DataBus.instance().photoNum
    }
}

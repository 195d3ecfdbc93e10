/*
 * Mutable carrier of everything a share needs. ShareUtils fills in shareChannel and imageBt after
 * creation, and @JvmOverloads lets Java callers pass only the leading arguments.
 */
package com.hl.nianliao.share

import android.graphics.Bitmap

data class ShareParams @JvmOverloads constructor(
    var shareType: Int? = 0,
    var title: String? = null,
    var text: String? = null,
    var url: String? = null,
    var imageUrl: String? = null,
    var imagePath: String? = null,
    var appName: String? = null,
    var imageBt: Bitmap? = null,
    var shareChannel: Int = 0,
    var from:String? = null
)

/*
 * Shows a static official-notification layout, where the only wired behaviour is the back icon,
 * which calls onBackPressed instead of finishing the activity directly.
 */
package com.hl.nianliao.view.activity

import android.os.Bundle
import android.widget.ImageView
import com.hl.nianliao.R
import com.hl.nianliao.view.ViewExt.setOnClick

class OfficialNotifyAcitivity : BaseStatusBarFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_official_notify)
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClick {
            onBackPressed()
        }
    }
}

/*
 * Phone-number change screen: inflates its layout, then wires the back icon to the activity's back
 * handling.
 */
package com.hl.nianliao.view.activity

import android.os.Bundle
import android.widget.ImageView
import com.hl.nianliao.R
import com.hl.nianliao.view.ViewExt.setOnClick

/**
 * @ClassName:ChangePhoneActivity
 * 更换手机号
 */
class ChangePhoneActivity:BaseStatusBarFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone)

        // This lookup must follow setContentView, otherwise ivBack is not found and setting the
        // click handler fails.
        val btn_back = findViewById<ImageView>(R.id.ivBack)
        btn_back.setOnClick {
            onBackPressed()
        }
    }
}

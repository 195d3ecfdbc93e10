/*
 * Shows the block list layout, and its back icon calls onBackPressed, so it acts like the system
 * back key.
 */
package com.hl.nianliao.view.activity

import android.os.Bundle
import android.view.View
import com.hl.nianliao.R
import com.hl.nianliao.view.ViewExt.setOnClick

class BlockListActivity : BaseStatusBarFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_block_list)

        findViewById<View>(R.id.ivBack).setOnClick { onBackPressed() }
    }
}

package com.hl.nianliao.view.activity

import android.os.Bundle
import android.widget.TextView

/** Debug stand-in for the live room pull-down menu test screen. */
class TestStreamRoomActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            setPadding(40, 40, 40, 40)
            text = "直播间下拉菜单 (调试)"
        })
        setToolBarTitle("直播间下拉菜单")
        showToolBar()
    }
}

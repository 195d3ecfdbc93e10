/*
 * Shows, as plain text under a toolbar, the five camera and stream settings passed in by launch.
 * launch packs them as string extras under the keys channel, resolution, frameRate, rtc and mode,
 * and onCreate reads the same keys back, so the two key lists must stay in step.
 */
package com.hl.nianliao.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

/** Debug stand-in for the beauty SDK demo: shows the camera settings it was launched with. */
class MHSDKActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, channel: String, resolution: String, frameRate: String, rtc: String, mode: String) {
            val intent = Intent(context, MHSDKActivity::class.java)
                .putExtra("channel", channel).putExtra("resolution", resolution).putExtra("frameRate", frameRate)
                .putExtra("rtc", rtc).putExtra("mode", mode)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            setPadding(40, 40, 40, 40)
            text = listOf("channel", "resolution", "frameRate", "rtc", "mode")
                .joinToString("\n", "美颜demo (调试)\n") { "$it: ${intent.getStringExtra(it)}" }
        })
        setToolBarTitle("美颜demo")
        showToolBar()
    }
}

/*
 * Runs as an unbound service that shows the floating window named by the "type" extra and stops
 * itself when that window's exit callback fires. The companion holds the extra keys the window
 * view reads, plus static flags: IS_RUN is true from onCreate until onDestroy, and CURRENT_TYPE
 * records the last type shown. onDestroy removes the window, so stopping the service from outside
 * also clears it.
 */
package com.hl.nianliao.view.floatwindow

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.ning.libnet.net2.PLog

class FloatWindowsService : Service() {
    companion object {
        private const val TAG = "FloatWindowsService"
        const val KEY_TYPE = "type"
        const val TYPE_VIDEO = "video"
        const val TYPE_VOICE = "voice"
        const val IS_FOLLOWED = "isFollowed"
        const val IS_RECOVER = "isRecover"
        const val FriendId = "friendId"
        const val FriendIcon = "friendIcon"
        const val ORDER_ID = "orderId"
        const val IS_SENDER = "isSender"


        const val FriendName = "friendName"
        const val CHANNEL_ID = "channelId"
        /**
         * Holds video until the first start command sets it.
         */
        var CURRENT_TYPE = TYPE_VIDEO
        var IS_RUN = false
        var CHATTING_ID = ""

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        IS_RUN = true
        PLog.d(TAG, "onCreate")
    }

    /**
     * Each start command replaces any window already shown, because the manager removes the
     * previous view before adding a new one; a null intent shows nothing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PLog.d(TAG, "onStartCommand")

        if (intent != null) {
            when (intent.getStringExtra(KEY_TYPE)) {
                TYPE_VOICE -> {
                    CURRENT_TYPE = TYPE_VOICE
                    FloatWindowManager.showVoiceFloatWindow(this, intent) {
                        // stopSelf leads to onDestroy, which calls removeFloatWindowView again;
                        // the exit callback has already cleared the view, so that second call does
                        // nothing.
                        stopSelf()
                    }
                }

                TYPE_VIDEO -> {
                    CURRENT_TYPE = TYPE_VIDEO
                    FloatWindowManager.showVideoFloatWindow(this, intent) {
                        stopSelf()
                    }

                }
                else -> {
                    // Any other value, including a missing extra that reads as null, throws here
                    // inside onStartCommand.
                    throw RuntimeException("$TAG type error, please choose TYPE_VIDEO or TYPE_VOICE")
                }
            }
        }

        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // start intents are still pending.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        PLog.d(TAG, "onDestroy")
        FloatWindowManager.removeFloatWindowView()
        IS_RUN = false
    }

}

/*
 * Shows a temporary in-app banner over whichever activity is on top, for either an online reminder
 * about another user or an incoming push message. Both public entry points follow the same path.
 * They post work to the main thread, fetch the top live activity, and give up if that activity's
 * simple class name is on a skip list. Then they build a DefNotification from a layout and
 * duration, fill in and wire its views, and call show() last. The reminder's voice and video
 * buttons go through checkCallStatus, which asks CallBiz for the other user's status before
 * opening a call screen.
 */
package com.hl.nianliao.view.widget

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.DirectApp
import com.hl.nianliao.R
import com.hl.nianliao.biz2.call.CallBiz
import com.hl.nianliao.biz2.model.CallStatueModel
import com.hl.nianliao.biz2.model.OnlineRemindEntity
import com.hl.nianliao.biz2.model.im.PushMessage
import com.hl.nianliao.layout.LevelFontTextView
import com.hl.nianliao.utils.ExtUtils
import com.hl.nianliao.utils.TransferLoadingUtil
import com.hl.nianliao.view.activity.ChatActivity
import com.hl.nianliao.view.activity.PersonalCenterActivity
import com.hl.nianliao.view.activity.VideoCallSendActivity
import com.hl.nianliao.view.activity.VoiceSendActivity
import com.hl.nianliao.view.emoji.util.EmojiUtils
import com.hl.nianliao.view.floatwindow.FloatWindowsService
import com.hl.nianliao.view.helper.RankHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ning.libnet.net2.RequestListener

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object NotificationUtils {
    @JvmStatic
    public fun showOnlineRemind(entity: OnlineRemindEntity) {
        // All view work runs in a task posted to the Android main thread, so this method returns
        // before the banner exists.
        AndroidSchedulers.mainThread().scheduleDirect {
            // With no live activity there is nothing to attach the banner to, so the reminder is
            // silently dropped.
            val activity = DirectApp.getTopAliveActivity() ?: return@scheduleDirect
            // Matching uses the simple class name string, so a renamed class or a subclass with
            // another name is no longer skipped. This list includes LiveActivity and
            // StreamActivity but not ChatActivity, unlike the one in showNotification.
            if (activity.javaClass.simpleName == "VoiceSendActivity"
                || activity.javaClass.simpleName == "GameActivity"
                || activity.javaClass.simpleName == "GameMatchActivity"
                || activity.javaClass.simpleName == "VideoCallSendActivity"
                || activity.javaClass.simpleName == "VoiceReceiveActivity"
                || activity.javaClass.simpleName == "VideoCallReceiveActivity"
                || activity.javaClass.simpleName == "LiveActivity"
                || activity.javaClass.simpleName == "StreamActivity"
            ) {
                return@scheduleDirect
            }
            val customNotification = DefNotification(activity)
                .setContentView(R.layout.layout_online_remind_notification)
                .setDuration(try {
                    // remind_time is treated as seconds, so a value of 5 gives a 5000 ms banner.
                    // If the conversion throws, the banner stays for 3000 ms.
                    entity.remind_time.toLong() * 1000
                } catch (e: Exception) {
                    3000
                })

            val ivPhoto = customNotification.findViewById<SimpleDraweeView>(R.id.iv_photo)
            ivPhoto.setImageURIForGender(entity.data.avatar, entity.data.gender)
            val tvName = customNotification.findViewById<TextView>(R.id.tv_name)
            tvName.text = entity.data.nickname
            val tvLevel = customNotification.findViewById<LevelFontTextView>(R.id.tv_level)
            // Level 0 hides the badge, but its text and background are still set below.
            tvLevel.visibility = if (entity.data.level == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            tvLevel.text = entity.data.level.toString()
            // Gender 1 picks the male level background; any other value, including an unknown one,
            // falls through to the female background.
            tvLevel.setBackgroundResource(
                if (entity.data.gender == 1) RankHelper.getMaleLevelBg(
                    entity.data.level
                ) else RankHelper.getFemaleLevelBg(entity.data.level)
            )
            val genderView = customNotification.findViewById<GenderAgeView>(R.id.genderView)
            genderView.setGender(entity.data.gender)
            genderView.setAge(entity.data.age)
            //点击头像
            ivPhoto.setOnClickListener(View.OnClickListener {
                val intent = Intent(activity, PersonalCenterActivity::class.java)
                // The profile screen receives the user id as a string extra under "uid", and the
                // banner closes once the screen is started.
                intent.putExtra("uid", entity.data.id.toString())
                activity.startActivity(intent)
                customNotification.hide()
            })
            val ivVoice = customNotification.findViewById<ImageView>(R.id.iv_voice)
            val ivVideo = customNotification.findViewById<ImageView>(R.id.iv_video)

            ivVoice.setOnClickListener(View.OnClickListener {
                // While FloatWindowsService.IS_RUN is set, no status request is made; the user
                // gets a short toast and the banner closes.
                if (FloatWindowsService.IS_RUN) {
                    Toast.makeText(activity, "通话过程中无法操作", Toast.LENGTH_SHORT).show()
                    customNotification.hide()
                    return@OnClickListener
                }
                // "1" selects the voice branch in checkCallStatus. The banner is hidden straight
                // away, without waiting for the network reply.
                checkCallStatus(activity, entity, "1")
                customNotification.hide()
            })
            ivVideo.setOnClickListener(View.OnClickListener {
                if (FloatWindowsService.IS_RUN) {
                    Toast.makeText(activity, "通话过程中无法操作", Toast.LENGTH_SHORT).show()
                    customNotification.hide()
                    return@OnClickListener
                }
                // "2" selects the video branch; checkCallStatus treats any value other than "1" as
                // video.
                checkCallStatus(activity, entity, "2")
                customNotification.hide()
            })
            val tvToChat = customNotification.findViewById<TextView>(R.id.tv_to_chat)
            tvToChat.setOnClickListener(View.OnClickListener {
                // Opens the chat screen for this user by string id and closes the banner.
                ChatActivity.toChatActivity(activity, entity.data.id.toString())
                customNotification.hide()
            })
            // show() comes after all views are filled and all listeners are attached.
            customNotification.show()
        }
    }

    /**
     * Asks the server for the other user's call status and, only if it is 0, opens the voice or
     * video call screen chosen by type. Any other status shows a busy toast, and a failed request
     * does nothing.
     */
    private fun checkCallStatus(activity: Activity, entity: OnlineRemindEntity, type: String) {
        CallBiz.getInstance()
            .getStatue(null, entity.data.id, object : RequestListener<CallStatueModel> {
                override fun onSuccess(reqId: String, callStatueModel: CallStatueModel) {
                    // Both branches run the same steps and differ only in the target activity.
                    if (type == "1") {
                        if (callStatueModel.data == 0) {
                            // A loading dialog covers the wait. A null event on
                            // "live_leave_channel" lets its subscribers react before the call
                            // screen opens.
                            TransferLoadingUtil.showDialogLoading(activity)
                            LiveEventBus.get<Any>("live_leave_channel").post(null)
                            val intent = Intent(activity, VoiceSendActivity::class.java)
                            // Unlike the profile and chat paths, the uid extra here is the raw id,
                            // not its string form.
                            intent.putExtra("uid", entity.data.id)
                            intent.putExtra("avatar", entity.data.avatar)
                            intent.putExtra("name", entity.data.nickname)
                            intent.putExtra("follow", false)
                            // The call screen starts 1000 ms after the leave event is posted, and
                            // the loading dialog is dismissed only after that start. The coroutine
                            // runs in GlobalScope, not in a scope tied to the activity's
                            // lifecycle.
                            GlobalScope.launch {
                                delay(1000)
                                activity.startActivity(intent)
                                TransferLoadingUtil.dismissDialogLoading(activity)
                            }
                        } else {
                            Toast.makeText(activity, "对方正在通话中", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        if (callStatueModel.data == 0) {
                            TransferLoadingUtil.showDialogLoading(activity)
                            LiveEventBus.get<Any>("live_leave_channel").post(null)
                            val intent = Intent(activity, VideoCallSendActivity::class.java)
                            intent.putExtra("uid", entity.data.id)
                            intent.putExtra("avatar", entity.data.avatar)
                            intent.putExtra("name", entity.data.nickname)
                            intent.putExtra("follow", false)
                            GlobalScope.launch {
                                delay(1000)
                                activity.startActivity(intent)
                                TransferLoadingUtil.dismissDialogLoading(activity)
                            }
                        } else {
                            Toast.makeText(activity, "对方正在通话中", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                // Failures are ignored. No dialog was shown yet and the banner is already gone, so
                // the user sees no response.
                override fun onFailure(reqId: String, errCode: String, msg: String) {
                }
            })
    }


    @JvmStatic
    public fun showNotification(pushMessage: PushMessage) {
        // Same main-thread hand-off and top-activity lookup as showOnlineRemind, but for push
        // messages with a fixed 3000 ms duration.
        AndroidSchedulers.mainThread().scheduleDirect {
            val activity = DirectApp.getTopAliveActivity() ?: return@scheduleDirect
            // This skip list includes ChatActivity but not the live or stream screens.
            if (activity.javaClass.simpleName == "ChatActivity"
                || activity.javaClass.simpleName == "GameActivity"
                || activity.javaClass.simpleName == "GameMatchActivity"
                || activity.javaClass.simpleName == "VoiceSendActivity"
                || activity.javaClass.simpleName == "VideoCallSendActivity"
                || activity.javaClass.simpleName == "VoiceReceiveActivity"
                || activity.javaClass.simpleName == "VideoCallReceiveActivity"
            ) {
                return@scheduleDirect
            }
            val customNotification = DefNotification(activity)
                .setContentView(R.layout.layout_notification)
                .setDuration(3000)
                .setOnClickListener({
                    // A tap anywhere on the banner opens the push message's scheme URI through
                    // ACTION_VIEW. NEW_TASK is added to the intent.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pushMessage.scheme))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.toUri(Intent.URI_INTENT_SCHEME)
                    activity.startActivity(intent)
                })
            // 头像
            val ivPhoto = customNotification.findViewById<SimpleDraweeView>(R.id.iv_photo)
            // An empty or null avatar falls back to a local image: the system-message avatar for
            // type "9", otherwise the default friend avatar. A non-empty avatar is loaded as a
            // URI.
            if (TextUtils.isEmpty(pushMessage.avatar)) {
                if (pushMessage.type == "9") {
                    ivPhoto.setImageResource(R.drawable.ic_sys_msg_avatar)
                } else {
                    ivPhoto.setImageResource(RankHelper.getFriendDefautAvatarCircle())
                }
            } else {
                ivPhoto.setImageURI(pushMessage.avatar)
            }
            // 姓名
            val title = customNotification.findViewById<TextView>(R.id.title)
            title.setText(pushMessage.name)
            // 标题
            val content = customNotification.findViewById<TextView>(R.id.content)
            val contentText = pushMessage.title
            // Text that ExtUtils.isHtml recognises is rendered through Html.fromHtml. Other text
            // goes through EmojiUtils with a trailing space appended and 16 passed as the size
            // argument.
            if (ExtUtils.isHtml(contentText)) {
                content.setText(
                    Html.fromHtml(
                        pushMessage.title
                    )
                )
            } else {
                content.setText(
                    EmojiUtils.getExpressionString(
                        activity,
                        pushMessage.title + " ",
                        16
                    )
                )
            }
            // The banner appears only after its avatar, name and content are set.
            customNotification.show()
        }
    }


}

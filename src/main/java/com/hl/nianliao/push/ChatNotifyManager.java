/*
 * Turns pushed call, chat and other events into system notifications, ringing, vibration or direct
 * navigation, and checks the server for calls or a live stream left open when the app returns to
 * the foreground. getInstance creates the singleton once and, through appLife, registers an
 * observer on the IM push stream and a foreground/background listener; init supplies the Context
 * that later notifications, sounds and dialogs use. All state is static: isBackground, set by the
 * lifecycle listener, decides whether a push becomes a notification with a downloaded avatar or
 * opens its scheme at once, and a ring timer started in the background is cancelled on return to
 * the foreground. getNotClose feeds ProcessNotClose, which reopens a pending voice or video call
 * by its scheme, closes the call's order when it has no scheme, and can offer to resume or end an
 * unclosed live stream.
 */
package com.hl.nianliao.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Observer;

import com.hl.nianliao.DirectApp;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.call.CallBiz;
import com.hl.nianliao.biz2.live.LiveBiz;
import com.hl.nianliao.biz2.message.MessageBiz;
import com.hl.nianliao.biz2.model.CloseStreamModel;
import com.hl.nianliao.biz2.model.NotCloseModel;
import com.hl.nianliao.biz2.model.im.PushMessage;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.utils.BadgeUtil;
import com.hl.nianliao.utils.MediaSoundUtil;
import com.hl.nianliao.utils.TransferLoadingUtil;
import com.hl.nianliao.view.activity.StreamActivity;
import com.hl.nianliao.view.dialog.DiySystemDialog;
import com.hl.nianliao.view.floatwindow.FloatWindowsService;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.manager.im.socket.MyLifecycleHandler;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.widget.NotificationUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.PLog;
import com.ning.libnet.net2.RequestListener;
import com.bririra.storage.Key;
import com.bririra.storage.Storage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ChatNotifyManager {

    /**
     * Sets the flag that lets ProcessNotClose show the unclosed-live dialog; while it is false,
     * the live part of the server result is ignored.
     */
    public static void setClick(boolean click) {
        isLiveView = click;
        PLog.e(TAG, "setClick  " + click);
    }

    private static boolean isLiveView;
    private static String TAG = "ChatNotifyManager";
    private static ChatNotifyManager instance;
    /**
     * Set by init and held for the process; startTime casts it to Activity, so ringing expects the
     * Context given to init to be an Activity.
     */
    private static Context mContext;
    /**
     * False until the lifecycle listener first reports a move to the background; the push observer
     * reads it on each message.
     */
    private static boolean isBackground;

    /**
     * Double-checked under the class lock so that appLife, and with it the observer and listener
     * registration, runs only on the first call.
     */
    public static ChatNotifyManager getInstance() {
        if (null == instance) {
            synchronized (ChatNotifyManager.class) {
                if (null == instance) {
                    instance = new ChatNotifyManager();
                    appLife();
                }
            }
        }
        return instance;
    }

    /**
     * Ring timer created by startTime and kept here so that the foreground callback can cancel it
     * through stopTimer.
     */
    private static CountDownTimer countDownTimer;
    private static void appLife(){//监听app生命周期
        HIMManager._getInstance().user.push.observe(new Observer<PushMessage>() {
            @Override
            public void onChanged(PushMessage pushMessage) {
                PLog.e(TAG, pushMessage.toString());
                String type = pushMessage.type;
// 监听到来电推送，且存储中开启可以接听，才显示推送弹框和开启铃
                if (!Storage.instance().getBoolean(Key.CAN_ANSWER_PHONE)) {
                    return;
                }
                // In the background, every allowed push becomes a system notification and a badge
                // increment; voice and video pushes also ring.
                if (isBackground) {
                    // The avatar download is blocking network I/O, so it and the notification run
                    // on a new thread; the badge and ringing below do not wait for it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Adds an image-resize query so a 100x100 thumbnail is fetched for the
                            // large icon; if the download fails, bitmap is null and the
                            // notification still shows, without the picture.
                            Bitmap bitmap = GetImageInputStream(pushMessage.avatar + "?x-oss-process=image/resize,h_100,w_100");
                            ChatNotifyManager.showChatTip(mContext, type, pushMessage.title,
                                    pushMessage.name, pushMessage.uid, pushMessage.avatar, pushMessage.scheme, bitmap);
                        }
                    }).start();
                    BadgeUtil.addBadgeNumber(mContext, 1);//小红点角标
                    // The ringing starts here and stops after 60 s unless the app comes to the
                    // foreground first, which cancels the timer.
                    if (type.equals("video")|type.equals("voice")) {
                        //开启铃声
                       startTime();
                    }
                }

                // Chat, dynamic and "9" pushes notify and vibrate once whatever the app state, so
                // in the background they also get the notification built by showChatTip.
                if (type.equals("chat") | type.equals("dynamic") | type.equals("9")) {
                    NotificationUtils.showNotification(pushMessage);
                    MediaSoundUtil.getInstance(mContext).startOneVibrator();//震动
                }

                // In the foreground, every other type, such as voice and video, jumps straight to
                // its scheme instead of notifying.
                if (!isBackground) {
                    if (!type.equals("chat") && !type.equals("dynamic") && !type.equals("9")) {
                        openScheme(pushMessage.scheme);
                    }
                }

            }
        });
        //app切前后台
        MyLifecycleHandler.getInstance().
                addListener(new MyLifecycleHandler.Listener() {
                    @Override
                    public void onBecameForeground(Activity activity) {
                        MediaSoundUtil.getInstance(mContext).stopPlay();//停止来电响铃声音
                        // Keeps the unclosed-call check from running while one of these call or
                        // game screens is the activity coming to the front.
                        if (!activity.getClass().getSimpleName().equals("VoiceSendActivity")
                                && !activity.getClass().getSimpleName().equals("VideoCallSendActivity")
                                && !activity.getClass().getSimpleName().equals("VoiceReceiveActivity")
                                &&!activity.getClass().getSimpleName().equals("GameActivity")
                                && !activity.getClass().getSimpleName().equals("VideoCallReceiveActivity")) {
                            getNotClose();//进App 检测远端通话
                        }
                        // Cleared before stopTimer so that later pushes take the foreground path.
                        isBackground = false;
                        PLog.e(TAG, "前台: " + activity.getClass().getSimpleName());
                        PLog.e(TAG, "前台");
                        stopTimer();//停止计时
                    }
                    @Override
                    public void onBecameBackground(Activity activity) {
                        PLog.e(TAG, "后台");
                        // From here on, pushes are shown as notifications rather than opening
                        // their scheme.
                        isBackground = true;
                    }
                });
    }

    /**
     * Supplies the Context used by the push observer, ringing and dialogs, then runs an immediate
     * check for calls left open.
     */
    public void init(Context context) {
        mContext = context;
        getNotClose();
    }

    /**
     * 通过 scheme 打开页面
     */
    private static void openScheme(String scheme) {
        // The scheme is started from the top live activity; when there is none, or a call, match
        // or game screen is on top, the scheme is dropped without notice.
        Activity activity = DirectApp.getTopAliveActivity();
        if (activity!=null) {
            String name = activity.getClass().getSimpleName();
            if (!name.equals("VoiceSendActivity")
                    && !name.equals("VideoCallSendActivity")
                    && !name.equals("GameMatchActivity")
                    && !name.equals("GameActivity")
                    && !name.equals("VoiceReceiveActivity")
                    && !name.equals("VideoCallReceiveActivity")) {
                // An ACTION_VIEW intent on the URI lets the activity that declares that scheme
                // handle it; the intent-URI form is only logged.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                String action = intent.toUri(Intent.URI_INTENT_SCHEME);
                PLog.e(TAG, "action是:" + action);
                PLog.e(TAG, "scheme:"+scheme);
                activity.startActivity(intent);
            }

        }
    }

    /**
     * The PendingIntent built most recently by showChatTip; it serves as both the tap intent and
     * the full-screen intent.
     */
    private static PendingIntent pendingIntent;

    /**
     * 发送通知
     */
    private static void showChatTip(Context context, String type, String title, String content, String id, String url, String scheme, Bitmap icon) {
        // Tapping the notification fires a VIEW intent for the push's scheme, the same target that
        // openScheme uses in the foreground.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        String action = intent.toUri(Intent.URI_INTENT_SCHEME);
        PLog.e(TAG, "action是:" + action);
        PLog.e(TAG, "scheme:"+scheme);
        // Goes through PendingIntentCompat so that the immutable flag is added on API 31 and
        // above.
        pendingIntent = PendingIntentCompat.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上
            NotificationManager manager = getManager();
            // The builder is bound to channel_0001, which is created below before notify is
            // called; the full-screen intent and the high-importance channel let the system show
            // the push prominently.
            Notification.Builder
                    builder = new Notification.Builder(DataBus.instance().getAppContext(), "channel_0001")
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.ic_logo)
                    .setLargeIcon(icon)//大图标
                    .setContentTitle(title)
                    .setTicker("111")
                    .setAutoCancel(true)//自动消失
                    .setContentIntent(pendingIntent)
                    .setFullScreenIntent(pendingIntent, true)
                    .setOngoing(false);
            if (type.equals("chat")) {
                // Both branches create the same channel with importance 4 (high) and vibration
                // enabled; recreating an existing channel id does not fail.
                NotificationChannel notificationChannel = new NotificationChannel("channel_0001", "yiliaoyuan",
                        4);
                notificationChannel.enableVibration(true);//允许震动
                manager.createNotificationChannel(notificationChannel);
                // The notification id is the numeric uid plus 1 for chat and plus 2 for any other
                // type, so each sender has one chat slot and one other slot, each replaced by
                // newer pushes; for example, uid "1005" gives 1006 for chat and 1007 for a call.
                manager.notify(parseInt(id) + 1, builder.setCategory("CATEGORY_MESSAGE").build());
            } else {
                NotificationChannel notificationChannel = new NotificationChannel("channel_0001", "yiliaoyuan",
                        4);
                notificationChannel.enableVibration(true);
                manager.createNotificationChannel(notificationChannel);
                manager.notify(parseInt(id) + 2, builder.setCategory("CATEGORY_REMINDER").build());
            }
        } else {
            // Before 8.0 no channel is needed; this builder sets default priority and has no large
            // icon and no full-screen intent.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(DataBus.instance().getAppContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT); //设置通知的重要程度
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setSmallIcon(R.mipmap.ic_logo);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            if (type.equals("chat")) {
                getManager().notify(parseInt(id) + 1, builder.setCategory("CATEGORY_MESSAGE").build());//种类：信息
            } else {
                getManager().notify(parseInt(id) + 2, builder.setCategory("CATEGORY_REMINDER").build());//种类：提醒
            }
        }
    }

    private static int parseInt(String id) {//解决数字过大报错
        // Returns -1 for null, non-numeric or out-of-int-range ids such as "3000000000"; such a
        // chat then gets notification id 0 and other types id 1, so all such senders share those
        // two slots.
        int a = -1;
        try {
            a = Integer.parseInt(id);
        } catch (Exception e) {
        }
        return a;
    }

    private static NotificationManager mManager;

    /**
     * 获取通知管理者
     */
    public static NotificationManager getManager() {
        // Fetched once from the application context and cached for all later notifications.
        if (mManager == null) {
            mManager = (NotificationManager) (DataBus.instance().getAppContext().getSystemService(Context.NOTIFICATION_SERVICE));
        }
        return mManager;
    }

    /**
     * 获取通知图片
     */
    public static Bitmap GetImageInputStream(String path) {
        // A blocking download decoded to a Bitmap, with a connect timeout of 6000 ms, so it must
        // run off the main thread. Any failure, including a malformed URL, a network error or
        // undecodable data, is printed and returns null.
        URL url;
        Bitmap bitmap = null;
        try {
            url = new URL(path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(6000); //超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); //设置不使用缓存
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 获取未关闭的语音，视频，直播通话
     */
    public static void getNotClose() {
        // While the floating window service is running, the whole check is skipped.
        if (FloatWindowsService.Companion.getIS_RUN()){
            return;
        }
        // Failures are ignored, so with no network there is no reopen and no dialog until the next
        // foreground switch.
        MessageBiz.getInstance().getNotClose(new RequestListener<NotCloseModel>() {
            @Override
            public void onSuccess(String tag, NotCloseModel result) {
                ProcessNotClose(result);
            }

            @Override
            public void onFailure(String tag, String errid, String errmsg) {

            }
        });

    }

    private static void ProcessNotClose(NotCloseModel result) {
        // Follows the same answer-phone setting as pushes; when it is off, no live dialog, call
        // reopen or order close happens.
        if (!Storage.instance().getBoolean(Key.CAN_ANSWER_PHONE)) {
            return;
        }
        // Requires data and live to be non-null; the dialog appears only when a channel name
        // exists and setClick(true) has been called.
        if (result.getData().getLive().getChannel_name()!=null) {
            if (isLiveView) {
                showLiveDialog(result);
            }
        }
        // Voice and video are handled separately: a scheme means the call is reopened, while a
        // call with no scheme has its order closed with type "5" and status "0".
        if (result.getData().getVoice()!=null&&!TextUtils.isEmpty(result.getData().getVoice().getScheme())) {
            openScheme(result.getData().getVoice().getScheme());
        } else if (result.getData().getVoice()!=null) {
            closeOrder(result.getData().getVoice().getOrder_no(), "5", "0");
        }

        if (result.getData().getVideo()!=null&&!TextUtils.isEmpty(result.getData().getVideo().getScheme())) {
            openScheme(result.getData().getVideo().getScheme());
        } else if (result.getData().getVideo()!=null) {
            closeOrder(result.getData().getVideo().getOrder_no(), "5", "0");
        }
    }

    /**
     * 显示结束直播
     */
    private static void showLiveDialog(NotCloseModel result) {
        DiySystemDialog.Builder builder = new DiySystemDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("您有未关闭的直播");
        // Not cancelable and shown without a close button, so the user has to choose between
        // ending and resuming.
        builder.setIsCancle(false);
        builder.setNegativeButton("关闭直播", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                endLive(result.getData().getLive().getId());
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("继续直播", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TransferLoadingUtil.showDialogLoading(mContext);
                // Leaves the current live channel through the event bus, then after 1000 ms opens
                // StreamActivity with the channel name, room id and group id; a loading dialog
                // covers the wait.
                LiveEventBus.get("live_leave_channel").post(null);
                dialog.dismiss();
                // new Handler() binds to the looper of the calling thread, here the thread that
                // handled the click.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(mContext, StreamActivity.class);
                        intent.putExtra("channelName", result.getData().getLive().getChannel_name());
                        intent.putExtra("roomId", result.getData().getLive().getId());
                        intent.putExtra("groupId", result.getData().getLive().getGroup_id());
                        mContext.startActivity(intent);
                        TransferLoadingUtil.dismissDialogLoading(mContext);
                    }
                }, 1000);
            }
        });
        builder.setDisplayClose(false);
        if (!builder.create().isShowing()) {
            builder.create().show();
        }
    }

    /**
     * 结束直播
     */
    private static void endLive(String id) {
        // Sends the close request and does nothing with the response; both callbacks are empty, so
        // the user gets no feedback.
        LiveBiz.getInstance().closeLive(null, id, new RequestListener<CloseStreamModel>() {
            @Override
            public void onSuccess(String tag, CloseStreamModel result) {

            }

            @Override
            public void onFailure(String tag, String errid, String errmsg) {

            }
        });
    }


    /**
     * 关闭通话订单
     */
    public static void closeOrder(String order, String type, String status) {

        // Returns early while callStatus is 2 or when order is null; otherwise the close request
        // is sent and its result ignored.
        if (AgoraManager.instance().callStatus.get() == 2) {
            return;
        }
        if (order == null) return;
        CallBiz.getInstance().closeOrder(null, order, type, status, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel result) {
            }

            @Override
            public void onFailure(String tag, String errid, String errmsg) {
            }
        });
    }

    /**
     * 响铃，1分钟后停止
     */
    private static void startTime() {
        //开启铃声
        MediaSoundUtil.getInstance(mContext).playRingSound((Activity) mContext, true);
        // Runs 60000 ms in total with 1000 ms ticks; only onFinish acts, stopping the ring after
        // one minute unless stopTimer cancels it first.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                MediaSoundUtil.getInstance(mContext).stopPlay();//停止来电响铃声音
            }
        };
        countDownTimer.start();
    }

    private static void stopTimer(){
     if (countDownTimer!=null){
         countDownTimer.cancel();
         // Nulling the field after cancel makes a repeated foreground switch a no-op.
         countDownTimer=null;
     }
    }
}

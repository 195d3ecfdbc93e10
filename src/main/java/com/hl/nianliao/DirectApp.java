/*
 * Starts app-wide services in onCreate and keeps a static, creation-ordered list of live
 * activities. onCreate stores the instance in mContext before anything else, then starts storage,
 * lifecycle tracking, the data bus, analytics, push, install attribution and IM in that order. It
 * also registers a private receiver that turns a broadcast's msg extra into a VIEW intent. Its own
 * lifecycle callback fills and empties ALIVE, and getTopAliveActivity and isDestroy read that list
 * while skipping finishing activities. GlobalSettings returns fixed values.
 */
package com.hl.nianliao;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.bririra.storage.Storage;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.fm.openinstall.OpenInstall;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.push.YLYIntentService;
import com.igexin.sdk.PushManager;
import com.ning.libnet.net2.EnvUtils;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.manager.im.socket.MyLifecycleHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.agora.rtc2.video.VideoEncoderConfiguration;

/** The application: starts storage and IM, and keeps track of the activities that are alive. */
public class DirectApp extends Application {
    /**
     * Assigned at the start of onCreate; it is null until the application object has been created.
     */
    public static DirectApp mContext;
    /**
     * imei and oaid start empty, and this class never assigns them.
     */
    public String imei = "";
    public String oaid = "";
    /** True while UploadService publishes a moment. */
    public AtomicBoolean isPublishDynamic = new AtomicBoolean(false);
    /**
     * Elements are kept in creation order, so the last one is the newest live activity; the
     * lifecycle callbacks that change it run on the main thread.
     */
    private static final List<Activity> ALIVE = new ArrayList<>();
    /**
     * Created once with the application; getGlobalSettings always returns this same object.
     */
    private final GlobalSettings globalSettings = new GlobalSettings();

    /** The video call settings AgoraManager starts its engine with. */
    public static class GlobalSettings {
        /** -1: every area (Agora's AREA_CODE_GLOB). */
        public int getAreaCode() {
            return -1;
        }

        public VideoEncoderConfiguration.VideoDimensions getVideoEncodingDimensionObject() {
            // Each call builds a new 640 by 360 dimensions object.
            return new VideoEncoderConfiguration.VideoDimensions(640, 360);
        }

        public String getVideoEncodingFrameRate() {
            // Returns the enum constant's name, "FRAME_RATE_FPS_15", so a caller needs valueOf to
            // get the constant back; the orientation getter below works the same way.
            return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.name();
        }

        public String getVideoEncodingOrientation() {
            return VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE.name();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any initialiser runs, so mContext is already non-null for the rest of
        // onCreate.
        mContext = this;
        Storage.init(this);
        // Callbacks are dispatched in registration order, so this shared handler sees each
        // activity event before the ALIVE tracker below.
        registerActivityLifecycleCallbacks(MyLifecycleHandler.getInstance());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Appended on creation, which keeps the list in creation order.
                ALIVE.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removed only on destruction, so an activity that is finishing but not yet
                // destroyed stays listed; this is why both lookups check isFinishing.
                ALIVE.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        DataBus.instance().init(this);
        AppLog.init(this, new InitConfig(getString(R.string.applog_app_id), EnvUtils.getChannelName(this)));
        PushManager.getInstance().registerPushIntentService(this, YLYIntentService.class);
        PushManager.getInstance().initialize(this);
        // a tapped push (YLYIntentService) opens its url as the app's nl:// links open
        ContextCompat.registerReceiver(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context, not from an activity.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("msg"))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, new IntentFilter("com.hl.bulutu"), ContextCompat.RECEIVER_NOT_EXPORTED);
        OpenInstall.init(this);
        HIMManager._getInstance().initIM(this, getString(R.string.im_app_key), false);
    }

    public GlobalSettings getGlobalSettings() {
        return globalSettings;
    }

    /** The most recently created activity that is still alive and not finishing, or null. */
    public static Activity getTopAliveActivity() {
        // Walks from newest to oldest: with A then B alive and B finishing, A is returned.
        for (int i = ALIVE.size() - 1; i >= 0; i--) {
            if (!ALIVE.get(i).isFinishing()) return ALIVE.get(i);
        }
        // Reached when the list is empty or every listed activity is finishing.
        return null;
    }

    /** Whether no activity of that simple class name is alive. */
    public static boolean isDestroy(String activitySimpleName) {
        // Matches on the simple class name only, so classes with the same simple name in different
        // packages count as one.
        for (Activity a : ALIVE) {
            if (a.getClass().getSimpleName().equals(activitySimpleName) && !a.isFinishing()) return false;
        }
        // Also true when no activity has been created yet.
        return true;
    }

    /** Decodes bitmaps without a density of their own at the screen's density. */
    public static void setBitmapDefaultDensity(int densityDpi) {
        try {
            // The static method is looked up by name on every call and invoked with a null
            // receiver.
            Bitmap.class.getMethod("setDefaultDensity", int.class).invoke(null, densityDpi);
        } catch (ReflectiveOperationException ignored) {
            // hidden API not reachable on this platform: bitmaps keep the default density
        }
    }
}

/*
 * Subclasses UnityPlayer to change how the player view starts, receives input and holds its
 * context. It starts with a transparent background and keeps the application context for later
 * helper creation. Touch, generic motion and key events go straight to injectEvent,
 * getNetworkConnectivity creates the connectivity helper lazily, and setContextByReflect rewrites
 * context fields inside the player and its helpers through reflection.
 */
package app.unityplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.unity3d.player.AudioVolumeHandler;
import com.unity3d.player.Camera2Wrapper;
import com.unity3d.player.HFPStatus;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.NetworkConnectivity;
import com.unity3d.player.OrientationLockListener;
import com.unity3d.player.UnityPlayer;

import util.lib.common.Utils.ReflectUtils;
import tech.renlefen.logger.LogUtils;
import tech.renlefen.mgp.logger.SudLogger;

public class UnityPlayerView extends UnityPlayer {
    public static final String TAG = "SudMGP " + UnityPlayerView.class.getSimpleName();
    public Context appContext = null;
    public UnityPlayerView(Context context, IUnityPlayerLifecycleEvents events) {
        super(context, events);
        // Color 0 is fully transparent, so whatever is behind the view shows through until Unity
        // draws.
        this.setBackgroundColor(0);
        appContext = context.getApplicationContext();
    }


    @Override
    public void kill() {
        // Does not call the superclass, so kill only logs here.
        LogUtils.file("SudUnityPlayer", "SudUnityPlayer kill");
        SudLogger.d(TAG, "SudUnityPlayer kill");
    }



    @Override
    public int getNetworkConnectivity() {
        // On API 24 and above, if the superclass has not created its connectivity helper, one is
        // built with the application context and stored in the private field before the superclass
        // reads it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ReflectUtils.getField(UnityPlayer.class, this,"m_NetworkConnectivity") == null) {
            ReflectUtils.setField(UnityPlayer.class, this, "m_NetworkConnectivity", new NetworkConnectivity(appContext));
        }
        return super.getNetworkConnectivity();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    /**
     * Input goes straight to injectEvent instead of the default View handling, and its result is
     * returned as the consumed flag.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return injectEvent(event);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return injectEvent(event);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return injectEvent(event);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return injectEvent(event);
    }

    // Replaces the context held by the player and its internal helpers
    public void setContextByReflect(Context context) {
        // Both the UnityPlayer field and the View field are set, since each class in the hierarchy
        // keeps its own copy.
        ReflectUtils.setField(UnityPlayer.class, this, "mContext", context);
        ReflectUtils.setField(View.class, this, "mContext", context);

        // Each helper is updated only if the player has created it; absent helpers are skipped.
        Object mHfv = ReflectUtils.getField(UnityPlayer.class, this, "m_HFPStatus");
        if (null != mHfv) {
            ReflectUtils.setField(HFPStatus.class, mHfv, "a", context);
        }

        Object mCamera = ReflectUtils.getField(UnityPlayer.class, this, "m_Camera2Wrapper");
        if (null != mCamera) {
            ReflectUtils.setField(Camera2Wrapper.class, mCamera, "a", context);
        }

        Object mGlv = ReflectUtils.getField(UnityPlayer.class, this, "mGlView");
        if (null != mGlv) {
            ReflectUtils.setField(View.class, mGlv, "mContext", context);
        }

        Object mAv = ReflectUtils.getField(UnityPlayer.class, this, "m_AudioVolumeHandler");
        if (null != mAv) {
            Object mContent = ReflectUtils.getField(AudioVolumeHandler.class, mAv, "a");
            if (null != mContent) {
                // The nested object's class is taken from the instance at runtime, since only
                // AudioVolumeHandler's field is named statically.
                ReflectUtils.setField(mContent.getClass(), mContent, "a", context);
            }
        }

        Object mOll = ReflectUtils.getField(UnityPlayer.class, this, "m_OrientationLockListener");
        if (null != mOll) {
            ReflectUtils.setField(OrientationLockListener.class, mOll, "b", context);
        }
    }
}

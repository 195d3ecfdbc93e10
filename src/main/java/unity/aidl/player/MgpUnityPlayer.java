/*
 * Embeds the Unity player as a view with a transparent background and feeds its key, touch and
 * generic motion events straight into the engine through injectEvent. It gates kill() behind the
 * public canKill flag. It also lets a caller retarget the Activity and Context held by the player
 * and its helper objects, by writing their private fields through reflection. These setters reach
 * only helpers that already exist when they are called, so a helper created later keeps whatever
 * context it was given.
 */
package unity.aidl.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.unity3d.player.AudioVolumeHandler;
import com.unity3d.player.Camera2Wrapper;
import com.unity3d.player.HFPStatus;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.OrientationLockListener;
import com.unity3d.player.UnityPlayer;

import sdk.core.common.reflect.ReflectUtils;
import tech.renlefen.logger.LogUtils;
import tech.renlefen.mgp.logger.SudLogger;

public class MgpUnityPlayer extends UnityPlayer {

    public final static String TAG = "SudMGP " + MgpUnityPlayer.class.getSimpleName();

    /**
     * Defaults to false, and while false kill() only logs and never tears down the base player; a
     * caller must set it true before the kill it wants to go through.
     */
    public boolean canKill;

    public MgpUnityPlayer(Context context, IUnityPlayerLifecycleEvents events) {
        super(context, events);

        // Clears the view's own background colour right after the base player is constructed.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void kill() {
        LogUtils.file("SudMPUnityPlayer", "SudMPUnityPlayer can kill:" + canKill);
        SudLogger.d(TAG, "SudMPUnityPlayer can kill:" + canKill);
        // The log lines above run on every call, so they record refused kills as well as accepted
        // ones.
        if (canKill) {
            super.kill();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each input override ignores its own dispatch path and returns injectEvent's result as
        // the consumed flag; keyCode is unused because the KeyEvent already carries it.
        return injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return injectEvent(event);
    }

    public void setActivityByReflect(Activity activity) {
        // Replaces the base player's Activity first, then repeats the change on the persistent
        // surface object if it has been created, so both hold the same Activity.
        ReflectUtils.setField(UnityPlayer.class, this, "mActivity", activity);

        Object unitySurface = ReflectUtils.getField(UnityPlayer.class, MgpUnityPlayer.this, "m_PersistentUnitySurface");
        if (unitySurface != null) {
            ReflectUtils.setField(unitySurface.getClass(), unitySurface, "b", activity);
        }
    }

    /**
     * The new context is written to UnityPlayer's and View's mContext, because the view keeps its
     * own copy of the context. It is then written into each helper object in turn, skipping any
     * helper whose field is still null at the time of the call.
     */
    public void setContextByReflect(Context context) {
        ReflectUtils.setField(UnityPlayer.class, this, "mContext", context);
        ReflectUtils.setField(View.class, this, "mContext", context);

        Object hfpStatus = ReflectUtils.getField(UnityPlayer.class, MgpUnityPlayer.this, "m_HFPStatus");
        if (hfpStatus != null) {
            ReflectUtils.setField(HFPStatus.class, hfpStatus, "a", context);
        }

        Object camera2Wrapper = ReflectUtils.getField(UnityPlayer.class, MgpUnityPlayer.this, "m_Camera2Wrapper");
        if (camera2Wrapper != null) {
            ReflectUtils.setField(Camera2Wrapper.class, camera2Wrapper, "a", context);
        }

        Object unitySurface = ReflectUtils.getField(UnityPlayer.class, MgpUnityPlayer.this, "mGlView");
        if (unitySurface != null) {
            ReflectUtils.setField(View.class, unitySurface, "mContext", context);
        }

        Object audioVolumeHandler = ReflectUtils.getField(UnityPlayer.class, MgpUnityPlayer.this, "m_AudioVolumeHandler");
        if (audioVolumeHandler != null) {
            // The audio helper is two levels deep: field "a" of the AudioVolumeHandler is read,
            // and the context is written into field "a" of that inner object's runtime class.
            Object audioHandlerField = ReflectUtils.getField(AudioVolumeHandler.class, audioVolumeHandler, "a");
            if (audioHandlerField != null) {
                ReflectUtils.setField(audioHandlerField.getClass(), audioHandlerField, "a", context);
            }
        }

        Object orientationLockListener = ReflectUtils.getField(UnityPlayer.class, MgpUnityPlayer.this, "m_OrientationLockListener");
        if (orientationLockListener != null) {
            // Like the other helpers, the orientation listener is only updated when it already
            // exists.
            ReflectUtils.setField(OrientationLockListener.class, orientationLockListener, "b", context);
        }
    }

}

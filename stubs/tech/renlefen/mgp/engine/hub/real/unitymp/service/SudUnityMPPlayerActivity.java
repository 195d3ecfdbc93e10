/* Stand-in for the SUD MGP SDK's SudUnityMPPlayerActivity (SDK not served): hosts the Unity player view. The player outlives
   the activity: a new activity takes over the existing player (its activity and context are swapped by reflection). */
package tech.renlefen.mgp.engine.hub.real.unitymp.service;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.unity3d.player.IUnityPlayerLifecycleEvents;

import unity.aidl.player.MgpUnityPlayer;

public class SudUnityMPPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    public static boolean isCreated;
    private static OnUnityMPPlayerActivityListener sListener;
    private static MgpUnityPlayer sPlayer;

    public static void setOnUnityMPPlayerActivityListener(OnUnityMPPlayerActivityListener listener) {
        sListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
        if (sPlayer == null) {
            sPlayer = new MgpUnityPlayer(this, this);
        } else {
            if (sPlayer.getParent() instanceof ViewGroup) ((ViewGroup) sPlayer.getParent()).removeView(sPlayer);
            sPlayer.setActivityByReflect(this);
            sPlayer.setContextByReflect(this);
        }
        setContentView(sPlayer);
        sPlayer.requestFocus();
        if (sListener != null) sListener.onUnityViewCreated(sPlayer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sPlayer != null) sPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sPlayer != null) sPlayer.pause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (sPlayer != null) sPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isCreated = false;
        if (sPlayer != null && sPlayer.getParent() instanceof ViewGroup) ((ViewGroup) sPlayer.getParent()).removeView(sPlayer);
        if (sListener != null) sListener.onActivityDestroy();
    }

    @Override
    public void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
        sPlayer = null;
        finish();
    }

    public interface OnUnityMPPlayerActivityListener {
        void onUnityViewCreated(MgpUnityPlayer unityPlayer);

        void onActivityDestroy();
    }
}

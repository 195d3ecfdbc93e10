/* Stand-in for the Unity player (com.unity3d.player, not served; the real one needs libunity): a FrameLayout with the private
   fields the app reflects on. It stands for the engine and the SUD game it runs: on its first resume the game reports its game
   object ready, and app commands sent with UnitySendMessage that carry a ctx_id are answered through UnityGameCustomCommandHandler. */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import org.json.JSONObject;

import tech.renlefen.mgp.engine.hub.real.unity.running.UnityGameCustomCommandHandler;

public class UnityPlayer extends FrameLayout {
    private static UnityPlayer sCurrent;

    private Context mContext;
    private Activity mActivity;
    private final IUnityPlayerLifecycleEvents mLifecycleEvents;
    private final SurfaceView mGlView;
    private final PersistentUnitySurface m_PersistentUnitySurface;
    private final HFPStatus m_HFPStatus;
    private final Camera2Wrapper m_Camera2Wrapper;
    private final AudioVolumeHandler m_AudioVolumeHandler;
    private final OrientationLockListener m_OrientationLockListener;
    private NetworkConnectivity m_NetworkConnectivity;
    private Surface mSurface;
    private boolean mRunning;
    private boolean mFocused;
    private boolean mQuitted;
    private boolean mGameObjectReady;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events) {
        super(context);
        mContext = context;
        mActivity = context instanceof Activity ? (Activity) context : null;
        mLifecycleEvents = events;
        mGlView = new SurfaceView(context);
        addView(mGlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        m_PersistentUnitySurface = new PersistentUnitySurface(mGlView, mActivity);
        m_HFPStatus = new HFPStatus(context);
        m_Camera2Wrapper = new Camera2Wrapper(context);
        m_AudioVolumeHandler = new AudioVolumeHandler(context);
        m_OrientationLockListener = new OrientationLockListener(context);
        m_NetworkConnectivity = new NetworkConnectivity(context);
        synchronized (UnityPlayer.class) {
            sCurrent = this;
        }
    }

    /** Delivers a message to the running player (dropped when none runs), as Unity's native call does. */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        UnityPlayer player;
        synchronized (UnityPlayer.class) {
            player = sCurrent;
        }
        if (player != null) player.onMessage(gameObject, methodName, message);
    }

    private void onMessage(String gameObject, String methodName, String message) {
        if ("OnGameCustomCommandCallback".equals(methodName)) return; // the app's answer to a game command
        try {
            JSONObject json = new JSONObject(message);
            if (json.has("ctx_id")) {
                JSONObject ack = new JSONObject().put("ret_code", 0).put("ret_msg", "success");
                UnityGameCustomCommandHandler.onAppCustomCommandEventCallback(json.getLong("ctx_id"), json.optString("state"), ack.toString());
            }
        } catch (Exception ignored) {
        }
    }

    public void resume() {
        if (mQuitted) return;
        mRunning = true;
        if (!mGameObjectReady) {
            mGameObjectReady = true;
            UnityGameCustomCommandHandler.onGameCustomCommand(0L, "", "", "m2as-sud-mg-sdk-game-object-ready", "{}");
        }
    }

    public void pause() {
        mRunning = false;
    }

    public void windowFocusChanged(boolean hasFocus) {
        mFocused = hasFocus;
    }

    public boolean injectEvent(InputEvent event) {
        return mRunning && mFocused && event != null;
    }

    public int getNetworkConnectivity() {
        return m_NetworkConnectivity == null ? 0 : m_NetworkConnectivity.getState();
    }

    public void destroy() {
        if (mQuitted) return;
        quit();
        if (mLifecycleEvents != null) mLifecycleEvents.onUnityPlayerQuitted();
        kill();
    }

    /** Ends the engine; there is no separate native engine process here. */
    public void kill() {
        quit();
    }

    private void quit() {
        mQuitted = true;
        mRunning = false;
        synchronized (UnityPlayer.class) {
            if (sCurrent == this) sCurrent = null;
        }
    }

    private boolean updateDisplayInternal(int display, Surface surface) {
        mSurface = surface;
        return display == 0;
    }

    private void sendSurfaceChangedEvent() {
        mGlView.invalidate();
    }
}

/*
 * Holds the single shared Unity player view and forwards host events to it. Every player-facing
 * method checks player for null first, so calls made before a player is assigned are ignored;
 * sendUnityMessage drops its message in that case. Window focus changes go through
 * notifyWindowFocusChanged, and the Unity lifecycle callbacks only log.
 */
package app.unityplayer;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import tech.renlefen.logger.LogUtils;
import tech.renlefen.mgp.logger.SudLogger;

public class UnityPlayerHost implements IUnityPlayerLifecycleEvents, ViewTreeObserver.OnWindowFocusChangeListener {
    public static final String TAG = "SudMGP " + UnityPlayerHost.class.getSimpleName();
    public static final UnityPlayerHost instance;
    static {
        instance = new UnityPlayerHost();
    }

    public UnityPlayerView player = null;
    public Context context = null;

    public UnityPlayerHost() {
    }

    /**
     * Window focus changed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        notifyWindowFocusChanged(hasFocus);
    }

    /**
     * Resume player.
     */
    public final void resumePlayer() {
        if (player != null) {
            player.resume();
        }
    }

    /**
     * Remove player view.
     */
    public final void removePlayerView() {
        // Does nothing if the view has no parent; otherwise it detaches the view from its current
        // ViewGroup.
        if (player != null && player.getParent() != null) {
            ViewGroup parent = (ViewGroup) player.getParent();
            if (parent != null) {
                parent.removeView(player);
            }
        }

    }

    public void sendUnityMessage(String gameObjectName, String methodName, String s) {
        if (player != null) {
            LogUtils.file("SudUnityPlayerMgr", "unitySendMessage data:" + s);
            // Uses Unity's static UnitySendMessage; the player field only gates the call, and the
            // message does not go through that instance.
            UnityPlayer.UnitySendMessage(gameObjectName, methodName, s);
        }
    }


    public final void notifyWindowFocusChanged(boolean useFocus) {
        if (player != null) {
            player.windowFocusChanged(useFocus);
        }
    }

    /**
     * Both lifecycle callbacks only log a warning and clear no state here.
     */
    @Override
    public void onUnityPlayerUnloaded() {
        SudLogger.w(TAG, "onUnityPlayerUnloaded");
    }

    @Override
    public void onUnityPlayerQuitted() {
        SudLogger.w(TAG, "onUnityPlayerQuitted");
    }

    public interface ActivityCallback {

    }
}

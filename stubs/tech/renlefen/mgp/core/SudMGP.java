/* Stand-in for the SUD MGP SDK's SudMGP (tech.renlefen.mgp.core, SDK not served). loadMG does what the SDK does for a Unity game:
   it binds the SDK's Unity player service (SudUnityService), listens to it and has it create the Unity player; the app's state
   changes go to the game with unitySendMessage, the game's answers come back through the AidlCallback (and to the log). */
package tech.renlefen.mgp.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;

import tech.renlefen.mgp.engine.hub.real.unitymp.service.SudUnityService;
import unity.aidl.player.AidlCallback;
import tech.renlefen.mgp.logger.SudLogger;
import unity.aidl.player.UnityAidlInterface;

public final class SudMGP {
    private SudMGP() {
    }

    public static ISudFSTAPP loadMG(Activity activity, String roomId, long mgId) {
        return new UnityGame(activity);
    }

    private static final class UnityGame extends AidlCallback.Stub implements ISudFSTAPP, ServiceConnection {
        private final Activity activity;
        private final FrameLayout gameView;
        private long lastCtxId;
        private UnityAidlInterface player;

        UnityGame(Activity activity) {
            this.activity = activity;
            gameView = new FrameLayout(activity);
            activity.bindService(new Intent(activity, SudUnityService.class), this, Context.BIND_AUTO_CREATE);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            player = new UnityAidlInterface.UnityAidlStub.UnityAidlProxy(binder);
            try {
                player.registerListener(this);
                player.createUnityPlayer(activity.getApplicationInfo().nativeLibraryDir);
            } catch (RemoteException e) {
                player = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            player = null;
        }

        @Override
        public View getGameView() {
            return gameView;
        }

        /** Dropped while the player service is not bound yet, as the real SDK drops it before the game is loaded. */
        @Override
        public void notifyStateChange(String state, String dataJson) {
            if (player == null) return;
            try {
                long ctxId = ++lastCtxId;
                String command = new JSONObject().put("ctx_id", ctxId).put("state", state).put("data_json", dataJson).toString();
                player.unitySendMessage("SudMGSDK", "OnAppCustomCommandEvent", command);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void destroyMG() {
            if (player == null) return;
            try {
                player.destroyMG();
            } catch (RemoteException ignored) {
            }
            activity.unbindService(this);
            player = null;
        }

        @Override
        public void onUnityCreated() {
        }

        @Override
        public void onAppCustomCommandEventCallback(long ctxId, String state, String dataJson) {
            SudLogger.d("SudMGP", "notifyStateChange " + state + " ctxId:" + ctxId + " answer:" + dataJson);
        }

        @Override
        public void onGameCustomCommand(long ctxId, String cmd, String param, String state, String dataJson) {
        }
    }
}

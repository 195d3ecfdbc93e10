/* Stand-in for the SUD MGP SDK's SudMGP (tech.renlefen.mgp.core, SDK not served). loadMG does what the SDK does for a Unity game:
   it binds the SDK's Unity player service (SudUnityService), listens to it and has it create the Unity player; the app's state
   changes go to the game with unitySendMessage, the game's answers come back through the AidlCallback (and to the log), the
   game's states go to the app's ISudFSMMG. Where the service can't be bound, the game runs in the app's own process: the
   Unity player (UnityPlayerView, kept by UnityPlayerHost for the next game) sits in the game's view and DorveBexManager
   carries the commands between the app and the game. */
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

import app.dorvebex.DorveBexManager;
import app.unityplayer.UnityPlayerHost;
import app.unityplayer.UnityPlayerView;
import mgp.engine.hub.game.running.command.CommandDispatcher;
import mgp.engine.hub.game.running.unity.core.GameObjectImpl;
import mgp.engine.hub.game.running.unity.core.PendingTask;

import tech.renlefen.mgp.engine.hub.real.unitymp.service.SudUnityService;
import unity.aidl.player.AidlCallback;
import tech.renlefen.mgp.logger.SudLogger;
import unity.aidl.player.UnityAidlInterface;

public final class SudMGP {
    private SudMGP() {
    }

    /** The game's command that carries a change of the game's state to the app. */
    public static final String GAME_STATE = "onGameStateChange";

    public static ISudFSTAPP loadMG(Activity activity, String roomId, long mgId, ISudFSMMG listener) {
        UnityGame game = new UnityGame(activity, listener);
        if (activity.bindService(new Intent(activity, SudUnityService.class), game, Context.BIND_AUTO_CREATE)) return game;
        return new InProcessGame(activity, listener);
    }

    private static String command(long ctxId, String state, String dataJson) {
        try {
            return new JSONObject().put("ctx_id", ctxId).put("state", state).put("data_json", dataJson).toString();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void answered(long ctxId, String state, String dataJson) {
        SudLogger.d("SudMGP", "notifyStateChange " + state + " ctxId:" + ctxId + " answer:" + dataJson);
    }

    private static final class UnityGame extends AidlCallback.Stub implements ISudFSTAPP, ServiceConnection {
        private final Activity activity;
        private final ISudFSMMG listener;
        private final FrameLayout gameView;
        private long lastCtxId;
        private UnityAidlInterface player;

        UnityGame(Activity activity, ISudFSMMG listener) {
            this.activity = activity;
            this.listener = listener;
            gameView = new FrameLayout(activity);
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
                player.unitySendMessage("SudMGSDK", "OnAppCustomCommandEvent", command(++lastCtxId, state, dataJson));
            } catch (RemoteException ignored) {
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
            answered(ctxId, state, dataJson);
        }

        @Override
        public void onGameCustomCommand(long ctxId, String cmd, String param, String state, String dataJson) {
            if (GAME_STATE.equals(cmd)) activity.runOnUiThread(() -> listener.onGameStateChange(state, dataJson));
        }
    }

    /** A game run in the app's process. */
    private static final class InProcessGame implements ISudFSTAPP {
        private static long lastHandle;
        private final FrameLayout gameView;
        private final GameObjectImpl gameObject;
        private long lastCtxId;

        InProcessGame(Activity activity, ISudFSMMG listener) {
            UnityPlayerHost host = UnityPlayerHost.instance;
            DorveBexManager manager = DorveBexManager.instance;
            // Unity runs once in a process: a later game takes over the player of the one before
            if (host.player == null) {
                host.player = new UnityPlayerView(activity, host);
            } else {
                host.removePlayerView();
                host.player.setContextByReflect(activity);
            }
            host.context = activity;
            gameView = new FrameLayout(activity);
            gameView.addView(host.player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            gameView.getViewTreeObserver().addOnWindowFocusChangeListener(host);
            CommandDispatcher commands = new CommandDispatcher();
            commands.register(GAME_STATE, (param, state, dataJson, ctx) -> {
                listener.onGameStateChange(state, dataJson);
                manager.sendCustomCommandCallback(ctx.ctxId, true, state, "{}");
            });
            gameObject = new GameObjectImpl(++lastHandle, commands);
            manager.gameObject = gameObject;
            host.resumePlayer();
        }

        @Override
        public View getGameView() {
            return gameView;
        }

        /** Held until the game's object is ready, then sent to the game. */
        @Override
        public void notifyStateChange(String state, String dataJson) {
            DorveBexManager manager = DorveBexManager.instance;
            long ctxId = ++lastCtxId;
            PendingTask send = new PendingTask(() -> {
                manager.callbacks.put(ctxId, answer -> answered(ctxId, state, answer));
                UnityPlayerHost.instance.sendUnityMessage("SudMGSDK", "OnAppCustomCommandEvent", command(ctxId, state, dataJson));
            });
            if (manager.ready) send.execute();
            else manager.pendingTask = send;
        }

        @Override
        public void destroyMG() {
            UnityPlayerHost host = UnityPlayerHost.instance;
            gameObject.destroyed = true;
            gameObject.handle = 0;
            if (DorveBexManager.instance.gameObject == gameObject) DorveBexManager.instance.gameObject = null;
            gameView.getViewTreeObserver().removeOnWindowFocusChangeListener(host);
            if (host.player != null && host.player.getParent() == gameView) {
                host.player.pause();
                host.removePlayerView();
            }
        }
    }
}

/*
 * Bridges custom commands between the embedded Unity game and the app through one shared instance.
 * The constructor registers a listener whose two callbacks post their work to the UI thread. The
 * game's ready state sets ready and runs any queued task, while other game commands are recorded
 * in results and dispatched to the game object's command handler. sendCustomCommandCallback later
 * answers such a command by ctxId, consuming its results entry and sending a JSON reply to Unity
 * through UnityPlayerHost.
 */
package app.dorvebex;

import android.util.Log;

import mgp.engine.hub.common.CommandSender;
import mgp.engine.hub.game.running.command.CommandDispatcher;
import mgp.engine.hub.game.running.unity.core.CommandContext;
import mgp.engine.hub.game.running.unity.core.GameObjectImpl;
import mgp.engine.hub.game.running.unity.core.PendingTask;

import app.unityplayer.PlayerExtras;
import app.unityplayer.UnityPlayerHost;

import java.util.HashMap;

import org.json.JSONObject;

import tech.renlefen.logger.LogUtils;
import tech.renlefen.mgp.base.ThreadUtils;
import tech.renlefen.mgp.core.ISudListenerNotifyStateChange;
import tech.renlefen.mgp.engine.hub.real.unity.running.UnityGameCustomCommandHandler;
import tech.renlefen.mgp.logger.SudLogger;

public class DorveBexManager {
    public static final String TAG = "SudMGP " + DorveBexManager.class.getSimpleName();
    /**
     * Must be a GameObjectImpl when set, since isGameObjectAlive and the dispatch code cast it;
     * null means no game object.
     */
    public GameObjectHandle gameObject = null;
    public CommandSender commandSender = new CommandSender();

    /**
     * One-shot listeners keyed by ctxId; an entry is removed when its app event reply arrives
     * while the game object is alive.
     */
    public final HashMap<Long, ISudListenerNotifyStateChange> callbacks = new HashMap<>();
    /**
     * Marks ctxIds of game commands that reached a live game object; each entry is consumed by
     * sendCustomCommandCallback, so a ctxId is answered at most once.
     */
    public final HashMap<Long, Boolean> results = new HashMap<>();

    public boolean ready = false;
    /**
     * Held until the ready state arrives, then cast to PendingTask, executed once and cleared.
     */
    public PlayerExtras pendingTask = null;

    /**
     * A zero native handle counts as gone even while the object is still referenced.
     */
    public final boolean isGameObjectAlive() {
        return gameObject != null && ((GameObjectImpl) gameObject).handle != 0L;
    }

    public static final DorveBexManager instance;
    static {
        instance = new DorveBexManager();
    }

    public DorveBexManager() {
        UnityGameCustomCommandHandler.setIUnityGameCustomCommandListener(new UnityGameCustomCommandHandler.UnityGameCustomCommandListener() {

            @Override
            public void onAppCustomCommandEventCallback(final long ctxId, final String state, final String dataJson) {
                ThreadUtils.postUITask(new Runnable() {
                    @Override
                    public void run() {
                        SudLogger.d(TAG, "onAppCustomCommandEventCallback ctxId = " + ctxId + ", state = " + state + ", dataJson = " + dataJson);
                        if (isGameObjectAlive()) {
                            // Lookup and removal go together, so a repeated reply for the same
                            // ctxId finds nothing; if the object is dead the entry stays in place.
                            ISudListenerNotifyStateChange result = callbacks.get(ctxId);
                            callbacks.remove(ctxId);
                            if (result != null) {
                                result.onSuccess(dataJson);
                            }
                        }
                    }
                });
            }

            @Override
            public void onGameCustomCommand(final long ctxId, final String cmd, final String param, final String state, final String dataJson) {
                ThreadUtils.postUITask(new Runnable() {
                    @Override
                    public void run() {
                        SudLogger.d(TAG, "onGameCustomCommand ctxId = " + ctxId + ", cmd = " + cmd + ", param = " + param + ", state = " + state + ", dataJson = " + dataJson);
                        LogUtils.file("SudDorveBexMgr", "onGameCustomCommand" + LogUtils.buildField("ctxId", ctxId) + LogUtils.buildField("cmd", cmd)
                                + LogUtils.buildField("param", param) + LogUtils.buildField("state", state) + LogUtils.buildField("dataJson", dataJson));
                        // The ready state is handled before the alive check, so ready becomes true
                        // even when no game object is set yet.
                        if ("m2as-sud-mg-sdk-game-object-ready".equals(state)) {
                            LogUtils.file("SudDorveBexMgr", "notifySudMGSDKGameObjectReady");
                            SudLogger.d(TAG, "notifySudMGSDKGameObjectReady");
                            ready = true;
                            // Run the task queued while the game object was not ready yet
                            if (pendingTask != null) {
                                ((PendingTask) pendingTask).execute();
                                pendingTask = null;
                            }
                            return;
                        }

                        if (!isGameObjectAlive()) {
                            LogUtils.file("SudDorveBexMgr", "error onGameCustomCommand checkMG  _sudDorveBexListener:" + gameObject + "  ctxId:" + ctxId);
                            SudLogger.w(TAG, "please call init");
                            return;
                        }
                        // Recorded before the destroyed and handler checks, so a reply can still
                        // be sent even when nothing gets dispatched.
                        results.put(ctxId, true);

                        if (gameObject != null) {
                            GameObjectImpl obj = (GameObjectImpl) gameObject;
                            if (!obj.destroyed && obj.commandHandler != null) {
                                CommandContext ctx = new CommandContext(ctxId, state);
                                CommandDispatcher d = (CommandDispatcher) obj.commandHandler;
                                d.dispatch(cmd, param, state, dataJson, ctx);
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * Example: after onGameCustomCommand records ctxId 7, the first call with 7 sends {ctx_id,
     * is_success, state, data_json} to OnGameCustomCommandCallback; a second call with 7 finds no
     * entry and sends nothing.
     */
    public void sendCustomCommandCallback(long ctxId, boolean isSuccess, String state, String dataJson) {
        SudLogger.d(TAG, "sendGameCustomCommandCallback");
        // The thread check only logs; the call carries on either way.
        if (!ThreadUtils.checkUIThread()) {
            Log.e(TAG, "sendAppCustomCommandEvent, please call in UI/Main Thread");
        }
        String error = "";

        if (!ready) {
            error = "SudMGSDK GameObject not ready";
        } else if (!isGameObjectAlive()) {
            error = "please call init";
        } else {
            Boolean r = results.get(ctxId);
            results.remove(ctxId);
            // Null means the ctxId was never recorded or was already answered; this path returns
            // without logging.
            if (r != null && r) {

                String json = "";
                try {
                    JSONObject map = new JSONObject();
                    map.put("ctx_id", ctxId);
                    map.put("is_success", isSuccess);
                    map.put("state", state);
                    map.put("data_json", dataJson);
                    json = map.toString();
                } catch (Exception ignored) { }
                UnityPlayerHost.instance.sendUnityMessage("SudMGSDK", "OnGameCustomCommandCallback", json);
            }
            return;
        }

        SudLogger.w(TAG, error);
    }
}

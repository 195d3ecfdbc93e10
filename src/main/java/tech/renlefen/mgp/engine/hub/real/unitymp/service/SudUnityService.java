/*
 * Hosts a Unity player behind an AIDL binder so another process can drive it. A client binds,
 * registers AidlCallback listeners and calls createUnityPlayer. That request is posted to
 * mHandler, which starts SudUnityMPPlayerActivity; when the activity reports its player, the
 * service keeps it in mUnityPlayer and broadcasts onUnityCreated. Later binder calls for surface,
 * focus, pause, resume, input and messages act on that shared player, mostly through the handler.
 * If the activity is destroyed while the client is foreground and no destroy was requested, it is
 * relaunched; destroyMG tears the player down and kills this process.
 */
package tech.renlefen.mgp.engine.hub.real.unitymp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import com.unity3d.player.UnityPlayer;

import unity.aidl.player.AidlCallback;
import unity.aidl.player.MgpUnityPlayer;
import unity.aidl.player.UnityAidlInterface;
import sud.core.util.text.StringUtils;

import java.lang.reflect.Method;

import tech.renlefen.logger.LogUtils;
import tech.renlefen.mgp.engine.hub.real.unity.running.UnityGameCustomCommandHandler;
import tech.renlefen.mgp.logger.SudLogger;

/**
 * 独立进程服务
 */
public class SudUnityService extends Service implements UnityGameCustomCommandHandler.IUnityGameCustomCommandListener {
    private static final String FILE_TAG = "SudUnityService";
    private static final String _TAG = "SudMGP " + SudUnityService.class.getSimpleName();

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null before creation and
     * after destruction.
     */
    private static SudUnityService sSudUnityService;

    /**
     * Created while the service is constructed, so it is bound to that thread's looper, which for
     * an Android service is the main thread; binder calls post player and activity work here so it
     * runs on one thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Captured at construction and used by forceDestroyUnity to kill this process.
     */
    private int mMyPid = Process.myPid();
    /**
     * Holds client callbacks; RemoteCallbackList drops entries whose remote process dies, and each
     * broadcast must be bracketed by beginBroadcast and finishBroadcast.
     */
    private RemoteCallbackList<AidlCallback> mListenerList = new RemoteCallbackList<>();
    /**
     * Null until the activity reports its player through onUnityViewCreated; every player call
     * checks it first.
     */
    public MgpUnityPlayer mUnityPlayer;
    /**
     * Last path passed to createUnityPlayer, reused when checkActivityState relaunches the
     * activity.
     */
    private String mCorePath;
    /**
     * Set by destroyMG before the teardown is posted, so a pending delayed check will not relaunch
     * the activity.
     */
    private boolean isCallDestroy;
    /**
     * Written by setForeground on the binder thread; a relaunch happens only while it is true.
     */
    private boolean isForeground;

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtils.Config config = LogUtils.getConfig();
        config.globalTag = StringUtils.isSpace("SudMGP") ? "util" : "SudMGP";
        SudLogger.d(_TAG, "onCreate pid:" + mMyPid);
        LogUtils.file(FILE_TAG, "onCreate");

        sSudUnityService = this;

        // Makes this service the receiver of game and app custom command events, which the two
        // callback methods below relay to every registered client.
        UnityGameCustomCommandHandler.setIUnityGameCustomCommandListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        SudLogger.d(_TAG, "onBind");
        LogUtils.file(FILE_TAG, "onBind");
        // Every bind gets the same stub, so all clients share one player and one listener list.
        return mStub;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SudLogger.d(_TAG, "onStartCommand");
        LogUtils.file(FILE_TAG, "onStartCommand");
        // START_NOT_STICKY means the system does not recreate the service on its own after killing
        // it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SudLogger.d(_TAG, "onDestroy");
        LogUtils.file(FILE_TAG, "onDestroy");

        sSudUnityService = null;
    }

    /**
     * Relaunches the player activity only when a player already exists, no destroy was requested,
     * the client is foreground and the activity is not currently created; the first failing guard
     * logs and returns. Example: if the activity dies while the client is in background, nothing
     * happens until setForeground(true) calls this again.
     */
    private void checkActivityState() {
        if (mUnityPlayer == null) {
            SudLogger.d(_TAG, "checkActivityState mUnityPlayer is null");
            LogUtils.file(FILE_TAG, "checkActivityState mUnityPlayer is null");
            return;
        }
        if (isCallDestroy) {
            SudLogger.d(_TAG, "checkActivityState isCallDestroy");
            LogUtils.file(FILE_TAG, "checkActivityState isCallDestroy");
            return;
        }
        if (!isForeground) {
            SudLogger.d(_TAG, "checkActivityState but no foreground");
            LogUtils.file(FILE_TAG, "checkActivityState but no foreground");
            return;
        }
        if (SudUnityMPPlayerActivity.isCreated) {
            SudLogger.d(_TAG, "checkActivityState activity is running");
            LogUtils.file(FILE_TAG, "checkActivityState activity is running");
            return;
        }
        startUnityPlayerActivity(mCorePath);
    }

    public static SudUnityService getInstance() {
        return sSudUnityService;
    }

    /**
     * If a player already exists, the listener is invoked directly so the client gets
     * onUnityCreated again without a second activity; otherwise the listener is installed on the
     * activity before starting it, so the activity can report back.
     */
    private void intentStartUnityPlayerActivity(String corePath) {
        SudLogger.d(_TAG, "intentStartUnityPlayerActivity");
        LogUtils.file(FILE_TAG, "intentStartUnityPlayerActivity");
        if (mUnityPlayer != null) {
            mOnUnityViewCreatedListener.onUnityViewCreated(mUnityPlayer);
            return;
        }
        SudUnityMPPlayerActivity.setOnUnityMPPlayerActivityListener(mOnUnityViewCreatedListener);
        startUnityPlayerActivity(corePath);
    }

    /**
     * finishBroadcast runs in finally so the list leaves broadcast mode even if a callback throws;
     * an exception from one listener ends the loop, and the listeners after it are not told.
     */
    private void notifyOnUnityCreated() throws RemoteException {
        int len = mListenerList.beginBroadcast();
        try {
            for (int i = 0; i < len; i++) {
                AidlCallback listener = mListenerList.getBroadcastItem(i);
                if (listener != null) {
                    listener.onUnityCreated();
                }
            }
        } finally {
            mListenerList.finishBroadcast();
        }
    }

    private void startUnityPlayerActivity(String corePath) {
        SudLogger.d(_TAG, "startUnityPlayerActivity");
        LogUtils.file(FILE_TAG, "startUnityPlayerActivity");
        Intent intent = new Intent(SudUnityService.this, SudUnityMPPlayerActivity.class);
        // Passes the core path to the activity under this extra key.
        intent.putExtra("SudUnityPlayer-LIBRARYPATH", corePath);
        // FLAG_ACTIVITY_NEW_TASK is required because a service context has no task of its own to
        // start an activity into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Runs on whatever thread UnityGameCustomCommandHandler calls from, not through mHandler; any
     * failure in the broadcast is logged and swallowed so the caller never sees it.
     */
    @Override
    public void onAppCustomCommandEventCallback(long ctxId, String state, String dataJson) {
        String msg = "onAppCustomCommandEventCallback ctxId:" + ctxId + " state:" + state + " dataJson:" + dataJson;
        SudLogger.d(_TAG, msg);
        LogUtils.file(FILE_TAG, msg);
        try {
            int len = mListenerList.beginBroadcast();
            try {
                for (int i = 0; i < len; i++) {
                    AidlCallback listener = mListenerList.getBroadcastItem(i);
                    if (listener != null) {
                        listener.onAppCustomCommandEventCallback(ctxId, state, dataJson);
                    }
                }
            } finally {
                mListenerList.finishBroadcast();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SudLogger.e(_TAG, "通知异常 onAppCustomCommandEventCallback:" + LogUtils.getErrorInfo(e));
            LogUtils.file(FILE_TAG, "通知异常 onAppCustomCommandEventCallback:" + LogUtils.getErrorInfo(e));
        }
    }

    /**
     * Same broadcast pattern as onAppCustomCommandEventCallback, also forwarding cmd and param.
     */
    @Override
    public void onGameCustomCommand(long ctxId, String cmd, String param, String state, String dataJson) {
        String msg = "onGameCustomCommand ctxId:" + ctxId + " cmd:" + cmd + " param:" + param + " state:" + state + " dataJson:" + dataJson;
        SudLogger.d(_TAG, msg);
        LogUtils.file(FILE_TAG, msg);
        try {
            int len = mListenerList.beginBroadcast();
            try {
                for (int i = 0; i < len; i++) {
                    AidlCallback listener = mListenerList.getBroadcastItem(i);
                    if (listener != null) {
                        listener.onGameCustomCommand(ctxId, cmd, param, state, dataJson);
                    }
                }
            } finally {
                mListenerList.finishBroadcast();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SudLogger.e(_TAG, "通知异常 onGameCustomCommand:" + LogUtils.getErrorInfo(e));
            LogUtils.file(FILE_TAG, "通知异常 onGameCustomCommand:" + LogUtils.getErrorInfo(e));
        }
    }

    /**
     * Installed on SudUnityMPPlayerActivity, and also invoked directly by
     * intentStartUnityPlayerActivity when a player already exists.
     */
    private SudUnityMPPlayerActivity.OnUnityMPPlayerActivityListener mOnUnityViewCreatedListener = new SudUnityMPPlayerActivity.OnUnityMPPlayerActivityListener() {
        @Override
        public void onUnityViewCreated(MgpUnityPlayer unityPlayer) {
            SudLogger.d(_TAG, "onUnityViewCreated:" + unityPlayer);
            LogUtils.file(FILE_TAG, "onUnityViewCreated:" + unityPlayer);

            // Stored before notifying, so a client reacting to onUnityCreated already finds
            // isReady true.
            mUnityPlayer = unityPlayer;
            try {
                notifyOnUnityCreated();
            } catch (Exception e) {
                e.printStackTrace();
                SudLogger.e(_TAG, "error onUnityViewCreated:" + LogUtils.getErrorInfo(e));
                LogUtils.file(FILE_TAG, "error onUnityViewCreated:" + LogUtils.getErrorInfo(e));
            }
        }

        @Override
        public void onActivityDestroy() {
            SudLogger.d(_TAG, "onActivityDestroy");
            LogUtils.file(FILE_TAG, "onActivityDestroy");
            // 略微延迟，看看一段时间内会不会重新创建
            mHandler.postDelayed(this::runCheckActivityState, 500);
        }

        // Runs 500 ms after the activity is destroyed; if a new activity was created within that
        // window, SudUnityMPPlayerActivity.isCreated is true and checkActivityState does nothing.
        private void runCheckActivityState() {
            checkActivityState();
        }
    };

    /**
     * Binder entry points arrive on binder threads; those that touch the player or activity state
     * post to mHandler, while input dispatch, isReady and unitySendMessage run on the calling
     * thread.
     */
    private UnityAidlInterface.UnityAidlStub mStub = new UnityAidlInterface.UnityAidlStub() {

        @Override
        public void destroyMG() {
            // Set synchronously, before posting, so a check already queued on the handler sees it
            // and skips the relaunch.
            isCallDestroy = true;
            mHandler.post(this::forceDestroyUnity);
        }

        // Requests stopSelf, then pauses, unfocuses, marks killable and destroys the player; the
        // finally block kills this process whether or not any step threw, so no later queued work
        // runs.
        private void forceDestroyUnity() {
            try {
                SudLogger.d(_TAG, "destroyMG");
                LogUtils.file(FILE_TAG, "destroyMG");
                stopSelf();
                if (mUnityPlayer != null) {
                    mUnityPlayer.pause();
                    mUnityPlayer.windowFocusChanged(false);
                    SudLogger.d(MgpUnityPlayer.TAG, "forceDestroy");
                    LogUtils.file("SudMPUnityPlayer", "forceDestroy");
                    mUnityPlayer.canKill = true;
                    mUnityPlayer.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
                SudLogger.e(_TAG, "error destroyMG:" + LogUtils.getErrorInfo(e));
                LogUtils.file(FILE_TAG, "error destroyMG:" + LogUtils.getErrorInfo(e));
            } finally {
                Process.killProcess(mMyPid);
            }
        }

        @Override
        public void setSurface(Surface surface) {
            mHandler.post(() -> setSurfaceOnPlayer(surface));
        }

        // The method is looked up on every call rather than cached, with 0 and the given surface
        // as arguments; invoke requires mUnityPlayer to be a UnityPlayer instance, and any lookup
        // or invoke failure is only logged.
        private void setSurfaceOnPlayer(Surface surface) {
            SudLogger.d(_TAG, "setSurface:" + surface);
            LogUtils.file(FILE_TAG, "setSurface" + surface);
            if (mUnityPlayer != null) {
                // 通过反射调用 UnityPlayer 的内部方法更新显示 Surface
                try {
                    Method declaredMethod = UnityPlayer.class
                            .getDeclaredMethod("updateDisplayInternal", int.class, Surface.class);
                    declaredMethod.setAccessible(true);
                    Object result = declaredMethod.invoke(mUnityPlayer, 0, surface);
                    SudLogger.d(MgpUnityPlayer.TAG, "callUpdateDisplayInternal:" + result);
                    LogUtils.file("SudMPUnityPlayer", "callUpdateDisplayInternal:" + result);
                } catch (Exception e) {
                    SudLogger.e(MgpUnityPlayer.TAG, "异常 callUpdateDisplayInternal:" + LogUtils.getErrorInfo(e));
                    LogUtils.file("SudMPUnityPlayer", "异常 callUpdateDisplayInternal:" + LogUtils.getErrorInfo(e));
                }
            }
        }

        @Override
        public void unregisterListener(AidlCallback listener) {
            // unregister returns false for an unknown listener and changes nothing then; the begin
            // and finish pair is used only to read the current count for the log.
            mListenerList.unregister(listener);
            int len = mListenerList.beginBroadcast();
            mListenerList.finishBroadcast();
            SudLogger.d(_TAG, "unregisterListener listener size = " + len);
            LogUtils.file(FILE_TAG, "unregisterListener listener size = " + len);
        }

        @Override
        public void createUnityPlayer(String corePath) {
            SudLogger.d(_TAG, "createUnityPlayer corePath:" + corePath);
            LogUtils.file(FILE_TAG, "createUnityPlayer corePath:" + corePath);
            mHandler.post(() -> handleCreatePlayer(corePath));
        }

        private void handleCreatePlayer(String corePath) {
            // Stored so checkActivityState can relaunch the activity later with the same path.
            mCorePath = corePath;
            intentStartUnityPlayerActivity(corePath);
        }

        @Override
        public void unitySendMessage(String gameObject, String methodName, String data) {
            LogUtils.file(FILE_TAG, "unitySendMessage data:" + data);
            // Static Unity call that does not go through mUnityPlayer, issued directly on the
            // calling thread.
            UnityPlayer.UnitySendMessage(gameObject, methodName, data);
        }

        @Override
        public void setFocus(boolean hasFocus) {
            mHandler.post(() -> applyWindowFocus(hasFocus));
        }

        private void applyWindowFocus(boolean hasFocus) {
            SudLogger.d(_TAG, "windowFocusChanged:" + hasFocus);
            LogUtils.file(FILE_TAG, "windowFocusChanged:" + hasFocus);
            if (mUnityPlayer != null) {
                mUnityPlayer.windowFocusChanged(hasFocus);
            }
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // Injected on the calling thread; returns false while no player exists, so the client
            // can treat the event as unhandled.
            if (mUnityPlayer != null) {
                return mUnityPlayer.injectEvent(event);
            }
            return false;
        }

        @Override
        public boolean dispatchMotionEvent(MotionEvent event) {
            if (mUnityPlayer != null) {
                return mUnityPlayer.injectEvent(event);
            }
            return false;
        }

        @Override
        public boolean isReady() {
            // Becomes true once onUnityViewCreated has run; nothing here resets mUnityPlayer to
            // null.
            return mUnityPlayer != null;
        }

        @Override
        public void onSurfaceChanged() {
            mHandler.post(this::notifySurfaceChanged);
        }

        // The method takes no arguments and is looked up on every call; a failure is logged and
        // swallowed.
        private void notifySurfaceChanged() {
            SudLogger.d(_TAG, "onSurfaceChanged");
            LogUtils.file(FILE_TAG, "onSurfaceChanged");
            if (mUnityPlayer != null) {
                // 通过反射调用 UnityPlayer 的内部方法通知 Surface 变化
                try {
                    Method declaredMethod = UnityPlayer.class.getDeclaredMethod("sendSurfaceChangedEvent");
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(mUnityPlayer);
                    SudLogger.d(MgpUnityPlayer.TAG, "sendSurfaceChangedEvent");
                    LogUtils.file("SudMPUnityPlayer", "sendSurfaceChangedEvent");
                } catch (Exception e) {
                    SudLogger.e(MgpUnityPlayer.TAG, "异常 sendSurfaceChangedEvent:" + LogUtils.getErrorInfo(e));
                    LogUtils.file("SudMPUnityPlayer", "异常 sendSurfaceChangedEvent:" + LogUtils.getErrorInfo(e));
                }
            }
        }

        @Override
        public void pause() {
            mHandler.post(this::pausePlayer);
        }

        private void pausePlayer() {
            SudLogger.d(_TAG, "pause");
            LogUtils.file(FILE_TAG, "pause");
            if (mUnityPlayer != null) {
                mUnityPlayer.pause();
            }
        }

        @Override
        public void resume() {
            mHandler.post(this::resumePlayer);
        }

        private void resumePlayer() {
            SudLogger.d(_TAG, "resume");
            LogUtils.file(FILE_TAG, "resume");
            if (mUnityPlayer != null) {
                mUnityPlayer.resume();
            }
        }

        @Override
        public void setForeground(boolean foreground) {
            // Written before posting so checkActivityState, running on the handler, reads the new
            // value; switching to true can relaunch an activity that was destroyed while in
            // background.
            isForeground = foreground;
            mHandler.post(() -> onForegroundChanged(foreground));
        }

        private void onForegroundChanged(boolean foreground) {
            SudLogger.d(_TAG, "onForegroundChange:" + foreground);
            LogUtils.file(FILE_TAG, "onForegroundChange:" + foreground);
            checkActivityState();
        }

        @Override
        public void registerListener(AidlCallback listener) {
            // Unregistering first means a repeated registration of the same binder replaces its
            // old entry, since RemoteCallbackList.register ignores a callback that is already
            // present.
            unregisterListener(listener);
            mListenerList.register(listener);
            int len = mListenerList.beginBroadcast();
            mListenerList.finishBroadcast();
            SudLogger.d(_TAG, "registerListener listener size = " + len);
            LogUtils.file(FILE_TAG, "registerListener listener size = " + len);
        }

    };
}

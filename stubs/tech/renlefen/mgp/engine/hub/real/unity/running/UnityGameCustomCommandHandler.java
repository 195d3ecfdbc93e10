/* Stand-in for the SUD MGP SDK's UnityGameCustomCommandHandler (SDK not served): the game running in the Unity player reports
   its commands and its answers to app command events here; they go on to the one registered listener. */
package tech.renlefen.mgp.engine.hub.real.unity.running;

public final class UnityGameCustomCommandHandler {
    private static volatile IUnityGameCustomCommandListener sListener;

    private UnityGameCustomCommandHandler() {
    }

    public static void setIUnityGameCustomCommandListener(IUnityGameCustomCommandListener listener) {
        sListener = listener;
    }

    /** Called by the game: its answer to an app custom command event. */
    public static void onAppCustomCommandEventCallback(long ctxId, String state, String dataJson) {
        IUnityGameCustomCommandListener listener = sListener;
        if (listener != null) listener.onAppCustomCommandEventCallback(ctxId, state, dataJson);
    }

    /** Called by the game: a custom command for the app. */
    public static void onGameCustomCommand(long ctxId, String cmd, String param, String state, String dataJson) {
        IUnityGameCustomCommandListener listener = sListener;
        if (listener != null) listener.onGameCustomCommand(ctxId, cmd, param, state, dataJson);
    }

    public interface IUnityGameCustomCommandListener {
        void onAppCustomCommandEventCallback(long ctxId, String state, String dataJson);

        void onGameCustomCommand(long ctxId, String cmd, String param, String state, String dataJson);
    }

    public interface UnityGameCustomCommandListener extends IUnityGameCustomCommandListener {
    }
}

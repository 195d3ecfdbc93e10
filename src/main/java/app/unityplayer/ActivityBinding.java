/*
 * Holds the host, the activity and the listener together, and registers nothing itself; it fills
 * the empty UnityPlayerHost.ActivityCallback type.
 */
package app.unityplayer;

import android.app.Activity;

public class ActivityBinding implements UnityPlayerHost.ActivityCallback {
    public final UnityPlayerHost owner;
    public final Activity activity;
    public final PlayerCallback listener;

    public ActivityBinding(UnityPlayerHost owner, Activity context, PlayerCallback listener) {
        this.owner = owner;
        this.activity = context;
        this.listener = listener;
    }
}

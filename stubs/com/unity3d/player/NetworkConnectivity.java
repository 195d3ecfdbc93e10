/* Stand-in for the Unity player (com.unity3d.player, not served): reports reachability as Unity's NetworkReachability (0 none, 1 carrier, 2 LAN). */
package com.unity3d.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public class NetworkConnectivity {
    private Context a;

    public NetworkConnectivity(Context context) {
        a = context;
    }

    public int getState() {
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) return 0;
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? 1 : 2;
    }
}

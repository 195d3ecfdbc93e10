/* Stand-in for the Unity player (com.unity3d.player, not served): rotation-lock watcher; the app swaps its context field "b" by reflection. */
package com.unity3d.player;

import android.content.Context;

public class OrientationLockListener {
    private Context b;

    public OrientationLockListener(Context context) {
        b = context;
    }
}

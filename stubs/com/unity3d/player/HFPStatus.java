/* Stand-in for the Unity player (com.unity3d.player, not served): Bluetooth hands-free state holder; the app swaps its context field "a" by reflection. */
package com.unity3d.player;

import android.content.Context;

public class HFPStatus {
    private Context a;

    public HFPStatus(Context context) {
        a = context;
    }
}

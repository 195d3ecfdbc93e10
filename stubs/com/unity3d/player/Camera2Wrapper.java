/* Stand-in for the Unity player (com.unity3d.player, not served): camera access holder; the app swaps its context field "a" by reflection. */
package com.unity3d.player;

import android.content.Context;

public class Camera2Wrapper {
    private Context a;

    public Camera2Wrapper(Context context) {
        a = context;
    }
}

/* Stand-in for the Unity player (com.unity3d.player, not served): the surface kept across activities; field "b" is the activity it draws for (set by reflection). */
package com.unity3d.player;

import android.app.Activity;
import android.view.SurfaceView;

class PersistentUnitySurface {
    private final SurfaceView a;
    private Activity b;

    PersistentUnitySurface(SurfaceView view, Activity activity) {
        a = view;
        b = activity;
    }
}

/* Stand-in for the Unity player (com.unity3d.player, not served): volume observer; the app swaps the context of its observer "a" by reflection. */
package com.unity3d.player;

import android.content.Context;

public class AudioVolumeHandler {
    private Observer a;

    public AudioVolumeHandler(Context context) {
        a = new Observer(context);
    }

    static class Observer {
        private Context a;

        Observer(Context context) {
            a = context;
        }
    }
}

/* Stand-in for the Unity player (com.unity3d.player, unity-classes.jar, not served; needs libunity): only the members this app calls. */
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}

/* Stand-in for the Easemob IM SDK (com.hyphenate), device-only when served: connection state of a client. */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);

    default void onTokenExpired() {
    }

    default void onLogout(int errorCode) {
    }
}

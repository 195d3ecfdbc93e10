/* Stand-in for the Easemob IM SDK client (com.hyphenate), device-only when served: one device of the in-process
   server EMServer (see there how two users coexist); getInstance() is the client the app's code runs on. */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static volatile EMClient instance = new EMClient();

    final CopyOnWriteArrayList<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager(this);
    volatile String user;

    public static EMClient getInstance() {
        return instance;
    }

    /** Makes the app's code run on another client (another user's device). */
    public static void setInstance(EMClient client) {
        instance = client;
    }

    public void init(Context context, EMOptions options) {
        // nothing to set up: the server is in this process
    }

    public void login(String username, String password, EMCallBack callback) {
        EMServer.login(this, username, callback);
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        EMServer.logout(this);
        if (callback != null) EMServer.post(callback::onSuccess);
    }

    public int logout(boolean unbindToken) {
        EMServer.logout(this);
        return 0;
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    public boolean isConnected() {
        return user != null;
    }

    public String getCurrentUser() {
        return user;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.addIfAbsent(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }
}

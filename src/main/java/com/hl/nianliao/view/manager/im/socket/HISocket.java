package com.hl.nianliao.view.manager.im.socket;

import android.content.Context;

/** The app's instant-messaging connection: IM login, chat rooms, and the app's own socket. */
public interface HISocket {
    void initIM(Context ctx, String appKey, boolean autoLogin);

    void login();

    void signOut();

    void joinGroup(String groupId);

    void leaveGroup(String groupId);

    void destroyChatRoom(String id);

    boolean isConnect();

    void sendMessageBySocket(String msg);
}

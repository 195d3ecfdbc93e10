/* Stand-in for the Easemob customer-service (kefu/helpdesk) SDK client, not served by any registry: an outside
   service, so login only records the visitor account and reports success on the main thread. */
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private volatile String user;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    public void login(String username, String password, Callback callback) {
        if (username == null || username.isEmpty()) {
            EMServer.post(() -> callback.onError(EMError.INVALID_USER_NAME, "no user name"));
            return;
        }
        user = username;
        EMServer.post(callback::onSuccess);
    }
}

/* Stand-in for the Easemob customer-service (kefu/helpdesk) SDK client, not served by any registry: an outside
   service, so login records the visitor account and reports success on the main thread; the visitor's messages go
   to the service's conversation, and an agent's reply (reply(), as the agent) comes back to the visitor's listener. */
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.helpdesk.callback.Callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatClient {
    /** A message of the conversation with the service: the visitor's or an agent's. */
    public static final class Message {
        public final boolean fromAgent;
        public final String text;
        public final long time = System.currentTimeMillis();

        Message(boolean fromAgent, String text) {
            this.fromAgent = fromAgent;
            this.text = text;
        }
    }

    private static final ChatClient INSTANCE = new ChatClient();
    private volatile String user;
    private final List<Message> conversation = new CopyOnWriteArrayList<>();
    private volatile Runnable listener;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    /**
     * The password is ignored and any non-empty name logs in here, unlike the real client, which
     * checks the account with the service.
     */
    public void login(String username, String password, Callback callback) {
        if (username == null || username.isEmpty()) {
            EMServer.post(() -> callback.onError(EMError.INVALID_USER_NAME, "no user name"));
            return;
        }
        user = username;
        EMServer.post(callback::onSuccess);
    }

    /** The conversation as the service holds it, oldest first. */
    public List<Message> conversation() {
        return conversation;
    }

    /** The visitor's message: it reaches the service. */
    public void sendMessage(String text) {
        conversation.add(new Message(false, text));
    }

    /** An agent's reply: it joins the conversation, and the visitor's listener hears of it on the main thread. */
    public void reply(String text) {
        conversation.add(new Message(true, text));
        Runnable l = listener;
        if (l != null) EMServer.post(l);
    }

    /** What runs when a reply comes (the visitor's open chat screen), or null for none. */
    public void setMessageListener(Runnable listener) {
        this.listener = listener;
    }
}

/* Stand-in for the Easemob IM SDK (com.hyphenate), device-only when served: sends messages through EMServer and
   hands the ones received by this client's user to its message listeners. */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final CopyOnWriteArrayList<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void sendMessage(EMMessage message) {
        EMServer.route(client.getCurrentUser(), message, true);
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    void received(EMMessage message) {
        List<EMMessage> messages = Collections.singletonList(message);
        for (EMMessageListener l : listeners) {
            if (message.type == EMMessage.Type.CMD) l.onCmdMessageReceived(messages);
            else l.onMessageReceived(messages);
        }
    }
}

/* Stand-in for the Easemob IM SDK (com.hyphenate), device-only when served: a chat room of the in-process server. */
package com.hyphenate.chat;

public class EMChatRoom {
    private final String id;

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

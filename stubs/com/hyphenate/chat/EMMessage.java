/* Stand-in for the Easemob IM SDK (com.hyphenate), device-only when served: a message, sent through EMChatManager. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    /**
     * This stub has only three types, unlike the SDK, which also has IMAGE, VOICE, VIDEO, LOCATION
     * and FILE messages.
     */
    public enum Type { TXT, CMD, CUSTOM }

    /**
     * GroupChat is missing here, unlike the SDK, where ChatType also covers group chats.
     */
    public enum ChatType { Chat, ChatRoom }

    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() * 1000);

    final Type type;
    private final String msgId;
    private final long msgTime;
    private final Map<String, Object> attributes;
    String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private EMMessageBody body;
    EMCallBack statusCallback;

    private EMMessage(Type type, String msgId, long msgTime, Map<String, Object> attributes) {
        this.type = type;
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.attributes = attributes;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, String.valueOf(IDS.incrementAndGet()), System.currentTimeMillis(), new HashMap<>());
    }

    public static EMMessage createTextSendMessage(String content, String to) {
        EMMessage message = createSendMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setTo(to);
        return message;
    }

    /** The copy a receiver gets: same id, time, body and attributes. */
    EMMessage receiveCopy() {
        EMMessage copy = new EMMessage(type, msgId, msgTime, new HashMap<>(attributes));
        copy.from = from;
        copy.to = to;
        copy.chatType = chatType;
        copy.body = body;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, int value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name) throws HyphenateException {
        Object value = attributes.get(name);
        if (value == null) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + name + " not found");
        }
        return String.valueOf(value);
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }
}

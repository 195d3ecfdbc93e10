/*
 * In-process stand-in for the Easemob IM server, which the served SDK (io.hyphenate:hyphenate-chat) reaches only
 * from a device. How several users coexist in one JVM: every EMClient is one device. A user who logs in on a client
 * is registered here (user name -> client). A message sent to a user goes to the message listeners of the client
 * that user is logged in on (kept until the user logs in if offline); a chat room message goes to the clients of
 * the room's other members. EMClient.getInstance() is the client the app's code runs on; a test adds a second user
 * with new EMClient() and login(), and may run app code as that user with EMClient.setInstance(client).
 * Logging a user in on another client logs it out of the first (onLogout(USER_LOGIN_ANOTHER_DEVICE)).
 * Rooms are created on first join. Callbacks and listeners run on the main thread, in the order of the calls.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public final class EMServer {
    private static final Map<String, EMClient> ONLINE = new HashMap<>();
    private static final Map<String, List<EMMessage>> OFFLINE = new HashMap<>();
    private static final Map<String, Room> ROOMS = new LinkedHashMap<>();

    private static final class Room {
        final EMChatRoom chatRoom;
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, Long> mutedUntil = new HashMap<>();

        Room(String id) {
            chatRoom = new EMChatRoom(id);
        }

        boolean isMuted(String user) {
            Long until = mutedUntil.get(user);
            return until != null && (until < 0 || until > System.currentTimeMillis());
        }
    }

    private EMServer() {
    }

    /** Sends a message as user {@code from}, as the app's own server does through the IM REST API (no membership needed). */
    public static void send(String from, EMMessage message) {
        route(from, message, false);
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static synchronized void route(String from, EMMessage message, boolean fromClient) {
        EMCallBack callback = message.statusCallback;
        Room room = message.getChatType() == EMMessage.ChatType.ChatRoom ? ROOMS.get(message.getTo()) : null;
        int error = from == null ? EMError.USER_NOT_LOGIN
                : message.getChatType() != EMMessage.ChatType.ChatRoom ? 0
                : room == null ? EMError.CHATROOM_INVALID_ID
                : fromClient && !room.members.contains(from) ? EMError.CHATROOM_NOT_JOINED
                : fromClient && room.isMuted(from) ? EMError.USER_MUTED : 0;
        if (error != 0) {
            if (callback != null) post(() -> callback.onError(error, "message not sent, error " + error));
            return;
        }
        message.from = from;
        if (callback != null) post(callback::onSuccess);
        if (room == null) {
            deliver(message.getTo(), message.receiveCopy(), true);
        } else {
            for (String member : room.members) {
                if (!member.equals(from)) deliver(member, message.receiveCopy(), false);
            }
        }
    }

    private static void deliver(String user, EMMessage copy, boolean keepIfOffline) {
        EMClient client = ONLINE.get(user);
        if (client != null) {
            post(() -> client.chatManager().received(copy));
        } else if (keepIfOffline) {
            OFFLINE.computeIfAbsent(user, k -> new ArrayList<>()).add(copy);
        }
    }

    static synchronized void login(EMClient client, String user, EMCallBack callback) {
        int error = user == null || user.isEmpty() ? EMError.INVALID_USER_NAME
                : client.user != null ? EMError.USER_ALREADY_LOGIN : 0;
        if (error != 0) {
            if (callback != null) post(() -> callback.onError(error, "login failed, error " + error));
            return;
        }
        EMClient previous = ONLINE.put(user, client);
        if (previous != null && previous != client) {
            previous.user = null;
            post(() -> {
                for (EMConnectionListener l : previous.connectionListeners) l.onLogout(EMError.USER_LOGIN_ANOTHER_DEVICE);
            });
        }
        client.user = user;
        post(() -> {
            for (EMConnectionListener l : client.connectionListeners) l.onConnected();
        });
        if (callback != null) post(callback::onSuccess);
        List<EMMessage> queued = OFFLINE.remove(user);
        if (queued != null) {
            for (EMMessage copy : queued) post(() -> client.chatManager().received(copy));
        }
    }

    static synchronized void logout(EMClient client) {
        String user = client.user;
        if (user == null) return;
        client.user = null;
        if (ONLINE.get(user) != client) return;
        ONLINE.remove(user);
        for (Room room : new ArrayList<>(ROOMS.values())) {
            if (room.members.contains(user)) leave(user, room.chatRoom.getId());
        }
    }

    static synchronized EMChatRoom join(String user, String roomId) throws HyphenateException {
        if (roomId == null || roomId.isEmpty()) throw new HyphenateException(EMError.CHATROOM_INVALID_ID, "no chat room id");
        Room room = ROOMS.computeIfAbsent(roomId, Room::new);
        if (room.members.add(user)) notifyMembers(room, user, l -> l.onMemberJoined(roomId, user));
        return room.chatRoom;
    }

    static synchronized void leave(String user, String roomId) {
        Room room = ROOMS.get(roomId);
        if (room != null && room.members.remove(user)) {
            notifyMembers(room, user, l -> l.onMemberExited(roomId, roomId, user));
        }
    }

    static synchronized void destroy(String roomId) throws HyphenateException {
        Room room = room(roomId);
        ROOMS.remove(roomId);
        notifyMembers(room, null, l -> l.onChatRoomDestroyed(roomId, roomId));
    }

    static synchronized EMChatRoom removeMembers(String roomId, List<String> users) throws HyphenateException {
        Room room = room(roomId);
        for (String user : users) {
            if (!room.members.remove(user)) continue;
            EMClient client = ONLINE.get(user);
            if (client != null) notify(client, l -> l.onRemovedFromChatRoom(0, roomId, roomId, user));
            notifyMembers(room, null, l -> l.onMemberExited(roomId, roomId, user));
        }
        return room.chatRoom;
    }

    static synchronized EMChatRoom mute(String roomId, List<String> users, long duration) throws HyphenateException {
        Room room = room(roomId);
        long until = duration < 0 ? -1 : System.currentTimeMillis() + duration;
        for (String user : users) room.mutedUntil.put(user, until);
        List<String> mutes = new ArrayList<>(users);
        notifyMembers(room, null, l -> l.onMuteListAdded(roomId, mutes, until));
        return room.chatRoom;
    }

    static synchronized EMChatRoom unmute(String roomId, List<String> users) throws HyphenateException {
        Room room = room(roomId);
        for (String user : users) room.mutedUntil.remove(user);
        List<String> mutes = new ArrayList<>(users);
        notifyMembers(room, null, l -> l.onMuteListRemoved(roomId, mutes));
        return room.chatRoom;
    }

    static synchronized List<EMChatRoom> rooms() {
        List<EMChatRoom> list = new ArrayList<>();
        for (Room room : ROOMS.values()) list.add(room.chatRoom);
        return list;
    }

    private static Room room(String roomId) throws HyphenateException {
        Room room = ROOMS.get(roomId);
        if (room == null) throw new HyphenateException(EMError.CHATROOM_INVALID_ID, "no chat room " + roomId);
        return room;
    }

    private static void notifyMembers(Room room, String except, Consumer<EMChatRoomChangeListener> event) {
        for (String member : room.members) {
            EMClient client = ONLINE.get(member);
            if (client != null && !member.equals(except)) notify(client, event);
        }
    }

    private static void notify(EMClient client, Consumer<EMChatRoomChangeListener> event) {
        post(() -> {
            for (EMChatRoomChangeListener l : client.chatroomManager().listeners) event.accept(l);
        });
    }
}

/* Stand-in for the Easemob IM SDK (com.hyphenate), device-only when served: chat rooms of EMServer as seen by this client's user. */
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatRoomManager {
    private interface Operation {
        EMChatRoom run(String user) throws HyphenateException;
    }

    final CopyOnWriteArrayList<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final EMClient client;

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        run(callback, user -> EMServer.join(user, roomId));
    }

    public void leaveChatRoom(String roomId) {
        String user = client.getCurrentUser();
        if (user != null) EMServer.leave(user, roomId);
    }

    /**
     * Only login is checked here, so any logged-in user may destroy a room or remove and mute
     * members; the Easemob server allows these only to the room's owner or admins.
     */
    public void destroyChatRoom(String roomId) throws HyphenateException {
        user();
        EMServer.destroy(roomId);
    }

    public List<EMChatRoom> fetchPublicChatRoomsFromServer(int pageNum, int pageSize) throws HyphenateException {
        user();
        List<EMChatRoom> rooms = EMServer.rooms();
        int from = Math.min(Math.max(pageNum - 1, 0) * pageSize, rooms.size());
        return rooms.subList(from, Math.min(from + pageSize, rooms.size()));
    }

    public List<EMChatRoom> getAllChatRooms() {
        return EMServer.rooms();
    }

    public void asyncRemoveChatRoomMembers(String roomId, List<String> members, EMValueCallBack<EMChatRoom> callback) {
        run(callback, user -> EMServer.removeMembers(roomId, members));
    }

    public void asyncMuteChatRoomMembers(String roomId, List<String> members, long duration, EMValueCallBack<EMChatRoom> callback) {
        run(callback, user -> EMServer.mute(roomId, members, duration));
    }

    public void asyncUnMuteChatRoomMembers(String roomId, List<String> members, EMValueCallBack<EMChatRoom> callback) {
        run(callback, user -> EMServer.unmute(roomId, members));
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }

    private String user() throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        return user;
    }

    /**
     * The operation runs synchronously on the calling thread, and only the callback is posted to
     * the main thread, unlike the SDK, which runs these calls on its own threads and calls back
     * off the main thread.
     */
    private void run(EMValueCallBack<EMChatRoom> callback, Operation operation) {
        try {
            EMChatRoom room = operation.run(user());
            if (callback != null) EMServer.post(() -> callback.onSuccess(room));
        } catch (HyphenateException e) {
            if (callback != null) EMServer.post(() -> callback.onError(e.getErrorCode(), e.getMessage()));
        }
    }
}

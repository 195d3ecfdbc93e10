/* Stand-in for the Easemob IM SDK (com.hyphenate), device-only when served: chat room events seen by a member. */
package com.hyphenate;

import java.util.List;

/**
 * Implementers must handle the six room and mute events; the seven admin, owner, announcement,
 * whitelist and all-muted events do nothing by default.
 */
public interface EMChatRoomChangeListener {
    void onChatRoomDestroyed(String roomId, String roomName);

    void onMemberJoined(String roomId, String participant);

    void onMemberExited(String roomId, String roomName, String participant);

    void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant);

    void onMuteListAdded(String chatRoomId, List<String> mutes, long expireTime);

    void onMuteListRemoved(String chatRoomId, List<String> mutes);

    default void onAdminAdded(String chatRoomId, String admin) {
    }

    default void onAdminRemoved(String chatRoomId, String admin) {
    }

    default void onOwnerChanged(String roomId, String newOwner, String oldOwner) {
    }

    default void onAnnouncementChanged(String roomId, String announcement) {
    }

    default void onWhiteListAdded(String chatRoomId, List<String> whitelist) {
    }

    default void onWhiteListRemoved(String chatRoomId, List<String> whitelist) {
    }

    default void onAllMemberMuteStateChanged(String chatRoomId, boolean isMuted) {
    }
}

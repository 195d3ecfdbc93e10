/*
 * Carries one co-host signal as six public strings set once by the constructor; toString prints
 * every field on one line.
 */
package com.hl.nianliao.biz2.model.im;

/**
 * A co-host (lianmai) signal: statue is "同意" (agreed), "拒绝" (refused) or "结束" (ended).
 */
public class LianMaiMessage {
    public String statue;
    public String roomId;
    public String lianmaiId;
    public String userType;
    public String myUid;
    public String channelName;

    public LianMaiMessage(String statue, String roomId, String lianmaiId, String userType, String myUid, String channelName) {
        this.statue = statue;
        this.roomId = roomId;
        this.lianmaiId = lianmaiId;
        this.userType = userType;
        this.myUid = myUid;
        this.channelName = channelName;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null instead of throwing.
        return "LianMaiMessage{statue=" + statue + ", roomId=" + roomId + ", lianmaiId=" + lianmaiId
                + ", userType=" + userType + ", myUid=" + myUid + ", channelName=" + channelName + "}";
    }
}

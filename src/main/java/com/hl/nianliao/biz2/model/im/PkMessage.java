package com.hl.nianliao.biz2.model.im;

/**
 * A PK signal between anchors; msg is the action ("invite", "agree", "reject", "stop").
 */
public class PkMessage {
    public String pkId;
    public String liveId;
    public String myUid;
    public String msg;
    public String userType;

    public PkMessage(String pkId, String liveId, String myUid, String msg, String userType) {
        this.pkId = pkId;
        this.liveId = liveId;
        this.myUid = myUid;
        this.msg = msg;
        this.userType = userType;
    }
}

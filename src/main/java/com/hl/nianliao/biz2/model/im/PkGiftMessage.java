package com.hl.nianliao.biz2.model.im;

/**
 * PK score update after a gift: heat of this room and of the other room.
 */
public class PkGiftMessage {
    public String liveId;
    public String heat;
    public String byHeat;

    public PkGiftMessage(String liveId, String heat, String byHeat) {
        this.liveId = liveId;
        this.heat = heat;
        this.byHeat = byHeat;
    }
}

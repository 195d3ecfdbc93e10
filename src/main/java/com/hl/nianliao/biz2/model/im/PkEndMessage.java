package com.hl.nianliao.biz2.model.im;

/**
 * A PK ended: the room that ended it and the final heats.
 */
public class PkEndMessage {
    public String endLiveId;
    public String heat;
    public String byHeat;

    public PkEndMessage(String endLiveId, String heat, String byHeat) {
        this.endLiveId = endLiveId;
        this.heat = heat;
        this.byHeat = byHeat;
    }
}

package com.hl.nianliao.biz2.model.im;

/**
 * A gift sent in a live room: picture, name, count, SVGA animation and the gift id (giftID).
 */
public class RoomGift extends BaseRoomMessage {
    public String giftImage;
    public String giftName;
    public String giftNum;
    public String svgaImage;
    public String giftID;

    public RoomGift(String uid, String nickname, String avatar, String level, String gender, String content,
                    String giftImage, String giftName, String giftNum, String svgaImage, String giftID) {
        super(uid, nickname, avatar, level, gender, content);
        this.giftImage = giftImage;
        this.giftName = giftName;
        this.giftNum = giftNum;
        this.svgaImage = svgaImage;
        this.giftID = giftID;
    }

    @Override
    public int getItemType() {
        return TYPE_GIFT;
    }
}

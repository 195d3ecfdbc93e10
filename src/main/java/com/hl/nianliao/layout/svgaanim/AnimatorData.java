/*
 * Carries one animation request: a gift id, completion callback, play count (default 1) and file
 * type (default "svga").
 */
package com.hl.nianliao.layout.svgaanim;

public class AnimatorData {
    /**播放动画完毕后，回调giftId，告诉别人“礼物动画啊啊啊啊啊~~~播放完毕啦~你要继续送礼吗？”*/
    public String roomGift;

    /**动画播放完毕的后的回调，可以在这里显示：多次礼物的提示*/
    public PlayAnimationCallback playAnimationCallback;

    /**播放次数，播放几次？*/
    public int playCount = 1;

    /**文件类型，区分 svga/gif*/
    public String type = "svga";
}

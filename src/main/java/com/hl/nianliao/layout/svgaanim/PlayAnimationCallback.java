package com.hl.nianliao.layout.svgaanim;

/**
 * 动画播放的回调
 */
public interface PlayAnimationCallback {

    /**
     * 动画开始回调
     *
     * @param updateGiftCallback giftId, playCount 播放多少次？
     */
    public void onBegin(AnimatorData updateGiftCallback);

    /**
     * 动画结束回调
     *
     * @param roomGift giftId
     */
    public void onEnd(String roomGift);

}

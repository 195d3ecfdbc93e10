/*
 * Callbacks from EmojiLayout: it calls selectedEmoji with a bean's resId and content, and calls
 * deleteFace.
 */
package com.hl.nianliao.view.emoji;

public interface OnOperationListener {

    /**
     * 表情
     */
    public void selectedFace(String content);


    public void selectedEmoji(int id,String key);

    /**
     * 删除表情
     */
    public void deleteFace();

    /**
     * 跳转表情购买
     */

    public void toBuyFaceActivity();

}

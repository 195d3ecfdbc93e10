package com.hl.nianliao.biz2.user;

/**
 * A chat bubble skin: nine-patch images and text colours for my (right) and the other's (left) messages.
 */
public class ChatBubble {
    private String left_image;
    private String left_text_color;
    private String right_image;
    private String right_text_color;

    public String getLeft_image() {
        return left_image;
    }

    public String getLeft_text_color() {
        return left_text_color;
    }

    public String getRight_image() {
        return right_image;
    }

    public String getRight_text_color() {
        return right_text_color;
    }
}

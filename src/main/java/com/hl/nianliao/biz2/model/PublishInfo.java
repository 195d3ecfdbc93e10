package com.hl.nianliao.biz2.model;

/**
 * A local picture or video picked for a moment or a report, and its upload state.
 */
public class PublishInfo {
    public static final int NONE = 0;
    public static final int LOADING = 1;
    public static final int SUCCESS = 2;
    public static final int FAIL = 3;

    /** Local path; "" for the "add" placeholder. */
    public String url;
    /** 0 picture, 1 video. */
    public int type;
    /** Upload tag that identifies this item in the upload callbacks. */
    public String tag;
    public int status = NONE;
    public float fraction;
    public String ossPath;

    public PublishInfo(String url, int type, String tag) {
        this.url = url;
        this.type = type;
        this.tag = tag;
    }

    public boolean isVideoType() {
        return type == 1;
    }
}

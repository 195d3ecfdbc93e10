package com.hl.nianliao.biz2.model;

import java.util.List;

/**
 * The prices I charge for messages, voice and video calls: the current one and the choices.
 */
public class CustomPriceEntity {
    public PriceBean message;
    public PriceBean voice;
    public PriceBean video;

    public static class PriceBean {
        public int current;
        public List<String> custom;
    }
}

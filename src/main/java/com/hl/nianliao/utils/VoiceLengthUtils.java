package com.hl.nianliao.utils;

import android.content.Context;

public class VoiceLengthUtils {
    private static final float MAX_SECONDS = 60f;
    private static final float MAX_EXTRA_DP = 120f;

    /** Extra width in pixels of a voice bubble: grows with the length in seconds, up to 60 s. */
    public static int getVoiceLength(Context context, float seconds) {
        float s = Math.max(0f, Math.min(seconds, MAX_SECONDS));
        return DisplayUtil.dipToPixels(context, s / MAX_SECONDS * MAX_EXTRA_DP);
    }
}

/*
 * Holds a voice introduction that is read through getters. Only the like count and the like flag
 * have setters, so a like can be reflected on the same object.
 */
package com.hl.nianliao.biz2.user;

/**
 * A user's voice introduction. voice_status "1": approved (voice), otherwise old_voice is still shown.
 */
public class ProfileVoiceBean {
    private int id;
    private String voice;
    private String old_voice;
    private String voice_status;
    private int voice_duration;
    private int voice_like;
    private int is_voice_like;

    public int getId() {
        return id;
    }

    public String getVoice() {
        return voice;
    }

    public String getOld_voice() {
        return old_voice;
    }

    public String getVoice_status() {
        return voice_status;
    }

    public int getVoice_duration() {
        return voice_duration;
    }

    public int getVoice_like() {
        return voice_like;
    }

    public void setVoice_like(int voice_like) {
        this.voice_like = voice_like;
    }

    /** Whether I liked this voice. */
    public boolean getIsVoiceLike() {
        // Any value other than 1, including 0 or an unset field, reads as not liked.
        return is_voice_like == 1;
    }

    public void setIs_voice_like(int is_voice_like) {
        this.is_voice_like = is_voice_like;
    }
}

/*
 * Plays call sounds through at most one MediaPlayer at a time and triggers a short vibration. play
 * always stops and releases the current player before creating the next, so the reject tone also
 * ends a ringing loop. Looping sounds run until stopPlay. A one-shot sound releases itself when it
 * completes. Access to the player is synchronized on the instance.
 */
package com.hl.nianliao.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.hl.nianliao.R;

/** Call sounds: the looping ring while a call waits, the short tone when a call is refused, and a vibration. */
public class MediaSoundUtil {
    private static MediaSoundUtil instance;
    /**
     * The application context outlives any call screen, so the singleton holds no activity.
     */
    private final Context context;
    private MediaPlayer player;

    private MediaSoundUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MediaSoundUtil getInstance(Context context) {
        if (instance == null) instance = new MediaSoundUtil(context);
        return instance;
    }

    /** Rings in a loop until stopPlay(): the incoming ring for the callee, the waiting tone for the caller. */
    public void playRingSound(Activity activity, boolean incoming) {
        // Volume keys then adjust the ring stream for the callee and the voice-call stream for the
        // caller.
        if (activity != null) activity.setVolumeControlStream(incoming ? AudioManager.STREAM_RING : AudioManager.STREAM_VOICE_CALL);
        play(incoming ? R.raw.call_ring_incoming : R.raw.call_ring_outgoing, true,
                incoming ? AudioAttributes.USAGE_NOTIFICATION_RINGTONE : AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING);
    }

    public void playRejectSound() {
        play(R.raw.call_reject, false, AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING);
    }

    public synchronized void stopPlay() {
        if (player == null) return;
        try {
            // stop can throw in some player states, and release still follows either way.
            if (player.isPlaying()) player.stop();
        } catch (IllegalStateException ignored) {
        }
        player.release();
        // Clearing the field makes later stopPlay calls do nothing until a new sound starts.
        player = null;
    }

    public void startOneVibrator() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        // VibrationEffect exists from API 26, and older devices use the duration-only call for the
        // same 500 ms.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(500);
        }
    }

    private synchronized void play(int rawRes, boolean loop, int usage) {
        stopPlay();
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(usage)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Each player gets a fresh audio session. If create returns null, nothing plays and the
        // player stays null.
        MediaPlayer mp = MediaPlayer.create(context, rawRes, attributes, audio.generateAudioSessionId());
        if (mp == null) return;
        mp.setLooping(loop);
        // Completion releases the player only while it is still the current one, so a late
        // callback from an old player cannot stop a newer sound.
        if (!loop) mp.setOnCompletionListener(p -> {
            synchronized (this) {
                if (player == p) stopPlay();
            }
        });
        // The player is stored before start so that stopPlay can reach it immediately.
        player = mp;
        mp.start();
    }
}

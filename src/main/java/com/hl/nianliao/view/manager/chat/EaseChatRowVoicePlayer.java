/*
 * Keeps one lazily created MediaPlayer, the id of the voice that is playing and that play's
 * completion listener, all shared through a double-checked singleton. play() first stops the
 * current voice, which tells its listener through notifyDone(), and then prepares and starts the
 * new source synchronously. Natural completion, player errors and setup exceptions all go through
 * finish(), which resets the player and notifies once.
 */
package com.hl.nianliao.view.manager.chat;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

/**
 * The app's one voice-message player (MediaPlayer). Starting a voice stops the one playing (its completion listener
 * is told); playing the same id again while it plays stops it.
 */
public class EaseChatRowVoicePlayer {
    private static volatile EaseChatRowVoicePlayer instance;

    private MediaPlayer player;
    private String playingId;
    private MediaPlayer.OnCompletionListener completionListener;

    private EaseChatRowVoicePlayer() {
    }

    public static EaseChatRowVoicePlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (EaseChatRowVoicePlayer.class) {
                // Because instance is volatile, the second null check sees a fully built object.
                if (instance == null) instance = new EaseChatRowVoicePlayer();
            }
        }
        return instance;
    }

    /** The MediaPlayer in use (a new one after {@link #release()}). */
    public MediaPlayer getPlayer() {
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
        }
        return player;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public String getCurrentPlayingId() {
        return playingId;
    }

    /** Forgets which voice is playing, so the next play() starts whatever it is given. */
    public void setCurrentPlayingId() {
        playingId = null;
    }

    public void play(String path, MediaPlayer.OnCompletionListener listener) {
        play(path, path, listener);
    }

    public void play(String path, String id, MediaPlayer.OnCompletionListener listener) {
        // Playing the id that is already playing stops it. A null id never matches, so the voice
        // always starts over.
        if (isPlaying() && id != null && id.equals(playingId)) {
            stop();
            return;
        }
        // Stopping here tells the previous listener before the new one replaces it.
        stop();
        playingId = id;
        completionListener = listener;
        MediaPlayer mediaPlayer = getPlayer();
        try {
            // An empty path goes to the catch and finish(), so the listener is called at once.
            if (TextUtils.isEmpty(path)) throw new IllegalArgumentException("no voice to play");
            mediaPlayer.setDataSource(path.startsWith("file://") ? path.substring("file://".length()) : path);
            mediaPlayer.setOnCompletionListener(mp -> finish());
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                finish();
                return true;
            });
            // prepare() blocks the calling thread until the source is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            finish();
        }
    }

    public void stop() {
        if (player != null) {
            if (player.isPlaying()) player.stop();
            player.reset();
        }
        notifyDone();
    }

    public void release() {
        stop();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void finish() {
        if (player != null) player.reset();
        notifyDone();
    }

    private void notifyDone() {
        playingId = null;
        // The listener is cleared before it is called, so a listener that calls stop() or play()
        // is not told a second time.
        MediaPlayer.OnCompletionListener listener = completionListener;
        completionListener = null;
        // player is null here after release().
        if (listener != null) listener.onCompletion(player);
    }
}

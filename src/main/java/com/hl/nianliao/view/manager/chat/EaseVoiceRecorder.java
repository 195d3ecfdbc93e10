/*
 * Runs one MediaRecorder session at a time. startRecording() creates a timestamped AAC file in the
 * app's voice folder and starts the level ticker. stopRecoding() and discardRecording() both stop
 * the ticker and release the recorder; discardRecording() or a failed stop also deletes the file.
 * Level messages go to the same Handler that runs the ticker.
 */
package com.hl.nianliao.view.manager.chat;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice message with MediaRecorder into a file of the app. While recording, the given handler receives
 * a message every 100 ms whose {@code what} is the voice level, 0 (quiet) to 4 (loud).
 */
public class EaseVoiceRecorder {
    /** What {@link #stopRecoding()} answers when nothing could be recorded (e.g. no microphone permission). */
    public static final int FAILURE = 401;
    private static final int LEVELS = 5;

    private final Handler handler;
    private MediaRecorder recorder;
    private boolean recording;
    private long startTime;
    private File voiceFile;

    public EaseVoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Starts recording into a new file and returns its path. */
    public String startRecording(Context context) throws IOException {
        // Starting while a recording is still open throws the old file away.
        if (recorder != null) discardRecording();
        File dir = context.getExternalFilesDir("voice");
        // getExternalFilesDir() can return null when shared storage is unavailable, and internal
        // storage is used instead.
        if (dir == null) dir = new File(context.getFilesDir(), "voice");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        voiceFile = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            // Records mono AAC at 16 kHz and 64 kbps in an MPEG-4 container.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(16000);
            recorder.setAudioEncodingBitRate(64000);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // Setup errors release the recorder and delete the file. Runtime errors are wrapped,
            // so callers only need to catch IOException.
            discardRecording();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        recording = true;
        // The start time is taken after start(), so the measured length leaves out setup.
        startTime = SystemClock.elapsedRealtime();
        // The first tick runs at once, and each tick schedules the next one 100 ms later.
        handler.post(levelTicker);
        return voiceFile.getAbsolutePath();
    }

    private final Runnable levelTicker = new Runnable() {
        @Override
        public void run() {
            // Ends the chain once recording stops; removeCallbacks() in stopRecorder() also clears
            // a pending tick.
            if (!recording || recorder == null) return;
            int level;
            try {
                // getMaxAmplitude() returns the peak since its last call, from 0 to 32767, so the
                // level runs from 0 to 4. For example, 20000 * 5 / 32768 gives 3.
                level = recorder.getMaxAmplitude() * LEVELS / 32768;
            } catch (RuntimeException e) {
                level = 0;
            }
            // The level travels as the message's what, with no data attached.
            handler.sendEmptyMessage(Math.max(0, Math.min(LEVELS - 1, level)));
            handler.postDelayed(this, 100);
        }
    };

    /** Stops recording and keeps the file; answers the length in seconds, or {@link #FAILURE}. */
    public int stopRecoding() {
        // With no open recording the answer is 0, not FAILURE.
        if (recorder == null) return 0;
        boolean stopped = stopRecorder();
        // Nothing usable was recorded if MediaRecorder.stop() threw (it does when no data was
        // captured) or if the file is missing or empty.
        if (!stopped || voiceFile == null || !voiceFile.exists() || voiceFile.length() == 0) {
            deleteFile();
            return FAILURE;
        }
        // Whole seconds, rounded down: 2.9 s gives 2, and a short tap can give 0.
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    /** Stops recording and deletes the file. */
    public void discardRecording() {
        if (recorder != null) stopRecorder();
        deleteFile();
    }

    private boolean stopRecorder() {
        recording = false;
        handler.removeCallbacks(levelTicker);
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        // release() runs even when stop() threw, so the recorder is freed either way.
        recorder.release();
        recorder = null;
        return stopped;
    }

    private void deleteFile() {
        if (voiceFile != null && voiceFile.exists()) voiceFile.delete();
        voiceFile = null;
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return voiceFile == null ? null : voiceFile.getAbsolutePath();
    }

    public String getVoiceFileName() {
        return voiceFile == null ? null : voiceFile.getName();
    }
}

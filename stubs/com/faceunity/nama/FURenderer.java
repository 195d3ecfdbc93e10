/* Stand-in for the FaceUnity demo module's FURenderer (com.faceunity.nama, not served; the real one renders with native Nama):
   keeps the beauty parameters and counts the frames it is given; it detects no face, so it reports 0 faces tracked. */
package com.faceunity.nama;

import android.os.SystemClock;

import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.nama.listener.FURendererListener;

import java.util.HashMap;
import java.util.Map;

public class FURenderer {
    private static final FURenderer INSTANCE = new FURenderer();

    private FURendererListener listener;
    private final Map<String, Double> beautyParams = new HashMap<>();
    private boolean trackReported;
    private int framesInWindow;
    private long windowStart;

    private FURenderer() {
    }

    public static FURenderer getInstance() {
        return INSTANCE;
    }

    public synchronized void bindListener(FURendererListener listener) {
        this.listener = listener;
        trackReported = false;
    }

    public synchronized void setBeautyParams(Map<String, Double> params) {
        beautyParams.clear();
        beautyParams.putAll(params);
    }

    /** Called for each camera frame; the frame is left unchanged (no native renderer here). */
    public synchronized void onDrawFrame(int width, int height) {
        long now = SystemClock.elapsedRealtime();
        if (listener != null && !trackReported) {
            trackReported = true;
            listener.onTrackStatusChanged(FUAIProcessorEnum.FACE_PROCESSOR, 0);
        }
        if (framesInWindow == 0) windowStart = now;
        framesInWindow++;
        long elapsed = now - windowStart;
        if (elapsed >= 1000) {
            if (listener != null) listener.onFpsChanged(framesInWindow * 1000.0 / elapsed, (double) elapsed / framesInWindow);
            framesInWindow = 0;
        }
    }

    public synchronized void release() {
        listener = null;
        trackReported = false;
        framesInWindow = 0;
    }
}

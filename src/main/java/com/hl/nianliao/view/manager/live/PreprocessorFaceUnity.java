/*
 * Runs each captured video frame through the FURenderer singleton while rendering is switched on,
 * and reports the render surface's life to a listener. The first frame handled after rendering is
 * enabled fires onSurfaceCreated once. releaseFURender turns rendering off and fires
 * onSurfaceDestroyed only if a creation was reported, so the two callbacks alternate.
 * processBeauty and releaseFURender are synchronized, and renderEnable is volatile because
 * setRenderEnable is not synchronized.
 */
package com.hl.nianliao.view.manager.live;

import com.faceunity.nama.FURenderer;

import io.agora.base.VideoFrame;

/** Beauty step between Agora's camera capture and FaceUnity: frames pass through FURenderer while rendering is enabled. */
public class PreprocessorFaceUnity {
    private SurfaceViewListener surfaceListener;
    private volatile boolean renderEnable;
    private boolean surfaceCreated;

    public void setSurfaceListener(SurfaceViewListener listener) {
        surfaceListener = listener;
    }

    public void setRenderEnable(boolean enable) {
        renderEnable = enable;
    }

    /** Called with each captured frame; true keeps the frame. */
    public synchronized boolean processBeauty(VideoFrame frame) {
        if (!renderEnable || frame == null || frame.getBuffer() == null) return true;
        if (!surfaceCreated) {
            surfaceCreated = true;
            if (surfaceListener != null) surfaceListener.onSurfaceCreated();
        }
        FURenderer.getInstance().onDrawFrame(frame.getBuffer().getWidth(), frame.getBuffer().getHeight());
        return true;
    }

    public synchronized void releaseFURender() {
        renderEnable = false;
        if (surfaceCreated) {
            surfaceCreated = false;
            if (surfaceListener != null) surfaceListener.onSurfaceDestroyed();
        }
    }

    public interface SurfaceViewListener {
        void onSurfaceCreated();

        void onSurfaceDestroyed();
    }
}

/* Stand-in for Agora RTC (io.agora.base; the served SDK runs only with its native libraries): a video frame and its buffer. */
package io.agora.base;

public class VideoFrame {
    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public interface Buffer {
        int getWidth();

        int getHeight();
    }
}

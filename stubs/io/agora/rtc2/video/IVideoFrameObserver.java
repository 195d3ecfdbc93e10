/* Stand-in for Agora RTC (io.agora.rtc2.video, device-only SDK): raw video frame observer. */
package io.agora.rtc2.video;

import io.agora.base.VideoFrame;

public interface IVideoFrameObserver {
    int POSITION_POST_CAPTURER = 1;
    int POSITION_PRE_RENDERER = 2;
    int POSITION_PRE_ENCODER = 4;

    boolean onCaptureVideoFrame(int sourceType, VideoFrame videoFrame);

    boolean onPreEncodeVideoFrame(int sourceType, VideoFrame videoFrame);

    boolean onMediaPlayerVideoFrame(VideoFrame videoFrame, int mediaPlayerId);

    boolean onRenderVideoFrame(String channelId, int uid, VideoFrame videoFrame);

    int getVideoFrameProcessMode();

    int getVideoFormatPreference();

    boolean getRotationApplied();

    boolean getMirrorApplied();

    int getObservedFramePosition();
}

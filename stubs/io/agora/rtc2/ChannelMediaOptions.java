/* Stand-in for Agora RTC (io.agora.rtc2, device-only SDK): options of a channel join; null leaves the engine's default. */
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean publishMicrophoneTrack;
    public Boolean publishCameraTrack;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Integer clientRoleType;
}

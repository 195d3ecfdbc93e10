/* Stand-in for Agora RTC (io.agora.rtc2, device-only SDK): engine events; the app overrides the ones it needs. */
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {
    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onChannelMediaRelayStateChanged(int state, int code) {
    }

    public void onChannelMediaRelayEvent(int code) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onRequestToken() {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onSnapshotTaken(int uid, String filePath, int width, int height, int errCode) {
    }

    public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
    }

    public static class RtcStats {
        public int totalDuration;
        public int txKBitRate;
        public int rxKBitRate;
        public int users;
    }
}

/* Stand-in for Agora RTC (io.agora.rtc2; the served SDK runs only with its native libraries): an engine without media.
   It keeps the channel and media state, returns the SDK's codes and reports join/leave/relay/snapshot results to the
   registered IRtcEngineEventHandler, directly on the calling thread. No camera exists here.
   Several users' devices in one JVM: each event handler (one app's engine user) gets its own engine; engines that
   join the same channel see each other as remote users (onUserJoined both ways, onUserOffline when one leaves).
   Users of devices that run no engine here are put in and taken out by a test with remoteJoined/remoteLeft. */
package io.agora.rtc2;

import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static RtcEngine sInstance;
    private static final Map<IRtcEngineEventHandler, RtcEngine> ENGINES = new HashMap<>();
    private static final Map<String, Set<RtcEngine>> CHANNELS = new HashMap<>();
    /** The users of other devices in each channel. */
    private static final Map<String, Set<Integer>> REMOTE = new HashMap<>();

    private final IRtcEngineEventHandler handler;
    private boolean destroyed;
    private String channelId;
    private int localUid;
    private long joinedAt;
    private int channelProfile;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private int audioProfile;
    private int audioScenario;
    private boolean videoEnabled;
    private boolean previewing;
    private boolean frontCamera = true;
    private boolean speakerphone;
    private boolean defaultRouteSpeaker;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean allRemoteAudioMuted;
    private int playbackVolume = 100;
    private int relayState = Constants.RELAY_STATE_IDLE;
    private boolean relayPaused;
    private String token;
    private VideoCanvas localCanvas;
    private VideoEncoderConfiguration encoderConfiguration;
    private IVideoFrameObserver videoFrameObserver;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Set<Integer> mutedRemoteAudio = new HashSet<>();
    private final Set<String> extensions = new HashSet<>();

    private RtcEngine(RtcEngineConfig config) {
        handler = config.mEventHandler;
        audioScenario = config.mAudioScenario;
    }

    /** The engine of the config's event handler; the same one until destroy(). */
    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("RtcEngineConfig needs a context and an app id");
        }
        RtcEngine engine = ENGINES.get(config.mEventHandler);
        if (engine == null) {
            engine = new RtcEngine(config);
            ENGINES.put(config.mEventHandler, engine);
        }
        sInstance = engine;
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance == null) return;
        sInstance.leaveChannel();
        sInstance.destroyed = true;
        ENGINES.values().remove(sInstance);
        sInstance = null;
    }

    /**
     * Any token is accepted, null included, and the join always succeeds. The SDK checks the token
     * with its servers and reports a failed connection for an invalid or expired one.
     */
    public synchronized int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        if (channelId == null || channelId.isEmpty()) return Constants.ERR_INVALID_ARGUMENT;
        if (this.channelId != null) return Constants.ERR_JOIN_CHANNEL_REJECTED;
        this.token = token;
        this.channelId = channelId;
        localUid = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinedAt = SystemClock.elapsedRealtime();
        if (options != null) {
            if (options.clientRoleType != null) clientRole = options.clientRoleType;
            if (options.publishMicrophoneTrack != null) localAudioMuted = !options.publishMicrophoneTrack;
            if (options.publishCameraTrack != null) localVideoMuted = !options.publishCameraTrack;
            if (options.autoSubscribeAudio != null) allRemoteAudioMuted = !options.autoSubscribeAudio;
        }
        if (handler != null) {
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, Constants.CONNECTION_CHANGED_CONNECTING);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
            handler.onJoinChannelSuccess(channelId, localUid, (int) (SystemClock.elapsedRealtime() - joinedAt));
            for (int remote : REMOTE.getOrDefault(channelId, new HashSet<>())) handler.onUserJoined(remote, 0);
        }
        Set<RtcEngine> members = CHANNELS.computeIfAbsent(channelId, k -> new java.util.LinkedHashSet<>());
        // Every engine in the channel is reported to every other, whatever its client role. In the
        // SDK's live-broadcasting profile, only hosts trigger onUserJoined for other users;
        // audience members are not reported.
        for (RtcEngine other : new java.util.ArrayList<>(members)) {
            if (other.handler != null) other.handler.onUserJoined(localUid, 0);
            if (handler != null) handler.onUserJoined(other.localUid, 0);
        }
        members.add(this);
        return 0;
    }

    /** A user of another device joins a channel (as a host there, publishing). */
    public static void remoteJoined(String channel, int uid) {
        java.util.List<RtcEngine> engines;
        synchronized (RtcEngine.class) {
            if (!REMOTE.computeIfAbsent(channel, k -> new HashSet<>()).add(uid)) return;
            engines = new java.util.ArrayList<>(CHANNELS.getOrDefault(channel, new HashSet<>()));
        }
        for (RtcEngine engine : engines) engine.reportRemote(channel, uid, true, 0);
    }

    /** A user of another device leaves a channel; reason as the SDK's USER_OFFLINE_* (0: quit). */
    public static void remoteLeft(String channel, int uid, int reason) {
        java.util.List<RtcEngine> engines;
        synchronized (RtcEngine.class) {
            Set<Integer> users = REMOTE.get(channel);
            if (users == null || !users.remove(uid)) return;
            engines = new java.util.ArrayList<>(CHANNELS.getOrDefault(channel, new HashSet<>()));
        }
        for (RtcEngine engine : engines) engine.reportRemote(channel, uid, false, reason);
    }

    private void reportRemote(String channel, int uid, boolean joined, int reason) {
        synchronized (this) {
            if (destroyed || !channel.equals(channelId) || handler == null) return;
        }
        if (joined) handler.onUserJoined(uid, 0);
        else handler.onUserOffline(uid, reason);
    }

    public synchronized int leaveChannel() {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        if (channelId == null) return 0;
        stopChannelMediaRelay();
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        // Fixed at 1 in this stub, while the SDK reports the number of users actually in the
        // channel.
        stats.users = 1;
        Set<RtcEngine> members = CHANNELS.get(channelId);
        if (members != null) {
            members.remove(this);
            if (members.isEmpty()) CHANNELS.remove(channelId);
            for (RtcEngine other : new java.util.ArrayList<>(members)) {
                if (other.handler != null) other.handler.onUserOffline(localUid, Constants.USER_OFFLINE_QUIT);
            }
        }
        channelId = null;
        token = null;
        remoteCanvases.clear();
        mutedRemoteAudio.clear();
        if (handler != null) {
            handler.onLeaveChannel(stats);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
        }
        return 0;
    }

    public synchronized int renewToken(String token) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        if (token == null || token.isEmpty()) return Constants.ERR_INVALID_ARGUMENT;
        this.token = token;
        return 0;
    }

    public synchronized int setChannelProfile(int profile) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        channelProfile = profile;
        return 0;
    }

    /**
     * Only the stored role changes here. After joining, the SDK also reports a role change through
     * onClientRoleChanged, which this stub never calls.
     */
    public synchronized int setClientRole(int role) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) return Constants.ERR_INVALID_ARGUMENT;
        clientRole = role;
        return 0;
    }

    public synchronized int setAudioProfile(int profile) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        audioProfile = profile;
        return 0;
    }

    public synchronized int setAudioScenario(int scenario) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        audioScenario = scenario;
        return 0;
    }

    public synchronized int enableExtension(String provider, String extension, boolean enable) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        String key = provider + "/" + extension;
        if (enable) extensions.add(key);
        else extensions.remove(key);
        return 0;
    }

    public synchronized int enableVideo() {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        videoEnabled = true;
        return 0;
    }

    public synchronized int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        if (config == null) return Constants.ERR_INVALID_ARGUMENT;
        encoderConfiguration = config;
        return 0;
    }

    public synchronized int startPreview() {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        previewing = true;
        return 0;
    }

    public synchronized int stopPreview() {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        previewing = false;
        return 0;
    }

    public synchronized int setupLocalVideo(VideoCanvas canvas) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        localCanvas = canvas == null || canvas.view == null ? null : canvas;
        return 0;
    }

    public synchronized int setupRemoteVideo(VideoCanvas canvas) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        if (canvas == null) return Constants.ERR_INVALID_ARGUMENT;
        View view = canvas.view;
        if (view == null) remoteCanvases.remove(canvas.uid);
        else remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public synchronized int switchCamera() {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        frontCamera = !frontCamera;
        return 0;
    }

    /**
     * The observer is only stored and is never called, since no frames exist here. The SDK hands
     * each captured or received frame to it.
     */
    public synchronized int registerVideoFrameObserver(IVideoFrameObserver observer) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        videoFrameObserver = observer;
        return 0;
    }

    public synchronized int muteLocalAudioStream(boolean muted) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        localAudioMuted = muted;
        return 0;
    }

    public synchronized int muteLocalVideoStream(boolean muted) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        localVideoMuted = muted;
        return 0;
    }

    public synchronized int muteRemoteAudioStream(int uid, boolean muted) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        if (muted) mutedRemoteAudio.add(uid);
        else mutedRemoteAudio.remove(uid);
        return 0;
    }

    public synchronized int muteAllRemoteAudioStreams(boolean muted) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        allRemoteAudioMuted = muted;
        return 0;
    }

    public synchronized int setEnableSpeakerphone(boolean enabled) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        speakerphone = enabled;
        return 0;
    }

    public synchronized int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        defaultRouteSpeaker = defaultToSpeaker;
        if (channelId == null) speakerphone = defaultToSpeaker;
        return 0;
    }

    public synchronized int adjustPlaybackSignalVolume(int volume) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        if (volume < 0 || volume > 400) return Constants.ERR_INVALID_ARGUMENT;
        playbackVolume = volume;
        return 0;
    }

    /** No video frame exists here, so the snapshot is reported as failed (-2: no frame within 1 s). */
    public synchronized int takeSnapshot(int uid, String filePath) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        if (channelId == null) return Constants.ERR_NOT_READY;
        if (handler != null) handler.onSnapshotTaken(uid, filePath, 0, 0, -2);
        return 0;
    }

    /**
     * The relay passes from connecting to running at once, with error code 0, and no failure is
     * ever reported. The SDK reports these states asynchronously and can fail, for example on a
     * bad destination channel or token.
     */
    public synchronized int startChannelMediaRelay(ChannelMediaRelayConfiguration config) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        if (config == null || config.getSrcChannelMediaInfo() == null || config.getDestChannelMediaInfos().isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (channelId == null) return Constants.ERR_NOT_READY;
        relayPaused = false;
        relayState = Constants.RELAY_STATE_CONNECTING;
        if (handler != null) handler.onChannelMediaRelayStateChanged(relayState, 0);
        relayState = Constants.RELAY_STATE_RUNNING;
        if (handler != null) handler.onChannelMediaRelayStateChanged(relayState, 0);
        return 0;
    }

    public synchronized int pauseAllChannelMediaRelay() {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        if (relayState != Constants.RELAY_STATE_RUNNING) return Constants.ERR_NOT_READY;
        relayPaused = true;
        return 0;
    }

    public synchronized int resumeAllChannelMediaRelay() {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        if (relayState != Constants.RELAY_STATE_RUNNING) return Constants.ERR_NOT_READY;
        relayPaused = false;
        return 0;
    }

    public synchronized int stopChannelMediaRelay() {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        if (relayState == Constants.RELAY_STATE_IDLE) return 0;
        relayState = Constants.RELAY_STATE_IDLE;
        relayPaused = false;
        if (handler != null) handler.onChannelMediaRelayStateChanged(relayState, 0);
        return 0;
    }
}

/*
 * Wraps a single RtcEngine instance that joins channels, shows local and remote video in
 * caller-supplied FrameLayouts, and runs in one of several modes (stream, short live, video call,
 * voice call, game voice call) chosen through selectModel. Callers set a mode with setModel or
 * setAgoraConfig, hand over containers with setVideoView, then call joinChannel. The engine
 * reports back through iRtcEngineEventHandler, whose callbacks mostly post to a main-looper
 * Handler before they touch views, LiveData or the shared fields remoteUid, userUids and
 * callStatus. Join and leave are gated by canJoinChannnel, which the connection-state callback
 * updates. endLive undoes a session and, in video modes, also undoes the FaceUnity beauty hook
 * that setAgoraConfig installed.
 */
package com.hl.nianliao.view.manager.live;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.data.FaceUnityDataFactory;
import com.faceunity.nama.listener.FURendererListener;
import com.hl.nianliao.DirectApp;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.call.CallBiz;
import com.hl.nianliao.biz2.live.LiveBiz;
import com.hl.nianliao.biz2.model.CreateTokenModel;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.databus.LiveCallback;
import com.hl.nianliao.oss.OssUploadManager;
import com.hl.nianliao.oss.UploadListener;
import com.hl.nianliao.utils.FileUtils;
import com.hl.nianliao.utils.UnPeekLiveData;
import com.hl.nianliao.view.floatwindow.FloatWindowsService;
import com.hl.nianliao.view.manager.voice.Timing;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.PLog;
import com.ning.libnet.net2.RequestListener;

import io.agora.base.VideoFrame;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.video.ChannelMediaInfo;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import kotlin.Pair;

public class AgoraManager {

    /**
     * Subfolder under the external cache directory where takeSnapshot writes its JPEG files;
     * onSnapshotTaken uploads each file and then deletes it.
     */
    private static final String agoraPic = "gift/";
    public static final int VIDEO_TIPS_IDLE = 0;//跑马灯无弹幕
    public static final int VIDEO_TIPS_MARQUEE = 1;//跑马灯有弹幕在跑
    public static final int VIDEO_TIPS_FINISH = 2;//跑马灯播放完成

    public static final int CALL_STATUS_NULL = -1;//初始化
    public static final int CALL_STATUS_WAITING = 0;//等待
    public static final int CALL_STATUS_TALKING = 2;//通话中

    /**
     * Lazily filled by instance(); the class keeps one shared manager for the whole app process.
     */
    private static AgoraManager mStreamManager;
    public static final int MODEL_NONE = -1;
    public static final int MODEL_STREAM = 0;   //秀场直播
    public static final int MODEL_LIVE = 1;     //短时间直播
    public static final int MODEL_VIDEO_CALL = 2;//视频通话
    public static final int MODEL_VOICE_CALL = 3; //语音通话
    public static final int MODEL_GAME_VOICE_CALL = 4; //游戏电话


    /**
     * Set by onUserJoined, reset to 0 by endLive; it is the uid used by
     * displayRemoteVideo(FrameLayout), muteRomteAudio(boolean), restoreScreen and switchVideoView.
     */
    public int remoteUid;//远端用户id
    private FrameLayout mFlLocalContainer;//主播模式画面容器
    private FrameLayout mFlRemoteContainer;//大窗口

    private FrameLayout mFlStreamContainer;//主播模式推流容器
    private FrameLayout localView;//本地

    /**
     * Local uid reported by onJoinChannelSuccess; onUserOffline in stream mode compares against it
     * to tell whether the local user itself dropped.
     */
    private int myUid;

    private String TAG = "AgoraManager";

    /**
     * Decides which branch every callback takes; setAgoraConfig and setModel write it, and nothing
     * here resets it, so it keeps its value after endLive.
     */
    public int selectModel = MODEL_NONE;

    private RtcEngine engine;
    private FrameLayout remoteView;
    private String accessToken;
    private String channelId;
    /**
     * Engine callbacks arrive off the main thread, so most of them post their work here before
     * touching views or calling LiveData.setValue, which must run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    public LiveCallback<Void> onUserJoined = new LiveCallback<>();//接通
    public LiveCallback<Integer> onUserOffline = new LiveCallback<>();//离开
    public LiveCallback<Void> onCancel = new LiveCallback<>();//接通前取消
    public LiveCallback<Void> VoiceEnterSuccess = new LiveCallback<>();       //语音通话进入成功
    public LiveCallback<Void> VoiceQuit = new LiveCallback<>();       //语音通话对方主动退出
    public LiveCallback<Void> VoiceCancel = new LiveCallback<>();       //语音通话己方取消,拒接

    /**
     * Shared timer LiveData from Timing; onUserJoined starts the timer at 0 in call modes and
     * endLive stops it.
     */
    public UnPeekLiveData<Pair<Integer, Boolean>> timingLiveEvent = Timing.INSTANCE.getTiming();


    /**
     * Call progress: NULL at start and after endLive, WAITING once the join succeeds in call
     * modes, TALKING once the peer joins or its first audio or video arrives.
     */
    public AtomicInteger callStatus=new AtomicInteger(CALL_STATUS_NULL);
    /**
     * Inside this class it is only reset to VIDEO_TIPS_IDLE by endLive; other code reads and sets
     * it.
     */
    public AtomicInteger videoTipsStatus=new AtomicInteger(VIDEO_TIPS_IDLE);

    /**
     * Uids of remote users seen in stream and short-live modes; in short-live host mode it is kept
     * at most two entries with no duplicates, and leaveChannel empties it.
     */
    private List<Integer> userUids = new ArrayList<>();
    /**
     * Upload rate in kilobytes per second, updated from onRtcStats.
     */
    public MutableLiveData<Integer> netSpeed = new MutableLiveData<>();

    public boolean isCanPk = false; //短时间上麦能否跨频道连麦

    /**
     * Uid of the host, set from a string by setHostId; short-live layout, remote video state
     * events and muteRomteAudio(boolean) all compare uids against it.
     */
    public int hostId = 0;

    public boolean openMute = false;


    /**
     * Beauty processor that receives each captured frame through the observer registered in
     * setAgoraConfig.
     */
    private PreprocessorFaceUnity preprocessor;

    /**
     * Toggled by switchVideoView; true means local video is in the stream container and remote
     * video is in the local container.
     */
    private boolean isSwitchView = false;//小窗口再切换,防止异常

    /**
     * Flips on every switchCamra call, so it is true only after an odd number of switches;
     * setFrontCamera uses it to switch back once.
     */
    private boolean isSwitchCamera = false;//用户是否已经切换摄像头

    //=========================FaceUnity集成============================//
    private FURenderer mFURenderer;
    private com.faceunity.nama.ui.FaceUnityView faceUnityView;
    private FaceUnityDataFactory mFaceUnityDataFactory;

    private Context application;


    /**
     * Builds the FaceUnity pieces before any engine exists; the engine itself is only created
     * later, by initAgora.
     */
    public AgoraManager(Context application) {
        //=========================FaceUnity集成============================//
        mFURenderer = FURenderer.getInstance();
        //======================================================//
        this.application = application;
        // Starts at 0 so observers of netSpeed see a value before the first stats callback.
        netSpeed.setValue(0);
        preprocessor = new PreprocessorFaceUnity();
        mFaceUnityDataFactory = new FaceUnityDataFactory(-1);
        // Ties the FaceUnity renderer to the preprocessor's surface: when the surface is created,
        // the state listener and the data factory are bound to the current renderer, and when the
        // surface is destroyed, the renderer is released.
        preprocessor.setSurfaceListener(new PreprocessorFaceUnity.SurfaceViewListener() {
            @Override
            public void onSurfaceCreated() {
                mFURenderer.bindListener(mFURendererListener);
                mFaceUnityDataFactory.bindCurrentRenderer();
            }

            @Override
            public void onSurfaceDestroyed() {
                mFURenderer.release();
            }
        });
    }

    /**
     * Connects the beauty control view to the same data factory the renderer was bound to, so
     * changes in the view reach the renderer.
     */
    public void setFaceUnityView(com.faceunity.nama.ui.FaceUnityView faceUnityView) {
        this.faceUnityView = faceUnityView;
        this.faceUnityView.bindDataFactory(mFaceUnityDataFactory);
    }


    /**
     * Double-checked creation under a lock on DataBus.class, using the app context from DataBus.
     */
    public static AgoraManager instance() {
        if (mStreamManager == null) {
            synchronized (DataBus.class) {
                if (mStreamManager == null) {
                    mStreamManager = new AgoraManager(DataBus.instance().getAppContext());
                }
            }
        }
        return mStreamManager;
    }

    /**
     * In video-call mode the second argument becomes the stream container, while
     * mFlRemoteContainer and remoteView keep their old values. In other modes the three containers
     * are stored as given, and remoteView is set to the stream container.
     */
    public void setVideoView(FrameLayout mFlLocalContainer, FrameLayout mFlRemoteContainer, FrameLayout mFlStreamContainer) {
        if (selectModel == MODEL_VIDEO_CALL) {
            this.mFlLocalContainer = mFlLocalContainer;
            this.mFlStreamContainer = mFlRemoteContainer;
        } else {
            this.mFlLocalContainer = mFlLocalContainer;
            this.mFlRemoteContainer = mFlRemoteContainer;
            this.mFlStreamContainer = mFlStreamContainer;
            this.remoteView = mFlStreamContainer;
        }
    }


    /**
     * Immediately binds the current remoteUid to the given view, so the engine must already exist.
     */
    public void setRemoteView(FrameLayout remoteView) {
        this.remoteView = remoteView;
        displayRemoteVideo(this.remoteView);
    }

    public void setStreamModel(boolean streamModel) {
        this.streamModel = streamModel;
    }

    /**
     * External cache directory plus a separator, filled by initAgora; takeSnapshot appends the
     * agoraPic folder and a file name to it.
     */
    private String cacheFilePath;

    /**
     * Mirrors the role flag last passed to joinChannel or setRole; short-live onUserJoined uses it
     * to pick the simple one-remote layout.
     */
    private boolean isChannel = false;
    /**
     * Set by the relay state callback, true on the connecting state and false on failure.
     */
    private boolean mediaRelaying = false;

    /**
     * Stored by setStreamModel; this class never reads it.
     */
    private boolean streamModel = false;//false 关播;true:开播


    /**
     * Asks the server for a new token for the current channelId and the DataBus uid, then hands it
     * to renewToken; on failure nothing is retried.
     */
    private void refreshToken() {
        LiveBiz.getInstance().createToken(null, channelId, DataBus.instance().getUid(), new RequestListener<CreateTokenModel>() {
            @Override
            public void onSuccess(String code, CreateTokenModel model) {
                renewToken(model.data);
            }

            @Override
            public void onFailure(String code, String message, String detail) {
            }
        });
    }

    /**
     * Creates the engine with this class's event handler, then applies encoder dimension, frame
     * rate and orientation from the app's global settings. Any exception is only printed, which
     * leaves engine null, and the methods that guard on engine then return early.
     */
    public void initAgora() {
        PLog.e(TAG, "Agora初始化");
        try {
            openMute = false;
            //=========================FaceUnity集成============================//
            RtcEngineConfig config = new RtcEngineConfig();
            config.mContext = application;
            config.mAppId = "YOUR_AGORA_APP_ID";
            config.mEventHandler = iRtcEngineEventHandler;
            config.mAudioScenario = Constants.AudioScenario.getValue(Constants.AudioScenario.DEFAULT);
            // The application context is cast to DirectApp to read the region code, so the app's
            // Application class must be DirectApp.
            config.mAreaCode = ((DirectApp) application.getApplicationContext()).getGlobalSettings().getAreaCode();
            engine = RtcEngine.create(config);
            engine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(((DirectApp) application.getApplicationContext()).getGlobalSettings().getVideoEncodingDimensionObject(),
                    VideoEncoderConfiguration.FRAME_RATE.valueOf(((DirectApp) application.getApplicationContext()).getGlobalSettings().getVideoEncodingFrameRate()),
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.valueOf(((DirectApp) application.getApplicationContext()).getGlobalSettings().getVideoEncodingOrientation())
            ));
            // Becomes "null" followed by the separator if there is no external cache directory,
            // because the value is concatenated as a string.
            cacheFilePath = application.getApplicationContext().getExternalCacheDir() + File.separator;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createMh() {
    }


    public void setModel(int model) {
        this.selectModel = model;
    }

    /**
     * Returns false and changes nothing else when there is no engine or the float window service
     * is running. Otherwise it stores the mode and applies the live-broadcast profile; in stream,
     * video-call and short-live modes it also enables the clear_vision extension, routes captured
     * frames through the beauty preprocessor, and raises the audio profile.
     */
    public boolean setAgoraConfig(int model) {
        if (engine == null) {
            return false;
        }
        //检测悬浮窗状态
        if (FloatWindowsService.Companion.getIS_RUN()) {
            return false;
        }
        // Stored before the MODEL_NONE check, so passing MODEL_NONE still overwrites selectModel
        // even though the call returns false.
        this.selectModel = model;
        PLog.e(TAG, "设置声网模式>>>" + model);
        if (selectModel == MODEL_NONE) {
            PLog.e(TAG, "未选择模式，设置失败");
            return false;
        }
        // A new session starts with the camera flag and float-window flag cleared, so
        // setFrontCamera and onUserJoined do not act on values left by the previous session.
        isSwitchCamera = false;
        isFloatWindowState = false;
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Voice modes skip this block, so no frame observer or beauty processing is installed for
        // them.
        if (selectModel == MODEL_STREAM || selectModel == MODEL_VIDEO_CALL || selectModel == MODEL_LIVE) {//美颜
            //=========================FaceUnity集成============================//
            createMh();
            engine.enableExtension("agora_video_filters_clear_vision", "clear_vision", true);

            preprocessor.setRenderEnable(true);
            engine.registerVideoFrameObserver(new IVideoFrameObserver() {

                // Only the capture callback does work: each captured frame goes to the
                // preprocessor, and its result is returned to the engine. The other frame
                // callbacks return false.
                @Override
                public boolean onCaptureVideoFrame(int sourceType, VideoFrame videoFrame) {
                    //=========================FaceUnity集成============================//
                    return preprocessor.processBeauty(videoFrame);
                    //======================================================//
                }

                @Override
                public boolean onMediaPlayerVideoFrame(VideoFrame videoFrame, int mediaPlayerId) {
                    return false;
                }

                @Override
                public boolean onRenderVideoFrame(String s, int i, VideoFrame videoFrame) {

                    return false;
                }

                @Override
                public boolean onPreEncodeVideoFrame(int i, VideoFrame videoFrame) {

                    return false;
                }

                @Override
                public boolean getRotationApplied() {
                    return false;
                }

                @Override
                public boolean getMirrorApplied() {
                    return true;
                }

                // Frames are observed right after capture, so beauty is applied before encoding
                // and before the local preview.
                @Override
                public int getObservedFramePosition() {
                    return POSITION_POST_CAPTURER;
                }

                @Override
                public int getVideoFormatPreference() {
                    return 0;
                }

                @Override
                public int getVideoFrameProcessMode() {
                    return 1;
                }
            });
            // Only video modes get the high-quality stereo music profile and the game-streaming
            // scenario; voice modes keep what the engine config set.
            engine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO);
            engine.setAudioScenario(Constants.AUDIO_SCENARIO_GAME_STREAMING);
        }
        return true;
    }


    /**
     * Stores the arguments, sets the client role, then joins after 500 ms using a token freshly
     * requested from the server; the accessToken argument is only stored. If a previous channel is
     * still marked as joined, it leaves first and starts over.
     */
    public void joinChannel(String channelId, String accessToken, boolean role) {
        this.isChannel = role;
        this.accessToken = accessToken;
        this.channelId = channelId;
        PLog.e(TAG, "joinChannel>>>" + channelId);
        if (application == null) {
            return;
        }
        if (engine == null) {//未初始化时返回
            return;
        }
        // canJoinChannnel is forced back to true before the recursive call, so the recursion runs
        // at most once: the second call passes this check and goes on to join.
        if (!canJoinChannnel) {
            PLog.e(TAG, "joinChannel失败,上个频道未退出>>>");
            leaveChannel();
            canJoinChannnel = true;
            joinChannel(channelId, accessToken, role);
            return;
        }
        // Audio goes to the speakerphone by default for every mode; switchSpeakerPhone can change
        // that later.
        engine.setDefaultAudioRoutetoSpeakerphone(true);
        setRole(role);
        // Both publish flags and both auto-subscribe flags are set for every mode, so voice modes
        // also publish camera video if video was enabled on the engine.
        ChannelMediaOptions option = new ChannelMediaOptions();
        option.publishMicrophoneTrack = true;//设置将音频流发布到频道。
        option.autoSubscribeAudio = true;//设置自动订阅所有远端音频流。
        option.autoSubscribeVideo = true;//设置自动订阅所有远端视频流
        option.publishCameraTrack = true;//发布通过摄像头采集的视频流。
        // The 500 ms delay runs on the main handler, and the token request and join happen inside
        // it, so the join is asynchronous and the method returns before anything is joined.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LiveBiz.getInstance().createToken(null, channelId, DataBus.instance().getUid(), new RequestListener<CreateTokenModel>() {

                    @Override
                    public void onSuccess(String code, CreateTokenModel model) {
                        // The uid string from DataBus is parsed as an int; a non-numeric uid
                        // throws NumberFormatException inside the callback.
                        int joinChannelStatus = engine.joinChannel(model.data, channelId, Integer.parseInt(DataBus.instance().getUid()), option);
                        PLog.e(TAG, "joinChannel---" + joinChannelStatus);
                        // On -7 the engine is recreated with initAgora and the join is tried once
                        // more with the same token and options; the result of that retry is only
                        // logged.
                        if (joinChannelStatus == -7) {
                            initAgora();
                            int joinChannelAgainStatus = engine.joinChannel(model.data, channelId, Integer.parseInt(DataBus.instance().getUid()), option);
                            PLog.e(TAG, "再次joinChannel---" + joinChannelAgainStatus);
                        } else { //加入频道成功
                            // In video-call and game voice-call modes a 0 return marks the call as
                            // talking; other results leave callStatus unchanged.
                            if (joinChannelStatus == 0) {
                                if (selectModel == MODEL_VIDEO_CALL || selectModel == MODEL_GAME_VOICE_CALL || selectModel == MODEL_GAME_VOICE_CALL) {
                                    callStatus.set(CALL_STATUS_TALKING);
                                    PLog.d(TAG, "CALL_STATUS_TALKING");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String message, String detail) {
                    }
                });
            }
        }, 500);
    }

    /**
     * Enables video, starts the camera preview and puts a fresh full-size TextureView into the
     * container, bound to the local uid. If enabling video returns -7, it tears down, rebuilds,
     * reapplies the current mode and previews into the stream container instead of the one passed
     * in.
     */
    public void preview(FrameLayout localView) {
        if (engine == null) {
            return;
        }
        this.localView = localView;
        int status = engine.enableVideo();
        PLog.e(TAG, "enableVideo>>>" + status);
        if (status == -7) {//未初始化:
            endLive();
            initAgora();
            setAgoraConfig(selectModel);
            preview(mFlStreamContainer);
            return;
        }
        int statusCode = engine.startPreview();
        PLog.e(TAG, "startPreview>>>" + statusCode);
        // A new TextureView is created on each call and replaces any child views, so calling
        // preview twice on the same container leaves only the latest surface.
        TextureView textureView = new TextureView(application);
        if (localView.getChildCount() > 0) {
            localView.removeAllViews();
        }
        localView.addView(textureView, new FrameLayout.LayoutParams(-1, -1));
        VideoCanvas canvas = new VideoCanvas(textureView, Constants.RENDER_MODE_HIDDEN, DataBus.instance().getUidNum());
        canvas.mirrorMode = 2;
        int code = engine.setupLocalVideo(canvas);
        PLog.e(TAG, "previewCode>>>" + code);
    }

    //恢复画面
    public void restoreScreen() {
        // Puts local video back into the local container and the current remote user into the
        // stream container; unlike preview, it does not enable video or start the preview again.
        previewRestoreScreen(mFlLocalContainer);
        displayRemoteVideo(mFlStreamContainer, remoteUid);
    }

    private void previewRestoreScreen(FrameLayout localView) {
        if (engine == null) {
            return;
        }
        TextureView textureView = new TextureView(application);
        if (localView.getChildCount() > 0) {
            localView.removeAllViews();
        }
        localView.addView(textureView, new FrameLayout.LayoutParams(-1, -1));
        VideoCanvas canvas = new VideoCanvas(textureView, Constants.RENDER_MODE_HIDDEN, DataBus.instance().getUidNum());
        canvas.mirrorMode = 2;
        int code = engine.setupLocalVideo(canvas);
        PLog.e(TAG, "previewCode>>>" + code);
    }

    /**
     * Detaches local rendering with a null-view canvas for uid 0 before stopping the preview.
     */
    public void stopPreview() {
        if (engine != null) {
            engine.setupLocalVideo(new VideoCanvas(null, Constants.RENDER_MODE_HIDDEN, 0));
            engine.stopPreview();
        }
    }

    /**
     * Binds remoteUid to a fresh TextureView in the given container; engine and view must both be
     * non-null, and neither is checked.
     */
    public void displayRemoteVideo(FrameLayout view) {
        TextureView textureView = new TextureView(application);
        if (view.getChildCount() > 0) {
            view.removeAllViews();
        }
        view.addView(textureView, new FrameLayout.LayoutParams(-1, -1));
        int code = engine.setupRemoteVideo(new VideoCanvas(textureView, Constants.RENDER_MODE_HIDDEN, remoteUid));
        PLog.e(TAG, "displayRemoteVideoCode>>>" + code + ">>>uid" + remoteUid);
    }

    /**
     * Like the single-argument overload but for an explicit uid, and it also makes the container
     * visible.
     */
    public void displayRemoteVideo(FrameLayout view, int uid) {
        TextureView textureView = new TextureView(application);
        if (view.getChildCount() > 0) {
            view.removeAllViews();
        }
        view.addView(textureView, new FrameLayout.LayoutParams(-1, -1));
        view.setVisibility(View.VISIBLE);
        int code = engine.setupRemoteVideo(new VideoCanvas(textureView, Constants.RENDER_MODE_HIDDEN, uid));
        PLog.e(TAG, "displayRemoteVideo>>>" + uid + "status>>>" + code + "view>>>" + view.getTag());
    }

    /**
     * Used by refreshToken when the token is about to expire or has expired; the result code is
     * only logged.
     */
    public void renewToken(String token) {
        if (engine != null) {
            int code = engine.renewToken(token);
            PLog.e(TAG, "renewTokenCode>>>" + code);
        }
    }

    /**
     * Only stream mode reacts: beauty settings are saved and the local preview is stopped.
     */
    public void pause() {
        if (selectModel == MODEL_STREAM) {
            saveBeauty();
            stopPreview();
        }
    }

    /**
     * In stream mode, if any remote user is in userUids, local video goes to the local container
     * because the remote user holds the main view; otherwise it goes to the full stream container.
     */
    public void resume() {
        if (selectModel == MODEL_STREAM) {
            if (userUids.size() > 0) {
                PLog.e(TAG, "resume，小窗");
                preview(mFlLocalContainer);
            } else {
                PLog.e(TAG, "resume，全屏");
                preview(mFlStreamContainer);
            }
        }
    }

    /**
     * Fires VoiceQuit only; it does not leave the channel.
     */
    public void quit() {
        VoiceQuit.call();
        PLog.e(TAG, "quit");
    }

    /**
     * Ignored when there is no engine, so the flag and the real camera stay in step.
     */
    public void switchCamra() {
        if (engine != null) {
            isSwitchCamera = !isSwitchCamera;
            engine.switchCamera();
        }
    }

    //恢复前置摄像头
    private void setFrontCamera() {
        // Example: after one switch isSwitchCamera is true, so this switches once more and the
        // flag becomes false; after two switches it is already false and nothing happens.
        if (engine != null && isSwitchCamera) {
            PLog.e(TAG, "切换摄像头");
            switchCamra();
        }
    }


    //是否静音
    public void mute(boolean mute) {
        // openMute records the last requested state, and initAgora and endLive reset it to false.
        if (engine != null) {
            openMute = mute;
            engine.muteLocalAudioStream(mute);
        }
    }

    public void muteAllRomteAudio(boolean mute) {
        if (engine != null) {
            engine.muteAllRemoteAudioStreams(mute);
        }
    }


    /**
     * Last value passed to switchSpeakerPhone; not updated by the default speaker routing in
     * joinChannel.
     */
    public boolean isOpenSpeakerphone = false;//是否打开扬声器

    //扬声器和听筒的切换
    public void switchSpeakerPhone(boolean openSpeakerphone) {
        if (engine != null) {
            isOpenSpeakerphone = openSpeakerphone;
            int result = engine.setEnableSpeakerphone(openSpeakerphone);
            PLog.e(TAG, "扬声器" + openSpeakerphone + ">>>设置结果" + result);
        }
    }

    //音视频通话取消
    public void cancel() {
        // VoiceCancel always fires. Only video-call mode also fires onCancel and ends the session;
        // voice modes leave ending the session to other callers.
        PLog.e(TAG, "模式>" + selectModel);
        VoiceCancel.call();
        if (selectModel == MODEL_VIDEO_CALL) {
            PLog.e(TAG, "视频取消");
            onCancel.call();
            endLive();
        } else {
            PLog.e(TAG, "语音取消");
        }
    }

    //关闭或打开本地视频推流
    public void isOpenCamera(boolean mute) {
        // Despite the name, true stops sending local video and false resumes it.
        if (engine != null) {
            engine.muteLocalVideoStream(mute);
        }
    }


    //远端用户静音和取消静音
    public void muteRomteAudio(boolean mute) {
        // The host is never muted through this overload; use the uid overload to target a specific
        // user.
        if (remoteUid == hostId) {
            return;
        }
        if (engine != null) {
            engine.muteRemoteAudioStream(remoteUid, mute);
        }
    }

    //指定远端用户静音和取消静音
    public void muteRomteAudio(boolean mute, int uid) {
        if (engine != null) {
            engine.muteRemoteAudioStream(uid, mute);
        }
    }


    //停止视频语音推流
    public void stopPlay() {
        // Mutes the local audio and video streams without leaving the channel; startPlay reverses
        // it.
        if (engine != null) {
            engine.muteLocalAudioStream(true);
            engine.muteLocalVideoStream(true);
        }
    }


    //开始视频语音推流
    public void startPlay() {
        if (engine != null) {
            engine.muteLocalAudioStream(false);
            engine.muteLocalVideoStream(false);
        }
    }

    //设置角色
    public void setRole(boolean role) {
        //检测悬浮窗状态
        if (FloatWindowsService.Companion.getIS_RUN()) {
            // While the float window service runs, the role and isChannel are left untouched, so
            // joinChannel's setRole call has no effect in that state.
            return;
        }
        PLog.e(TAG, "setRole" + role);
        isChannel = role;
        if (engine != null) {
            if (role) {
                engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            } else {
                engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            }
        }
    }

    //=================跨频道媒体流转发=====================//
    public void startChannelMediaRelay(String channelName, String token, int uid, String destinationChannel, String destinationToken, int destinationUid) {
        // The source is the current channel and uid; the destination is keyed by the destination
        // channel name.
        ChannelMediaRelayConfiguration channelMediaRelayConfiguration = new ChannelMediaRelayConfiguration();
        channelMediaRelayConfiguration.setSrcChannelInfo(new ChannelMediaInfo(channelName, token, uid));
        channelMediaRelayConfiguration.setDestChannelInfo(destinationChannel, new ChannelMediaInfo(destinationChannel, destinationToken, destinationUid));
        if (engine != null) {
            PLog.e(TAG, "开始跨频道媒体流转发");
            // isCanPk is only set when there is an engine, so it follows whether a relay was
            // actually requested.
            isCanPk = true;
            engine.startChannelMediaRelay(channelMediaRelayConfiguration);
        }
    }


    /**
     * 暂停转发媒体流到所有目标频道
     */
    public void pauseAllChannelMediaRelay() {
        if (engine != null) {
            engine.pauseAllChannelMediaRelay();
        }
    }

    /**
     * 恢复转发媒体流到所有目标频道。
     */
    public void resumeAllChannelMediaRelay() {
        if (engine != null) {
            engine.resumeAllChannelMediaRelay();
        }
    }


    public void stopChannelMediaRelay() {
        // Clears isCanPk before stopping; onUserOffline in stream mode calls this when a remote
        // user leaves.
        if (engine != null) {
            isCanPk = false;
            PLog.e(TAG, "关闭跨频道媒体流转发");
            engine.stopChannelMediaRelay();
        }

    }

    //退出频道
    public void endLive() {
        // Does nothing without an engine. Otherwise it stops the timer, leaves the channel and
        // resets call state; in stream, video-call and short-live modes it also restores the front
        // camera, drops to audience role, stops the preview, removes the beauty hook and empties
        // every container.
        PLog.e(TAG, "endLive");
        if (engine != null) {
            Timing.stop();
            // Leaving first also empties userUids, so later layout code starts from no remote
            // users.
            leaveChannel();
            openMute = false;
            remoteUid = 0;
            callStatus.set(CALL_STATUS_NULL);
            videoTipsStatus.set(VIDEO_TIPS_IDLE);
            PLog.d(TAG, "CALL_STATUS_NULL");
            if (selectModel == MODEL_STREAM || selectModel == MODEL_VIDEO_CALL || selectModel == MODEL_LIVE) {
                setFrontCamera();
                // setRole does nothing while the float window service runs, so the role can stay
                // as broadcaster here.
                setRole(false);
                engine.stopPreview();
                openMute = false;
                isFloatWindowState = false;
                //=========================FaceUnity集成============================//
                engine.registerVideoFrameObserver(null);
                preprocessor.releaseFURender();
                //======================================================//
                saveBeauty();
                clearView();
            }
        }
    }

    /**
     * Only asks the engine to leave; canJoinChannnel is updated later by onConnectionStateChanged.
     */
    public void leaveChannel() {
        if (engine != null) {
            engine.leaveChannel();
            userUids.clear();
        }
    }

    /**
     * Removes the child views of every container that is not null, including remoteView, which may
     * point to the same layout as the stream container.
     */
    private void clearView() {
        if (remoteView != null) {
            remoteView.removeAllViews();
        }
        if (mFlRemoteContainer != null) {
            mFlRemoteContainer.removeAllViews();
        }
        if (mFlLocalContainer != null) {
            mFlLocalContainer.removeAllViews();
        }
        if (mFlStreamContainer != null) {
            mFlStreamContainer.removeAllViews();
        }
    }


    //rtc销毁
    public void destoryAgora() {
        // Destruction is posted to the main handler, so engine stays non-null until the posted
        // task runs; agoraHasRelease reports true only after that.
        handler.post(() -> {
            RtcEngine.destroy();
            engine = null;
        });
    }

    public void saveBeauty() {
    }

    public void takeSnapshot() {
        // Writes to cacheFilePath plus "gift/" plus the current time in milliseconds plus ".jpg",
        // with 0 as the uid; the result arrives in onSnapshotTaken.
        if (engine != null) {
            engine.takeSnapshot(0, cacheFilePath + agoraPic + System.currentTimeMillis() + ".jpg");
        }
    }

    /**
     * Uploads the snapshot to OSS under "agoraPic"; the local file is deleted on both success and
     * failure, so each snapshot is uploaded once at most.
     */
    private void upLoadPic(String filePath) {
        OssUploadManager.getInstance().uploadFile(application, filePath, "agoraPic", new UploadListener() {
            @Override
            public void onProgress(float progress, String objectKey) {
            }

            @Override
            public void onSuccess(String objectKey, String url, String originName) {
                // Other screens receive the uploaded image URL through this event.
                LiveEventBus.get("live_image_oss_path", String.class).post(url);
                FileUtils.deleteFile(filePath);
            }

            @Override
            public void onFail(String objectKey, String code) {
                PLog.e(TAG, "上传oss失败>>" + objectKey);
                FileUtils.deleteFile(filePath);
            }
        });
    }

    /**
     * False between a successful join and a successful leave, as reported by
     * onConnectionStateChanged; joinChannel forces a leave when it is false.
     */
    public boolean canJoinChannnel = true;//能否加入频道


    /**
     * Engine callbacks; those that touch views, LiveData or most shared fields post to the main
     * handler first.
     */
    private final IRtcEngineEventHandler iRtcEngineEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onError(int err) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PLog.e(TAG, "rtc错误码：" + err);
                    // Only these two error codes are broadcast as agora_token_error; all other
                    // codes are just logged.
                    if (err == 109 || err == 110) {
                        LiveEventBus.get("agora_token_error").post(null);
                    }
                }
            });
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            PLog.e(TAG, "onLeaveChannel");
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            PLog.e(TAG, String.format("onJoinChannelSuccess channel %s uid %d", channel, uid));
            // Posts join_live on every successful join, moves call modes to WAITING and stores the
            // local uid.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LiveEventBus.get("join_live").post(null);
                    if (selectModel == MODEL_VIDEO_CALL || selectModel == MODEL_GAME_VOICE_CALL || selectModel == MODEL_GAME_VOICE_CALL) {
                        callStatus.set(CALL_STATUS_WAITING);
                        PLog.d(TAG, "CALL_STATUS_WAITING");
                    }
                    // Set on the main thread after the post, so a user-offline event already
                    // queued before this task can still compare against the old value.
                    myUid = uid;
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            PLog.e(TAG, "onUserJoined>>>" + selectModel + "用户id>>>" + uid);
            if (application == null) {
                return;
            }
            // Layout depends on selectModel; the application null check above only applies in case
            // no context was given.
            handler.post(() -> {
                if (selectModel == MODEL_STREAM) {//秀场直播入场
                    remoteUid = uid;
                    displayRemoteVideo(mFlRemoteContainer);
                    PLog.e(TAG, "主播模式remoteUid>>>" + remoteUid);
                    // Stream mode records each remote user, so resume moves local video to the
                    // small container while anyone is present.
                    userUids.add(uid);
                } else if (selectModel == MODEL_LIVE) {//短时间进场
                    // With isChannel set, the joining user simply becomes remoteUid and fills the
                    // remote container; userUids is not touched.
                    if (isChannel) {//观众，远端用户就是主播，直接展示
                        remoteUid = uid;
                        displayRemoteVideo(mFlRemoteContainer);
                        PLog.e(TAG, "短时间上麦remoteUid>>>" + remoteUid);
                    } else {//主播  一个用户不是主播，就是观众
                        // The list is capped at two remote users; a third join is ignored, with no
                        // view change.
                        if (userUids.size() == 2) {
                            return;
                        }
                        userUids.add(uid);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The uid is added first and duplicates are removed afterwards, so a
                            // user who rejoins is counted once; on older Android versions the loop
                            // below is used, since the stream API is not available there.
                            userUids = userUids.stream().distinct().collect(Collectors.toList());
                        } else {
                            for (Iterator<Integer> iterator = userUids.iterator(); iterator.hasNext(); ) {
                                Integer o = iterator.next();
                                if (userUids.indexOf(o) != userUids.lastIndexOf(o)) {
                                    iterator.remove();
                                }
                            }
                        }
                        PLog.e(TAG, "listsize" + userUids.size());
                        // Example: with hostId 100 and userUids [100, 200], uid 100 goes to
                        // mFlRemoteContainer and uid 200 goes to mFlLocalContainer and becomes
                        // remoteUid.
                        if (userUids.size() == 2) {
                            if (remoteView != null) {
                                remoteView.removeAllViews();
                            }
                            LiveEventBus.get("host_lian_mai", Boolean.class).post(true);
                            for (int i = 0; i < userUids.size(); i++) {
                                if (userUids.get(i) == hostId) {
                                    displayRemoteVideo(mFlRemoteContainer, userUids.get(i));
                                } else {
                                    remoteUid = userUids.get(i);
                                    displayRemoteVideo(mFlLocalContainer, userUids.get(i));
                                }
                            }
                        } else {
                            // With a single remote user, that user fills remoteView and
                            // host_lian_mai is posted as false.
                            LiveEventBus.get("host_lian_mai", Boolean.class).post(false);//是否能连麦
                            remoteUid = uid;
                            displayRemoteVideo(remoteView);
                        }
                    }
                } else if (selectModel == MODEL_VIDEO_CALL) {
                    // Video call: marks talking, fires both join callbacks, and starts the timer
                    // at 0.
                    callStatus.set(CALL_STATUS_TALKING);
                    PLog.d(TAG, "CALL_STATUS_TALKING");
                    onUserJoined.call();
                    VoiceEnterSuccess.call();
                    remoteUid = uid;
                    // While the float window is showing, only the remote video is drawn, into
                    // remoteView; otherwise local and remote video are laid out in the call
                    // containers.
                    if (!isFloatWindowState) {
                        preview(mFlLocalContainer);
                        displayRemoteVideo(mFlStreamContainer, uid);
                    } else {
                        displayRemoteVideo(remoteView, uid);
                    }

                    Timing.start(0);
                } else if (selectModel == MODEL_VOICE_CALL || selectModel == MODEL_GAME_VOICE_CALL) {
                    // Voice calls have no view work, only state, callbacks and the timer.
                    callStatus.set(CALL_STATUS_TALKING);
                    remoteUid = uid;
                    VoiceEnterSuccess.call();
                    Timing.start(0);
                }
            });
        }

        // Runs directly on the engine's callback thread without posting; it only moves call modes
        // to TALKING.
        @Override
        public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
            super.onFirstRemoteAudioDecoded(uid, elapsed);
            PLog.e(TAG, "onFirstRemoteAudioDecoded>>>" + uid);
            if (selectModel == MODEL_VIDEO_CALL || selectModel == MODEL_GAME_VOICE_CALL || selectModel == MODEL_GAME_VOICE_CALL) {
                callStatus.set(CALL_STATUS_TALKING);
                PLog.d(TAG, "CALL_STATUS_TALKING");
            }
        }

        // Same as the first-audio callback: marks talking on the first remote frame in call modes,
        // on the callback thread.
        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            PLog.e(TAG, "onFirstRemoteVideoFrame>>>" + uid);
            if (selectModel == MODEL_VIDEO_CALL || selectModel == MODEL_GAME_VOICE_CALL || selectModel == MODEL_GAME_VOICE_CALL) {
                callStatus.set(CALL_STATUS_TALKING);
                PLog.d(TAG, "CALL_STATUS_TALKING");

            }
        }

        // Each mode clears the remote view for the uid, passing a canvas with a null view, and
        // reports the departure through onUserOffline in its own way.
        @Override
        public void onUserOffline(int uid, int reason) {
            PLog.e(TAG, "onUserOffline" + uid);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (selectModel == MODEL_STREAM) {//秀场直播关闭处理
                        if (mFlRemoteContainer != null) {
                            mFlRemoteContainer.removeAllViews();
                        }
                        engine.setupRemoteVideo(new VideoCanvas(null, 1, uid));
                        // 1 means the local user itself went offline and the session is ended; 2
                        // means another user left, and any cross-channel relay is stopped.
                        if (uid == myUid) {
                            endLive();
                            onUserOffline.setValue(1);
                        } else {
                            onUserOffline.setValue(2);
                            stopChannelMediaRelay();
                        }
                    } else if (selectModel == MODEL_LIVE) {  //短时间进场
                        // Both small and large containers are emptied first; the remaining user,
                        // if any, is redrawn below.
                        if (mFlRemoteContainer != null) {
                            mFlRemoteContainer.removeAllViews();
                        }
                        if (mFlLocalContainer != null) {
                            mFlLocalContainer.removeAllViews();
                        }
                        engine.setupRemoteVideo(new VideoCanvas(null, 1, uid));
                        // Drops the departed uid from userUids before deciding what to report.
                        for (int i = 0; i < userUids.size(); i++) {
                            if (userUids.get(i) == uid) {
                                userUids.remove(i);
                            }
                        }
                        // When no remote user is left, a value is only sent if the user quit on
                        // purpose; other reasons send nothing.
                        if (userUids.size() == 0) {
                            if (reason == Constants.USER_OFFLINE_QUIT) {//主动退出
                                onUserOffline.setValue(Constants.USER_OFFLINE_QUIT);
                            }
                        } else {
                            // Example: host 100 with [100, 200], and 200 leaves: the list becomes
                            // [100], the host is redrawn in remoteView and 2 is sent. If 100
                            // leaves instead, the list becomes [200], and USER_OFFLINE_QUIT is
                            // sent.
                            if (hostId != userUids.get(0)) {//主播下麦;在频道不能停止跨频道
                                onUserOffline.setValue(Constants.USER_OFFLINE_QUIT);
                            } else {
                                LiveEventBus.get("host_lian_mai", Boolean.class).post(false);//是否能连麦
                                displayRemoteVideo(remoteView, userUids.get(0));
                                onUserOffline.setValue(2);
                            }
                        }
                    } else if (selectModel == MODEL_VIDEO_CALL) {//通话
                        // A video call ends as soon as the peer leaves: callbacks fire, the remote
                        // view is cleared, and endLive runs.
                        onUserOffline.call();
                        VoiceQuit.call();
                        //只要不是小窗mFlRemoteContainer就不为null
                        if (!isFloatWindowState && mFlRemoteContainer != null) {
                            mFlRemoteContainer.removeAllViews();
                        }
                        engine.setupRemoteVideo(new VideoCanvas(null, 1, uid));
                        // Runs after the callbacks, so listeners see the call as ended before the
                        // views are torn down.
                        endLive();
                    } else if (selectModel == MODEL_VOICE_CALL || selectModel == MODEL_GAME_VOICE_CALL) {
                        // Voice calls broadcast game_close_call, pass the raw offline reason
                        // through onUserOffline, then end the session.
                        LiveEventBus.get("game_close_call").post("endVoice");
                        onUserOffline.setValue(reason);
                        VoiceQuit.call();
                        endLive();
                    }
                }
            });
        }

        // Runs on the callback thread and only updates canJoinChannnel, following the log texts:
        // reason 1 means joined, reason 5 means left, and reason 4 means the join failed and a
        // leave is forced.
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            if (reason == 1) {
                PLog.e(TAG, "加入频道成功");
                canJoinChannnel = false;
            } else if (reason == 5) {
                PLog.e(TAG, "离开频道成功");
                canJoinChannnel = true;
            } else if (reason == 4) {
                PLog.e(TAG, "加入频道失败");
                canJoinChannnel = true;
                leaveChannel();
            }
        }


        // Tracks only the connecting and failure states in mediaRelaying; other states are
        // ignored.
        @Override
        public void onChannelMediaRelayStateChanged(int state, int code) {
            switch (state) {
                //正在连接源频道和目标频道
                case 1: {
                    PLog.e(TAG, "onChannelMediaRelayStateChanged----RELAY_STATE_CONNECTING------" + code);
                    mediaRelaying = true;
                    handler.post(() -> {

                    });
                }
                break;
                //错误
                case 3: {
                    PLog.e(TAG, "onChannelMediaRelayStateChanged----RELAY_STATE_FAILURE------" + code);
                    mediaRelaying = false;
                    handler.post(() -> {

                    });
                }
                break;
            }
        }

        //跨频道转发媒体流事件
        @Override
        public void onChannelMediaRelayEvent(int code) {
            // Network disconnect and reconnect relay events are only logged.
            super.onChannelMediaRelayEvent(code);
            switch (code) {
                case 0: {
                    PLog.e(TAG, "onChannelMediaRelayEvent----RELAY_EVENT_NETWORK_DISCONNECTED------" + code);
                    break;
                }
                case 1: {
                    PLog.e(TAG, "onChannelMediaRelayEvent----RELAY_EVENT_NETWORK_CONNECTED------" + code);
                    break;
                }

            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            super.onRtcStats(stats);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Example: txKBitRate 800 gives 100; integer division drops fractions, so 7
                    // gives 0.
                    netSpeed.setValue(stats.txKBitRate / 8);
                }
            });
        }


        // Both the will-expire and the expired callbacks fetch a new token the same way, through
        // refreshToken on the main thread.
        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            super.onTokenPrivilegeWillExpire(token);
            PLog.e(TAG, "token还有30秒过期");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshToken();
                }
            });
        }

        @Override
        public void onRequestToken() {
            super.onRequestToken();
            PLog.e(TAG, "token过期");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshToken();
                }
            });
        }


        //远端视频
        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            // Only the host's video state is reported, as host_exit: true for the three listed
            // started, published or unpublished cases and false for the interrupted case.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (uid == hostId) {
                        if (state == 3 && reason == 1) {
                            //报告本地启动远端视频流，允许接收并播放远端视频流
                            LiveEventBus.get("host_exit", Boolean.class).post(true);
                        } else if (state == 3 && reason == 12) {
                            //视频流已发布
                            LiveEventBus.get("host_exit", Boolean.class).post(true);
                        } else if (state == 0 && reason == 7) {
                            //远端视频流已取消发布
                            LiveEventBus.get("host_exit", Boolean.class).post(true);
                        } else if (state == 2 && reason == 2) {
                            //网络连接中断 网络连接中断: SDK 在播放时已经超过四秒没有收
                            //到对方的音视频数据；四秒内网络状况有变，可能导致连接中断
                            LiveEventBus.get("host_exit", Boolean.class).post(false);
                        }
                    }
                }
            });
        }

        // Only successful snapshots are uploaded; on a non-zero errCode the file is neither
        // uploaded nor deleted here.
        @Override
        public void onSnapshotTaken(int uid, String filePath, int width, int height, int errCode) {
            super.onSnapshotTaken(uid, filePath, width, height, errCode);
            if (errCode == 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        upLoadPic(filePath);
                    }
                });
            }
        }

        // Shows a toast when the camera reports the busy condition. When the camera recovers
        // during a talking call with a known local view, it re-enables the extension and previews
        // again into that view.
        @Override
        public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
            super.onLocalVideoStateChanged(source, state, error);
            PLog.e(TAG, "onLocalVideoStateChanged state>>>" + state + ">>>error" + error);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state == 3 && error == 4) {
                        //在移动设备上， 检查是否有其他应用占用摄像头
                        PLog.e(TAG, "摄像头被其他应用占用");
                        Toast.makeText(application, "摄像头可能被其他应用占用", Toast.LENGTH_SHORT).show();
                    } else if (state == 2 && error == 0) {
                        PLog.e(TAG, "摄像头正常");
                        // localView is only set by preview, so this recovery needs an earlier
                        // preview call in this session.
                        if (callStatus.get() == CALL_STATUS_TALKING && localView != null) {
                            //=========================FaceUnity集成============================//
                            createMh();
                            engine.enableExtension("agora_video_filters_clear_vision",
                                    "clear_vision", true);
                            preview(localView);
                        }
                    }
                }
            });
        }
    };
    //=========================FaceUnity集成============================//

    /**
     * 美颜道具状态回调事件
     */
    private FURendererListener mFURendererListener = new FURendererListener() {
        // Tracking changes are logged with one of two string resource ids, chosen by whether the
        // processor is the face processor; FPS changes are ignored.
        @Override
        public void onTrackStatusChanged(FUAIProcessorEnum type, final int status) {
            PLog.e(TAG, String.valueOf(type == FUAIProcessorEnum.FACE_PROCESSOR ? R.string.toast_not_detect_face : R.string.toast_not_detect_body));
        }

        @Override
        public void onFpsChanged(double v, double v1) {
        }
    };

    /**
     * Set and read here to choose the float-window layout in video calls; setAgoraConfig and
     * endLive reset it to false.
     */
    public boolean isFloatWindowState = false;//判断悬浮窗状态

    /**
     * True before initAgora, after destoryAgora's posted task has run, or if engine creation
     * failed.
     */
    public boolean agoraHasRelease() {
        return engine == null;
    }


    //远程对方声音
    public void setRemoteSignalVolume(int volume) {
        // Volume for playback of all remote users, passed straight to the engine.
        if (engine != null) {
            engine.adjustPlaybackSignalVolume(volume);
        }
    }

    /**
     * Sends the close-order request and ignores both the success and the failure result.
     */
    public void closeOrder(String orderId, String type, String streamName) {
        CallBiz.getInstance().closeOrder(null, orderId, type, streamName, new RequestListener<BaseModel>() {
            @Override
            public void onFailure(String code, String message, String detail) {

            }

            @Override
            public void onSuccess(String code, BaseModel model) {

            }
        });
    }

    /**
     * Each call swaps local and remote video between the stream container and the local container;
     * two calls restore the original layout.
     */
    public void switchVideoView() {
        isSwitchView = !isSwitchView;
        if (isSwitchView) {//打开开关
            preview(mFlStreamContainer);
            displayRemoteVideo(mFlLocalContainer, remoteUid);
        } else {//关闭开关
            displayRemoteVideo(mFlStreamContainer, remoteUid);
            preview(mFlLocalContainer);
        }
    }

    public void setHostId(String masterId) {
        // The id must be a decimal integer string; anything else throws NumberFormatException, and
        // hostId keeps its old value.
        this.hostId = Integer.parseInt(masterId);
    }


}

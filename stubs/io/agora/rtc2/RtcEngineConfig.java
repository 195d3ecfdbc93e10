/* Stand-in for Agora RTC (io.agora.rtc2, device-only SDK): engine settings. */
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public int mAudioScenario;
    public int mAreaCode = -1;
}

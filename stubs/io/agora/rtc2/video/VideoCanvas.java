/* Stand-in for Agora RTC (io.agora.rtc2.video, device-only SDK): where a user's video is shown. */
package io.agora.rtc2.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;
    public int mirrorMode;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}

/*
 * Plays vibration patterns through the system Vibrator, following the ringer mode: patterns run in
 * normal or vibrate mode and are skipped in silent mode. On API 24 and above, the vibration is
 * tagged with alarm-usage audio attributes that the constructor builds once.
 */
package com.hl.nianliao.push;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Vibrator;

public class VibratorHelper {
    private Context mContext;
    private Vibrator vibrator;
    private AudioAttributes audioAttributes;


    public VibratorHelper(Context context) {
        this.mContext = context;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Stays null below API 24, where play and playTwo use the overload without attributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
        }
    }
    public void play(long onTime, long offTime, boolean isRepeat) {
        if (vibrator != null && vibrator.hasVibrator() && openVibrateBySystem()) {
            // The pattern is wait onTime, vibrate offTime, wait onTime; repeat index 1 loops from
            // the vibrate step, while -1 plays once. For example, play(200, 800, true) waits 200
            // ms, then repeats 800 ms on and 200 ms off until stop.
            long[] pattern = {onTime, offTime, onTime};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                vibrator.vibrate(pattern, isRepeat ? 1 : -1, audioAttributes);
            } else {
                vibrator.vibrate(pattern, isRepeat ? 1 : -1);
            }
        }
    }

    public void playTwo(long onTime, long offTime) {
        if (vibrator != null && vibrator.hasVibrator() && openVibrateBySystem()) {
            // Four entries, two waits of onTime and two vibrations of offTime, played once with no
            // repeat.
            long[] pattern = {onTime, offTime, onTime, offTime};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                vibrator.vibrate(pattern, -1, audioAttributes);
            } else {
                vibrator.vibrate(pattern, -1);
            }
        }
    }

    public void stop() {
        try {
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断开启震动
     **/
    private boolean openVibrateBySystem() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        boolean isVibrate = false;
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_NORMAL:
                isVibrate = true;
                break;
            case AudioManager.RINGER_MODE_SILENT:
                isVibrate = false;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                isVibrate = true;
                break;
            default:
                break;
        }
        return isVibrate;
    }
}

package com.hl.nianliao.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Formats a duration in milliseconds as mm:ss, or HH:mm:ss from one hour on. */
    public static String formatTime(long millis) {
        long total = Math.max(0, millis / 1000);
        long h = total / 3600, m = total % 3600 / 60, s = total % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Formats a duration in seconds. */
    public static String formatTime(int seconds) {
        return formatTime(seconds * 1000L);
    }

    /** Formats a time given in seconds since the epoch. */
    public static String getLongToStrByLocal(long seconds, String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(new Date(seconds * 1000L));
    }

    /** Parses a date, or returns null when the text does not match the pattern. */
    public static Date getStrToDate(String text, String pattern) {
        if (text == null || text.isEmpty()) return null;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}

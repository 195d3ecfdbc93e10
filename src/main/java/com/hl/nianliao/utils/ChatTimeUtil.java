package com.hl.nianliao.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Time labels of chat messages, conversations and moments (times in milliseconds). */
public class ChatTimeUtil {

    public static long getMillisecond() {
        return System.currentTimeMillis();
    }

    public static boolean isToday(long millis) {
        return daysAgo(millis) == 0;
    }

    /** Minutes between two times. */
    public static long getDateCount(long time1, long time2) {
        return Math.abs(time1 - time2) / 60000L;
    }

    /** Label above a chat message: HH:mm today, 昨天 HH:mm, MM-dd HH:mm this year, else yyyy-MM-dd HH:mm. */
    public static String getChatTimeString(long millis) {
        if (millis <= 0) return "";
        int days = daysAgo(millis);
        if (days == 0) return format("HH:mm", millis);
        if (days == 1) return "昨天 " + format("HH:mm", millis);
        return format(sameYear(millis) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", millis);
    }

    /** Time of a conversation in the chat list: HH:mm today, 昨天, MM-dd this year, else yyyy-MM-dd. */
    public static String getChatListTimeString(long millis) {
        if (millis <= 0) return "";
        int days = daysAgo(millis);
        if (days == 0) return format("HH:mm", millis);
        if (days == 1) return "昨天";
        return format(sameYear(millis) ? "MM-dd" : "yyyy-MM-dd", millis);
    }

    /** How long ago: 刚刚, N分钟前, N小时前, 昨天, N天前, else the date. */
    public static String getEncounterTime(Context context, long millis) {
        if (millis <= 0) return "";
        long diff = System.currentTimeMillis() - millis;
        if (diff < 60_000L) return "刚刚";
        if (diff < 3_600_000L) return diff / 60_000L + "分钟前";
        int days = daysAgo(millis);
        if (days == 0) return diff / 3_600_000L + "小时前";
        if (days == 1) return "昨天";
        if (days < 30) return days + "天前";
        return format(sameYear(millis) ? "MM-dd" : "yyyy-MM-dd", millis);
    }

    /** A server time ("yyyy-MM-dd HH:mm:ss", or seconds / milliseconds since the epoch) in milliseconds; 0 when unreadable. */
    public static long convertToTimestamp(String time) {
        if (time == null || time.trim().isEmpty()) return 0;
        String t = time.trim();
        if (t.matches("\\d+")) {
            long v = Long.parseLong(t);
            return t.length() <= 10 ? v * 1000L : v;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(t).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(millis);
    }

    private static boolean sameYear(long millis) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTimeInMillis(millis);
        return c.get(Calendar.YEAR) == year;
    }

    /** Calendar days between the day of millis and today (0 = today). */
    private static int daysAgo(long millis) {
        Calendar today = startOfDay(System.currentTimeMillis());
        Calendar day = startOfDay(millis);
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / 86_400_000d);
    }

    private static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}

/*
 * Holds the fallback value for each storage key, split into one sparse table per value type and
 * indexed by the key's enum ordinal. instance() builds the tables once on first use, and Storage
 * and StorageAccount pass the matching getter's result as the default of their SharedPreferences
 * reads. A key answers only from the table of the type it was registered under, so each getter
 * also acts as a type check.
 */
package com.bririra.storage;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

/**
 * 默认值
 */

public class DefaultValue {
    private SparseBooleanArray defaultBooleanValue;

    private SparseArray<Float> defaultFloatValue;

    private SparseLongArray defaultLongValue;

    private SparseArray<String> defaultStringValue;

    private SparseIntArray defaultIntValue;

    /**
     * Created lazily by instance(), which fills every table through init() before returning the
     * object.
     */
    private static DefaultValue sDefaultValue;

    private void init() {
        initIntValue();
        initStringValue();
        initFloatValue();
        initBooleanValue();
        initLongValue();
    }

    public static DefaultValue instance() {
        if (sDefaultValue == null) {
            sDefaultValue = new DefaultValue();
            sDefaultValue.init();
        }
        return sDefaultValue;
    }

    private void initIntValue() {
        defaultIntValue = new SparseIntArray();
        defaultIntValue.put(Key.LIVE_INTERVAL.ordinal(), 5);
        defaultIntValue.put(Key.VIDEO_INTERVAL.ordinal(), 30);
        defaultIntValue.put(Key.VIDEO_WOMEN_INTERVAL.ordinal(), 30);
        // UID is registered only as an int, so asking for it as a string or long throws.
        defaultIntValue.put(Key.UID.ordinal(), 0);
    }

    private void initStringValue() {
        defaultStringValue = new SparseArray<>();
        // Every string key defaults to the empty string rather than null, so getString gives a
        // non-null value for a key with nothing stored.
        defaultStringValue.put(Key.DEVICE_ID.ordinal(), "");
        defaultStringValue.put(Key.LANGUAGE.ordinal(), "");
        defaultStringValue.put(Key.USERINFO.ordinal(), "");
        defaultStringValue.put(Key.MYINFO.ordinal(), "");
        defaultStringValue.put(Key.TOKEN.ordinal(), "");
        defaultStringValue.put(Key.CITY.ordinal(), "");
        defaultStringValue.put(Key.PROVINCE.ordinal(), "");
        defaultStringValue.put(Key.GROUPID.ordinal(), "");
        defaultStringValue.put(Key.ROOMID.ordinal(), "");
        defaultStringValue.put(Key.CUSTOM_ACCOST_CONTENT.ordinal(), "");
        defaultStringValue.put(Key.TODAY_TIME.ordinal(), "");
        defaultStringValue.put(Key.TODAY_SHOW_EDIT_TIP.ordinal(), "");
        defaultStringValue.put(Key.DYNAMIC_TASK_INFO.ordinal(), "");
        defaultStringValue.put(Key.TODAY_SHOW_CHEAT_TIP.ordinal(), "");
    }

    private void initFloatValue() {
        defaultFloatValue = new SparseArray<>();
        defaultFloatValue.put(Key.LAT.ordinal(), 0.0f);
        defaultFloatValue.put(Key.LNG.ordinal(), 0.0f);
    }

    private void initBooleanValue() {
        defaultBooleanValue = new SparseBooleanArray();
        defaultBooleanValue.put(Key.REQUEST_IMEI.ordinal(), false);
        defaultBooleanValue.put(Key.PRIVACY_POLICY.ordinal(), false);
        defaultBooleanValue.put(Key.FORCE_OPEN_3RD_PAY.ordinal(), false);
        defaultBooleanValue.put(Key.LASTTIMEISLOGINED.ordinal(), false);
        // CAN_ANSWER_PHONE is the only boolean registered with a true default.
        defaultBooleanValue.put(Key.CAN_ANSWER_PHONE.ordinal(), true);
        defaultBooleanValue.put(Key.RECHARGE_PROTOCOL.ordinal(), false);
        defaultBooleanValue.put(Key.IS_LIVE.ordinal(), false);
        defaultBooleanValue.put(Key.IS_SHOW_DYNAMIC_TASK.ordinal(), false);
    }

    private void initLongValue() {
        defaultLongValue = new SparseLongArray();
        // The int literal 0 widens to long, the same value as the 0L below.
        defaultLongValue.put(Key.TASK_SEND_LIVE_MESSAGE.ordinal(), 0);
        defaultLongValue.put(Key.SHOW_YOUTH_MODEL.ordinal(), 0L);
    }


    int getDefaultValueInt(Key key) {
        // The explicit check is needed because SparseIntArray.get returns 0 for an absent key,
        // which would look like a real default; e.g. getDefaultValueInt(Key.TOKEN) throws, while
        // getDefaultValueInt(Key.UID) returns the stored 0.
        if (defaultIntValue.indexOfKey(key.ordinal()) < 0) {
            throw new IllegalArgumentException("key not exist!");
        }
        return defaultIntValue.get(key.ordinal());
    }

    String getDefaultValueString(Key key) {
        if (defaultStringValue.indexOfKey(key.ordinal()) < 0) {
            throw new IllegalArgumentException("key not exist!");
        }
        return defaultStringValue.get(key.ordinal());
    }

    float getDefaultValueFloat(Key key) {
        if (defaultFloatValue.indexOfKey(key.ordinal()) < 0) {
            throw new IllegalArgumentException("key not exist!");
        }
        // The stored Float is unboxed on return; LAT and LNG both give 0.0f.
        return defaultFloatValue.get(key.ordinal());
    }

    boolean getDefaultValueBoolean(Key key) {
        if (defaultBooleanValue.indexOfKey(key.ordinal()) < 0) {
            throw new IllegalArgumentException("key not exist!");
        }
        // Same check as above; SparseBooleanArray.get would otherwise report false for a key
        // registered only under another type.
        return defaultBooleanValue.get(key.ordinal());
    }

    long getDefaultValueLong(Key key) {
        if (defaultLongValue.indexOfKey(key.ordinal()) < 0) {
            throw new IllegalArgumentException("key not exist!");
        }
        return defaultLongValue.get(key.ordinal());
    }

}

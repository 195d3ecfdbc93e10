/*
 * Reports whether external storage is currently mounted with read and write access.
 */
package com.hl.nianliao.utils;

import android.os.Environment;

public class EaseCommonUtils {

    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

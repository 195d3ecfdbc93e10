/* Stand-in for AppUpdate (com.azhon.appupdate), not served by any registry: only the members this app calls. */
package com.azhon.appupdate.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ApkUtil {
    private ApkUtil() {
    }

    /** Opens the system installer for the APK (through the FileProvider with the given authority). */
    public static void installApk(Context context, String authorities, File apk) {
        Uri uri = FileProvider.getUriForFile(context, authorities, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}

/* Stand-in for AppUpdate (com.azhon.appupdate), not served by any registry: only the members this app calls. */
package com.azhon.appupdate.config;

public final class Constant {
    /** Download folder when the app has no external cache dir; %s is the package name. */
    public static final String APK_PATH = "/storage/emulated/0/Android/data/%s/cache";
    /** FileProvider authority used to hand the APK to the installer; set by DownloadManager. */
    public static String AUTHORITIES;

    private Constant() {
    }
}

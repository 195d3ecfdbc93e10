/* Stand-in for the private gift library (com.haiwaizj.libgift.svga, not served): where a gift's big SVGA animation is stored
   (files/gift/svga/<giftId>/big.svga); the caller checks that the file exists. */
package com.haiwaizj.libgift.svga;

import android.app.Application;

import java.io.File;

public final class SvgaLoader {
    private SvgaLoader() {
    }

    public static File getBigSvgaFilePathById(String giftId) {
        Application app = currentApplication();
        if (app == null || giftId == null || giftId.isEmpty()) return null;
        return new File(new File(app.getFilesDir(), "gift/svga/" + giftId), "big.svga");
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

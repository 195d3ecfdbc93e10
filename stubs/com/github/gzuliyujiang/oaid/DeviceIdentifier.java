/* Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served): registration; nothing to prefetch, as no OAID provider exists here. */
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    public static void register(Application app) {
    }
}

/* Stand-in for the QQ Open SDK (com.tencent.tauth, not served): QQ can't be reached here, so a share tells the user so
   and reports an error to its listener. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

public class Tencent {
    private static final int ERROR_QQ_UNAVAILABLE = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Toast.makeText(activity, "QQ分享不可用", Toast.LENGTH_SHORT).show();
        if (listener != null) listener.onError(new UiError(ERROR_QQ_UNAVAILABLE, "QQ is not available", "appId=" + appId));
    }
}

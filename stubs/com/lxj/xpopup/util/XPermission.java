/* Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls. */
package com.lxj.xpopup.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions. When some are missing it starts {@link PermissionActivity}, which the app
 * manifest must declare: {@code <activity android:name="com.lxj.xpopup.util.XPermission$PermissionActivity"/>}.
 */
public final class XPermission {
    private static XPermission sInstance;

    private final Context context;
    private final List<String> permissions;
    private SimpleCallback callback;

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private XPermission(Context context, String... permissions) {
        this.context = context;
        this.permissions = new ArrayList<>(Arrays.asList(permissions));
    }

    public static XPermission create(Context context, String... permissions) {
        return new XPermission(context, permissions);
    }

    public XPermission callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        if (denied.isEmpty()) {
            if (callback != null) callback.onGranted();
            return;
        }
        sInstance = this;
        Intent intent = new Intent(context, PermissionActivity.class)
                .putExtra("permissions", denied.toArray(new String[0]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            sInstance = null;
            if (callback != null) callback.onDenied();
        }
    }

    private void onResult(boolean granted) {
        sInstance = null;
        if (callback == null) return;
        if (granted) callback.onGranted();
        else callback.onDenied();
    }

    public static class PermissionActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] wanted = getIntent().getStringArrayExtra("permissions");
            if (wanted == null || sInstance == null) {
                finish();
                return;
            }
            requestPermissions(wanted, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            if (sInstance != null) sInstance.onResult(granted);
            finish();
        }
    }
}

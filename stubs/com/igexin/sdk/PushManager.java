/* Stand-in for Getui push (com.igexin.sdk, not served): the client id is generated once per install and kept in the app's
   preferences; initialize() reports the pid, the client id and the online state to the registered GTIntentService, and
   notificationClicked() a tapped notification. */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }

    public void initialize(Context context) {
        String clientId = getClientid(context);
        if (intentService == null) return;
        send(context, GTIntentService.EVENT_PID, Process.myPid());
        send(context, GTIntentService.EVENT_CLIENT_ID, clientId);
        send(context, GTIntentService.EVENT_ONLINE, false);
    }

    /** What the SDK does when the user taps one of its notifications (no push channel exists here: a test taps). */
    public void notificationClicked(Context context, String url) {
        send(context, GTIntentService.EVENT_CLICKED, url);
    }

    public synchronized String getClientid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("getui_sdk", Context.MODE_PRIVATE);
        String clientId = prefs.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", clientId).apply();
        }
        return clientId;
    }

    private void send(Context context, String event, Object value) {
        Intent intent = new Intent(context, intentService).putExtra(GTIntentService.EXTRA_EVENT, event);
        if (value instanceof Integer) intent.putExtra(GTIntentService.EXTRA_VALUE, (Integer) value);
        else if (value instanceof Boolean) intent.putExtra(GTIntentService.EXTRA_VALUE, (Boolean) value);
        else intent.putExtra(GTIntentService.EXTRA_VALUE, (String) value);
        context.startService(intent);
    }
}

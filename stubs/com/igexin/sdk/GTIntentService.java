/* Stand-in for Getui push (com.igexin.sdk, not served): the service that receives the SDK's events; each start intent
   carries one event (a tapped notification carries its url), dispatched to the callback the app overrides. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    static final String EXTRA_EVENT = "com.igexin.sdk.event";
    static final String EXTRA_VALUE = "com.igexin.sdk.value";
    static final String EVENT_PID = "pid";
    static final String EVENT_CLIENT_ID = "clientid";
    static final String EVENT_ONLINE = "online";
    static final String EVENT_CLICKED = "clicked";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String event = intent == null ? null : intent.getStringExtra(EXTRA_EVENT);
        // This stub dispatches only four events, so onReceiveMessageData, onReceiveCommandResult
        // and onNotificationMessageArrived are never called here, unlike Getui, which calls them
        // for pass-through messages, command results and arrived notifications; a clicked message
        // has only its last field set.
        if (EVENT_PID.equals(event)) onReceiveServicePid(this, intent.getIntExtra(EXTRA_VALUE, 0));
        else if (EVENT_CLIENT_ID.equals(event)) onReceiveClientId(this, intent.getStringExtra(EXTRA_VALUE));
        else if (EVENT_ONLINE.equals(event)) onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_VALUE, false));
        else if (EVENT_CLICKED.equals(event)) onNotificationMessageClicked(this, new GTNotificationMessage("", "", "", "", intent.getStringExtra(EXTRA_VALUE)));
        return START_NOT_STICKY;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}

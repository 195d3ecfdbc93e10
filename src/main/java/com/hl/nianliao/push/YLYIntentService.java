/*
 * Receives callbacks from the push SDK's intent service and mostly logs them: service pid, client
 * id, pass-through payloads, alias bind results and notification arrivals. Only a notification
 * click acts, rebroadcasting the notification's URL to in-app receivers under a fixed action
 * string.
 */
package com.hl.nianliao.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.ning.libnet.net2.PLog;

public class YLYIntentService extends GTIntentService {

    private String TAG = "BLTIntentService";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        PLog.e(TAG, "onReceiveServicePid -> pid = " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Decoded with the platform default charset and only logged; pass-through messages trigger
        // no further action.
        String payload = new String(msg.getPayload());
        PLog.d(TAG, "receiver payload = " + payload);
        msg.getTaskId();
        msg.getMessageId();
    }



    @Override
    public void onReceiveClientId(Context context, String clientid) {
        PLog.e(TAG, "onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        PLog.e(TAG, "onReceiveCommandResult -> " + "cmdMessage = " + cmdMessage.toString());
        int action = cmdMessage.getAction();
        // 10010：绑定别名结果，10011：解绑别名结果
        if (action == 10010) {
            // The cast is valid only because this action code carries a BindAliasCmdMessage; the
            // result is only logged.
            BindAliasCmdMessage bindAliasCmdMessage = (BindAliasCmdMessage) cmdMessage;
            String sn = bindAliasCmdMessage.getSn();
            String code = bindAliasCmdMessage.getCode();
            Log.d(TAG, "绑定 alias result sn = " + sn + ", code = " + code);
        } else if (action == 10011) {
            UnBindAliasCmdMessage unBindAliasCmdMessage = (UnBindAliasCmdMessage) cmdMessage;
            String sn = unBindAliasCmdMessage.getSn();
            String code = unBindAliasCmdMessage.getCode();
            Log.d(TAG, "解绑 alias result sn = " + sn + ", code = " + code);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }


    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        PLog.e(TAG, "onNotificationMessageArrived -> " + "msg = " + msg.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        PLog.e(TAG, "onNotificationMessageClicked -> url = " + msg.getUrl());
        // Sent as an implicit broadcast with the URL in the "msg" extra, so what happens next
        // depends on which receivers register for this action.
        Intent it = new Intent("com.hl.bulutu");
        it.putExtra("msg", msg.getUrl());
        context.sendBroadcast(it);
    }
}

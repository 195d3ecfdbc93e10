/*
 * Holds at most one OkHttp WebSocket under the instance lock. connect() builds the URL and token
 * header, and the listener clears the reference when that socket closes or fails, so the next
 * connect() opens a new one. Incoming text goes to socketMessage through postValue(), so observers
 * receive it on the main thread and may see only the latest of several quick messages.
 * sendMessageBySocket() connects on demand before sending.
 */
package com.hl.nianliao.view.manager.im.socket;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bririra.storage.Key;
import com.bririra.storage.Storage;
import com.hl.nianliao.biz2.model.OnlineRemindEntity;
import com.hl.nianliao.utils.GsonUtils;
import com.hl.nianliao.view.widget.NotificationUtils;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.PLog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The app's own socket to its server (a WebSocket carrying JSON messages with a "type"): game matching and
 * the like. Messages received are posted to {@link #socketMessage}; a followed user's coming online ("online") shows
 * its reminder.
 */
public class IMSocketBase {
    private static final String TAG = "IMSocketBase";
    private static final String HOST = "wss://app.chatservice.example/";
    private static final IMSocketBase INSTANCE = new IMSocketBase();
    public final MutableLiveData<String> socketMessage = new MutableLiveData<>();
    private final OkHttpClient client = new OkHttpClient();
    private WebSocket socket;

    public static IMSocketBase instance() {
        return INSTANCE;
    }

    public static String getSocketMsgType(String json) {
        return GsonUtils.optString(json, "type");
    }

    public synchronized boolean isConnected() {
        // Becomes true as soon as connect() creates a socket, before the handshake finishes, and
        // stays true until the socket closes or fails.
        return socket != null;
    }

    public synchronized void connect() {
        if (socket != null) return;
        String host = System.getProperty(NetWorks.API_HOST);
        // A host taken from the NetWorks.API_HOST property has http turned into ws (https into
        // wss), and "socket" is appended. Without that property, HOST is used.
        String url = (host != null && !host.isEmpty() ? host.replaceFirst("^http", "ws") : HOST) + "socket";
        // the server's socket may have an address of its own
        String socketUrl = System.getProperty("nianliao.socket.url");
        // A nianliao.socket.url property overrides both.
        if (socketUrl != null && !socketUrl.isEmpty()) url = socketUrl;
        // The stored token travels as a header on the upgrade request.
        Request request = new Request.Builder().url(url).header("token", Storage.instance().getString(Key.TOKEN)).build();
        socket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
                socketMessage.postValue(text);
                // An online reminder is shown as a notification after the message has been posted.
                if (SocketAction.ONLINE_REMIND.equals(getSocketMsgType(text))) {
                    NotificationUtils.showOnlineRemind(GsonUtils.fromJson(text, OnlineRemindEntity.class));
                }
            }

            @Override
            public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                closed(webSocket);
            }

            @Override
            public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, Response response) {
                PLog.e(TAG, "socket failure: " + t.getMessage());
                closed(webSocket);
            }
        });
    }

    private synchronized void closed(WebSocket webSocket) {
        // The socket is compared with the current one, so a late callback from an old socket
        // cannot clear a newer one.
        if (socket == webSocket) socket = null;
    }

    public synchronized void disconnect() {
        // 1000 is the normal-closure code. The reference is dropped at once rather than waiting
        // for onClosed().
        if (socket != null) socket.close(1000, "logout");
        socket = null;
    }

    public synchronized void sendMessageBySocket(String msg) {
        connect();
        // send() queues the text. Before the handshake it waits for the socket to open, and if the
        // socket fails the text is lost.
        socket.send(msg);
    }
}

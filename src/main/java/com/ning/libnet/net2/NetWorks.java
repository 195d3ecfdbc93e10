package com.ning.libnet.net2;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bririra.storage.Key;
import com.bririra.storage.Storage;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One request to the app's server. A subclass names the host ({@link #getBaseUrl()}), builds the call
 * ({@link #createCall(Retrofit)}) and tags it ({@link #getReqId()}); {@link #start()} sends it with the
 * user's token and hands the parsed answer to the listener on the main thread: onSuccess when errCode is 1,
 * onFailure otherwise. Nothing is delivered once the owner is destroyed.
 * The system property {@value #API_HOST} (e.g. http://127.0.0.1:8080/) points every host at one server.
 */
public abstract class NetWorks<T> {
    public static final String API_HOST = "nianliao.api.host";
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    private final LifecycleOwner owner;
    private final RequestListener<T> listener;

    public NetWorks(LifecycleOwner owner, RequestListener<T> listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public abstract Call<T> createCall(Retrofit retrofit);

    public abstract String getBaseUrl();

    protected abstract String getReqId();

    public void start() {
        send(true);
    }

    /** For WeChat's own API: its answers carry no errCode, so any parsed body is a success. */
    public void startWx() {
        send(false);
    }

    private void send(boolean appServer) {
        Call<T> call = createCall(retrofit(getBaseUrl()));
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> c, @NonNull Response<T> response) {
                if (!alive()) return;
                T body = response.body();
                if (body == null) {
                    listener.onFailure(getReqId(), String.valueOf(response.code()), response.message());
                } else if (appServer && body instanceof BaseModel && ((BaseModel) body).errCode != 1) {
                    listener.onFailure(getReqId(), String.valueOf(((BaseModel) body).errCode), ((BaseModel) body).errMsg);
                } else {
                    listener.onSuccess(getReqId(), body);
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> c, @NonNull Throwable t) {
                if (alive()) listener.onFailure(getReqId(), "-1", String.valueOf(t.getMessage()));
            }
        });
    }

    private boolean alive() {
        return listener != null && (owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED);
    }

    private static synchronized Retrofit retrofit(String baseUrl) {
        String host = System.getProperty(API_HOST);
        String url = host != null && !host.isEmpty() ? host : baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        Retrofit retrofit = RETROFITS.get(url);
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                String token = Storage.instance().getString(Key.TOKEN);
                if (token != null && !token.isEmpty()) request.header("token", token);
                return chain.proceed(request.build());
            }).build();
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder().baseUrl(url).client(client).callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create()).build();
            RETROFITS.put(url, retrofit);
        }
        return retrofit;
    }
}

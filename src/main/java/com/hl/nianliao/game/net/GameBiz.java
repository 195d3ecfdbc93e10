/*
 * Sends the game hall's list request through a lazily created singleton. getGameList builds a
 * one-shot NetWorks subclass that supplies the Retrofit call from GameServer, a request id and a
 * base URL, then starts it. The result goes to the caller's listener.
 */
package com.hl.nianliao.game.net;

import com.hl.nianliao.biz2.model.BasicListEntity;
import com.hl.nianliao.game.model.GameItemEntity;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Requests of the game hall. */
public class GameBiz {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile GameBiz instance;

    public static GameBiz getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, makes two racing threads still create just one instance.
        if (instance == null) {
            synchronized (GameBiz.class) {
                if (instance == null) instance = new GameBiz();
            }
        }
        return instance;
    }

    /** One page of the games that can be played. */
    public void getGameList(int page, int limit, RequestListener<BasicListEntity<GameItemEntity>> listener) {
        new NetWorks<BasicListEntity<GameItemEntity>>(null, listener) {
            @Override
            public Call<BasicListEntity<GameItemEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(GameServer.class).getGameList(page, limit);
            }

            @Override
            protected String getReqId() {
                return "game.getGameList";
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }
        }.start();
    }

    public interface GameServer {
        /**
         * FormUrlEncoded together with Field sends page and limit as form fields in the POST body.
         */
        @FormUrlEncoded
        @POST("api/Game/gameList")
        Call<BasicListEntity<GameItemEntity>> getGameList(@Field("page") int page, @Field("limit") int limit);
    }
}

/* Part of the API server stand-in: tasks. The profile editor shows the reward of each profile item the user has not
 * filled in yet; a task the app reports (type 5: a share) pays its reward once a day. A reward is coins for a woman
 * and chat cards for a man, as the profile editor's labels read it ("+N金币" or "xN"). */
package apiserver;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class TaskApi {
    /** The rewards of the profile items: bio, voice introduction, avatar, real-name auth, real-person check. */
    static final int BIO = 5, VOICE = 10, AVATAR = 5, AUTH = 20, MAHITO = 20;
    /** The daily tasks the app reports, by type, and their rewards. */
    static final Map<String, Integer> DAILY = Map.of("5", 5);
    static final int CHAT_CARD = 1;
    private final WalletApi wallet;
    /** user id -> task type -> the day it was last paid. */
    private final Map<Integer, Map<String, String>> paidOn = new HashMap<>();

    TaskApi(ApiServer server, WalletApi wallet) {
        this.wallet = wallet;
        server.route("api/task/taskPrice", r -> {
            State.User me = r.me();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("bio", me.bio.isEmpty() ? BIO : 0);
            d.put("voice", me.voice.isEmpty() ? VOICE : 0);
            d.put("avatar", me.avatar.isEmpty() ? AVATAR : 0);
            d.put("auth", me.idCard.isEmpty() ? AUTH : 0);
            d.put("mahito", me.mahito == 1 ? 0 : MAHITO);
            int left = 0;
            for (Object v : d.values()) left += (Integer) v;
            d.put("avatar_desc", me.avatar.isEmpty() ? "上传真人头像可得" + reward(me, AVATAR) : "");
            d.put("perfect_desc", left > 0 ? "完善资料最多可得" + reward(me, left) : "");
            return d;
        });
        server.route("api/task/doTask", r -> {
            State.User me = r.me();
            Integer reward = DAILY.get(r.get("type"));
            if (reward == null) throw new ApiServer.ApiError(State.FAILED, "任务不存在");
            String today = LocalDate.now().toString();
            if (today.equals(paidOn.computeIfAbsent(me.id, k -> new HashMap<>()).put(r.get("type"), today))) {
                throw new ApiServer.ApiError(State.FAILED, "今天已完成该任务");
            }
            if ("0".equals(me.gender)) {
                me.coin += reward;
                wallet.coinLog(me, "+", reward, "完成任务");
            } else {
                me.cards.merge(CHAT_CARD, reward, Integer::sum);
            }
            return null;
        });
    }

    private static String reward(State.User u, int n) {
        return "0".equals(u.gender) ? n + "金币" : n + "张" + GiftApi.CARDS[CHAT_CARD];
    }
}

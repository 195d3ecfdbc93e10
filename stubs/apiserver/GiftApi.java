/* Part of the API server stand-in: gifts (the gift list, sending a gift in a chat, a live room, a call or a game,
 * the gifts a user received, the wished-for gift, the gift bag and call cards). A gift costs the sender its price
 * in coins; the receiver keeps the gift and earns points (see WalletApi for the logs); a gift in a game
 * also reaches the receiver through the IM (EMServer). */
package apiserver;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GiftApi {
    /** The errCode the gift panels answer with the recharge sheet. */
    public static final int NOT_ENOUGH_COINS = 101;
    /** Earnings points the receiver gets for each coin a gift costs (WalletApi.CONVERT_RATIO points make a coin). */
    static final int INCOME_PER_COIN = 5;
    static final String[] CARDS = {"", "聊天卡", "语音卡", "视频卡"};
    static final String[] CARD_USES = {"", "免费发送一条消息", "免费发起一分钟语音通话", "免费发起一分钟视频通话"};

    static class Gift {
        final int id;
        final String name;
        final int price;
        /** 1 normal, 2 anchors only. */
        final int type;
        /** 1 for VIP gifts. */
        final int vip;
        /** 1 when the gift plays an animation. */
        final int move;

        Gift(int id, String name, int price, int type, int vip, int move) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.type = type;
            this.vip = vip;
            this.move = move;
        }
    }

    static final Gift[] GIFTS = {
            new Gift(1, "玫瑰", 1, 1, 0, 0), new Gift(2, "棒棒糖", 5, 1, 0, 0), new Gift(3, "爱心", 10, 1, 0, 0),
            new Gift(4, "么么哒", 52, 1, 0, 0), new Gift(5, "跑车", 520, 1, 0, 1), new Gift(6, "城堡", 1314, 1, 0, 1),
            new Gift(7, "皇冠", 99, 1, 1, 0), new Gift(8, "钻戒", 199, 1, 1, 1), new Gift(9, "主播之星", 66, 2, 0, 0)};

    private final State state;
    private final WalletApi wallet;
    private final LiveApi live;
    private final ApiServer server;

    GiftApi(ApiServer server, WalletApi wallet, LiveApi live) {
        state = server.state;
        this.server = server;
        this.wallet = wallet;
        this.live = live;
        server.route("api/Gift/getList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Gift g : GIFTS) list.add(gift(g));
            return list;
        });
        server.route("api/Gift/getUserGift", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : r.me().bag.entrySet()) {
                Map<String, Object> m = gift(find(e.getKey()));
                m.put("num", e.getValue());
                m.put("user_gift_id", e.getKey());
                list.add(m);
            }
            return list;
        });
        server.route("api/Users/getUserCard", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : r.me().cards.entrySet()) {
                if (e.getValue() <= 0) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", e.getKey());
                m.put("name", CARDS[e.getKey()]);
                m.put("icon", "/card/" + e.getKey() + ".png");
                m.put("card_type", e.getKey());
                m.put("num", e.getValue());
                m.put("explain", CARDS[e.getKey()] + "：" + CARD_USES[e.getKey()]);
                list.add(m);
            }
            return list;
        });
        server.route("api/Gift/getGiftBanner", r -> {
            for (State.Banner b : state.banners) {
                if (!b.position.equals("gift")) continue;
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("image", b.image);
                d.put("url", b.url);
                return d;
            }
            return null;
        });
        server.route("api/Gift/chatGive", r -> {
            State.User me = r.me();
            int bagId = WalletApi.number(r.get("user_gift_id"));
            if (bagId > 0) {
                Gift g = find(bagId);
                int num = count(r.get("num"));
                State.User to = user(me, r.get("user_id"));
                if (me.bag.getOrDefault(bagId, 0) < num) throw new ApiServer.ApiError(State.FAILED, "背包礼物数量不足");
                me.bag.merge(bagId, -num, Integer::sum);
                me.bag.remove(bagId, 0);
                receive(me, to, g, num);
                tell(me, to, g, num);
                return null;
            }
            State.User to = user(me, r.get("user_id"));
            tell(me, to, give(me, to, r.get("gift_id"), r.get("num")), count(r.get("num")));
            return null;
        });
        server.route("api/Gift/gameGive", r -> {
            State.User me = r.me();
            State.User to = user(me, r.get("user_id"));
            Gift g = give(me, to, r.get("gift_id"), r.get("num"));
            // the game room of the receiver shows the gift (HIMManager: msg_type game, status game_gift)
            EMMessage m = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
            m.setTo(String.valueOf(to.id));
            EMCustomMessageBody body = new EMCustomMessageBody("game");
            body.setParams(new HashMap<>(Map.of("msg_type", "game", "status", "game_gift", "msg", String.valueOf(g.id),
                    "num", String.valueOf(count(r.get("num"))))));
            m.addBody(body);
            EMServer.send(String.valueOf(me.id), m);
            return null;
        });
        server.route("api/Gift/liveGive", r -> {
            State.User me = r.me();
            State.User host = live.host(r.get("id"));
            if (host == null) throw new ApiServer.ApiError(State.FAILED, "直播间不存在");
            if (host.id == me.id) throw new ApiServer.ApiError(State.FAILED, "不能给自己送礼物");
            Gift g = give(me, host, r.get("gift_id"), r.get("num"));
            live.gifted(r.get("id"), me, g.id, g.name, g.price, image(g), count(r.get("num")));
            return null;
        });
        server.route("api/Users/giftList", r -> {
            State.User u = r.get("user_id").isEmpty() ? r.me() : state.users.get(WalletApi.number(r.get("user_id")));
            if (u == null) throw new ApiServer.ApiError(State.FAILED, "用户不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : u.gifts.entrySet()) {
                Gift g = find(e.getKey());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", g.id);
                m.put("name", g.name);
                m.put("image", image(g));
                m.put("nums", e.getValue());
                list.add(m);
            }
            return list;
        });
        server.route("api/Users/addWishGift", r -> {
            State.User me = r.me();
            Gift g = find(WalletApi.number(r.get("gift_id")));
            if (g.vip == 1 || g.type != 1) throw new ApiServer.ApiError(State.FAILED, "该礼物不能设为心愿礼物");
            me.wishGift = g.id;
            return null;
        });
        server.route("api/Users/delWishGift", r -> {
            r.me().wishGift = 0;
            return null;
        });
    }

    /** The user's wished-for gift as UserInfo.wish_gift reads it, or null. */
    static Map<String, Object> wish(State.User u) {
        if (u.wishGift == 0) return null;
        Gift g = find(u.wishGift);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("wish_gift", g.id);
        m.put("name", g.name);
        m.put("image", image(g));
        return m;
    }

    private Gift give(State.User me, State.User to, String giftId, String numParam) {
        Gift g = find(WalletApi.number(giftId));
        int num = count(numParam);
        int cost = g.price * num;
        if (me.coin < cost) throw new ApiServer.ApiError(NOT_ENOUGH_COINS, "金币不足，请先充值");
        me.coin -= cost;
        wallet.coinLog(me, "-", cost, "送给" + to.nickname + "的" + g.name + "x" + num);
        receive(me, to, g, num);
        return g;
    }

    private void receive(State.User from, State.User to, Gift g, int num) {
        to.gifts.merge(g.id, num, Integer::sum);
        int points = g.price * num * INCOME_PER_COIN;
        to.income += points;
        wallet.incomeLog(to, "+", points, "收到" + from.nickname + "的" + g.name + "x" + num);
    }

    /** The gift message of a chat (msg_type 5) to the receiver's app through the IM; its price adds to the pair's intimacy. */
    private void tell(State.User from, State.User to, Gift g, int num) {
        Map<String, String> params = new java.util.HashMap<>();
        params.put("msg_type", "5");
        params.put("msg", String.valueOf(g.id));
        params.put("num", String.valueOf(num));
        params.put("order_no", "");
        com.hyphenate.chat.EMServer.send(String.valueOf(from.id), ChatApi.custom(to, params));
        server.chat.spend(from, to, g.price * num);
    }

    private State.User user(State.User me, String id) {
        State.User to = state.users.get(WalletApi.number(id));
        if (to == null) throw new ApiServer.ApiError(State.FAILED, "用户不存在");
        if (to.id == me.id) throw new ApiServer.ApiError(State.FAILED, "不能给自己送礼物");
        return to;
    }

    private static int count(String num) {
        int n = WalletApi.number(num);
        if (n < 1 || n > 9999) throw new ApiServer.ApiError(State.FAILED, "请输入1-9999的礼物数量");
        return n;
    }

    private static Gift find(int id) {
        for (Gift g : GIFTS) if (g.id == id) return g;
        throw new ApiServer.ApiError(State.FAILED, "礼物不存在");
    }

    private static String image(Gift g) {
        return "/gift/" + g.id + ".png";
    }

    /** A gift as GiftListModel.GiftEntity reads it. */
    private static Map<String, Object> gift(Gift g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("name", g.name);
        m.put("image", image(g));
        m.put("svga_image", g.move == 1 ? "/gift/" + g.id + ".svga" : "");
        m.put("price", g.price + ".00");
        m.put("original_price", "");
        m.put("gift_type", g.type);
        m.put("vip_id", g.vip);
        m.put("is_move", g.move);
        m.put("icon", "");
        m.put("card_type", 0);
        m.put("num", 0);
        m.put("user_gift_id", 0);
        m.put("explain", "");
        return m;
    }
}

/* Part of the API server stand-in: 1v1 voice and video calls (orders, answer, billing by the minute, hang-up,
 * busy check, the price per minute and its setting), speed-date matching and the RTC channel token.
 * Who pays: the male side of a call (the app bills from the male side's screen), else the caller; the other side
 * earns the price. The invitation and the call's end reach the other user through the IM server (EMServer) as the
 * app's own server sends them: custom messages the app's HIMManager reads; a voice call of a game room (from 3) is
 * offered and ended with the game's messages (msg_type game, status game_call_create / game_call_close). */
package apiserver;

import com.hyphenate.chat.EMServer;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CallApi {
    public static final int VOICE = 1;
    public static final int VIDEO = 2;
    /** errCode the app reads as "not enough coins" (recharge popup). */
    public static final int NO_MONEY = 101;
    static final List<String> MESSAGE_PRICES = List.of("0", "5", "10", "20");
    static final List<String> VOICE_PRICES = List.of("10", "20", "30", "50");
    static final List<String> VIDEO_PRICES = List.of("20", "30", "50", "100");

    /** Order states: ringing, talking, closed. */
    public static final int RINGING = 0, TALKING = 1, CLOSED = 2;

    public static class Order {
        public String orderNo;
        public String channel;
        public int type;
        public State.User caller;
        public State.User callee;
        public int price;
        public volatile int status = RINGING;
        public long createdAt;
        public long answeredAt;
        public int paidMinutes;
        /** How the order was closed (the app's reasons: 1 no answer, 2 refused, 4 hung up, 5 cancelled, 6 other side left). */
        public String closeReason = "";
        public int duration;
        public State.User closedBy;
        /** Asked for in a game room. */
        public boolean game;
        /** The caller pays with a call card of the call's type: its first minute is free. */
        public boolean card;

        public State.User payer() {
            if ("1".equals(caller.gender) || !"1".equals(callee.gender)) return caller;
            return callee;
        }

        public State.User earner() {
            return payer() == caller ? callee : caller;
        }

        public State.User other(State.User u) {
            return u.id == caller.id ? callee : caller;
        }
    }

    private final State state;
    private final WalletApi wallet;
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Users waiting in the speed-date pool, by call type ("0" video, "1" voice). */
    public final Map<Integer, String> matching = new LinkedHashMap<>();

    CallApi(ApiServer server, WalletApi wallet) {
        state = server.state;
        this.wallet = wallet;
        server.route("api/Chat_order/getOrderMoney", r -> {
            State.User me = r.me();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("price", String.valueOf(price(me, user(r.get("by_user_id")), type(r.get("type")))));
            return d;
        });
        server.route("api/Chat_order/getUserMoney", r -> {
            State.User me = r.me();
            State.User other = user(r.get("by_user_id"));
            checkMoney(me, other, type(r.get("type")));
            return null;
        });
        server.route("api/Chat_order/get_status", r -> {
            r.me();
            return busy(user(r.get("user_id"))) ? 1 : 0;
        });
        server.route("api/Chat_order/createOrder", r -> {
            State.User me = r.me();
            State.User other = user(r.get("by_user_id"));
            int type = type(r.get("type"));
            if (other.id == me.id) throw new ApiServer.ApiError(State.FAILED, "不能呼叫自己");
            if (busy(me)) throw new ApiServer.ApiError(State.FAILED, "您正在通话中");
            if (busy(other)) throw new ApiServer.ApiError(State.FAILED, "对方正在通话中");
            if (!state.online(other)) throw new ApiServer.ApiError(State.FAILED, "对方不在线");
            checkMoney(me, other, type);
            Order o = new Order();
            o.orderNo = "CO" + System.currentTimeMillis() + (orders.size() + 1);
            o.channel = "call_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            o.type = type;
            o.caller = me;
            o.callee = other;
            o.price = price(me, other, type);
            o.createdAt = System.currentTimeMillis();
            o.game = "3".equals(r.get("from"));
            o.card = usesCard(me, other, type);
            orders.put(o.orderNo, o);
            invite(o);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("order_no", o.orderNo);
            d.put("channel_name", o.channel);
            d.put("token", LiveApi.token(o.channel, me.id));
            return d;
        });
        server.route("api/chat_order/getInfo", r -> {
            Order o = order(r.me(), r.get("order_no"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("order_no", o.orderNo);
            d.put("status", o.status);
            return d;
        });
        server.route("api/Chat_order/chatAnswer", r -> {
            State.User me = r.me();
            Order o = order(me, r.get("order_no"));
            if (o.callee.id != me.id) throw new ApiServer.ApiError(State.FAILED, "不是您的来电");
            if (o.status != RINGING) throw new ApiServer.ApiError(State.FAILED, "对方已取消");
            if (!o.card && o.payer().coin < o.price) throw new ApiServer.ApiError(NO_MONEY, "余额不足");
            answer(o);
            return null;
        });
        server.route("api/Chat_order/new_updateOrder", r -> {
            State.User me = r.me();
            Order o = order(me, r.get("order_no"));
            if (o.status == CLOSED) throw new ApiServer.ApiError(State.FAILED, "通话已结束");
            if (o.status == RINGING) answer(o);
            bill(o);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("is_broke", o.payer().coin < o.price ? 1 : 0);
            return d;
        });
        server.route("api/Chat_order/closeOrder", r -> {
            State.User me = r.me();
            Order o = order(me, r.get("order_no"));
            if (o.status == CLOSED) return null;
            if (o.status == TALKING) {
                try {
                    bill(o);
                } catch (ApiServer.ApiError e) {
                    // the minute the payer can't pay is not charged
                }
                o.duration = (int) ((System.currentTimeMillis() - o.answeredAt) / 1000);
            }
            o.closeReason = r.get("status");
            o.closedBy = me;
            o.status = CLOSED;
            if (o.game) {
                send(me, o.other(me), Map.of("msg_type", "game", "status", "game_call_close", "msg", o.orderNo));
                return null;
            }
            // both sides get the call's record: it tells the other side how the call ended (refused, cancelled,
            // hung up), and the side that hung up closes its screen on it too
            notice(o, me, o.other(me));
            notice(o, o.other(me), me);
            return null;
        });
        server.route("api/Users/notClosed", r -> {
            State.User me = r.me();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("live", new LinkedHashMap<>());
            for (Order o : orders.values()) {
                if (o.status != RINGING || o.callee.id != me.id) continue;
                Map<String, Object> call = new LinkedHashMap<>();
                call.put("order_no", o.orderNo);
                call.put("scheme", scheme(o));
                d.put(o.type == VIDEO ? "video" : "voice", call);
            }
            return d;
        });
        // a token to join a call's channel: the callee joining is the call answered (the caller is already in)
        server.route("api/Live/create_token", r -> {
            int uid = Integer.parseInt("0" + r.get("uid").replaceAll("\\D", ""));
            for (Order o : orders.values()) {
                if (o.status == RINGING && o.channel.equals(r.get("channelName")) && o.callee.id == uid) answer(o);
            }
            return LiveApi.token(r.get("channelName"), uid);
        });
        server.route("api/users/getCustomPrice", r -> {
            State.User me = r.me();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("message", priceBean(me.messagePrice, MESSAGE_PRICES));
            d.put("voice", priceBean(me.voicePrice, VOICE_PRICES));
            d.put("video", priceBean(me.videoPrice, VIDEO_PRICES));
            return d;
        });
        server.route("api/users/setCustomPrice", r -> {
            State.User me = r.me();
            String price = r.get("price");
            List<String> allowed = "1".equals(r.get("type")) ? MESSAGE_PRICES : "2".equals(r.get("type")) ? VOICE_PRICES
                    : "3".equals(r.get("type")) ? VIDEO_PRICES : null;
            if (allowed == null || !allowed.contains(price)) throw new ApiServer.ApiError(State.FAILED, "价格不可选");
            if ("1".equals(r.get("type"))) me.messagePrice = Integer.parseInt(price);
            else if ("2".equals(r.get("type"))) me.voicePrice = Integer.parseInt(price);
            else me.videoPrice = Integer.parseInt(price);
            return null;
        });
        // speed date: a user waits in the pool of a call type; matching finds a waiting user of the other gender
        server.route("api/Match/matching", r -> {
            State.User me = r.me();
            String type = r.get("type");
            for (Map.Entry<Integer, String> e : matching.entrySet()) {
                State.User u = state.users.get(e.getKey());
                if (u == null || u.id == me.id || !e.getValue().equals(type) || u.gender.equals(me.gender) || busy(u)) continue;
                matching.remove(u.id);
                matching.remove(me.id);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", u.id);
                d.put("avatar", u.avatar);
                d.put("nickname", u.nickname);
                d.put("is_online", state.online(u) ? 1 : 0);
                d.put("gender", "1".equals(u.gender) ? 1 : 0);
                d.put("city", u.city);
                d.put("bio", u.bio);
                return d;
            }
            return null;
        });
        server.route("api/Match/createRecord", r -> {
            matching.put(r.me().id, r.get("type"));
            return null;
        });
        server.route("api/Match/stop", r -> {
            matching.remove(r.me().id);
            return null;
        });
        // the notice the call screens scroll once a call runs
        server.route("api/Chat_order/getChatTip", r -> {
            r.me();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("content", state.callTip);
            return d;
        });
        // the call card tip of a call (chat_type 2 voice, 3 video) from from_user_id, to user_id or to me
        server.route("api/Chat_order/getChatCard", r -> {
            State.User me = r.me();
            State.User caller = user(r.get("from_user_id"));
            State.User callee = caller.id == me.id ? user(r.get("user_id")) : me;
            int type = "3".equals(r.get("chat_type")) ? VIDEO : VOICE;
            String card = GiftApi.CARDS[type + 1];
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("msg", !usesCard(caller, callee, type) ? "" : caller == me ? "本次通话使用1张" + card + "，免费通话1分钟"
                    : "对方使用了" + card + "，本次通话前1分钟免费");
            return d;
        });
    }

    /** Whether the caller pays the call and holds a call card of its type (cards: 2 voice, 3 video). */
    private static boolean usesCard(State.User caller, State.User callee, int type) {
        Order probe = new Order();
        probe.caller = caller;
        probe.callee = callee;
        return probe.payer() == caller && caller.cards.getOrDefault(type + 1, 0) > 0;
    }

    private State.User user(String id) {
        State.User u = state.users.get(Integer.parseInt("0" + id.replaceAll("\\D", "")));
        if (u == null) throw new ApiServer.ApiError(State.FAILED, "用户不存在");
        return u;
    }

    /** The app sends 1 voice, 2 video; speed date sends 0 video. */
    private static int type(String type) {
        return "1".equals(type) ? VOICE : VIDEO;
    }

    private Order order(State.User me, String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.caller.id != me.id && o.callee.id != me.id) throw new ApiServer.ApiError(State.FAILED, "订单不存在");
        return o;
    }

    /** The price per minute between two users: the earning side's own price. */
    private static int price(State.User me, State.User other, int type) {
        Order probe = new Order();
        probe.caller = me;
        probe.callee = other;
        State.User earner = probe.earner();
        return type == VOICE ? earner.voicePrice : earner.videoPrice;
    }

    private static void checkMoney(State.User me, State.User other, int type) {
        Order probe = new Order();
        probe.caller = me;
        probe.callee = other;
        if (probe.payer() == me && !usesCard(me, other, type) && me.coin < price(me, other, type)) throw new ApiServer.ApiError(NO_MONEY, "余额不足，请充值");
    }

    public boolean busy(State.User u) {
        for (Order o : orders.values()) {
            if (o.status != CLOSED && (o.caller.id == u.id || o.callee.id == u.id)) return true;
        }
        return false;
    }

    private static void answer(Order o) {
        o.status = TALKING;
        o.answeredAt = System.currentTimeMillis();
    }

    /** Charges each begun minute of the call once: the payer's coins go to the earner (the caller's card pays the first). */
    private void bill(Order o) {
        long minutes = (System.currentTimeMillis() - o.answeredAt) / 60000 + 1;
        while (o.paidMinutes < minutes) {
            if (o.paidMinutes == 0 && o.card && usesCard(o.caller, o.callee, o.type)) {
                o.caller.cards.merge(o.type + 1, -1, Integer::sum);
                o.paidMinutes++;
                continue;
            }
            if (o.payer().coin < o.price) throw new ApiServer.ApiError(NO_MONEY, "余额不足，通话已结束");
            o.payer().coin -= o.price;
            o.earner().income += o.price * GiftApi.INCOME_PER_COIN;
            wallet.coinLog(o.payer(), "-", o.price, "与" + o.earner().nickname + "通话");
            wallet.incomeLog(o.earner(), "+", o.price * GiftApi.INCOME_PER_COIN, "与" + o.payer().nickname + "通话");
            o.paidMinutes++;
        }
    }

    private String scheme(Order o) {
        return "nl://" + (o.type == VIDEO ? "videoCall" : "voiceCall") + "?page=" + (o.type == VIDEO ? "call_video" : "call_audio")
                + "&order_no=" + o.orderNo + "&channel_name=" + enc(o.channel) + "&token=" + enc(LiveApi.token(o.channel, o.callee.id))
                + "&from_uid=" + o.caller.id;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, Object> priceBean(int current, List<String> custom) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("current", current);
        m.put("custom", new ArrayList<>(custom));
        return m;
    }

    /** The incoming-call push to the callee (HIMManager hands msg_type voice/video on as a push that opens msg). */
    private void invite(Order o) {
        Map<String, String> p = new HashMap<>();
        if (o.game) {
            p.put("msg_type", "game");
            p.put("status", "game_call_create");
            p.put("msg", scheme(o));
            send(o.caller, o.callee, p);
            return;
        }
        p.put("msg_type", o.type == VIDEO ? "video" : "voice");
        p.put("msg_title", o.caller.nickname + (o.type == VIDEO ? "邀请你视频通话" : "邀请你语音通话"));
        p.put("nickname", o.caller.nickname);
        p.put("avatar", o.caller.avatar);
        p.put("user_id", String.valueOf(o.caller.id));
        p.put("msg", scheme(o));
        send(o.caller, o.callee, p);
    }

    /** The call record message (msg_type 6 voice, 7 video; msg = how it ended, length = seconds). */
    private void notice(Order o, State.User from, State.User to) {
        Map<String, String> p = new HashMap<>();
        p.put("msg_type", o.type == VIDEO ? "7" : "6");
        p.put("msg", o.closeReason);
        p.put("order_no", o.orderNo);
        p.put("length", String.valueOf(o.duration));
        p.put("user_id", String.valueOf(o.caller.id));
        send(from, to, p);
    }

    private static void send(State.User from, State.User to, Map<String, String> params) {
        EMServer.send(String.valueOf(from.id), ChatApi.custom(to, params));
    }
}

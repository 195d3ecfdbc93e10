/* Part of the API server stand-in: chat and notices (api/Chat_order/sendMessage and the chat order, contact info,
 * intimacy, quick phrases, report, system and official notices). A message the server accepts goes
 * to the receiver through the IM (EMServer), as the real server does through the IM's REST API: a custom message
 * with the params HIMManager reads (msg_type, msg, order_no, length, image sizes, reference_id); system notices go
 * the same way as msg_type 9, and a user's first message to another also as a notification (msg_type chat) whose
 * tap opens the chat (nl://chat?chatId=). A man's message to a woman costs MESSAGE_PRICE coins; what a pair spends on each
 * other is their intimacy, whose level unlocks pictures (PHOTO_LEVEL) and contact cards (CONTACT_LEVEL). */
package apiserver;

import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChatApi {
    /** Error codes the chat screen handles: 101 not enough coins (recharge popup), 105 refused (a notice in the chat). */
    public static final int NO_COINS = 101;
    public static final int REFUSED = 105;
    public static final int MESSAGE_PRICE = 10;
    /** Intimacy (coins spent between two users) from which each level starts. */
    static final int[] LEVELS = {0, 10, 50, 200, 500, 1000};
    static final int PHOTO_LEVEL = 1;
    static final int CONTACT_LEVEL = 3;
    static final String[] PHRASES = {"你好，很高兴认识你", "在忙什么呢？", "晚上一起聊聊天吧"};
    public static final String[] REPORT_REASONS = {"色情低俗", "诈骗骗钱", "骚扰辱骂", "广告营销", "虚假资料", "其他"};
    /** The message types the server accepts from a user: text, picture, voice, video, contact card. */
    static final List<String> USER_TYPES = List.of("1", "2", "3", "4", "11");

    /** A notice: to one user (system message) or, with userId 0, to everyone (official notice). */
    public static class Notice {
        public int id;
        public int userId;
        /** The notification list's tab (Notice/getList's type): 1 a like, 2 a followed host went live, 3 a system notice. */
        public int type = 3;
        public String content;
        public String objectId = "";
        public String image = "";
        public long time;
    }

    /** A quick phrase: the system's (userId 0) or a user's own. */
    static class Phrase {
        int id;
        int userId;
        String content;
        String status;
        long time;
    }

    private final State state;
    private final Map<String, String> orders = new HashMap<>();
    private final Map<String, Integer> intimacy = new HashMap<>();
    private final List<Phrase> phrases = new ArrayList<>();
    private final java.util.Set<String> started = new java.util.HashSet<>();
    public final List<Notice> notices = new ArrayList<>();
    private final Map<Integer, Integer> noticesRead = new HashMap<>();
    private int nextId = 1;

    ChatApi(ApiServer server) {
        state = server.state;
        for (String p : PHRASES) phrase(0, p, "1");

        // the user's own chat bubble (none bought: every field empty), which the chat screen reads from the profile
        ApiServer.Endpoint userInfo = server.endpoint("api/Users/getUserInfo");
        server.route("api/Users/getUserInfo", r -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> d = (Map<String, Object>) userInfo.handle(r);
            d.putIfAbsent("chat_bubble", new LinkedHashMap<>());
            return d;
        });
        ApiServer.Endpoint callOrder = server.endpoint("api/Chat_order/createOrder");
        server.route("api/Chat_order/createOrder", r -> {
            if (!"0".equals(r.get("type"))) {
                if (callOrder == null) throw new ApiServer.ApiError(State.FAILED, "暂不支持该订单类型");
                return callOrder.handle(r);
            }
            State.User me = r.me();
            State.User to = user(r.get("by_user_id"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("order_no", orders.computeIfAbsent(pair(me, to), k -> "C" + System.currentTimeMillis() + (nextId++)));
            d.put("channel_name", "");
            d.put("token", "");
            return d;
        });
        server.route("api/Chat_order/sendMessage", r -> {
            State.User me = r.me();
            State.User to = user(r.get("to_user_id"));
            String type = r.get("type");
            if (!USER_TYPES.contains(type)) throw new ApiServer.ApiError(State.FAILED, "不支持的消息类型");
            if (r.get("content").isEmpty()) throw new ApiServer.ApiError(State.FAILED, "消息内容不能为空");
            if (to.blocked.contains(me.id)) throw new ApiServer.ApiError(REFUSED, "对方已将你拉黑，消息未送达");
            if (me.blocked.contains(to.id)) throw new ApiServer.ApiError(State.FAILED, "你已将对方拉黑，请先移出黑名单");
            if ("2".equals(type) && level(me, to) < PHOTO_LEVEL) {
                throw new ApiServer.ApiError(State.FAILED, "亲密度达到Lv." + PHOTO_LEVEL + "才能发送图片");
            }
            if ("11".equals(type) && level(me, to) < CONTACT_LEVEL) {
                throw new ApiServer.ApiError(State.FAILED, "亲密度达到Lv." + CONTACT_LEVEL + "才能交换联系方式");
            }
            boolean paid = "1".equals(me.gender) && "0".equals(to.gender);
            if (paid && me.coin < MESSAGE_PRICE) throw new ApiServer.ApiError(NO_COINS, "金币不足，请先充值");
            EMMessage message = deliver(me, to, type, r.get("content"), r.get("order_no"), r.get("reference_id"), r.get("length"));
            if (paid) {
                me.coin -= MESSAGE_PRICE;
                spend(me, to, MESSAGE_PRICE);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("msg_id", message.getMsgId());
            return d;
        });
        // the other user as the chat, the call screens and the call records keep it (a contact)
        server.route("api/Chat_order/getUserInfo", r -> {
            State.User me = r.me();
            State.User u = user(r.get("user_id").isEmpty() ? r.get("id") : r.get("user_id"));
            Map<String, Object> c = person("id", u);
            c.put("notes_name", me.notes.getOrDefault(u.id, ""));
            c.put("is_concern", me.following.contains(u.id) ? 1 : 0);
            c.put("intimacy", String.valueOf(intimacy(me, u)));
            c.put("intimacyLevel", level(me, u));
            c.put("intimacy_str", intimacy(me, u) + "℃");
            c.put("frame", "");
            c.put("bubble", "");
            return List.of(c);
        });
        server.route("api/Chat_order/sendNotice", r -> {
            r.me();
            user(r.get("to_user_id"));
            return null;
        });
        server.route("api/Users/getIntimacy", r -> {
            State.User me = r.me();
            State.User u = user(r.get("user_id"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("level", level(me, u));
            d.put("intimacy", String.valueOf(intimacy(me, u)));
            d.put("contact", unlock(CONTACT_LEVEL));
            d.put("photo", unlock(PHOTO_LEVEL));
            return d;
        });

        // the users I share intimacy with (above 0), the highest first
        server.route("api/users/getUserIntimacyList", r -> {
            State.User me = r.me();
            List<State.User> users = new ArrayList<>();
            for (State.User u : state.users.values()) if (u.id != me.id && intimacy(me, u) > 0) users.add(u);
            users.sort(java.util.Comparator.comparingInt(u -> -intimacy(me, u)));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.User u : users) {
                Map<String, Object> m = person("by_user_id", u);
                m.put("intimacy", intimacy(me, u) + "℃");
                rows.add(m);
            }
            return page(rows, r.get("page"), HomeApi.PAGE).get("data");
        });

        // quick phrases (class 2, chat): the user's own, newest first, then the system's
        server.route("api/Home/accost", r -> {
            State.User me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Phrase p : phrases) {
                if (p.userId != 0 && p.userId != me.id) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.id);
                m.put("user_id", p.userId);
                m.put("content", p.content);
                m.put("status", p.status);
                m.put("time", String.valueOf(p.time / 1000));
                list.add(p.userId == 0 ? list.size() : 0, m);
            }
            return list;
        });
        server.route("api/users/add_accost", r -> {
            State.User me = r.me();
            String content = checkPhrase(r.get("content"));
            phrase(me.id, content, review(content));
            return "ok";
        });
        server.route("api/users/edit_accost", r -> {
            Phrase p = ownPhrase(r.me(), r.get("id"));
            p.content = checkPhrase(r.get("content"));
            p.status = review(p.content);
            return "ok";
        });
        server.route("api/users/del_accost", r -> {
            phrases.remove(ownPhrase(r.me(), r.get("id")));
            return "ok";
        });

        server.route("api/Report/getList", r -> AccountApi.names(REPORT_REASONS));
        // type 1 a moment, 0/2/3 a user (from a profile, a live room's user card, a chat)
        server.route("api/Report/apply", r -> {
            State.User me = r.me();
            if (!Arrays.asList(REPORT_REASONS).contains(r.get("category"))) throw new ApiServer.ApiError(State.FAILED, "请选择举报类型");
            if (r.get("content").trim().isEmpty()) throw new ApiServer.ApiError(State.FAILED, "请填写详细描述");
            State.User u = "1".equals(r.get("type")) ? null : user(r.get("object_id"));
            if (u != null) u.reportedFor.add(r.get("category"));
            notify(me, "您对" + (u != null ? "用户 " + u.nickname : "内容") + "的举报（" + r.get("category") + "）已受理，我们会尽快核实处理。");
            return null;
        });

        // notices: POST with type = the user's system messages; GET with page/limit = official notices
        server.route("api/Notice/getList", r -> {
            State.User me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            boolean system = !r.get("type").isEmpty();
            for (int i = notices.size() - 1; i >= 0; i--) {
                Notice n = notices.get(i);
                if (system ? n.userId == me.id && String.valueOf(n.type).equals(r.get("type")) : n.userId == 0) list.add(notice(n, me));
            }
            if (!system && !notices.isEmpty()) noticesRead.put(me.id, notices.get(notices.size() - 1).id);
            int limit = Math.max(1, Integer.parseInt("0" + r.get("limit").replaceAll("\\D", "")));
            return page(list, r.get("page"), Math.min(limit, 100));
        });
        server.route("api/Notice/getUnread", r -> {
            State.User me = r.me();
            int read = noticesRead.getOrDefault(me.id, 0);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("isHaveUnread", notices.stream().anyMatch(n -> n.userId == 0 && n.id > read) ? 1 : 0);
            return d;
        });
    }

    /** A user's chat message (msg_type text 1, picture 2, voice 3...) to another through the IM, in the pair's chat order
     * (order_no, when the app sent none); the first message between them also comes as a notification. */
    EMMessage deliver(State.User me, State.User to, String type, String content, String order, String referenceId, String length) {
        Map<String, String> params = new HashMap<>();
        params.put("msg_type", type);
        params.put("msg", content);
        params.put("order_no", order.isEmpty() ? orders.computeIfAbsent(pair(me, to), k -> "C" + System.currentTimeMillis() + (nextId++)) : order);
        params.put("reference_id", referenceId);
        params.put("length", length);
        if ("2".equals(type)) {
            params.put("image_width", "0");
            params.put("image_height", "0");
        }
        EMMessage message = custom(to, params);
        EMServer.send(String.valueOf(me.id), message);
        if (started.add(me.id + ">" + to.id)) push(me, to, "1".equals(type) ? content : "给你发来一条消息");
        return message;
    }

    /** A system message to one user: kept for Notice/getList and pushed through the IM (msg_type 9). */
    public Notice notify(State.User to, String content) {
        Notice n = addNotice(to, 3, content, "", "");
        Map<String, String> params = new HashMap<>();
        params.put("msg_type", "9");
        params.put("msg", content);
        params.put("order_no", "");
        EMServer.send("admin", custom(to, params));
        return n;
    }

    /** A notice in a user's notification list under its type: the object it is about (a moment, a live room) and a picture. */
    public Notice addNotice(State.User to, int type, String content, String objectId, String image) {
        Notice n = new Notice();
        n.id = nextId++;
        n.userId = to.id;
        n.type = type;
        n.content = content;
        n.objectId = objectId;
        n.image = image;
        n.time = System.currentTimeMillis();
        notices.add(n);
        return n;
    }

    /** The notification of someone's first message to a user (msg_type chat): a tap opens the chat (nl://chat). */
    private void push(State.User from, State.User to, String text) {
        Map<String, String> params = new HashMap<>();
        params.put("msg_type", "chat");
        params.put("msg_title", text);
        params.put("nickname", from.nickname);
        params.put("msg", "nl://chat?chatId=" + from.id);
        params.put("user_id", String.valueOf(from.id));
        params.put("avatar", from.avatar);
        EMServer.send(String.valueOf(from.id), custom(to, params));
    }

    /** An official notice to everyone. */
    public Notice announce(String content) {
        Notice n = new Notice();
        n.id = nextId++;
        n.content = content;
        n.type = 1;
        n.time = System.currentTimeMillis();
        notices.add(n);
        return n;
    }

    private Map<String, Object> notice(Notice n, State.User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.id);
        m.put("user_id", String.valueOf(me.id));
        m.put("type", n.type);
        m.put("content", n.content);
        m.put("object_id", n.objectId);
        m.put("image", n.image);
        m.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(n.time)));
        m.put("status", n.userId == 0 && n.id <= noticesRead.getOrDefault(me.id, 0) ? 1 : 0);
        return m;
    }

    static EMMessage custom(State.User to, Map<String, String> params) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        message.setTo(String.valueOf(to.id));
        EMCustomMessageBody body = new EMCustomMessageBody("chat");
        body.setParams(params);
        message.addBody(body);
        return message;
    }

    /** Adds to a pair's intimacy and tells both users' apps the new value (the IM command "intimacy"). */
    void spend(State.User from, State.User to, int coins) {
        intimacy.merge(pair(from, to), coins, Integer::sum);
        for (State.User[] side : new State.User[][]{{from, to}, {to, from}}) {
            EMMessage cmd = EMMessage.createSendMessage(EMMessage.Type.CMD);
            cmd.setTo(String.valueOf(side[1].id));
            cmd.addBody(new EMCmdMessageBody("intimacy"));
            cmd.setAttribute("level", level(from, to));
            cmd.setAttribute("intimacy", String.valueOf(intimacy(from, to)));
            EMServer.send(String.valueOf(side[0].id), cmd);
        }
    }

    int intimacy(State.User a, State.User b) {
        return intimacy.getOrDefault(pair(a, b), 0);
    }

    int level(State.User a, State.User b) {
        int value = intimacy(a, b), level = 0;
        for (int i = 1; i < LEVELS.length; i++) if (value >= LEVELS[i]) level = i;
        return level;
    }

    private static Map<String, Object> unlock(int level) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("level", level);
        m.put("money", LEVELS[level] + "℃");
        return m;
    }

    private static String pair(State.User a, State.User b) {
        return Math.min(a.id, b.id) + "-" + Math.max(a.id, b.id);
    }

    private State.User user(String id) {
        State.User u = state.users.get(Integer.parseInt("0" + id.replaceAll("\\D", "")));
        if (u == null) throw new ApiServer.ApiError(State.FAILED, "用户不存在");
        return u;
    }

    /** A user as the contact and the intimacy list read them, the id under idName. */
    private static Map<String, Object> person(String idName, State.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(idName, u.id);
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("gender", u.gender.isEmpty() ? 0 : Integer.parseInt(u.gender));
        m.put("age", age(u));
        m.put("level", 0);
        return m;
    }

    private static int age(State.User u) {
        if (u.birthday.length() < 4) return 0;
        return java.time.LocalDate.now().getYear() - Integer.parseInt(u.birthday.substring(0, 4));
    }

    private void phrase(int userId, String content, String status) {
        Phrase p = new Phrase();
        p.id = nextId++;
        p.userId = userId;
        p.content = content;
        p.status = status;
        p.time = System.currentTimeMillis();
        phrases.add(p);
    }

    private Phrase ownPhrase(State.User me, String id) {
        for (Phrase p : phrases) if (String.valueOf(p.id).equals(id) && p.userId == me.id) return p;
        throw new ApiServer.ApiError(State.FAILED, "话术不存在");
    }

    private static String checkPhrase(String content) {
        content = content.trim();
        if (content.isEmpty()) throw new ApiServer.ApiError(State.FAILED, "请输入内容");
        if (content.length() > 50) throw new ApiServer.ApiError(State.FAILED, "内容最多50个字");
        return content;
    }

    /** A phrase with contact details (a long number, WeChat/QQ) fails review ("2"); others pass ("1"). */
    private static String review(String content) {
        return content.matches(".*(\\d{6,}|微信|vx|VX|QQ|qq).*") ? "2" : "1";
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, String pageParam, int per) {
        int page = Math.max(1, Integer.parseInt("0" + pageParam.replaceAll("\\D", "")));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("current_page", page);
        d.put("last_page", Math.max(1, (all.size() + per - 1) / per));
        d.put("per_page", per);
        d.put("total", all.size());
        d.put("data", new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * per), Math.min(all.size(), page * per))));
        return d;
    }
}

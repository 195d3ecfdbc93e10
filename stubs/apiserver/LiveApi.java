/* Part of the API server stand-in: live streaming (rooms and their lists, viewers, managers and muted viewers, red
 * packets, co-hosting calls, PK, gift rankings). Rooms are created by their host and end when the host closes them. */
package apiserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class LiveApi {
    static final int PAGE = 10;
    static final int LIVE = 1, ENDED = 3;
    /** Call states as the app shows them: applied, agreed, ended, (expired), refused, cancelled. */
    static final int APPLIED = 0, AGREED = 1, ENDED_CALL = 2, REFUSED = 4, CANCELLED = 5;
    /** PK states: invited, running, refused, over. */
    static final int PK_INVITED = 0, PK_RUNNING = 1, PK_REFUSED = 2, PK_OVER = 3;
    static final int PK_SECONDS = 300;

    public static class Room {
        public int id;
        public State.User host;
        public String text = "";
        public String image = "";
        public String channel = "";
        public String group = "";
        public int status = LIVE;
        public long startedAt;
        public long endedAt;
        public int followersAtStart;
        /** The viewers in the room now, and everyone who came in. */
        public final Set<Integer> viewers = new LinkedHashSet<>();
        public final Set<Integer> visitors = new LinkedHashSet<>();
        public final Set<Integer> managers = new LinkedHashSet<>();
        public final Set<Integer> silenced = new LinkedHashSet<>();
        public final Set<Integer> kicked = new LinkedHashSet<>();
        /** Coins of the gifts the room received, by giver, and the gift counts by gift. */
        public final Map<Integer, Integer> givers = new LinkedHashMap<>();
        public final Map<Integer, Map<String, Object>> gifts = new LinkedHashMap<>();
        public final Map<Integer, Integer> giftCounts = new LinkedHashMap<>();
        public int income;
        public Pk pk;
    }

    public static class Packet {
        public int id;
        public Room room;
        public State.User sender;
        public int coins;
        public int num;
        public final Map<Integer, Integer> grabbed = new LinkedHashMap<>();

        int left() {
            int sum = 0;
            for (int v : grabbed.values()) sum += v;
            return coins - sum;
        }
    }

    /** A co-hosting call: a viewer (liveId 0) or another room's host asks the host of byLive. */
    public static class Call {
        public int id;
        public State.User user;
        public Room live;
        public Room byLive;
        public int status = APPLIED;
        public boolean muted;
        public String createtime;
    }

    public static class Pk {
        public int id;
        public Room live;
        public Room byLive;
        public String content = "";
        public String byContent = "";
        public int status = PK_INVITED;
        public long endsAt;
    }

    private final State state;
    public final Map<Integer, Room> rooms = new LinkedHashMap<>();
    public final Map<Integer, Packet> packets = new LinkedHashMap<>();
    public final Map<Integer, Call> calls = new LinkedHashMap<>();
    public final Map<Integer, Pk> pks = new HashMap<>();
    private int nextRoom = 1, nextPacket = 1, nextCall = 1, nextPk = 1;

    LiveApi(ApiServer server) {
        state = server.state;
        // type "0" 热门: the live rooms, most viewers first; "1" 关注: those of the hosts I follow
        server.route("api/Live/liveList", r -> {
            State.User me = r.me();
            List<Room> list = new ArrayList<>();
            for (Room room : rooms.values()) {
                if (room.status == LIVE && (!"1".equals(r.get("type")) || me.following.contains(room.host.id))) list.add(room);
            }
            list.sort(Comparator.comparingInt((Room room) -> -room.viewers.size()));
            return page(list, r.get("page"), this::listItem);
        });
        server.route("api/Live/createLive", r -> {
            State.User me = r.me();
            if (r.get("image").isEmpty() || r.get("text").isEmpty()) throw new ApiServer.ApiError(State.FAILED, "请设置直播封面或直播标题");
            for (Room room : rooms.values()) {
                if (room.status == LIVE && room.host.id == me.id) end(room);
            }
            Room room = new Room();
            room.id = nextRoom++;
            room.host = me;
            room.text = r.get("text");
            room.image = r.get("image");
            room.channel = "live_" + room.id;
            room.group = "live_room_" + room.id;
            room.startedAt = System.currentTimeMillis();
            room.followersAtStart = followers(me);
            rooms.put(room.id, room);
            for (State.User u : state.users.values()) {
                if (u.following.contains(me.id)) server.chat.addNotice(u, 2, "你关注的 " + me.nickname + " 开播了：" + room.text, String.valueOf(room.id), me.avatar);
            }
            Map<String, Object> d = roomInfo(room);
            d.put("text", room.text);
            d.put("image", room.image);
            d.put("token", token(room.channel, me.id));
            d.put("start_time", String.valueOf(room.startedAt / 1000));
            return d;
        });
        // follow / unfollow (the host of a live room among others)
        server.route("api/Live/close", r -> {
            Room room = hosted(r);
            if (room.status == LIVE) end(room);
            Map<String, Object> d = new LinkedHashMap<>();
            long seconds = (room.endedAt - room.startedAt) / 1000;
            d.put("time", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            d.put("member", String.valueOf(room.visitors.size()));
            d.put("concren", String.valueOf(Math.max(0, followers(room.host) - room.followersAtStart)));
            d.put("amount", String.valueOf(room.income));
            d.put("user", user(room.host));
            return d;
        });
        server.route("api/Live/liveInfo", r -> {
            State.User me = r.me();
            Room room = room(r.get("id"));
            Map<String, Object> d = roomInfo(room);
            d.put("token", token(room.channel, me.id));
            Map<String, Object> host = user(room.host);
            host.put("is_concern", me.following.contains(room.host.id) ? 1 : 0);
            d.put("user", host);
            Call call = activeCall(room);
            d.put("call_is_mute", call != null && call.muted ? "1" : "0");
            if (call != null) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("user_id", call.user.id);
                c.put("live_id", call.live == null ? 0 : call.live.id);
                c.put("by_live_id", call.byLive.id);
                d.put("call", c);
            }
            return d;
        });
        server.route("api/Live/addMember", r -> {
            State.User me = r.me();
            Room room = room(r.get("id"));
            if (room.kicked.contains(me.id)) throw new ApiServer.ApiError(State.FAILED, "您已被踢出该直播间");
            if (room.status != LIVE) throw new ApiServer.ApiError(State.FAILED, "直播已结束");
            if (room.host.id != me.id) {
                room.viewers.add(me.id);
                room.visitors.add(me.id);
            }
            return null;
        });
        server.route("api/Live/delMember", r -> {
            room(r.get("id")).viewers.remove(r.me().id);
            return null;
        });
        server.route("api/Live/memberList", r -> {
            r.me();
            Room room = room(r.get("id"));
            List<State.User> list = users(room.viewers);
            int limit = Math.max(1, number(r.get("limit")) == 0 ? PAGE : number(r.get("limit")));
            Map<String, Object> d = page(list, r.get("page"), limit, LiveApi::user);
            d.put("current_page", String.valueOf(d.get("current_page")));
            d.put("total", String.valueOf(list.size()));
            return d;
        });
        server.route("api/Live/getUserInfo", r -> {
            r.me();
            Room room = room(r.get("live_id"));
            State.User u = userParam(r.get("user_id"));
            Map<String, Object> d = user(u);
            d.put("uuid", String.valueOf(u.id));
            d.put("city", u.city);
            d.put("bio", u.bio);
            d.put("is_manager", room.managers.contains(u.id) ? 1 : 0);
            d.put("is_silent", room.silenced.contains(u.id) ? 1 : 0);
            return d;
        });

        // managers: the host names them; the host and the managers mute and kick viewers
        server.route("api/Live/promoteRoomAdmin", r -> {
            Room room = hosted(r);
            room.managers.add(userParam(r.get("user_id")).id);
            return null;
        });
        server.route("api/Live/demoteRoomAdmin", r -> {
            Room room = hosted(r);
            room.managers.remove(userParam(r.get("user_id")).id);
            return null;
        });
        server.route("api/Live/listRoomAdminsAll", r -> {
            r.me();
            return page(users(room(r.get("id")).managers), r.get("page"), PAGE, LiveApi::user);
        });
        server.route("api/Live/silent", r -> {
            Room room = managed(r);
            State.User u = userParam(r.get("user_id"));
            if (u.id == room.host.id) throw new ApiServer.ApiError(State.FAILED, "不能禁言主播");
            room.silenced.add(u.id);
            return null;
        });
        server.route("api/Live/cancelSilent", r -> {
            managed(r).silenced.remove(userParam(r.get("user_id")).id);
            return null;
        });
        server.route("api/Live/silentList", r -> {
            r.me();
            return page(users(room(r.get("id")).silenced), r.get("page"), PAGE, LiveApi::user);
        });
        server.route("api/Live/kickLive", r -> {
            Room room = managed(r);
            State.User u = userParam(r.get("user_id"));
            if (u.id == room.host.id) throw new ApiServer.ApiError(State.FAILED, "不能踢出主播");
            room.viewers.remove(u.id);
            room.kicked.add(u.id);
            return null;
        });

        // red packets: the sender pays the coins, each viewer grabs one share once
        server.route("api/Packet/create", r -> {
            State.User me = r.me();
            Room room = room(r.get("live_id"));
            if (room.status != LIVE) throw new ApiServer.ApiError(State.FAILED, "直播已结束");
            int coins = number(r.get("price")), num = number(r.get("num"));
            if (coins <= 0 || num <= 0) throw new ApiServer.ApiError(State.FAILED, "请输入红包金额和数量");
            if (coins < num) throw new ApiServer.ApiError(State.FAILED, "每个红包至少1金币");
            if (me.coin < coins) throw new ApiServer.ApiError(State.FAILED, "金币不足，请先充值");
            me.coin -= coins;
            Packet p = new Packet();
            p.id = nextPacket++;
            p.room = room;
            p.sender = me;
            p.coins = coins;
            p.num = num;
            packets.put(p.id, p);
            return String.valueOf(p.id);
        });
        server.route("api/Packet/robPacket", r -> {
            State.User me = r.me();
            Packet p = packets.get(number(r.get("packet_id")));
            if (p == null) throw new ApiServer.ApiError(State.FAILED, "红包不存在");
            if (p.grabbed.containsKey(me.id)) throw new ApiServer.ApiError(State.FAILED, "您已经抢过这个红包了");
            if (p.grabbed.size() >= p.num) throw new ApiServer.ApiError(State.FAILED, "手慢了，红包已被抢完");
            int remaining = p.num - p.grabbed.size();
            int share = remaining == 1 ? p.left() : p.left() / remaining;
            p.grabbed.put(me.id, share);
            me.coin += share;
            return String.valueOf(share);
        });
        server.route("api/Packet/packetList", r -> {
            State.User me = r.me();
            Room room = room(r.get("live_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Packet p : packets.values()) {
                if (p.room != room) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.id);
                m.put("status", p.grabbed.size() >= p.num ? 1 : 0);
                m.put("is_rob", p.grabbed.containsKey(me.id) ? 1 : 0);
                m.put("user", user(p.sender));
                list.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("data", list);
            return d;
        });

        // co-hosting: a viewer applies to the host (type 1, no live_id), or a host asks another room's host (type 0,
        // live_id: the asking host's room)
        server.route("api/Live/call", r -> {
            State.User me = r.me();
            Room byLive = room(r.get("by_live_id"));
            Room live = "0".equals(r.get("type")) ? room(r.get("live_id")) : null;
            if (live != null && live.host.id != me.id) throw new ApiServer.ApiError(State.FAILED, "只有主播可以邀请连麦");
            if (byLive.status != LIVE) throw new ApiServer.ApiError(State.FAILED, "直播已结束");
            if (byLive.host.id == me.id) throw new ApiServer.ApiError(State.FAILED, "不能与自己连麦");
            if (activeCall(byLive) != null) throw new ApiServer.ApiError(State.FAILED, "主播正在连麦中");
            for (Call c : calls.values()) {
                if (c.user.id == me.id && c.byLive == byLive && c.status == APPLIED) throw new ApiServer.ApiError(State.FAILED, "已申请，请等待主播同意");
            }
            Call c = new Call();
            c.id = nextCall++;
            c.user = me;
            c.live = live;
            c.byLive = byLive;
            c.createtime = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            calls.put(c.id, c);
            return null;
        });
        server.route("api/Live/applyCallList", r -> {
            r.me();
            Room room = room(r.get("live_id"));
            List<Call> list = new ArrayList<>();
            for (Call c : calls.values()) {
                if ((c.byLive == room || c.live == room) && (c.status == APPLIED || c.status == AGREED)) list.add(c);
            }
            return slice(list, r.get("page"), this::callItem);
        });
        server.route("api/Live/getCallCount", r -> {
            r.me();
            Room room = room(r.get("live_id"));
            int n = 0;
            for (Call c : calls.values()) if (c.byLive == room && c.status == APPLIED) n++;
            return n;
        });
        server.route("api/Live/agreeCall", r -> {
            Call c = call(r, true);
            if (c.status != APPLIED) throw new ApiServer.ApiError(State.FAILED, "对方已取消连麦申请");
            if (activeCall(c.byLive) != null) throw new ApiServer.ApiError(State.FAILED, "正在连麦中");
            c.status = AGREED;
            return null;
        });
        server.route("api/Live/refuseCall", r -> {
            Call c = call(r, true);
            if (c.status == APPLIED) c.status = REFUSED;
            return null;
        });
        server.route("api/Live/cancelCall", r -> {
            Call c = call(r, false);
            if (c.status == APPLIED) c.status = CANCELLED;
            return null;
        });
        server.route("api/Live/closeCall", r -> {
            Call c = call(r, false);
            c.status = ENDED_CALL;
            return null;
        });
        server.route("api/Live/muteCall", r -> {
            Call c = call(r, true);
            c.muted = "1".equals(r.get("is_mute"));
            return null;
        });
        // the other hosts that are live now, for a host to ask for co-hosting
        server.route("api/Live/anchorLiveList", r -> {
            State.User me = r.me();
            List<Room> list = new ArrayList<>();
            for (Room room : rooms.values()) if (room.status == LIVE && room.host.id != me.id) list.add(room);
            return page(list, r.get("page"), PAGE, room -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", room.id);
                m.put("number", room.viewers.size());
                Map<String, Object> u = user(room.host);
                u.put("city", room.host.city);
                m.put("user", u);
                return m;
            });
        });

        // PK between two co-hosting hosts: one invites, the other accepts (status 1) or refuses (2)
        server.route("api/Live/createPk", r -> {
            State.User me = r.me();
            Room live = room(r.get("live_id")), byLive = room(r.get("by_live_id"));
            if (live.host.id != me.id) throw new ApiServer.ApiError(State.FAILED, "只有主播可以发起PK");
            if (live.pk != null || byLive.pk != null) throw new ApiServer.ApiError(State.FAILED, "正在PK中");
            Pk pk = new Pk();
            pk.id = nextPk++;
            pk.live = live;
            pk.byLive = byLive;
            pk.content = r.get("content");
            pks.put(pk.id, pk);
            return String.valueOf(pk.id);
        });
        server.route("api/Live/updatePk", r -> {
            State.User me = r.me();
            Pk pk = pk(r.get("pk_id"));
            if (pk.byLive.host.id != me.id) throw new ApiServer.ApiError(State.FAILED, "只有被邀请的主播可以回应PK");
            if (pk.status != PK_INVITED) throw new ApiServer.ApiError(State.FAILED, "PK邀请已失效");
            if ("1".equals(r.get("status"))) {
                pk.status = PK_RUNNING;
                pk.byContent = r.get("by_content");
                pk.endsAt = System.currentTimeMillis() + PK_SECONDS * 1000L;
                pk.live.pk = pk;
                pk.byLive.pk = pk;
                Map<String, String> start = new LinkedHashMap<>();
                start.put("status", "1");
                start.put("pk_id", String.valueOf(pk.id));
                start.put("live_id", String.valueOf(pk.live.id));
                start.put("endtime", String.valueOf(pk.endsAt / 1000));
                start.put("content", pk.content);
                start.put("by_content", pk.byContent);
                pkEvent(pk, start);
            } else {
                pk.status = PK_REFUSED;
            }
            return String.valueOf(pk.id);
        });
        server.route("api/Live/pkInfo", r -> {
            r.me();
            return pkInfo(pk(r.get("pk_id")));
        });
        server.route("api/Live/endPk", r -> {
            r.me();
            Pk pk = pk(r.get("pk_id"));
            endPk(pk);
            return pkInfo(pk);
        });

        // rankings of a room: the gifts it received, and the givers by coins
        server.route("api/Live/giftRanking", r -> {
            r.me();
            Room room = room(r.get("id"));
            List<Integer> ids = new ArrayList<>(room.giftCounts.keySet());
            ids.sort(Comparator.comparingInt((Integer id) -> -room.giftCounts.get(id)));
            return slice(ids, r.get("page"), id -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("count", String.valueOf(room.giftCounts.get(id)));
                m.put("gift", room.gifts.get(id));
                return m;
            });
        });
        server.route("api/Live/giveRanking", r -> {
            r.me();
            Room room = room(r.get("id"));
            List<Integer> ids = new ArrayList<>(room.givers.keySet());
            ids.sort(Comparator.comparingInt((Integer id) -> -room.givers.get(id)));
            return slice(ids, r.get("page"), id -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("total", String.valueOf(room.givers.get(id)));
                m.put("user", user(state.users.get(id)));
                return m;
            });
        });
    }

    /** The host of a room, for the gift endpoints. */
    public State.User host(String roomId) {
        Room room = rooms.get(number(roomId));
        return room == null ? null : room.host;
    }

    /** Records a gift given in a room (for its rankings, its income and a running PK's scores). */
    public void gifted(String roomId, State.User from, int giftId, String name, int price, String image, int num) {
        Room room = rooms.get(number(roomId));
        if (room == null) return;
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("id", giftId);
        gift.put("name", name);
        gift.put("price", String.valueOf(price));
        gift.put("gif_image", image);
        room.gifts.put(giftId, gift);
        room.giftCounts.merge(giftId, num, Integer::sum);
        room.givers.merge(from.id, price * num, Integer::sum);
        room.income += price * num;
        Pk pk = room.pk;
        if (pk != null && pk.status == PK_RUNNING) {
            score(pk)[pk.live == room ? 0 : 1] += price * num;
            Map<String, String> heat = new LinkedHashMap<>();
            heat.put("status", "2");
            heat.put("live_id", String.valueOf(pk.live.id));
            heat.put("heat", String.valueOf(score(pk)[0]));
            heat.put("by_heat", String.valueOf(score(pk)[1]));
            pkEvent(pk, heat);
        }
    }

    /** What the app's server tells both rooms of a PK through the IM service (custom room messages). */
    private static void pkEvent(Pk pk, Map<String, String> params) {
        for (Room room : new Room[]{pk.live, pk.byLive}) {
            com.hyphenate.chat.EMMessage m = com.hyphenate.chat.EMMessage.createSendMessage(com.hyphenate.chat.EMMessage.Type.CUSTOM);
            m.setTo(room.group);
            m.setChatType(com.hyphenate.chat.EMMessage.ChatType.ChatRoom);
            com.hyphenate.chat.EMCustomMessageBody body = new com.hyphenate.chat.EMCustomMessageBody("pk");
            body.setParams(new LinkedHashMap<>(params));
            m.addBody(body);
            com.hyphenate.chat.EMServer.send("admin", m);
        }
    }

    private final Map<Integer, int[]> scores = new HashMap<>();

    private int[] score(Pk pk) {
        return scores.computeIfAbsent(pk.id, k -> new int[2]);
    }

    private void end(Room room) {
        room.status = ENDED;
        room.endedAt = System.currentTimeMillis();
        room.viewers.clear();
        if (room.pk != null) endPk(room.pk);
        for (Call c : calls.values()) {
            if ((c.byLive == room || c.live == room) && (c.status == APPLIED || c.status == AGREED)) c.status = ENDED_CALL;
        }
    }

    private void endPk(Pk pk) {
        if (pk.status == PK_RUNNING) {
            int[] score = score(pk);
            Map<String, String> end = new LinkedHashMap<>();
            end.put("status", "3");
            end.put("end_live_id", String.valueOf(pk.live.id));
            end.put("heat", String.valueOf(score[0]));
            end.put("by_heat", String.valueOf(score[1]));
            pkEvent(pk, end);
        }
        if (pk.status == PK_RUNNING || pk.status == PK_INVITED) pk.status = PK_OVER;
        if (pk.live.pk == pk) pk.live.pk = null;
        if (pk.byLive.pk == pk) pk.byLive.pk = null;
    }

    private Map<String, Object> pkInfo(Pk pk) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", pk.id);
        d.put("live_id", pk.live.id);
        d.put("by_live_id", pk.byLive.id);
        d.put("score", score(pk)[0]);
        d.put("by_score", score(pk)[1]);
        d.put("status", pk.status);
        d.put("content", pk.content);
        d.put("by_content", pk.byContent);
        d.put("end_time", pk.endsAt / 1000);
        d.put("surplus_time", Math.max(0, (pk.endsAt - System.currentTimeMillis()) / 1000));
        return d;
    }

    private Map<String, Object> roomInfo(Room room) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", room.id);
        d.put("user_id", room.host.id);
        d.put("status", room.status);
        d.put("channel_name", room.channel);
        d.put("group_id", room.group);
        d.put("is_pk", room.pk != null ? 1 : 0);
        d.put("pk_id", room.pk != null ? room.pk.id : 0);
        d.put("heat", room.viewers.size());
        d.put("number", room.viewers.size());
        return d;
    }

    private Map<String, Object> listItem(Room room) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", room.id);
        m.put("text", room.text);
        m.put("image", room.image);
        m.put("avatar", room.host.avatar);
        m.put("city", room.host.city);
        m.put("level", 0);
        m.put("heat", room.viewers.size());
        m.put("is_pk", room.pk != null ? 1 : 0);
        boolean open = false;
        for (Packet p : packets.values()) open |= p.room == room && p.grabbed.size() < p.num;
        m.put("is_packet", open ? 1 : 0);
        return m;
    }

    private Map<String, Object> callItem(Call c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("user_id", c.user.id);
        m.put("live_id", c.live == null ? 0 : c.live.id);
        m.put("type", c.live == null ? 1 : 0);
        m.put("status", c.status);
        m.put("channel_name", c.live == null ? c.byLive.channel : c.live.channel);
        m.put("user_image", c.user.avatar);
        m.put("user_nickname", c.user.nickname);
        m.put("live_image", c.live == null ? "" : c.live.image);
        m.put("live_nickname", c.live == null ? "" : c.live.host.nickname);
        m.put("by_live_image", c.byLive.image);
        m.put("by_live_nickname", c.byLive.host.nickname);
        m.put("createtime", c.createtime);
        return m;
    }

    private Call activeCall(Room room) {
        for (Call c : calls.values()) {
            if (c.status == AGREED && (c.byLive == room || c.live == room)) return c;
        }
        return null;
    }

    /** The call of the request's id; asHost: only the host asked may answer it, else either side. */
    private Call call(ApiServer.Request r, boolean asHost) {
        State.User me = r.me();
        Call c = calls.get(number(r.get("id")));
        if (c == null) throw new ApiServer.ApiError(State.FAILED, "连麦不存在");
        boolean host = c.byLive.host.id == me.id;
        boolean caller = c.user.id == me.id || c.live != null && c.live.host.id == me.id;
        if (asHost ? !host : !host && !caller) throw new ApiServer.ApiError(State.FAILED, "无权操作");
        return c;
    }

    private Pk pk(String id) {
        Pk pk = pks.get(number(id));
        if (pk == null) throw new ApiServer.ApiError(State.FAILED, "PK不存在");
        return pk;
    }

    private Room room(String id) {
        Room room = rooms.get(number(id));
        if (room == null) throw new ApiServer.ApiError(State.FAILED, "直播间不存在");
        return room;
    }

    /** The room of the request's id, which the caller hosts. */
    private Room hosted(ApiServer.Request r) {
        State.User me = r.me();
        Room room = room(r.get("id"));
        if (room.host.id != me.id) throw new ApiServer.ApiError(State.FAILED, "只有主播可以操作");
        return room;
    }

    /** The room of the request's id, which the caller hosts or manages. */
    private Room managed(ApiServer.Request r) {
        State.User me = r.me();
        Room room = room(r.get("id"));
        if (room.host.id != me.id && !room.managers.contains(me.id)) throw new ApiServer.ApiError(State.FAILED, "只有主播和管理员可以操作");
        return room;
    }

    private State.User userParam(String id) {
        State.User u = state.users.get(number(id));
        if (u == null) throw new ApiServer.ApiError(State.FAILED, "用户不存在");
        return u;
    }

    private List<State.User> users(Set<Integer> ids) {
        List<State.User> list = new ArrayList<>();
        for (int id : ids) {
            State.User u = state.users.get(id);
            if (u != null) list.add(u);
        }
        return list;
    }

    private int followers(State.User host) {
        int n = 0;
        for (State.User u : state.users.values()) if (u.following.contains(host.id)) n++;
        return n;
    }

    static Map<String, Object> user(State.User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("avatar", u.avatar);
        d.put("nickname", u.nickname);
        d.put("gender", u.gender.isEmpty() ? 0 : Integer.parseInt(u.gender));
        d.put("age", age(u.birthday));
        d.put("level", 0);
        return d;
    }

    static int age(String birthday) {
        try {
            return java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The Agora token of a user in a channel (the same for the same pair). */
    static String token(String channel, int uid) {
        // Gives "tk_" plus the hex hash of channel and uid; a real Agora token is built by Agora's
        // token builder from the app ID, app certificate, channel, uid, role and expiry.
        return "tk_" + Integer.toHexString((channel + ":" + uid).hashCode());
    }

    static int number(String s) {
        String digits = s == null ? "" : s.replaceAll("\\D", "");
        return digits.isEmpty() || digits.length() > 9 ? 0 : Integer.parseInt(digits);
    }

    private <T> Map<String, Object> page(List<T> all, String pageParam, Function<T, Object> item) {
        return page(all, pageParam, PAGE, item);
    }

    /** The paged shape {current_page, last_page, per_page, total, data} (the other areas' lists use it too). */
    static <T> Map<String, Object> page(List<T> all, String pageParam, int per, Function<T, ?> item) {
        int page = Math.max(1, number(pageParam));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) items.add(item.apply(all.get(i)));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("current_page", page);
        d.put("last_page", Math.max(1, (all.size() + per - 1) / per));
        d.put("per_page", per);
        d.put("total", all.size());
        d.put("data", items);
        return d;
    }

    /** One page of a list the models read as a plain array. */
    private static <T> List<Object> slice(List<T> all, String pageParam, Function<T, Object> item) {
        return (List<Object>) page(all, pageParam, PAGE, item).get("data");
    }
}

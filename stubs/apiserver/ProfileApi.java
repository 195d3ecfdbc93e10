/* Part of the API server stand-in: profiles, follows, visitors, profile editing, block list, youth mode
 * and the settings switches. */
package apiserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class ProfileApi {
    static final int PAGE = 10;
    /** The profile fields editInfo keeps besides nickname, avatar, birthday, city, bio and hobby. */
    static final String[] DETAILS = {"province", "home", "work", "education", "height", "marital", "annual_income",
            "house", "car", "social_goal", "chat_style"};

    private final State state;
    private final AccountApi account;

    ProfileApi(ApiServer server, AccountApi account) {
        state = server.state;
        this.account = account;
        // another user's page (also read by chat and calls); 105 when they blocked me
        server.route("api/index/getInfo", r -> {
            State.User u = user(r.get("id"));
            State.User me = r.user;
            if (me != null && u.blocked.contains(me.id)) throw new ApiServer.ApiError(105, "对方已将你拉黑");
            Map<String, Object> d = account.user(u);
            details(u, me, d);
            d.put("photo", photos(u));
            d.put("is_concern", me != null && me.following.contains(u.id) ? 1 : 0);
            d.put("is_block", me != null && me.blocked.contains(u.id) ? 1 : 0);
            d.put("accost", me != null && me.accosted.contains(u.id) ? 1 : 0);
            d.put("notes_name", me == null ? "" : me.notes.getOrDefault(u.id, ""));
            return d;
        });
        server.route("api/Users/addVisit", r -> {
            State.User me = r.me();
            State.User u = user(r.get("user_id"));
            if (u.id != me.id) {
                u.visits.merge(me.id, 1, Integer::sum);
                u.visitedAt.put(me.id, LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            }
            return null;
        });
        server.route("api/Users/visitList", r -> {
            State.User me = r.me();
            List<State.User> list = newestFirst(me.visits.keySet());
            list.sort((a, b) -> me.visitedAt.get(b.id).compareTo(me.visitedAt.get(a.id)));
            return page(list, r.get("page"), u -> {
                Map<String, Object> m = brief(me, u);
                m.put("num", me.visits.get(u.id));
                m.put("type", 0);
                m.put("time", me.visitedAt.get(u.id));
                return m;
            });
        });
        // a toggle: follows a user not followed, unfollows one followed; status is the follow state after it
        server.route("api/Users/concern", r -> {
            State.User me = r.me();
            State.User u = user(r.get("user_id"));
            if (u.id == me.id) throw new ApiServer.ApiError(State.FAILED, "不能关注自己");
            if (!me.following.remove(u.id)) {
                if (me.blocked.contains(u.id)) throw new ApiServer.ApiError(State.FAILED, "对方在你的黑名单中");
                me.following.add(u.id);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("status", me.following.contains(u.id) ? 1 : 0);
            return d;
        });
        server.route("api/Users/concernList", r -> {
            State.User me = r.me();
            return page(newestFirst(me.following), r.get("page"), u -> brief(me, u));
        });
        server.route("api/Users/fansList", r -> {
            State.User me = r.me();
            return page(fans(me), r.get("page"), u -> brief(me, u));
        });
        server.route("api/Users/editInfo", r -> {
            State.User me = r.me();
            if (r.get("nickname").trim().isEmpty()) throw new ApiServer.ApiError(State.FAILED, "请输入昵称");
            if (!r.get("birthday").isEmpty() && age(r.get("birthday")) < 18) throw new ApiServer.ApiError(State.FAILED, "年龄必须大于18岁");
            me.nickname = r.get("nickname").trim();
            if (!r.get("avatar").isEmpty()) me.avatar = r.get("avatar");
            me.birthday = r.get("birthday");
            me.city = r.get("city");
            me.bio = r.get("bio");
            me.hobby.clear();
            for (String h : r.get("hobby").split(",")) if (!h.trim().isEmpty()) me.hobby.add(h.trim());
            for (String key : DETAILS) me.profile.put(key, r.get(key));
            Map<String, Object> d = account.user(me);
            mine(state, me, d);
            return d;
        });
        server.route("api/users/addNotes", r -> {
            State.User me = r.me();
            State.User u = user(r.get("by_user_id"));
            me.notes.put(u.id, r.get("notes_name").trim());
            return null;
        });
        server.route("api/Users/block", r -> {
            State.User me = r.me();
            State.User u = user(r.get("id"));
            if (u.id == me.id) throw new ApiServer.ApiError(State.FAILED, "不能拉黑自己");
            me.blocked.add(u.id);
            me.following.remove(u.id);
            return null;
        });
        server.route("api/Users/cancelBlock", r -> {
            State.User me = r.me();
            if (!me.blocked.remove(user(r.get("id")).id)) throw new ApiServer.ApiError(State.FAILED, "对方不在黑名单中");
            return null;
        });
        server.route("api/Users/blockList", r -> {
            State.User me = r.me();
            return page(newestFirst(me.blocked), r.get("page"), u -> brief(me, u));
        });
        server.route("api/Users/startTeenager", r -> {
            State.User me = r.me();
            if (!r.get("pwd").matches("\\d{4}")) throw new ApiServer.ApiError(State.FAILED, "请输入4位数字密码");
            if (me.youth) throw new ApiServer.ApiError(State.FAILED, "青少年模式已开启");
            me.youth = true;
            me.youthPwd = r.get("pwd");
            return null;
        });
        server.route("api/Users/endTeenager", r -> {
            State.User me = r.me();
            if (!me.youth) throw new ApiServer.ApiError(State.FAILED, "青少年模式未开启");
            if (!me.youthPwd.equals(r.get("pwd"))) throw new ApiServer.ApiError(State.FAILED, "密码错误");
            me.youth = false;
            me.youthPwd = "";
            return null;
        });
        server.route("api/Users/updatePushStatus", r -> {
            r.me().push = "1".equals(r.get("is_push"));
            return null;
        });
        server.route("api/Users/setting", r -> {
            State.User me = r.me();
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (!e.getValue().matches("[01]")) throw new ApiServer.ApiError(State.FAILED, "设置失败");
                me.settings.put(e.getKey(), e.getValue());
            }
            return null;
        });
        server.route("api/Users/photoList", r -> {
            r.me();
            return page(photos(user(r.get("user_id"))), r.get("page"), p -> p);
        });
        server.route("api/Users/addPhoto", r -> {
            State.User me = r.me();
            List<Map<String, Object>> added = new ArrayList<>();
            for (String image : r.get("images").split(",")) {
                if (image.trim().isEmpty()) continue;
                me.photos.put(nextPhotoId, image.trim());
                added.add(0, photo(nextPhotoId++, image.trim()));
            }
            if (added.isEmpty()) throw new ApiServer.ApiError(State.FAILED, "请选择图片");
            return added;
        });
        server.route("api/Users/delPhoto", r -> {
            State.User me = r.me();
            List<Integer> ids = new ArrayList<>();
            for (String id : r.get("ids").split(",")) ids.add(Integer.parseInt("0" + id.replaceAll("\\D", "")));
            if (!me.photos.keySet().containsAll(ids)) throw new ApiServer.ApiError(State.FAILED, "照片不存在");
            me.photos.keySet().removeAll(ids);
            return null;
        });
        // the new avatar, once its picture is in the bucket; a live room's cover (the preview uploads it under host/) is only checked
        server.route("api/Users/imageAuth", r -> {
            State.User me = r.me();
            if (server.oss.object(r.get("image")) == null) throw new ApiServer.ApiError(State.FAILED, "图片不存在");
            if (!java.net.URI.create(r.get("image")).getPath().startsWith("/" + OssApi.BUCKET + "/host/")) me.avatar = r.get("image");
            return null;
        });
        server.route("api/Users/addVoice", r -> {
            State.User me = r.me();
            if (server.oss.object(r.get("voice")) == null) throw new ApiServer.ApiError(State.FAILED, "语音不存在");
            // an approved voice stays shown until the new one is approved
            if ("1".equals(me.voiceStatus)) me.oldVoice = me.voice;
            me.voice = r.get("voice");
            me.voiceStatus = "0";
            me.voiceDuration = WalletApi.number(r.get("voice_duration"));
            return List.of(voice(me, me));
        });
        // a toggle: likes a user's voice introduction (id: its user) or takes the like back
        server.route("api/Users/likeVoice", r -> {
            State.User me = r.me();
            State.User u = user(r.get("id"));
            if (!"1".equals(u.voiceStatus) && u.oldVoice.isEmpty()) throw new ApiServer.ApiError(State.FAILED, "语音审核中");
            if (!u.voiceLikes.remove(me.id)) u.voiceLikes.add(me.id);
            return null;
        });
        authRoutes(server);
        bottleRoutes(server);
        accostRoutes(server);
    }

    /** The voice introduction as ProfileVoiceBean reads it for the viewer (null: nobody signed in). */
    private static Map<String, Object> voice(State.User u, State.User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("voice", u.voice);
        m.put("old_voice", u.oldVoice);
        m.put("voice_status", u.voiceStatus);
        m.put("voice_duration", u.voiceDuration);
        m.put("voice_like", u.voiceLikes.size());
        m.put("is_voice_like", viewer != null && u.voiceLikes.contains(viewer.id) ? 1 : 0);
        return m;
    }

    /** The reviewer approves the user's voice introduction under review: other users' pages play it. */
    public void approveVoice(int userId) {
        synchronized (state) {
            State.User u = state.users.get(userId);
            if (u == null || u.voice.isEmpty()) return;
            u.voiceStatus = "1";
            u.oldVoice = "";
        }
    }

    private void authRoutes(ApiServer server) {
        // the ID card reader (an outside OCR service): reads the card's text out of the uploaded picture's bytes
        server.route("api/Users/idCardAuth", r -> {
            r.me();
            byte[] photo = server.oss.object(r.get("file"));
            if (photo == null) throw new ApiServer.ApiError(State.FAILED, "图片不存在");
            // The picture's bytes are decoded as UTF-8 text and searched with a pattern for the
            // name and an 18-character ID number, unlike an OCR service, which recognizes the
            // printed text in the image itself; here only an upload whose raw bytes already hold
            // that text is accepted.
            String text = new String(photo, java.nio.charset.StandardCharsets.UTF_8);
            if (!"face".equals(r.get("type"))) {
                if (!text.contains("签发机关")) throw new ApiServer.ApiError(State.FAILED, "请上传身份证国徽面");
                return null;
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("姓名\\s*(\\S+)[\\s\\S]*?(\\d{17}[\\dX])").matcher(text);
            if (!m.find()) throw new ApiServer.ApiError(State.FAILED, "未识别到身份证信息");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("user_name", m.group(1));
            d.put("user_idcard", m.group(2));
            return d;
        });
        server.route("api/Users/setIdCard", r -> {
            State.User me = r.me();
            if (r.get("id_card").isEmpty() || r.get("id_card_img").split(",").length != 2) throw new ApiServer.ApiError(State.FAILED, "请上传身份证");
            me.idCard = r.get("id_card");
            me.idCardImg = r.get("id_card_img");
            return null;
        });
        // the page of the real-person check service (outside, not served here) for this user
        server.route("api/Users/mahitoAuth", r -> {
            State.User me = r.me();
            if (me.idCard.isEmpty()) throw new ApiServer.ApiError(State.FAILED, "请先完成实名认证");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("url", "https://face.example/check?uid=" + me.id);
            return d;
        });
    }

    static final int ACCOST_PLANS = 6;
    /** Each user's accost plans (id, content, image, voice, voice_duration, is_default...), in order. */
    final Map<Integer, List<Map<String, String>>> accostPlans = new LinkedHashMap<>();
    private int nextPlanId = 1;

    private void accostRoutes(ApiServer server) {
        server.route("api/Users/accostPlanList", r -> {
            State.User me = r.me();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("accost_plan_num", ACCOST_PLANS);
            d.put("list", plans(me));
            return d;
        });
        // with an id: edits that plan; without: adds one
        server.route("api/Users/addAccostPlan", r -> {
            State.User me = r.me();
            if (r.get("content").trim().isEmpty() && r.get("image").isEmpty() && r.get("voice").isEmpty())
                throw new ApiServer.ApiError(State.FAILED, "至少配置一项搭讪方案");
            Map<String, String> plan = r.get("id").isEmpty() ? null : plan(me, r.get("id"));
            if (plan == null) {
                if (plans(me).size() >= ACCOST_PLANS) throw new ApiServer.ApiError(State.FAILED, "搭讪方案数量超出上限");
                plan = new LinkedHashMap<>();
                plan.put("id", String.valueOf(nextPlanId++));
                plan.put("user_id", String.valueOf(me.id));
                plans(me).add(plan);
            }
            for (String key : new String[]{"content", "image", "voice", "voice_duration"}) {
                plan.put(key, key.equals("content") ? r.get(key).trim() : r.get(key));
                if (!key.equals("voice_duration")) plan.put(key + "_status", "1");
            }
            if ("1".equals(r.get("is_default")) || plans(me).size() == 1) makeDefault(me, plan);
            else plan.putIfAbsent("is_default", "0");
            return null;
        });
        server.route("api/Users/setAccostPlan", r -> {
            State.User me = r.me();
            Map<String, String> plan = plan(me, r.get("id"));
            if (plan == null) throw new ApiServer.ApiError(State.FAILED, "搭讪方案不存在");
            if ("1".equals(r.get("is_default"))) makeDefault(me, plan);
            return null;
        });
        server.route("api/Users/delAccostPlan", r -> {
            State.User me = r.me();
            Map<String, String> plan = plan(me, r.get("id"));
            if (plan == null) throw new ApiServer.ApiError(State.FAILED, "搭讪方案不存在");
            plans(me).remove(plan);
            if ("1".equals(plan.get("is_default")) && !plans(me).isEmpty()) makeDefault(me, plans(me).get(0));
            return null;
        });
        // an accost (HomeApi keeps whom each user greeted) sends the phrase chosen (content), else the accosting user's
        // default plan, or without one a phrase of the day's accost, to the other user as chat messages, and answers it
        // for the app's own chat
        ApiServer.Endpoint accost = server.endpoint("api/Index/accost");
        server.route("api/Index/accost", r -> {
            accost.handle(r);
            State.User me = r.me();
            State.User to = user(r.get("user_id"));
            Map<String, String> plan = new LinkedHashMap<>();
            String chosen = r.get("content");
            plan.put("content", chosen.isEmpty() ? HomeApi.ACCOSTS[state.random.nextInt(HomeApi.ACCOSTS.length)] : chosen);
            plan.put("content_status", "1");
            for (Map<String, String> p : plans(me)) if ("1".equals(p.get("is_default")) && chosen.isEmpty()) plan = p;
            for (String[] part : new String[][]{{"content", "1"}, {"voice", "3"}, {"image", "2"}}) {
                String value = plan.getOrDefault(part[0], "");
                if (value.isEmpty() || !"1".equals(plan.get(part[0] + "_status")) || to.blocked.contains(me.id)) continue;
                server.chat.deliver(me, to, part[1], value, "", "", "3".equals(part[1]) ? plan.get("voice_duration") : "");
            }
            return plan;
        });
    }

    List<Map<String, String>> plans(State.User u) {
        return accostPlans.computeIfAbsent(u.id, id -> new ArrayList<>());
    }

    private Map<String, String> plan(State.User me, String id) {
        for (Map<String, String> p : plans(me)) if (p.get("id").equals(id)) return p;
        return null;
    }

    private void makeDefault(State.User me, Map<String, String> plan) {
        for (Map<String, String> p : plans(me)) p.put("is_default", p == plan ? "1" : "0");
    }

    /** A drift bottle: status 1 floating, 2 picked up (by pickedBy). */
    static class Bottle {
        int id;
        int from;
        int pickedBy;
        int status = 1;
        String content, urlImg, urlAudio, createTime, pickupTime = "";
        int audioLength;
    }

    static final int PICKS_PER_DAY = 10;
    final List<Bottle> bottles = new ArrayList<>();
    /** Each pick-up: "date/user id". */
    private final List<String> picks = new ArrayList<>();

    private void bottleRoutes(ApiServer server) {
        server.route("api/bottle/getPlayBottleRule", r -> {
            return "1. 扔出的瓶子会漂到其他用户手里，不能捞到自己的瓶子；\n2. 每天最多捞" + PICKS_PER_DAY
                    + "次瓶子；\n3. 不喜欢捞到的瓶子可以扔回大海，它会继续漂流。";
        });
        server.route("api/bottle/create", r -> {
            State.User me = r.me();
            if (r.get("content").trim().isEmpty() && r.get("urlImg").isEmpty() && r.get("urlAudio").isEmpty())
                throw new ApiServer.ApiError(State.FAILED, "请输入内容");
            Bottle b = new Bottle();
            b.id = bottles.size() + 1;
            b.from = me.id;
            b.content = r.get("content").trim();
            b.urlImg = r.get("urlImg");
            b.urlAudio = r.get("urlAudio");
            b.audioLength = Integer.parseInt("0" + r.get("AudioLength").replaceAll("\\D", ""));
            b.createTime = now();
            bottles.add(b);
            return null;
        });
        // a random floating bottle of another user, not of one I blocked or who blocked me
        server.route("api/bottle/pickUpBottle", r -> {
            State.User me = r.me();
            List<Bottle> floating = new ArrayList<>();
            for (Bottle b : bottles) {
                State.User from = state.users.get(b.from);
                if (b.status == 1 && b.from != me.id && from != null && !me.blocked.contains(b.from) && !from.blocked.contains(me.id)) floating.add(b);
            }
            if (countPicks(me) >= PICKS_PER_DAY) throw new ApiServer.ApiError(State.FAILED, "今天的捞瓶子次数已用完");
            if (floating.isEmpty()) throw new ApiServer.ApiError(State.FAILED, "大海里暂时没有瓶子，过会儿再来吧");
            Bottle b = floating.get(state.random.nextInt(floating.size()));
            b.status = 2;
            b.pickedBy = me.id;
            b.pickupTime = now();
            picks.add(LocalDate.now() + "/" + me.id);
            Map<String, Object> d = bottle(b);
            d.put("user_info", bottleUser(state.users.get(b.from)));
            return d;
        });
        server.route("api/bottle/tossBack", r -> {
            State.User me = r.me();
            Bottle b = null;
            for (Bottle x : bottles) if (String.valueOf(x.id).equals(r.get("id"))) b = x;
            if (b == null || b.status != 2 || b.pickedBy != me.id) throw new ApiServer.ApiError(State.FAILED, "这个瓶子不在你手里");
            b.status = 1;
            b.pickedBy = 0;
            b.pickupTime = "";
            return null;
        });
        // type 1: the bottles I threw (byUser: who picked it up), 2: the ones I hold (byUser: who threw it); a page
        // of them, as a plain array
        server.route("api/bottle/getUserBottles", r -> {
            State.User me = r.me();
            boolean thrown = "1".equals(r.get("type"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = bottles.size() - 1; i >= 0; i--) {
                Bottle b = bottles.get(i);
                if (thrown ? b.from != me.id : b.status != 2 || b.pickedBy != me.id) continue;
                Map<String, Object> m = bottle(b);
                State.User by = state.users.get(thrown ? (b.status == 2 ? b.pickedBy : me.id) : b.from);
                m.put("byUser", bottleUser(by));
                list.add(m);
            }
            return page(list, r.get("page"), m -> m).get("data");
        });
    }

    private int countPicks(State.User me) {
        int n = 0;
        for (String v : picks) if (v.equals(LocalDate.now() + "/" + me.id)) n++;
        return n;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private static Map<String, Object> bottle(Bottle b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("status", b.status);
        m.put("content", b.content);
        List<String> images = new ArrayList<>();
        for (String url : b.urlImg.split(",")) if (!url.isEmpty()) images.add(url);
        m.put("url_img", images);
        m.put("url_audio", b.urlAudio);
        m.put("audio_length", b.audioLength);
        m.put("create_time", b.createTime);
        m.put("pickup_time", b.pickupTime);
        return m;
    }

    private static Map<String, Object> bottleUser(State.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("avatar", u.avatar);
        m.put("nickname", u.nickname);
        m.put("gender", u.gender.isEmpty() ? 0 : Integer.parseInt(u.gender));
        m.put("age", u.birthday.isEmpty() ? 0 : age(u.birthday));
        m.put("city", u.city);
        m.put("height", u.profile.getOrDefault("height", ""));
        return m;
    }

    private int nextPhotoId = 1;

    /** A user's photos as PhotoBean reads them, the newest first. */
    private static List<Map<String, Object>> photos(State.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : u.photos.entrySet()) list.add(0, photo(e.getKey(), e.getValue()));
        return list;
    }

    private static Map<String, Object> photo(int id, String image) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("image", image);
        return m;
    }

    /** What getUserInfo adds for the signed-in user: counts, profile details and switches. */
    static void mine(State state, State.User me, Map<String, Object> d) {
        details(me, me, d);
        d.put("fans", fans(state, me).size());
        d.put("concern", me.following.size());
        d.put("visitor", me.visits.size());
        d.put("is_message", me.push ? 1 : 0);
        d.put("is_recommend", me.recommend ? 1 : 0);
        // women set the accost plans their greetings use
        d.put("is_custom_accost", "0".equals(me.gender) ? 1 : 0);
        // and the prices of the calls they receive, which their callers pay
        d.put("is_custom_price", "0".equals(me.gender) ? 1 : 0);
        for (Map.Entry<String, String> e : me.settings.entrySet()) d.put(e.getKey(), Integer.parseInt(e.getValue()));
    }

    private static void details(State.User u, State.User viewer, Map<String, Object> d) {
        d.put("age", u.birthday.isEmpty() ? 0 : age(u.birthday));
        d.put("city", u.city);
        d.put("bio", u.bio);
        d.put("hobby", new ArrayList<>(u.hobby));
        if (!u.voice.isEmpty()) d.put("user_info", voice(u, viewer));
        for (String key : DETAILS) d.put(key, "height".equals(key) ? height(u) : u.profile.getOrDefault(key, ""));
    }

    /** The height in cm the user gave (0: none). */
    static int height(State.User u) {
        return Integer.parseInt("0" + u.profile.getOrDefault("height", "").replaceAll("\\D", ""));
    }

    private static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            throw new ApiServer.ApiError(State.FAILED, "生日格式不正确");
        }
    }

    private List<State.User> fans(State.User me) {
        return fans(state, me);
    }

    /** The users following me, the latest first. */
    private static List<State.User> fans(State state, State.User me) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : state.users.values()) if (u.following.contains(me.id)) list.add(0, u);
        return list;
    }

    private State.User user(String id) {
        State.User u = state.users.get(Integer.parseInt("0" + id.replaceAll("\\D", "")));
        if (u == null) throw new ApiServer.ApiError(State.FAILED, "用户不存在");
        return u;
    }

    /** A user as a row of the fans / follow / visitor / block lists read it. */
    private Map<String, Object> brief(State.User me, State.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("avatar", u.avatar);
        m.put("nickname", u.nickname);
        m.put("gender", u.gender.isEmpty() ? 0 : Integer.parseInt(u.gender));
        m.put("age", u.birthday.isEmpty() ? 0 : age(u.birthday));
        m.put("level", 0);
        m.put("is_concern", me.following.contains(u.id) ? 1 : 0);
        return m;
    }

    private static <T> Map<String, Object> page(List<T> all, String pageParam, Function<T, Map<String, Object>> row) {
        return LiveApi.page(all, pageParam, PAGE, row);
    }

    /** The users of ids (in the order they were added) that still exist, the last added first. */
    private List<State.User> newestFirst(Collection<Integer> ids) {
        List<State.User> list = new ArrayList<>();
        for (Integer id : ids) if (state.users.containsKey(id)) list.add(0, state.users.get(id));
        return list;
    }
}

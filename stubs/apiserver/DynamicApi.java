/* Part of the API server stand-in: moments (feed, publish, detail, likes, comments and replies, delete, top),
 * following, the moments task (a man's first moment earns a reward), and short videos (list, a user's video, upload
 * and delete). */
package apiserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class DynamicApi {
    static final int PAGE = 10;
    /** Who sees a moment (the publisher's look_type): everyone, the publisher's followers, only the publisher. */
    public static final int LOOK_ALL = 0, LOOK_FOLLOWERS = 1, LOOK_SELF = 2;

    public static class Like {
        public final Set<Integer> users = new HashSet<>();
    }

    public static class Moment extends Like {
        public int id;
        public int userId;
        /** 0 text and pictures, 1 video. */
        public int type;
        public String content = "";
        public final List<String> images = new ArrayList<>();
        public String video = "";
        public String videoDuration = "";
        public int lookType;
        public boolean top;
        public int browse;
        public String createtime = "";
        public final List<Comment> comments = new ArrayList<>();
    }

    public static class Comment extends Like {
        public int id;
        public int userId;
        public String content = "";
        public String createtime = "";
        public final List<Reply> replies = new ArrayList<>();
    }

    public static class Reply extends Like {
        public int id;
        public int commentId;
        public int userId;
        public int byUserId;
        public String content = "";
        public String createtime = "";
    }

    /** A user's short video; status "0" waits for review, "1" approved, "2" rejected. */
    public static class Video {
        public int id;
        public int userId;
        public String video = "";
        public String width = "";
        public String height = "";
        public String status = "0";
    }

    /** The moments task's reward, in the kinds DynamicTipPopup draws (reward_type 1 coins, 2 chat cards, 3 call
     * cards, 4 video cards): no code gives it, so chat cards, what a man's other task rewards are (TaskApi), and 3 of
     * them. */
    static final String TASK_REWARD_TYPE = "2";
    static final int TASK_REWARD = 3;

    private final State state;
    /** The men who have published a moment and so had the moments task's reward. */
    public final Set<Integer> taskDone = new HashSet<>();
    /** Newest first. */
    public final List<Moment> moments = new ArrayList<>();
    public final List<Video> videos = new ArrayList<>();
    private int nextId = 1;

    DynamicApi(ApiServer server) {
        state = server.state;
        server.route("api/Dynamic/getList", r -> {
            State.User me = r.me();
            String type = r.get("type"), city = r.get("city"), of = r.get("user_id");
            List<Moment> list = visible(me, m -> {
                State.User u = state.users.get(m.userId);
                if (!of.isEmpty()) return String.valueOf(m.userId).equals(of);
                if ("1".equals(type)) return !city.isEmpty() && city.equals(u.city);
                if ("2".equals(type)) return me.following.contains(m.userId);
                return true;
            });
            if (!of.isEmpty()) list.sort(Comparator.comparing((Moment m) -> !m.top));
            return page(list, r.get("page"), m -> moment(me, m));
        });
        server.route("api/Dynamic/selfList", r -> {
            State.User me = r.me();
            List<Moment> list = visible(me, m -> m.userId == me.id);
            list.sort(Comparator.comparing((Moment m) -> !m.top));
            return page(list, r.get("page"), m -> moment(me, m));
        });
        server.route("api/Dynamic/add", r -> {
            State.User me = r.me();
            Moment m = new Moment();
            m.type = "1".equals(r.get("type")) ? 1 : 0;
            m.content = r.get("content").trim();
            for (String image : r.get("images").split(",")) if (!image.trim().isEmpty()) m.images.add(image.trim());
            m.video = r.get("video").trim();
            m.videoDuration = r.get("video_duration");
            if (m.type == 1 && m.video.isEmpty()) throw new ApiServer.ApiError(State.FAILED, "请上传视频");
            if (m.content.isEmpty() && m.images.isEmpty() && m.video.isEmpty()) throw new ApiServer.ApiError(State.FAILED, "请输入动态内容");
            if (m.images.size() > 9) throw new ApiServer.ApiError(State.FAILED, "最多9张图片");
            m.lookType = Math.max(LOOK_ALL, Math.min(LOOK_SELF, Integer.parseInt("0" + r.get("look_type").replaceAll("\\D", ""))));
            add(me, m);
            return null;
        });
        server.route("api/Dynamic/getInfo", r -> {
            State.User me = r.me();
            Moment m = seen(me, r.get("id"));
            m.browse++;
            return moment(me, m);
        });
        server.route("api/Dynamic/like", r -> {
            State.User me = r.me();
            Like target;
            if ("2".equals(r.get("type"))) target = comment(me, r.get("id"));
            else if ("3".equals(r.get("type"))) target = reply(me, r.get("id"));
            else target = seen(me, r.get("id"));
            if (!target.users.remove(me.id)) target.users.add(me.id);
            if (target.users.contains(me.id) && target instanceof Moment m && m.userId != me.id) {
                server.chat.addNotice(state.users.get(m.userId), 1, me.nickname + " 赞了你的动态：" + m.content, String.valueOf(m.id), me.avatar);
            }
            return null;
        });
        server.route("api/Dynamic/del", r -> {
            State.User me = r.me();
            Moment m = seen(me, r.get("id"));
            if (m.userId != me.id) throw new ApiServer.ApiError(State.FAILED, "只能删除自己的动态");
            moments.remove(m);
            return null;
        });
        server.route("api/Dynamic/setTop", r -> {
            State.User me = r.me();
            Moment m = seen(me, r.get("id"));
            if (m.userId != me.id) throw new ApiServer.ApiError(State.FAILED, "只能置顶自己的动态");
            m.top = !m.top;
            return null;
        });
        server.route("api/Dynamic/commentList", r -> {
            State.User me = r.me();
            List<Comment> list = new ArrayList<>(seen(me, r.get("id")).comments);
            return page(list, r.get("page"), c -> comment(me, c));
        });
        server.route("api/Dynamic/comment", r -> {
            State.User me = r.me();
            Moment m = seen(me, r.get("id"));
            Comment c = new Comment();
            c.content = text(r.get("content"));
            c.id = nextId++;
            c.userId = me.id;
            c.createtime = now();
            m.comments.add(0, c);
            return comment(me, c);
        });
        server.route("api/Dynamic/replyComment", r -> {
            State.User me = r.me();
            Comment c = comment(me, r.get("id"));
            Reply reply = new Reply();
            reply.content = text(r.get("content"));
            State.User to = state.users.get(Integer.parseInt("0" + r.get("by_user_id").replaceAll("\\D", "")));
            reply.byUserId = to == null ? c.userId : to.id;
            reply.id = nextId++;
            reply.commentId = c.id;
            reply.userId = me.id;
            reply.createtime = now();
            c.replies.add(reply);
            return reply(me, reply);
        });
        // the moments task: shown to a man until he publishes his first moment
        server.route("api/Dynamic/getDynamicTask", r -> {
            State.User me = r.me();
            Map<String, Object> d = new LinkedHashMap<>();
            boolean open = "1".equals(me.gender) && !taskDone.contains(me.id);
            d.put("is_show", open ? 1 : 0);
            d.put("task_desc", "发布一条动态");
            d.put("number", TASK_REWARD);
            d.put("reward_type", TASK_REWARD_TYPE);
            return d;
        });
        // a user's own video (user_id), or the approved videos of the others: type "1" those followed; the video
        // current_id (a shared one) first
        server.route("api/Users/videoList", r -> {
            State.User me = r.me();
            String of = r.get("user_id"), type = r.get("type"), current = r.get("current_id");
            List<Video> list = new ArrayList<>();
            for (Video v : videos) {
                if (!of.isEmpty() ? String.valueOf(v.userId).equals(of) && (v.userId == me.id || "1".equals(v.status))
                        : v.userId != me.id && "1".equals(v.status) && (!"1".equals(type) || me.following.contains(v.userId))) {
                    list.add(v);
                }
            }
            list.sort(Comparator.comparing((Video v) -> !String.valueOf(v.id).equals(current)));
            return page(list, r.get("page"), v -> video(me, v));
        });
        server.route("api/Users/addVideo", r -> {
            State.User me = r.me();
            if (r.get("video").trim().isEmpty()) throw new ApiServer.ApiError(State.FAILED, "请上传视频");
            Video v = addVideo(me, r.get("video").trim());
            v.width = r.get("width");
            v.height = r.get("height");
            return null;
        });
        server.route("api/Users/delVideo", r -> {
            State.User me = r.me();
            List<String> ids = Arrays.asList(r.get("ids").split(","));
            if (!videos.removeIf(v -> v.userId == me.id && ids.contains(String.valueOf(v.id)))) {
                throw new ApiServer.ApiError(State.FAILED, "视频不存在");
            }
            return null;
        });
    }

    /** A new moment of the user, as the publish endpoint adds it. */
    public Moment add(State.User u, Moment m) {
        if ("1".equals(u.gender) && taskDone.add(u.id)) u.cards.merge(TaskApi.CHAT_CARD, TASK_REWARD, Integer::sum);
        m.id = nextId++;
        m.userId = u.id;
        m.createtime = now();
        moments.add(0, m);
        return m;
    }

    /** A new short video of the user, as the upload endpoint adds it (waiting for review). */
    public Video addVideo(State.User u, String url) {
        videos.removeIf(v -> v.userId == u.id);
        Video v = new Video();
        v.id = nextId++;
        v.userId = u.id;
        v.video = url;
        videos.add(0, v);
        return v;
    }

    private static String text(String content) {
        String t = content.trim();
        if (t.isEmpty()) throw new ApiServer.ApiError(State.FAILED, "请输入评论内容");
        return t;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private boolean canSee(State.User me, Moment m) {
        return m.userId == me.id || m.lookType == LOOK_ALL || m.lookType == LOOK_FOLLOWERS && me.following.contains(m.userId);
    }

    private List<Moment> visible(State.User me, java.util.function.Predicate<Moment> filter) {
        List<Moment> list = new ArrayList<>();
        for (Moment m : moments) if (canSee(me, m) && state.users.containsKey(m.userId) && filter.test(m)) list.add(m);
        return list;
    }

    private Moment seen(State.User me, String id) {
        for (Moment m : moments) if (String.valueOf(m.id).equals(id) && canSee(me, m)) return m;
        throw new ApiServer.ApiError(State.FAILED, "动态不存在或已删除");
    }

    private Comment comment(State.User me, String id) {
        for (Moment m : visible(me, x -> true)) for (Comment c : m.comments) if (String.valueOf(c.id).equals(id)) return c;
        throw new ApiServer.ApiError(State.FAILED, "评论不存在或已删除");
    }

    private Reply reply(State.User me, String id) {
        for (Moment m : visible(me, x -> true)) {
            for (Comment c : m.comments) for (Reply r : c.replies) if (String.valueOf(r.id).equals(id)) return r;
        }
        throw new ApiServer.ApiError(State.FAILED, "回复不存在或已删除");
    }

    private Map<String, Object> user(State.User me, int id) {
        State.User u = state.users.get(id);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("nickname", u.nickname);
        d.put("avatar", u.avatar);
        d.put("gender", u.gender.isEmpty() ? 0 : Integer.parseInt(u.gender));
        d.put("birthday", u.birthday);
        int age = 0;
        try {
            age = Period.between(LocalDate.parse(u.birthday), LocalDate.now()).getYears();
        } catch (RuntimeException ignored) {
        }
        d.put("age", age);
        d.put("city", u.city);
        d.put("height", ProfileApi.height(u));
        d.put("accost", me.accosted.contains(u.id) ? 1 : 0);
        d.put("is_concern", me.following.contains(u.id) ? 1 : 0);
        return d;
    }

    private Map<String, Object> moment(State.User me, Moment m) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", m.id);
        d.put("user_id", m.userId);
        d.put("type", m.type);
        d.put("content", m.content);
        d.put("images", m.images);
        d.put("video", m.video);
        d.put("video_duration", m.videoDuration);
        d.put("look_type", m.lookType);
        d.put("like", m.users.size());
        d.put("is_like", m.users.contains(me.id) ? 1 : 0);
        d.put("comment", comments(m));
        d.put("browse", m.browse);
        d.put("is_top", m.top ? 1 : 0);
        d.put("is_concern", me.following.contains(m.userId) ? 1 : 0);
        d.put("status", 1);
        d.put("createtime", m.createtime);
        d.put("updatetime", m.createtime);
        d.put("user", user(me, m.userId));
        return d;
    }

    /** A moment's comment count: its comments and their replies. */
    static int comments(Moment m) {
        int n = m.comments.size();
        for (Comment c : m.comments) n += c.replies.size();
        return n;
    }

    private Map<String, Object> comment(State.User me, Comment c) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", c.id);
        d.put("user_id", c.userId);
        d.put("content", c.content);
        d.put("like", c.users.size());
        d.put("is_like", c.users.contains(me.id) ? 1 : 0);
        d.put("time", c.createtime);
        d.put("createtime", c.createtime);
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Reply r : c.replies) replies.add(reply(me, r));
        d.put("reply", replies);
        d.put("user", user(me, c.userId));
        return d;
    }

    private Map<String, Object> reply(State.User me, Reply r) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", r.id);
        d.put("comment_id", r.commentId);
        d.put("user_id", r.userId);
        d.put("content", r.content);
        d.put("like", r.users.size());
        d.put("is_like", r.users.contains(me.id) ? 1 : 0);
        d.put("createtime", r.createtime);
        d.put("user", user(me, r.userId));
        d.put("byuser", user(me, r.byUserId));
        return d;
    }

    private Map<String, Object> video(State.User me, Video v) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", v.id);
        d.put("user_id", v.userId);
        d.put("video", v.video);
        d.put("first_img", "");
        d.put("status", v.status);
        d.put("user", user(me, v.userId));
        return d;
    }

    /** One page of a list, as the paged models read it: {current_page, last_page, per_page, total, data}. */
    private static <T> Map<String, Object> page(List<T> all, String pageParam, Function<T, Map<String, Object>> item) {
        return LiveApi.page(all, pageParam, PAGE, item);
    }
}

/* Part of the API server stand-in: the main screen's endpoints (user lists, search, sign-in, today's accost,
 * banners, version check, push client id, location). */
package apiserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

class HomeApi {
    static final int PAGE = 10;
    /** The coins of each day of a 7-day sign-in round. */
    static final int[] SIGN_COINS = {10, 20, 30, 40, 50, 60, 100};
    static final String[] ACCOSTS = {"你好呀，可以认识一下吗？", "在吗？想和你聊聊天", "看了你的资料，很喜欢"};
    private final State state;
    private final AccountApi account;

    HomeApi(ApiServer server, AccountApi account) {
        state = server.state;
        this.account = account;
        // type 2 缘份: online users first; 4 附近: users with a known position, nearest first; 5 萌新: the newest first
        server.route("api/index/getList", r -> {
            State.User me = r.me();
            String type = r.get("type");
            if ("4".equals(type)) {
                me.lat = r.get("lat").isEmpty() ? 0 : Double.parseDouble(r.get("lat"));
                me.lng = r.get("lng").isEmpty() ? 0 : Double.parseDouble(r.get("lng"));
                List<State.User> near = others(me, u -> known(u) && known(me));
                near.sort(Comparator.comparingDouble(u -> km(me, u)));
                return page(me, near, r.get("page"), u -> String.format(Locale.ROOT, "%.1fkm", km(me, u)));
            }
            List<State.User> list = others(me, u -> true);
            if ("5".equals(type)) list.sort(Comparator.comparingInt((State.User u) -> u.id).reversed());
            else list.sort(Comparator.comparing((State.User u) -> !state.online(u)));
            return page(me, list, r.get("page"), u -> "");
        });
        // the keywords (a name or an id) and the filters the search screen sends (empty: any)
        server.route("api/index/searchList", r -> {
            State.User me = r.me();
            String key = r.get("keywords").trim();
            return page(me, others(me, u -> (key.isEmpty() || u.nickname.contains(key) || String.valueOf(u.id).equals(key))
                    && u.city.contains(r.get("city"))
                    && (!"1".equals(r.get("is_auth")) || !u.idCard.isEmpty())
                    && (r.get("age").isEmpty() || within(r.get("age"), LiveApi.age(u.birthday)))
                    && (r.get("height").isEmpty() || within(r.get("height"), ProfileApi.height(u)))
                    && (r.get("education").isEmpty() || r.get("education").equals(u.profile.get("education")))
                    && u.profile.getOrDefault("home", "").contains(r.get("home"))), r.get("page"), u -> "");
        });
        server.route("api/Sign/signList", r -> {
            State.User me = r.me();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("status", today().equals(me.signedOn) ? 0 : 1);
            d.put("sign_day", me.signDay);
            List<Map<String, Object>> days = new ArrayList<>();
            for (int i = 0; i < SIGN_COINS.length; i++) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("day", i + 1);
                day.put("type", 1);
                day.put("amount", SIGN_COINS[i]);
                day.put("icon", "");
                days.add(day);
            }
            d.put("list", days);
            return d;
        });
        server.route("api/Sign/sign", r -> {
            State.User me = r.me();
            if (today().equals(me.signedOn)) throw new ApiServer.ApiError(State.FAILED, "今天已签到");
            boolean inARow = LocalDate.now().minusDays(1).toString().equals(me.signedOn);
            me.signDay = inARow ? me.signDay % SIGN_COINS.length + 1 : 1;
            me.signedOn = today();
            me.coin += SIGN_COINS[me.signDay - 1];
            return null;
        });
        server.route("api/users/is_recommend", r -> {
            State.User me = r.me();
            List<State.User> users = others(me, u -> !u.gender.equals(me.gender) && state.online(u));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("status", me.recommend && !today().equals(me.accostedOn) && !users.isEmpty() ? 1 : 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.User u : users.subList(0, Math.min(9, users.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.id);
                m.put("avatar", u.avatar);
                m.put("nickname", u.nickname);
                list.add(m);
            }
            d.put("list", list);
            d.put("accost_list", List.of(ACCOSTS));
            return d;
        });
        server.route("api/Users/updateRecommendStatus", r -> {
            r.me().recommend = "1".equals(r.get("is_recommend"));
            return null;
        });
        server.route("api/Index/accost", r -> {
            State.User me = r.me();
            State.User to = state.users.get(Integer.parseInt("0" + r.get("user_id").replaceAll("\\D", "")));
            if (to == null) throw new ApiServer.ApiError(State.FAILED, "用户不存在");
            if (!me.accosted.add(to.id)) throw new ApiServer.ApiError(State.FAILED, "已经搭讪过了");
            me.accostedOn = today();
            return null;
        });
        // type 0: the users I accosted, 1: those who accosted me; the latest first
        server.route("api/Users/accostList", r -> {
            State.User me = r.me();
            List<State.User> list = new ArrayList<>();
            if ("1".equals(r.get("type"))) {
                for (State.User u : state.users.values()) if (u.accosted.contains(me.id)) list.add(0, u);
            } else {
                for (int id : me.accosted) if (state.users.containsKey(id)) list.add(0, state.users.get(id));
            }
            return page(me, list, r.get("page"), u -> "");
        });
        server.route("api/Home/getVersion", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("isUpdate", !state.latestVersion.isEmpty() && newer(state.latestVersion, r.get("version")));
            d.put("isForce", false);
            d.put("content", state.updateContent);
            d.put("downloadurl", state.downloadUrl);
            return d;
        });
        server.route("api/Home/getBanner", r -> {
            List<State.Banner> list = new ArrayList<>();
            for (State.Banner b : state.banners) if (b.position.equals(r.get("position"))) list.add(b);
            return list;
        });
        server.route("api/users/uploadClenitID", r -> {
            r.me().clientId = r.get("client_id");
            return null;
        });
        server.route("api/Users/updateLocation", r -> {
            State.User me = r.me();
            me.province = r.get("province");
            me.city = r.get("city");
            return null;
        });
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static boolean newer(String latest, String current) {
        String[] a = latest.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt("0" + b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    /** The other users with a profile, in id order. */
    private List<State.User> others(State.User me, Predicate<State.User> filter) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : state.users.values()) {
            if (u.id != me.id && !u.nickname.isEmpty() && filter.test(u)) list.add(u);
        }
        return list;
    }

    /** One page of a list, as the paged models read it: {current_page, last_page, per_page, total, data}. */
    private static boolean known(State.User u) {
        return u.lat != 0 || u.lng != 0;
    }

    /** The great-circle distance between two users' positions. */
    private static double km(State.User a, State.User b) {
        double dLat = Math.toRadians(b.lat - a.lat), dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** Whether a value lies in a range of the search screen: "18-25", "-160" (up to), "180-" (from). */
    private static boolean within(String range, int value) {
        String[] ends = range.split("-", -1);
        return value > 0 && (ends[0].isEmpty() || value >= WalletApi.number(ends[0]))
                && (ends.length < 2 || ends[1].isEmpty() || value <= WalletApi.number(ends[1]));
    }

    /** A page of users as the home, search and accost lists read them; accost 1 for those I greeted. */
    private Map<String, Object> page(State.User me, List<State.User> all, String pageParam, Function<State.User, String> distance) {
        return LiveApi.page(all, pageParam, PAGE, u -> {
            Map<String, Object> m = account.user(u);
            m.put("age", LiveApi.age(u.birthday));
            m.put("height", ProfileApi.height(u));
            m.put("work", u.profile.getOrDefault("work", ""));
            m.put("accost", me.accosted.contains(u.id) ? 1 : 0);
            m.put("city", u.city);
            m.put("bio", u.bio);
            m.put("distance", distance.apply(u));
            return m;
        });
    }
}

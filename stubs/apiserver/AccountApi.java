/* Part of the API server stand-in: account endpoints (api/Login/*, device, user info, profile basics, config). */
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AccountApi {
    private static final String[] NICK_A = {"快乐的", "安静的", "温柔的", "勇敢的", "可爱的", "晴天的"};
    private static final String[] NICK_B = {"小鹿", "星星", "云朵", "橘子", "海风", "月亮"};
    static final String[] HOBBIES = {"旅行", "音乐", "电影", "美食", "运动", "读书"};
    static final String[] WORKS = {"学生", "教师", "医生", "设计师", "工程师", "自由职业"};

    private final State state;

    AccountApi(ApiServer server) {
        state = server.state;
        server.route("api/Login/sendSms", r -> {
            if (!r.get("phone").matches("1\\d{10}")) throw new ApiServer.ApiError(State.FAILED, "手机号格式不正确");
            state.smsCodes.put(r.get("phone"), String.format("%04d", state.random.nextInt(10000)));
            return null;
        });
        server.route("api/Login/checkCode", r -> {
            state.checkCode(r.get("phone"), r.get("code"));
            return null;
        });
        server.route("api/Login/phoneLogin", r -> {
            state.checkCode(r.get("phone"), r.get("code"));
            if (state.userByPhone(r.get("phone")) != null) throw new ApiServer.ApiError(State.FAILED, "该手机号已注册");
            if (r.get("pwd").length() < 6) throw new ApiServer.ApiError(State.FAILED, "密码至少6位");
            State.User u = state.newUser();
            u.phone = r.get("phone");
            u.pwd = r.get("pwd");
            u.invitationCode = r.get("invitation_code");
            return session(u);
        });
        server.route("api/Login/login", r -> {
            State.User u = state.userByPhone(r.get("phone"));
            if (u == null || u.pwd.isEmpty() || !u.pwd.equals(r.get("pwd"))) throw new ApiServer.ApiError(State.FAILED, "账号或密码错误");
            return session(u);
        });
        server.route("api/Login/phoneCodeLogin", r -> {
            state.checkCode(r.get("phone"), r.get("code"));
            State.User u = state.userByPhone(r.get("phone"));
            if (u == null) {
                u = state.newUser();
                u.phone = r.get("phone");
            }
            return session(u);
        });
        server.route("api/Login/fastLogin", r -> {
            throw new ApiServer.ApiError(State.FAILED, "一键登录不可用");
        });
        server.route("api/Login/wxLogin", r -> {
            if (r.get("openid").isEmpty()) throw new ApiServer.ApiError(State.FAILED, "微信授权失败");
            State.User u = null;
            for (State.User x : state.users.values()) if (x.openid.equals(r.get("openid"))) u = x;
            if (u == null) {
                u = state.newUser();
                u.openid = r.get("openid");
                u.nickname = r.get("nickname");
                u.avatar = r.get("avatar");
            }
            return session(u);
        });
        server.route("api/Users/bindPhone", r -> {
            state.checkCode(r.get("phone"), r.get("code"));
            State.User u = null;
            for (State.User x : state.users.values()) if (!x.openid.isEmpty() && x.openid.equals(r.get("openid"))) u = x;
            if (u == null) throw new ApiServer.ApiError(State.FAILED, "微信账号不存在");
            if (state.userByPhone(r.get("phone")) != null) throw new ApiServer.ApiError(State.FAILED, "该手机号已绑定其他账号");
            u.phone = r.get("phone");
            return session(u);
        });
        server.route("api/Login/forgetPwd", r -> {
            state.checkCode(r.get("phone"), r.get("code"));
            State.User u = state.userByPhone(r.get("phone"));
            if (u == null) throw new ApiServer.ApiError(State.FAILED, "该手机号未注册");
            if (r.get("pwd").length() < 6) throw new ApiServer.ApiError(State.FAILED, "密码至少6位");
            u.pwd = r.get("pwd");
            state.logout(u);
            return null;
        });
        server.route("api/Users/updatedPhone", r -> {
            State.User me = r.me();
            state.checkCode(r.get("phone"), r.get("code"));
            if (state.userByPhone(r.get("phone")) != null) throw new ApiServer.ApiError(State.FAILED, "该手机号已绑定其他账号");
            me.phone = r.get("phone");
            return null;
        });
        server.route("api/Users/logout", r -> {
            State.User me = r.me();
            state.logout(me);
            state.users.remove(me.id);
            return null;
        });
        server.route("api/Index/recordDevice", r -> {
            State.User me = r.me();
            me.device.putAll(r.params);
            return null;
        });
        server.route("api/Users/asoUpload", r -> {
            State.User me = r.me();
            me.imei = r.get("imei");
            me.oaid = r.get("oaid");
            return null;
        });
        server.route("api/Users/basicInfo", r -> {
            State.User me = r.me();
            if (r.get("nickname").trim().isEmpty()) throw new ApiServer.ApiError(State.FAILED, "请输入昵称");
            if (!r.get("gender").matches("[01]")) throw new ApiServer.ApiError(State.FAILED, "请选择性别");
            me.nickname = r.get("nickname").trim();
            me.gender = r.get("gender");
            me.avatar = r.get("avatar");
            me.birthday = r.get("birthday");
            me.imei = r.get("imei");
            me.oaid = r.get("oaid");
            if (!r.get("invitation_code").isEmpty()) me.invitationCode = r.get("invitation_code");
            return null;
        });
        server.route("api/Users/getUserInfo", r -> {
            State.User me = r.me();
            Map<String, Object> d = user(me);
            d.put("money", String.valueOf(me.coin));
            d.put("accost_count", me.accosted.size());
            d.put("is_child", me.youth ? 1 : 0);
            ProfileApi.mine(state, me, d);
            return d;
        });
        server.route("api/Home/randNickname", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("nickname", NICK_A[state.random.nextInt(NICK_A.length)] + NICK_B[state.random.nextInt(NICK_B.length)]);
            return d;
        });
        server.route("api/Home/randAvatar", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("image", "/avatar/" + ("1".equals(r.get("type")) ? "male" : "female") + "/" + (1 + state.random.nextInt(20)) + ".png");
            return d;
        });
        server.route("api/Home/getConfig", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("is_live", 1);
            d.put("live_interval", 5);
            d.put("video_interval", 60);
            d.put("video_interval_woman", 60);
            return d;
        });
        server.route("api/Home/hobbyList", r -> names(HOBBIES));
        server.route("api/Home/workList", r -> names(WORKS));
    }

    private Map<String, Object> session(State.User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("token", state.login(u));
        d.put("phone", u.phone);
        d.put("is_phone", u.phone.isEmpty() ? 0 : 1);
        d.put("is_first", u.nickname.isEmpty() || u.gender.isEmpty() ? 1 : 0);
        return d;
    }

    static List<Map<String, Object>> names(String[] names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i + 1);
            m.put("name", names[i]);
            m.put("status", 1);
            list.add(m);
        }
        return list;
    }

    /** A user as UserInfo.data / PersonalCenterUserInfo.data read it. */
    Map<String, Object> user(State.User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("uuid", String.valueOf(u.id));
        d.put("nickname", u.nickname);
        d.put("avatar", u.avatar);
        d.put("gender", u.gender.isEmpty() ? 0 : Integer.parseInt(u.gender));
        d.put("birthday", u.birthday);
        d.put("mobile", u.phone);
        d.put("is_online", state.tokens.containsValue(u.id) ? 1 : 0);
        d.put("money", String.valueOf(u.coin));
        d.put("income", String.valueOf(u.income));
        d.put("wish_gift", GiftApi.wish(u));
        d.put("is_auth", u.idCard.isEmpty() ? 0 : 1);
        d.put("mahito", u.mahito);
        d.put("vip", WalletApi.vip(u));
        return d;
    }
}

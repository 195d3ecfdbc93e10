/* Part of the API server stand-in: the server's in-memory state (users, sessions and codes). */
package apiserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class State {
    public static final int FAILED = 0;
    public static final int NOT_LOGGED_IN = -100;

    public static class User {
        public int id;
        public String phone = "";
        public String pwd = "";
        public String openid = "";
        public String nickname = "";
        public String avatar = "";
        public String gender = "";
        public String birthday = "";
        public String invitationCode = "";
        public String imei = "";
        public String oaid = "";
        public final Map<String, String> device = new HashMap<>();
        public String province = "";
        public String city = "";
        public String bio = "";
        public String clientId = "";
        public int coin;
        public int signDay;
        public String signedOn = "";
        public boolean recommend = true;
        public String accostedOn = "";
        public final Set<Integer> accosted = new HashSet<>();
        /** The users this one has blocked (their messages don't reach this one). */
        public final Set<Integer> blocked = new HashSet<>();
    }

    /** A banner of the app's pages: position 1 home, 2 mine. */
    public static class Banner {
        public int id;
        public String position;
        public String image;
        public String url;
    }

    public final List<Banner> banners = new ArrayList<>();
    /** The newest app version; the update popup shows when the app's is older. */
    public String latestVersion = "";

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Random random = new Random();
    private int nextId = 10001;

    public User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) if (!phone.isEmpty() && u.phone.equals(phone)) return u;
        return null;
    }

    public User newUser() {
        User u = new User();
        u.id = nextId++;
        users.put(u.id, u);
        return u;
    }

    /** A new session for the user; the token is what the app sends back in its "token" header. */
    public String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    public boolean online(User u) {
        return tokens.containsValue(u.id);
    }

    public void logout(User u) {
        tokens.values().removeIf(id -> id == u.id);
    }

    /** The code the SMS gateway sent to the phone (what the user reads from the message). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw new ApiServer.ApiError(FAILED, "验证码错误");
    }
}

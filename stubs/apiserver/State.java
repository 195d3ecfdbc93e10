/* Part of the API server stand-in: the server's in-memory state (users, sessions and codes). */
package apiserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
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
        /** The last position the user's app sent (0, 0: unknown). */
        public double lat, lng;
        public String bio = "";
        public String clientId = "";
        public int coin;
        public int signDay;
        public String signedOn = "";
        public boolean recommend = true;
        public String accostedOn = "";
        public final Set<Integer> accosted = new LinkedHashSet<>();
        /** Youth mode: the app shows only its youth pages. */
        public boolean youth;
        // calls: the user's own prices (message per message, voice and video per minute)
        public int messagePrice = 0;
        public int voicePrice = 10;
        public int videoPrice = 20;
        // wallet and gifts: earnings points, gifts received (gift id -> count), the wished-for gift id (0 none),
        // the gift bag (gift id -> count) and call cards (card type 1 chat, 2 voice, 3 video -> count)
        public int income;
        public final Map<Integer, Integer> gifts = new LinkedHashMap<>();
        public int wishGift;
        public final Map<Integer, Integer> bag = new LinkedHashMap<>();
        public final Map<Integer, Integer> cards = new LinkedHashMap<>();
        /** The users this one follows. */
        public final Set<Integer> following = new java.util.LinkedHashSet<>();
        // Profile and settings: whom the user blocks (in order; their messages don't reach this one), who visited their profile
        // (visitor id -> visits, time of the last), their profile details and settings.
        public final Set<Integer> blocked = new LinkedHashSet<>();
        public final Map<Integer, Integer> visits = new LinkedHashMap<>();
        public final Map<Integer, String> visitedAt = new HashMap<>();
        public final Map<Integer, String> notes = new HashMap<>();
        public final List<String> hobby = new ArrayList<>();
        /** editInfo's other fields (work, home, education, height...) and the setting switches (is_hide_gift...). */
        public final Map<String, String> profile = new HashMap<>();
        public final Map<String, String> settings = new HashMap<>();
        public boolean push = true;
        public String youthPwd = "";
        /** The reasons others reported this user for. */
        public final List<String> reportedFor = new ArrayList<>();
        /** The user's photo album: photo id -> image path, oldest first. */
        public final Map<Integer, String> photos = new LinkedHashMap<>();
        /** Real-name auth: the ID number and its photos ("face,back"); the real-person check (1 passed). */
        public String idCard = "", idCardImg = "";
        public int mahito;
        /** The voice introduction and its length in seconds. */
        public String voice = "";
        public int voiceDuration;
        /** VIP up to this day (null: never), set by a paid VIP order only. */
        public java.time.LocalDate vipUntil;
        /** The voice's review (0 under review, 1 approved), the approved one shown meanwhile, who liked it. */
        public String voiceStatus = "0", oldVoice = "";
        public final Set<Integer> voiceLikes = new LinkedHashSet<>();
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
    /** The notice the call screens scroll once a call runs (empty: none). */
    public String callTip = "";
    /** The newest version's notes (HTML) and the address its APK downloads from. */
    public String updateContent = "", downloadUrl = "";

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

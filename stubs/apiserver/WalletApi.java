/* Part of the API server stand-in: the wallet (coin packages and recharge orders, VIP orders, the coin and earnings
 * logs, converting earnings to coins, withdrawal accounts and withdrawals). A recharge or VIP order stays unpaid: the
 * payment provider's notice is paid(orderNo), which nothing but a test calls. */
package apiserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WalletApi {
    /** Earnings points per coin when converting earnings to coins. */
    static final int CONVERT_RATIO = 10;
    /** Earnings points per yuan when withdrawing, and the withdrawal fee in percent. */
    static final int WITHDRAW_RATIO = 100;
    static final int WITHDRAW_FEE = 5;
    /** The amounts (yuan) one may withdraw; the smallest arrives within seconds. */
    static final int[] WITHDRAW_AMOUNTS = {10, 30, 50, 100, 200};
    /** Coin packages (id = index + 1): coins, bonus coins, bonus on the first recharge, price in yuan. */
    static final int[][] PACKAGES = {{60, 0, 60, 6}, {300, 0, 100, 30}, {680, 20, 0, 68}, {1280, 50, 0, 128},
            {3280, 200, 0, 328}, {6480, 500, 0, 648}};
    static final String[] ACCOUNT_TYPES = {"微信", "支付宝", "银行卡"};
    /** VIP plans (vip_price_id = index + 1): days, price in yuan. */
    static final int[][] VIP_PLANS = {{30, 30}, {90, 78}, {365, 268}};
    static final String VIP_NAME = "VIP";

    public static class Order {
        public String no;
        public int userId;
        public int packageId;
        public String payType;
        public boolean paid;
        /** The VIP plan a VIP order buys (0: a coin package order). */
        public int vipPlan;
    }

    /** One line of a user's coin or earnings log: type "+" or "-". */
    static class Log {
        int id;
        String type;
        int amount;
        String memo;
        String time;
    }

    public static class Account {
        public int id;
        public int userId;
        public int type;
        public String name;
        public String account;
    }

    public static class Withdrawal {
        public int userId;
        public int amount;
        public int accountId;
        public String status = "审核中";
    }

    private final State state;
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Account> accounts = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    private final Map<Integer, List<Log>> coinLogs = new HashMap<>();
    private final Map<Integer, List<Log>> incomeLogs = new HashMap<>();
    /** Users who have paid a recharge order (the first-recharge bonus is gone). */
    private final Set<Integer> recharged = new HashSet<>();
    private int nextId = 1;

    WalletApi(ApiServer server) {
        state = server.state;
        server.route("api/Users/getUserMoney", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("money", String.valueOf(r.me().coin));
            return d;
        });
        server.route("api/Coin/coinList", r -> {
            State.User me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < PACKAGES.length; i++) {
                int[] p = PACKAGES[i];
                boolean first = p[2] > 0 && !recharged.contains(me.id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", i + 1);
                m.put("amount", p[0]);
                m.put("give_coin", p[1]);
                m.put("first_give_coin", first ? p[2] : 0);
                m.put("is_first_give", first ? 1 : 0);
                m.put("price", String.valueOf(p[3]));
                list.add(m);
            }
            return list;
        });
        server.route("api/coin/getRemind", r -> {
            State.User me = r.me();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("remind", "<p>1元可得" + PACKAGES[0][0] / PACKAGES[0][3] + "金币，充值成功后即时到账</p>"
                    + (recharged.contains(me.id) ? "" : "<p>首次充值额外赠送金币</p>"));
            return d;
        });
        server.route("api/Coin/coinPay", r -> {
            State.User me = r.me();
            int id = number(r.get("coin_id"));
            if (id < 1 || id > PACKAGES.length) throw new ApiServer.ApiError(State.FAILED, "请选择充值金额");
            Order o = order(me, r.get("pay_type"));
            o.packageId = id;
            return "out_trade_no=" + o.no + "&total_amount=" + PACKAGES[id - 1][3] + "&subject=" + PACKAGES[id - 1][0] + "金币";
        });
        // a VIP order of the web page's plan: the user is VIP once the order is paid
        server.route("api/Vip/vipPay", r -> {
            State.User me = r.me();
            int id = number(r.get("vip_price_id"));
            if (id < 1 || id > VIP_PLANS.length) throw new ApiServer.ApiError(State.FAILED, "请选择会员套餐");
            Order o = order(me, r.get("pay_type"));
            o.vipPlan = id;
            return "out_trade_no=" + o.no + "&total_amount=" + VIP_PLANS[id - 1][1] + "&subject=" + VIP_PLANS[id - 1][0] + "天" + VIP_NAME;
        });
        server.route("api/Users/moneyLog", r -> page(coinLogs.get(r.me().id), r.get("page"), "memo", "money", null));
        server.route("api/Users/incomeLog", r -> page(incomeLogs.get(r.me().id), r.get("page"), "content", "price", (float) CONVERT_RATIO));
        server.route("api/Gold/conversion", r -> {
            State.User me = r.me();
            int points = number(r.get("amount"));
            if (points < CONVERT_RATIO) throw new ApiServer.ApiError(State.FAILED, "至少转化" + CONVERT_RATIO + "积分");
            if (points > me.income) throw new ApiServer.ApiError(State.FAILED, "积分不足");
            int coins = points / CONVERT_RATIO;
            me.income -= coins * CONVERT_RATIO;
            me.coin += coins;
            incomeLog(me, "-", coins * CONVERT_RATIO, "积分转化" + coins + "金币");
            coinLog(me, "+", coins, "积分转化");
            return null;
        });
        server.route("api/Home/withdrawRito", r -> {
            r.me();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("ratio", WITHDRAW_RATIO);
            d.put("withdrawal_rate", String.valueOf(WITHDRAW_FEE));
            return d;
        });
        server.route("api/Home/agreement", r -> {
            if (!r.get("name").equals("withdraw_rule")) throw new ApiServer.ApiError(State.FAILED, "没有该协议");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("withdraw_rule", "1. " + WITHDRAW_RATIO + "积分可提现1元，最低提现" + WITHDRAW_AMOUNTS[0] + "元；<br>"
                    + "2. 每笔提现收取" + WITHDRAW_FEE + "%手续费；<br>3. 提现申请审核通过后到账。");
            return d;
        });
        server.route("api/Account/getList", r -> {
            State.User me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account a : accounts) {
                if (a.userId != me.id) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", a.id);
                m.put("type", a.type);
                m.put("name", a.name);
                m.put("account", a.account);
                list.add(m);
            }
            return list;
        });
        server.route("api/Account/add", r -> {
            State.User me = r.me();
            Account a = new Account();
            a.id = nextId++;
            a.userId = me.id;
            fill(a, r);
            for (Account x : accounts) {
                if (x.userId == me.id && x.type == a.type) throw new ApiServer.ApiError(State.FAILED, "已绑定" + ACCOUNT_TYPES[a.type] + "账户");
            }
            accounts.add(a);
            return null;
        });
        server.route("api/Account/edit", r -> {
            fill(account(r.me(), r.get("id")), r);
            return null;
        });
        server.route("api/Gold/getWithdrawMoney", r -> {
            r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < WITHDRAW_AMOUNTS.length; i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("money", WITHDRAW_AMOUNTS[i]);
                m.put("is_second", i == 0 ? 1 : 0);
                list.add(m);
            }
            return list;
        });
        server.route("api/Gold/applyWithdraw", r -> {
            State.User me = r.me();
            int amount = 0;
            try {
                float f = Float.parseFloat(r.get("amount"));
                if (f == (int) f) amount = (int) f;
            } catch (NumberFormatException ignored) {
            }
            boolean listed = false;
            for (int a : WITHDRAW_AMOUNTS) listed |= a == amount;
            if (!listed) throw new ApiServer.ApiError(State.FAILED, "最低提现" + WITHDRAW_AMOUNTS[0] + "元，请选择提现金额");
            Account account = account(me, r.get("account_id"));
            if (me.income < amount * WITHDRAW_RATIO) throw new ApiServer.ApiError(State.FAILED, "可提现余额不足");
            me.income -= amount * WITHDRAW_RATIO;
            Withdrawal w = new Withdrawal();
            w.userId = me.id;
            w.amount = amount;
            w.accountId = account.id;
            withdrawals.add(w);
            incomeLog(me, "-", amount * WITHDRAW_RATIO, "提现" + amount + "元到" + ACCOUNT_TYPES[account.type]);
            return null;
        });
    }

    private Order order(State.User me, String payType) {
        if (!payType.equals("alipay") && !payType.equals("wechat")) throw new ApiServer.ApiError(State.FAILED, "不支持的支付方式");
        Order o = new Order();
        o.no = "C" + System.currentTimeMillis() + (nextId++);
        o.userId = me.id;
        o.payType = payType;
        orders.put(o.no, o);
        return o;
    }

    /** The user's VIP as UserInfo.vip reads it: one entry while a paid VIP lasts, none otherwise. */
    static List<Map<String, Object>> vip(State.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (u.vipUntil == null || u.vipUntil.isBefore(LocalDate.now())) return list;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", 1);
        m.put("vip_name", VIP_NAME);
        m.put("image", "/vip/1.png");
        list.add(m);
        return list;
    }

    /** The payment provider's notice that an order is paid: the user gets the package's coins, or the VIP plan's days. */
    public void paid(String orderNo) {
        synchronized (state) {
            Order o = orders.get(orderNo);
            if (o == null || o.paid) return;
            o.paid = true;
            State.User u = state.users.get(o.userId);
            if (u == null) return;
            if (o.vipPlan > 0) {
                LocalDate from = vip(u).isEmpty() ? LocalDate.now() : u.vipUntil;
                u.vipUntil = from.plusDays(VIP_PLANS[o.vipPlan - 1][0]);
                return;
            }
            int[] p = PACKAGES[o.packageId - 1];
            int coins = p[0] + p[1] + (recharged.add(u.id) ? p[2] : 0);
            u.coin += coins;
            coinLog(u, "+", coins, "充值" + p[0] + "金币");
        }
    }

    /** The user's newest recharge order, or null. */
    public Order lastOrder(State.User u) {
        Order last = null;
        for (Order o : orders.values()) if (o.userId == u.id) last = o;
        return last;
    }

    void coinLog(State.User u, String type, int amount, String memo) {
        log(coinLogs, u, type, amount, memo);
    }

    void incomeLog(State.User u, String type, int amount, String memo) {
        log(incomeLogs, u, type, amount, memo);
    }

    private void log(Map<Integer, List<Log>> logs, State.User u, String type, int amount, String memo) {
        Log l = new Log();
        l.id = nextId++;
        l.type = type;
        l.amount = amount;
        l.memo = memo;
        l.time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        logs.computeIfAbsent(u.id, k -> new ArrayList<>()).add(0, l);
    }

    private void fill(Account a, ApiServer.Request r) {
        int type = number(r.get("type"));
        if (!r.get("type").matches("[012]")) throw new ApiServer.ApiError(State.FAILED, "请选择账户类型");
        if (r.get("name").trim().isEmpty()) throw new ApiServer.ApiError(State.FAILED, "请输入姓名");
        if (r.get("account").trim().isEmpty()) throw new ApiServer.ApiError(State.FAILED, "请输入账号");
        a.type = type;
        a.name = r.get("name").trim();
        a.account = r.get("account").trim();
    }

    private Account account(State.User me, String id) {
        for (Account a : accounts) if (a.userId == me.id && String.valueOf(a.id).equals(id)) return a;
        throw new ApiServer.ApiError(State.FAILED, "请先绑定提现账户");
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** One page of a log, newest first, as the paged models read it; the earnings log also carries the ratio. */
    private static Map<String, Object> page(List<Log> all, String pageParam, String memoName, String amountName, Float ratio) {
        if (all == null) all = new ArrayList<>();
        int page = Math.max(1, number(pageParam));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Log l : all.subList(Math.min(all.size(), (page - 1) * HomeApi.PAGE), Math.min(all.size(), page * HomeApi.PAGE))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", l.id);
            m.put(memoName, l.memo);
            m.put("type", l.type);
            m.put(amountName, String.valueOf(l.amount));
            m.put("createtime", l.time);
            items.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        if (ratio != null) d.put("ratio", ratio);
        d.put("current_page", page);
        d.put("last_page", Math.max(1, (all.size() + HomeApi.PAGE - 1) / HomeApi.PAGE));
        d.put("per_page", HomeApi.PAGE);
        d.put("total", all.size());
        d.put("data", items);
        return d;
    }
}

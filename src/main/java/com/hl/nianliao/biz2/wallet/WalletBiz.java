/*
 * Sends the wallet requests: consume and earning logs, recharge coin list and coin order payment,
 * conversion, withdrawal account list, add and edit, withdrawal ratio, money, rule and
 * application. Every method follows one pattern: the shared WalletBiz builds an anonymous NetWorks
 * subclass, returns the matching WalletServer Call from createCall, supplies a ReqId constant and
 * a fixed base URL, and calls start(). Each passes null as the first NetWorks argument and returns
 * nothing, so results reach callers only through the RequestListener. Nothing here enforces an
 * order between calls, and the class holds no state besides the singleton.
 */
package com.hl.nianliao.biz2.wallet;

import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.BasicListEntity;
import com.hl.nianliao.biz2.model.ConsumeEntity;
import com.hl.nianliao.biz2.model.EarningListEntity;
import com.hl.nianliao.biz2.model.RechargeCoinEntity;
import com.hl.nianliao.biz2.model.WithdrawAccountEntity;
import com.hl.nianliao.biz2.model.WithdrawMoneyEntity;
import com.hl.nianliao.biz2.model.WithdrawRitoEntity;
import com.hl.nianliao.biz2.model.WithdrawRuleEntity;
import com.hl.nianliao.constants.ReqId;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class WalletBiz {
    private volatile static WalletBiz instance;

    /**
     * Double-checked locking: the outer check avoids the lock after creation, the inner check
     * keeps two racing threads from both constructing, and volatile on instance ensures other
     * threads see a fully built object.
     */
    public static WalletBiz getInstance() {
        if (instance == null) {
            synchronized (WalletBiz.class) {
                if (instance == null) {
                    instance = new WalletBiz();
                }
            }
        }
        return instance;
    }

    /**
     * 消费记录
     *
     * @param page
     * @param listener
     */
    public void getConsumeLog(final int page, RequestListener<BasicListEntity<ConsumeEntity>> listener) {
        // page is captured by the anonymous class and becomes the page form field of
        // api/Users/moneyLog; the listener receives a BasicListEntity of ConsumeEntity, the same
        // wrapper VideoBiz's list calls use.
        new NetWorks<BasicListEntity<ConsumeEntity>>(null, listener) {
            @Override
            public Call<BasicListEntity<ConsumeEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(WalletServer.class).getConsumeLogs(page);
            }

            @Override
            protected String getReqId() {
                // Request ids here come from ReqId constants, whereas VideoBiz hard-codes its id
                // strings.
                return ReqId.getConsumeLog;
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }
        }.start();
    }

    /**
     * 收益记录
     *
     * @param page
     * @param listener
     */
    public void getEarningLogs(final int page, RequestListener<EarningListEntity> listener) {
        new NetWorks<EarningListEntity>(null, listener) {
            @Override
            public Call<EarningListEntity> createCall(Retrofit retrofit) {
                // Unlike getConsumeLog, the response type is EarningListEntity itself rather than
                // a BasicListEntity wrapper, so the listener passed in must be typed to that
                // class.
                return retrofit.create(WalletServer.class).getEarningLogs(page);
            }

            @Override
            protected String getReqId() {
                return ReqId.getEarningLog;
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }
        }.start();
    }

    /**
     * 获取充值金币列表数据
     *
     * @param listener
     */
    public void getRechargeList(RequestListener<BasicEntity<List<RechargeCoinEntity>>> listener) {
        // Takes no request data: the recharge list is a plain GET to api/Coin/coinList, and the
        // listener receives a BasicEntity wrapping a List of RechargeCoinEntity.
        new NetWorks<BasicEntity<List<RechargeCoinEntity>>>(null, listener) {
            @Override
            protected String getReqId() {
                return ReqId.getRechargeList;
            }

            @Override
            public Call<BasicEntity<List<RechargeCoinEntity>>> createCall(Retrofit retrofit) {
                return retrofit.create(WalletServer.class).getRechargeList();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }
        }.start();
    }

    /**
     * 充值金币订单支付
     *
     * @param coinId
     * @param payType
     * @param source
     * @param listener
     */
    public void coinOrderPay(final String coinId, final String payType, final String source, RequestListener<BasicEntity<String>> listener) {
        new NetWorks<BasicEntity<String>>(null, listener) {

            @Override
            protected String getReqId() {
                return ReqId.coinOrderPay;
            }

            @Override
            public Call<BasicEntity<String>> createCall(Retrofit retrofit) {
                // coinId, payType and source map to the coin_id, pay_type and source form fields
                // of api/Coin/coinPay; the reply is read as a BasicEntity holding a single String.
                return retrofit.create(WalletServer.class).coinOrderPay(coinId, payType, source);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }
        }.start();
    }

    /**
     * 兑换
     *
     * @param amount
     * @param listener
     */
    public void convert(final String amount, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {

            @Override
            protected String getReqId() {
                return ReqId.coinConvert;
            }

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // amount is a String passed straight through, so no numeric check or formatting
                // happens here; whatever text the caller gives becomes the amount field of
                // api/Gold/conversion.
                return retrofit.create(WalletServer.class).convert(amount);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }
        }.start();
    }

    /**
     * 提现账户列表
     *
     * @param listener
     */
    public void getAccountList(RequestListener<BasicEntity<List<WithdrawAccountEntity>>> listener) {
        // Like getRechargeList, this takes only a listener and sends a GET with no form fields.
        new NetWorks<BasicEntity<List<WithdrawAccountEntity>>>(null, listener) {

            @Override
            protected String getReqId() {
                return ReqId.getAccountList;
            }

            @Override
            public Call<BasicEntity<List<WithdrawAccountEntity>>> createCall(Retrofit retrofit) {
                return retrofit.create(WalletServer.class).getAccountList();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }
        }.start();
    }

    /**
     * 提现比例
     *
     * @param listener
     */
    public void getWithdrawRatio(RequestListener<BasicEntity<WithdrawRitoEntity>> listener) {
        new NetWorks<BasicEntity<WithdrawRitoEntity>>(null, listener) {
            @Override
            protected String getReqId() {
                return ReqId.getWithdrawRatio;
            }

            @Override
            public Call<BasicEntity<WithdrawRitoEntity>> createCall(Retrofit retrofit) {
                // A parameterless GET to api/Home/withdrawRito whose reply is a BasicEntity of
                // WithdrawRitoEntity.
                return retrofit.create(WalletServer.class).getWithdrawRatio();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }
        }.start();
    }

    /**
     * 添加提现账号
     *
     * @param type
     * @param name
     * @param account
     * @param listener
     */
    public void addAccount(final String type, final String name, final String account, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {

            @Override
            protected String getReqId() {
                return ReqId.addAccount;
            }

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // type, name and account become form fields of api/Account/add; the reply is read
                // as a bare BaseModel with no payload type.
                return retrofit.create(WalletServer.class).addAccount(type, name, account);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }
        }.start();
    }

    /**
     * 编辑提现账号
     *
     * @param id
     * @param type
     * @param name
     * @param account
     * @param listener
     */
    public void editAccount(final String id, final String type, final String name, final String account, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {

            @Override
            protected String getReqId() {
                return ReqId.editAccount;
            }

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // Same fields as addAccount plus a leading id. All four are Strings, so the order
                // id, type, name, account must match WalletServer.editAccount by hand; a swap
                // would still compile and send the wrong fields.
                return retrofit.create(WalletServer.class).editAccount(id, type, name, account);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }
        }.start();
    }

    /**
     * 申请提现
     *
     * @param amount
     * @param account_id
     * @param listener
     */
    public void applyWithdraw(final String amount, final String account_id, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {

            @Override
            protected String getReqId() {
                return ReqId.applyWithdraw;
            }

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // amount and account_id are both Strings forwarded unchanged to
                // api/Gold/applyWithdraw, so swapping them at a call site compiles without
                // warning.
                return retrofit.create(WalletServer.class).applyWithdraw(amount, account_id);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }
        }.start();
    }

    /**
     * 提现金额
     * @param listener
     */
    public void getWithdrawMoney(RequestListener<BasicEntity<List<WithdrawMoneyEntity>>> listener) {
        new NetWorks<BasicEntity<List<WithdrawMoneyEntity>>>(null, listener) {

            @Override
            protected String getReqId() {
                return ReqId.getWithdrawMoney;
            }

            @Override
            public Call<BasicEntity<List<WithdrawMoneyEntity>>> createCall(Retrofit retrofit) {
                // A parameterless GET whose reply is a BasicEntity of a WithdrawMoneyEntity list.
                return retrofit.create(WalletServer.class).getWithdrawMoney();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }
        }.start();
    }

    /**
     * The request carries a fixed name=withdraw_rule query written into the path in WalletServer,
     * so callers cannot ask for another name value through this method.
     */
    public void getWithdrawRule(RequestListener<BasicEntity<WithdrawRuleEntity>> listener){
        new NetWorks<BasicEntity<WithdrawRuleEntity>>(null, listener) {

            @Override
            protected String getReqId() {
                return ReqId.getWithdrawRule;
            }

            @Override
            public Call<BasicEntity<WithdrawRuleEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(WalletServer.class).getWithdrawRule();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }
        }.start();
    }
}

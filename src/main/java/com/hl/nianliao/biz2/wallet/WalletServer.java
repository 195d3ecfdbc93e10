/*
 * Declares the Retrofit endpoints that WalletBiz calls. Methods marked @FormUrlEncoded with @POST
 * send their @Field arguments as a form body. The @GET methods take no arguments and send no body,
 * and getWithdrawRule fixes a name=withdraw_rule query inside its relative path. Paths are
 * relative, so the full URL depends on the base URL that NetWorks is given, and every method
 * returns a Call that is built but not yet run.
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
import com.ning.libnet.net2.BaseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Each Call's generic type is what Retrofit's converter must produce from the response, and it
 * must equal the type used by the matching NetWorks subclass and RequestListener in WalletBiz. The
 * list endpoints differ: getConsumeLogs is wrapped in BasicListEntity, getEarningLogs returns
 * EarningListEntity directly, and the recharge, account and money lists come as a BasicEntity of
 * List.
 */
public interface WalletServer {
    /**
     * 消费记录
     *
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("api/Users/moneyLog")
    Call<BasicListEntity<ConsumeEntity>> getConsumeLogs(@Field("page") int page);

    /**
     * 收益记录
     *
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("api/Users/incomeLog")
    Call<EarningListEntity> getEarningLogs(@Field("page") int page);

    /**
     * 获取充值金币列表数据
     *
     * @return
     */
    @GET("api/Coin/coinList")
    Call<BasicEntity<List<RechargeCoinEntity>>> getRechargeList();

    /**
     * 金币订单支付
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/Coin/coinPay")
    Call<BasicEntity<String>> coinOrderPay(@Field("coin_id") String coinId, @Field("pay_type") String pay_type, @Field("source") String source);

    /**
     * 兑换
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/Gold/conversion")
    Call<BaseModel> convert(@Field("amount") String amount);

    /**
     * 提现账户列表
     *
     * @return
     */
    @GET("api/Account/getList")
    Call<BasicEntity<List<WithdrawAccountEntity>>> getAccountList();

    /**
     * 提现比例
     *
     * @return
     */
    @GET("api/Home/withdrawRito")
    Call<BasicEntity<WithdrawRitoEntity>> getWithdrawRatio();

    /**
     * 添加提现账户
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/Account/add")
    Call<BaseModel> addAccount(@Field("type") String type, @Field("name") String name, @Field("account") String account);

    /**
     * 编辑提现账户
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/Account/edit")
    Call<BaseModel> editAccount(@Field("id") String id, @Field("type") String type, @Field("name") String name, @Field("account") String account);

    /**
     * 申请提现
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/Gold/applyWithdraw")
    Call<BaseModel> applyWithdraw(@Field("amount") String amount, @Field("account_id") String account_id);

    /**
     * 提现金额
     * @return
     */
    @GET("api/Gold/getWithdrawMoney")
    Call<BasicEntity<List<WithdrawMoneyEntity>>> getWithdrawMoney();

    /**
     * 提现规则
     * @return
     */
    @GET("api/Home/agreement?name=withdraw_rule")
    Call<BasicEntity<WithdrawRuleEntity>> getWithdrawRule();
}

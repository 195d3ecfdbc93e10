/*
 * Names each request kind with a dotted group.action string, grouped into gift, chat and wallet.
 * The class holds only constants, and its private constructor keeps it from being instantiated.
 */
package com.hl.nianliao.constants;

/** Request ids the Biz classes give their requests (NetWorks.getReqId), one per request kind. */
public final class ReqId {
    /**
     * Each field name matches the action part of its value, e.g. getGiftList maps to
     * gift.getGiftList, so a new kind fits by following the same pattern.
     */
    public static final String getGiftList = "gift.getGiftList";
    public static final String sendChatGift = "gift.sendChatGift";
    public static final String sendLiveGift = "gift.sendLiveGift";
    /**
     * Chat kinds: call price, sending a message, contact info and notices.
     */
    public static final String getUserCallMoney = "chat.getUserCallMoney";
    public static final String sendChatMsg = "chat.sendChatMsg";
    public static final String getContactInfo = "chat.getContactInfo";
    public static final String getNotice = "chat.getNotice";
    /**
     * Wallet kinds: consume and earning logs, recharge and payment, conversion, accounts and
     * withdrawal.
     */
    public static final String getConsumeLog = "wallet.getConsumeLog";
    public static final String getEarningLog = "wallet.getEarningLog";
    public static final String getRechargeList = "wallet.getRechargeList";
    public static final String coinOrderPay = "wallet.coinOrderPay";
    public static final String coinConvert = "wallet.coinConvert";
    public static final String getAccountList = "wallet.getAccountList";
    public static final String getWithdrawRatio = "wallet.getWithdrawRatio";
    public static final String addAccount = "wallet.addAccount";
    public static final String editAccount = "wallet.editAccount";
    public static final String applyWithdraw = "wallet.applyWithdraw";
    public static final String getWithdrawMoney = "wallet.getWithdrawMoney";
    public static final String getWithdrawRule = "wallet.getWithdrawRule";

    private ReqId() {
    }
}

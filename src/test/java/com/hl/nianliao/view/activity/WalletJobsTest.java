/*
 * Drives the wallet and gift screens under Robolectric against an ApiServer started for each test,
 * then checks both what the views show and the server's State records. setUp creates two users
 * through Ui.user and signs in me. Each test then seeds fields such as coin, income, cards or
 * wallet accounts straight on those State objects before it builds an activity, because the
 * screens load their figures from the server. Waits go through await with lambdas that poll views
 * or state, and one-element arrays carry a found view out of a lambda. send stands in for the
 * friend's own app by posting to the gift endpoint with that user's token.
 */
package com.hl.nianliao.view.activity;

import static com.hl.nianliao.tools.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.GiftListModel;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.tools.Ui;
import com.hl.nianliao.view.dialog.BottomPopup;
import com.hl.nianliao.view.dialog.CommonCenterPopup;
import com.hl.nianliao.view.dialog.GiftSetNumPopup;
import com.hl.nianliao.view.dialog.RechargePopupView;
import com.hl.nianliao.view.fragment.VideoGiftFragment;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.State;
import apiserver.WalletApi;

/** The wallet and gift jobs, through the screens a user taps, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    private ApiServer server;
    /**
     * The signed-in user whose wallet the screens show; tests read its coin, income, gifts and
     * wishGift after acting.
     */
    private State.User me;
    /**
     * The other party: the receiver of chat gifts and, in send, the giver.
     */
    private State.User friend;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // me starts with gender "1" and friend with "0"; the wish test switches me to "0" and
        // waits for DataBus to report female.
        me = Ui.user(server, "13700000001", "阿明", "1");
        friend = Ui.user(server, "13700000002", "小云", "0");
        signIn(server, me);
    }

    @After
    public void tearDown() throws Exception {
        settle();
        server.stop();
    }

    /** The gift list of a shown panel (the first page of its pager) once it holds gifts. */
    private RecyclerView giftList(View panel) throws InterruptedException {
        // A one-element array, because the lambda can't assign a local; the filter also needs
        // children, so the adapter has bound its rows.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> (list[0] = find(panel, RecyclerView.class, r -> r.getId() == R.id.rvGiftList && r.getChildCount() > 0)) != null);
        assertNotNull("the panel lists gifts", list[0]);
        return list[0];
    }

    /** Taps the gift named name in the panel's list. */
    private void chooseGift(View panel, String name) throws InterruptedException {
        // giftList waits for the bound list first, then awaitItem returns the whole row holding
        // the name, so the click lands on the row rather than its label.
        click(awaitItem(giftList(panel), name));
    }

    @Test
    public void aGiftSentInAChatCostsCoinsAndTheFriendReceivesIt() throws Exception {
        // Seeded on the server's user, so the panel's balance reads 100 when it loads.
        me.coin = 100;
        Activity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("friend_id", String.valueOf(friend.id))).setup().get();
        click(chat, R.id.ll_chat_gift);
        BasePopupView panel = awaitPopup(chat, BottomPopup.class);
        TextView money = panel.findViewById(R.id.tvMoney);
        await(() -> "100".contentEquals(money.getText()));
        assertEquals("100", money.getText().toString());

        chooseGift(panel, "爱心");
        click(withText(panel.findViewById(R.id.layoutNum), "5"));
        click(panel.findViewById(R.id.tvSend));
        // Five hearts take the balance from 100 to 50, so one costs 10 coins; the wait lasts until
        // the panel has reloaded its balance.
        await(() -> "50".contentEquals(money.getText()));

        assertEquals(50, me.coin);
        // The friend's gifts map gift id 3, the heart, to a count of 5, and the friend's income is
        // 250, five times the 50 coins spent.
        assertEquals(Map.of(3, 5), friend.gifts);
        assertEquals(50 * 5, friend.income);
        assertEquals("50", money.getText().toString());
        // the gift's 50 coins are the pair's intimacy: level 2 when the chat opens again
        Activity again = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().get();
        TextView level = again.findViewById(R.id.tvIntimacyLevel);
        await(() -> "LV.2".contentEquals(level.getText()));
        assertEquals("LV.2", level.getText().toString());
    }

    @Test
    public void theMainScreenLoadsTheGiftListIntoTheLocalGiftTable() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        GiftListModel.GiftEntity[] car = new GiftListModel.GiftEntity[1];
        // onErrorReturnItem turns a lookup that errors while the row is still missing into a blank
        // entity, so the poll keeps trying until the gift with id 5 has been written.
        await(() -> (car[0] = AppDataBase.getInstance().getGiftDao().getGiftById("5").onErrorReturnItem(new GiftListModel.GiftEntity()).blockingGet()).id == 5);
        assertEquals("跑车", car[0].name);
        assertEquals("/gift/5.svga", car[0].svga_image);
    }

    @Test
    public void theGiftCountInputTakesOnlyAPositiveCountAndTooFewCoinsOpenTheRechargeSheet() throws Exception {
        me.coin = 100;
        // the call screen is the calls' part: its video layout shows the panel so (VideoLayout.showGiftPopup)
        FragmentActivity call = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new XPopup.Builder(call).isViewMode(true).asCustom(new BottomPopup(call,
                VideoGiftFragment.getInstance(String.valueOf(friend.id), friend.nickname, ""))).show();
        BasePopupView panel = awaitPopup(call, BottomPopup.class);
        chooseGift(panel, "么么哒");

        click(panel.findViewById(R.id.tvCustomNum));
        BasePopupView input = awaitPopup(call, GiftSetNumPopup.class);
        EditText count = input.findViewById(R.id.etGiftNum);
        // An empty count and 0 are each rejected: the input popup stays shown after its confirm
        // button is tapped.
        for (String wrong : new String[]{"", "0"}) {
            count.setText(wrong);
            click(input.findViewById(R.id.btnSure));
            assertTrue("the input stays open for '" + wrong + "'", input.isShow());
        }
        count.setText("3");
        click(input.findViewById(R.id.btnSure));
        // Three is accepted: the popup closes and the panel's custom count button shows the chosen
        // number.
        await(() -> !input.isShow());
        assertEquals("3", ((TextView) panel.findViewById(R.id.tvCustomNum)).getText().toString());

        // Three of this gift must cost more than the 100 coins, so sending gives the shortage
        // toast and the recharge sheet instead of a charge.
        String toast = toastAfter(() -> click(panel.findViewById(R.id.tvSend)));
        assertEquals("金币不足，请先充值", toast);
        BasePopupView sheet = awaitPopup(call, RechargePopupView.class);
        TextView balance = sheet.findViewById(R.id.tvCoinNum);
        await(() -> "金币余额：100".contentEquals(balance.getText()));
        assertEquals("金币余额：100", balance.getText().toString());
        // Neither side changes: the coins stay at 100 and the friend has received nothing.
        assertEquals(100, me.coin);
        assertTrue(friend.gifts.isEmpty());
        // Closed and awaited so that no sheet is still shown when the test ends.
        click(sheet.findViewById(R.id.ivClose));
        await(() -> !sheet.isShow());
    }

    @Test
    public void aRechargeStaysUnpaidUntilThePaymentIsConfirmed() throws Exception {
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RechargeCoinAdapter packages = (RechargeCoinAdapter) ((RecyclerView) recharge.findViewById(R.id.rechargeList)).getAdapter();
        // The adapter fills once the package request returns; the first of the six packages
        // carries a first_give_coin of 60.
        await(() -> !packages.getData().isEmpty());
        assertEquals(6, packages.getData().size());
        assertEquals(60, packages.getData().get(0).first_give_coin);
        // the packages are laid out in the grid with the payment choices under them
        RecyclerView grid = recharge.findViewById(R.id.rechargeList);
        await(() -> withText(grid, "60") != null);
        // The matched text is a label inside the package cell, so its parent is tapped to choose
        // that package.
        tap((View) withText(grid, "60").getParent());
        // Scrolling to the last item makes the list bind its payment part, which holds
        // layoutWechat.
        grid.scrollToPosition(packages.getItemCount() - 1);
        await(() -> withText(grid, "微信支付") != null);
        tap(recharge.findViewById(R.id.layoutWechat));
        // Paying before the agreement box is ticked only shows the agreement toast.
        assertEquals("请阅读并同意《充值协议》", toastAfter(() -> tap(recharge, R.id.tvToPay)));

        tap(recharge, R.id.ivRechargeCheck);
        // With the box ticked, the order is placed and the payment then reports cancelled, so the
        // order for package 1 by wechat is left unpaid and no coins are added.
        assertEquals("支付已取消", toastAfter(() -> tap(recharge, R.id.tvToPay)));
        WalletApi.Order order = server.wallet.lastOrder(me);
        assertEquals(1, order.packageId);
        assertEquals("wechat", order.payType);
        assertEquals(false, order.paid);
        assertEquals(0, me.coin);

        // Confirming the order on the server credits 120: the 60 coins shown on the package plus
        // its first_give_coin of 60.
        server.wallet.paid(order.no);
        assertEquals(60 + 60, me.coin);
        Activity coins = Robolectric.buildActivity(CoinActivity.class).setup().get();
        TextView balance = coins.findViewById(R.id.tvCoinNum);
        await(() -> "120".contentEquals(balance.getText()));
        assertEquals("120", balance.getText().toString());
        // The consume log on the coin screen lists the recharge as an entry.
        await(() -> withText(coins.getWindow().getDecorView(), "充值60金币") != null);
        assertNotNull("the consume log shows the recharge", withText(coins.getWindow().getDecorView(), "充值60金币"));
    }

    @Test
    public void aUserBindsAlipayAndWithdrawsEarnings() throws Exception {
        // An income of 1500 reads as 15.00 yuan on the screen, so 100 units make one yuan.
        me.income = 1500;
        Activity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // With no account stored, the screen offers the binding form; after binding, the test
        // waits for the withdraw button instead.
        await(() -> withdraw.findViewById(R.id.tvBind) != null);
        type(withdraw, R.id.etName, "王阿明");
        type(withdraw, R.id.etAccount, "13700000001");
        click(withdraw, R.id.tvBind);
        await(() -> withdraw.findViewById(R.id.tvWithdraw) != null);
        assertEquals(1, server.wallet.accounts.size());
        assertEquals("王阿明", server.wallet.accounts.get(0).name);

        TextView money = withdraw.findViewById(R.id.tvMoney);
        await(() -> "15.00".contentEquals(money.getText()));
        assertEquals("15.00", money.getText().toString());
        // awaitItem returns the row for 10 yuan, the item that is clicked to choose the amount.
        View ten = awaitItem(withdraw.findViewById(R.id.rvWithdrawList), "10元");
        click(ten);
        // 10 less the 5 % fee
        assertEquals("9.50", ((TextView) withdraw.findViewById(R.id.tvMoneyReal)).getText().toString());
        assertEquals("提现审核中", toastAfter(() -> click(withdraw, R.id.tvWithdraw)));
        // The 10 yuan leave 1500 - 1000 = 500 in income, and the server records one withdrawal of
        // 10.
        assertEquals(500, me.income);
        assertEquals(1, server.wallet.withdrawals.size());
        assertEquals(10, server.wallet.withdrawals.get(0).amount);
    }

    @Test
    public void belowTheMinimumNothingIsWithdrawnAndTheAccountPageEditsTheAccount() throws Exception {
        // 500 is 5.00 yuan, below both the 10 yuan item and the minimum stated in the rules.
        me.income = 500;
        WalletApi.Account alipay = new WalletApi.Account();
        alipay.id = 77;
        alipay.userId = me.id;
        alipay.type = 1;
        alipay.name = "王阿明";
        alipay.account = "old@example.com";
        // Added straight to the server's list, so the screen opens on the withdraw form with an
        // account; the test keeps this object to see the edit later.
        server.wallet.accounts.add(alipay);
        Activity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        await(() -> withdraw.findViewById(R.id.tvWithdraw) != null);
        View ten = awaitItem(withdraw.findViewById(R.id.rvWithdrawList), "10元");
        assertNotNull(withText(ten, "余额不足"));
        // The item shows the shortage note and is disabled, so no amount is chosen and the
        // withdraw tap only asks for one.
        assertFalse("an amount above the balance can't be chosen", ten.isEnabled());
        assertEquals("请选择提现金额", toastAfter(() -> click(withdraw, R.id.tvWithdraw)));
        assertEquals(500, me.income);
        assertTrue(server.wallet.withdrawals.isEmpty());
        RecyclerView amounts = withdraw.findViewById(R.id.rvWithdrawList);
        // The rule text sits at the end of the list, so the list is scrolled until that part is
        // bound before it is read.
        amounts.scrollToPosition(amounts.getAdapter().getItemCount() - 1);
        TextView[] rules = new TextView[1];
        await(() -> (rules[0] = withdraw.findViewById(R.id.tv_withdraw_rule)) != null && rules[0].getText().toString().contains("最低提现10元"));
        assertTrue(rules[0].getText().toString().contains("最低提现10元"));

        click(withdraw, R.id.tvAccountList);
        // The account page reopens the binding form, filled with the stored account.
        await(() -> withdraw.findViewById(R.id.tvBind) != null
                && "old@example.com".contentEquals(((TextView) withdraw.findViewById(R.id.etAccount)).getText()));
        type(withdraw, R.id.etAccount, "new@example.com");
        click(withdraw, R.id.tvBind);
        // The edit must change this same entry: the test watches the object it added, not a new
        // one.
        await(() -> alipay.account.equals("new@example.com"));
        assertEquals("new@example.com", alipay.account);
    }

    @Test
    public void earningsFromGiftsAreListedAndConvertToCoins() throws Exception {
        // Five hearts from friend give me 250 income, shown as 250.0 and about 2.50 yuan at 100
        // units a yuan.
        send(friend, me, 3, 5);
        Activity earnings = Robolectric.buildActivity(MyEarningsActivity.class).setup().get();
        TextView value = earnings.findViewById(R.id.tvEarningValue);
        await(() -> "250.0".contentEquals(value.getText()));
        assertEquals("（≈2.50元）", ((TextView) earnings.findViewById(R.id.tvEarningValue2)).getText().toString());
        await(() -> withText(earnings.getWindow().getDecorView(), "收到小云的爱心x5") != null);
        assertNotNull(withText(earnings.getWindow().getDecorView(), "收到小云的爱心x5"));
        await(() -> "(10点积分等于1金币)".contentEquals(((TextView) earnings.findViewById(R.id.tvConvertHint)).getText()));

        type(earnings, R.id.etConvertNum, "100");
        // At the hinted 10 points per coin, 100 points show as 10.0 coins.
        assertEquals("10.0", ((TextView) earnings.findViewById(R.id.tvCoinValue)).getText().toString());
        click(earnings, R.id.tvConvert);
        BasePopupView confirm = awaitPopup(earnings, CommonCenterPopup.class);
        // performClick on the confirm text runs the conversion, and the toast reports success.
        assertEquals("转换成功", toastAfter(() -> withText(confirm, "确定").performClick()));
        // Income drops by the 100 points converted, from 250 to 150, and the coins go from 0 to
        // 10.
        assertEquals(150, me.income);
        assertEquals(10, me.coin);
    }

    @Test
    public void myGiftsListWhatIReceived() throws Exception {
        // Gift id 1 is sent nine times and id 3 twice; each row shows its count as x9 and x2.
        send(friend, me, 1, 9);
        send(friend, me, 3, 2);
        Activity gifts = Robolectric.buildActivity(MyGiftsActivity.class,
                new Intent().putExtra("uid", String.valueOf(me.id))).setup().get();
        View rose = awaitItem(gifts.findViewById(R.id.rvMyGiftList), "玫瑰");
        assertNotNull(withText(rose, "x9"));
        assertNotNull(withText(awaitItem(gifts.findViewById(R.id.rvMyGiftList), "爱心"), "x2"));
    }

    @Test
    public void aWishGiftIsChosenShownInTheChatAndCleared() throws Exception {
        me.gender = "0";
        // The profile is reloaded and the female flag awaited before the chat is built, so the
        // chat sets up with the flag already set.
        LoginManager.instance().refreshUserInfo(null);
        await(DataBus.instance()::isFemale);
        Activity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("friend_id", String.valueOf(friend.id))).setup().get();
        click(chat, R.id.tvWishBtn);
        // Robolectric records a started activity instead of launching it, so the test builds
        // WishGiftsActivity from the recorded intent itself.
        Intent next = nextStarted(chat);
        assertEquals(WishGiftsActivity.class.getName(), className(next));

        Activity wish = Robolectric.buildActivity(WishGiftsActivity.class, next).setup().get();
        click(awaitItem(wish.findViewById(R.id.rvMyGiftList), "爱心"));
        click(wish, R.id.tvConfirm);
        await(wish::isFinishing);
        // Choosing the heart stores gift id 3 as my wish on the server.
        assertEquals(3, me.wishGift);

        TextView button = chat.findViewById(R.id.tvWishBtn);
        // Back in the chat, the button turns to 清空 once a wish is set; tapping it clears the wish
        // to 0, and the button returns to 添加.
        await(() -> "清空".contentEquals(button.getText()));
        click(button);
        await(() -> me.wishGift == 0);
        await(() -> "添加".contentEquals(button.getText()));
        assertEquals("添加", button.getText().toString());
    }

    @Test
    public void thePropScreenShowsMyCallCards() throws Exception {
        // Card key 1 holds 2 and key 3 holds 1; these show as the chat and video card counts.
        me.cards.put(1, 2);
        me.cards.put(3, 1);
        Activity props = Robolectric.buildActivity(PropActivity.class).setup().get();
        TextView chatCards = props.findViewById(R.id.tvChatCardNum);
        await(() -> "x2".contentEquals(chatCards.getText()));
        assertEquals("x1", ((TextView) props.findViewById(R.id.tvVideoCardNum)).getText().toString());
        // With no card under any other key, the voice row stays hidden, and the empty view is
        // hidden because cards exist.
        assertEquals(View.GONE, props.findViewById(R.id.rlVoiceCard).getVisibility());
        assertEquals(View.GONE, props.findViewById(R.id.rlEmpty).getVisibility());
    }

    /** The list's item (its direct child) that shows text, once it is there. */
    private View awaitItem(RecyclerView list, String text) throws InterruptedException {
        // withText is called again after the wait because the lambda can't hand its result out.
        await(() -> withText(list, text) != null);
        View item = withText(list, text);
        assertNotNull(text + " is listed", item);
        while (item.getParent() != list) item = (View) item.getParent();
        return item;
    }

    /** Another user sends a gift (as that user's app does: the chat gift endpoint with the user's session). */
    private void send(State.User from, State.User to, int giftId, int num) throws Exception {
        // Topped up so the sender can always pay, whatever the gift and count.
        from.coin += 10000;
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/Gift/chatGive").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The token comes from a fresh login of the sender on the server's State, so the call is
        // made as that user.
        c.setRequestProperty("token", server.state.login(from));
        c.getOutputStream().write(("user_id=" + to.id + "&gift_id=" + giftId + "&num=" + num).getBytes(StandardCharsets.UTF_8));
        // Reading the response completes the request; errCode 1 in the body is the success the
        // test requires.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"errCode\":1"));
    }
}

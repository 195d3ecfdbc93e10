/*
 * Robolectric tests that drive the app's profile, social, settings and account screens against an
 * in-process ApiServer, as a signed-in user would. Before a screen opens, the test seeds that
 * server by changing fields on its State.User records. After the UI acts, it reads the same fields
 * back to see what the app sent. The page, open, step and photo helpers reach an activity, a
 * navigation step or a list row; the tests then click views and check shown text, started intents,
 * toasts and server state. Tests that act as a second user log DataBus in again, using a token
 * from server.state.login.
 */
package com.hl.nianliao.view.activity;

import static com.hl.nianliao.tools.Ui.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bririra.storage.Key;
import com.bririra.storage.Storage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.PhotoBean;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.share.SharePopup;
import com.hl.nianliao.tools.Ui;
import com.hl.nianliao.view.JSBridge;
import com.hl.nianliao.view.dialog.ChoosePayTypePop;
import com.hl.nianliao.view.dialog.GetBottlePopup;
import com.hl.nianliao.view.dialog.PersonCenterMoreActionPopup;
import com.hl.nianliao.view.manager.chat.EaseChatRowVoicePlayer;
import com.hl.nianliao.view.manager.chat.EaseVoiceRecorder;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.hl.nianliao.view.setting.AccostEditActivity;
import com.hl.nianliao.view.setting.AccostSettingListActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import apiserver.ApiServer;
import apiserver.State;
import apiserver.WalletApi;

/** Profiles, follows, visitors, profile editing, youth mode, settings, block list and reports, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * A new server is started for each test in setUp and stopped in tearDown, so users, follows
     * and settings from one test never reach another.
     */
    private ApiServer server;
    /**
     * The signed-in user. Tests change its fields to set up what the server returns, and assert on
     * them afterwards to check what the screens sent.
     */
    private State.User me;

    /**
     * DataBus is logged out before signIn, so a session left by an earlier test cannot stand in
     * for the freshly created user.
     */
    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // The fourth argument is "1" for this user. Other users get "0", the same value the
        // accost-plan test puts on me when it needs the signed-in user to be a woman.
        me = Ui.user(server, "13900002001", "阿明", "1");
        DataBus.instance().logout();
        signIn(server, me);
    }

    /**
     * Pending UI work is settled while the server still answers, and only then is the server
     * stopped.
     */
    @After
    public void tearDown() throws Exception {
        settle();
        server.stop();
    }

    /**
     * Creates another user with the same fourth argument "0" that the accost-plan test uses for a
     * woman; the test picks the phone number and nickname.
     */
    private State.User her(String phone, String nickname) {
        return Ui.user(server, phone, nickname, "0");
    }

    /**
     * Casts the view to TextView, so the id must name a TextView or subclass. An id missing from
     * the layout fails with a NullPointerException, not an assertion.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The decor view is the root of the activity's window, so withText searches everything the
     * activity shows, not only its content layout.
     */
    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The list row (a RecyclerView's child) holding the view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The loop stops at the RecyclerView's direct child, so findViewById on the result looks
        // only inside that one row. The view passed in must sit inside a RecyclerView; otherwise
        // the climb passes the decor view and the cast fails.
        return v;
    }

    /**
     * The uid extra is sent as a string. The wait ends once tv_name shows the user's nickname,
     * which means the profile response has been bound. Call this before a remark name is set,
     * because after that tv_name shows the remark.
     */
    private PersonalCenterActivity page(State.User u) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class).putExtra("uid", String.valueOf(u.id));
        PersonalCenterActivity page = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
        await(() -> u.nickname.equals(text(page, R.id.tv_name)));
        return page;
    }

    /**
     * Checking the intent's target class first turns a wrong screen into a clear name mismatch,
     * rather than an error later inside Robolectric's activity setup.
     */
    private static <T extends Activity> T open(Class<T> type, Intent started) {
        assertEquals(type.getName(), className(started));
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * Opening the page records a visit, and follow is a toggle: the first tap adds the follow and
     * the second removes it.
     */
    @Test
    public void anotherUsersPageShowsThemRecordsTheVisitAndFollowsAndUnfollows() throws Exception {
        State.User her = her("13900002002", "小雨");
        her.bio = "喜欢旅行";
        PersonalCenterActivity page = page(her);
        assertEquals("喜欢旅行", text(page, R.id.tv_sign));
        assertEquals("ID:" + her.id, text(page, R.id.tv_id));
        // The visit is recorded by a separate request, so the test waits for it. The count of 1
        // shows that one opening counts once.
        await(() -> her.visits.containsKey(me.id));
        assertEquals(Integer.valueOf(1), her.visits.get(me.id));

        click(page, R.id.ll_follow);
        // The button text changes only after the server's answer, so the following set is checked
        // after the label wait.
        await(() -> "已关注".equals(text(page, R.id.tv_follow)));
        assertTrue(me.following.contains(her.id));
        click(page, R.id.ll_follow);
        await(() -> "关注".equals(text(page, R.id.tv_follow)));
        assertFalse(me.following.contains(her.id));
    }

    @Test
    public void aUserAlreadyGreetedIsChattedWithFromTheirPage() throws Exception {
        State.User her = her("13900002010", "小静");
        // With the user already greeted, the say-hi button opens the chat with them instead of
        // greeting again.
        me.accosted.add(her.id);
        PersonalCenterActivity page = page(her);
        click(page, R.id.iv_say_hi);
        Intent chat = nextStarted(page);
        assertEquals(ChatActivity.class.getName(), className(chat));
        // The chat is keyed by the other user's id, passed as a string extra.
        assertEquals(String.valueOf(her.id), chat.getStringExtra("friend_id"));
    }

    @Test
    public void anotherUsersPhotosOpenInTheirAlbumAndInThePictureViewer() throws Exception {
        State.User her = her("13900002009", "小雯");
        // Two photos are seeded. The album later lists photo 102 first, even though it was put
        // second.
        her.photos.put(101, "/photo/101.png");
        her.photos.put(102, "/photo/102.png");
        PersonalCenterActivity page = page(her);
        // The profile shows the photo count as text.
        assertEquals("2", text(page, R.id.tvPhotoNum));
        click(page, R.id.iv_photos);
        Activity album = open(PhotoAlbumActivity.class, nextStarted(page));
        BaseQuickAdapter<?, ?> photos = (BaseQuickAdapter<?, ?>) ((RecyclerView) album.findViewById(R.id.rvPhotoList)).getAdapter();
        // The adapter loads its data asynchronously, hence the wait before reading it.
        await(() -> photos.getData().size() == 2);
        assertEquals("/photo/102.png", ((PhotoBean) photos.getData().get(0)).getImage());
        // the two photos are laid out in the album's grid
        RecyclerView grid = album.findViewById(R.id.rvPhotoList);
        await(() -> grid.getChildCount() == 2);
        assertEquals(2, grid.getChildCount());
        // A positive width and height show the grid really laid the rows out, not just created
        // them.
        assertTrue(grid.getChildAt(1).getWidth() > 0 && grid.getChildAt(1).getHeight() > 0);
        // The upload control is hidden on another user's album. In the signed-in user's own album,
        // the same view takes the upload tap.
        assertEquals(View.GONE, album.findViewById(R.id.tvUpload).getVisibility());
        click(photo(album, 0));
        // Tapping a photo opens the full-screen image viewer popup.
        awaitPopup(album, ImageViewerPopupView.class);
    }

    /** The album's photo at position, once the list has laid it out. */
    private static View photo(Activity album, int position) throws InterruptedException {
        RecyclerView list = album.findViewById(R.id.rvPhotoList);
        // A view holder exists only once the list has bound that position, so the wait has to come
        // before reading itemView.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The mine tab shows three counters. Each user is seeded through a different relation: one
     * follows me, one is followed by me, and one visited me twice.
     */
    @Test
    public void theMineTabCountsFansFollowsAndVisitorsAndOpensTheirLists() throws Exception {
        State.User fan = her("13900002003", "小雪");
        fan.following.add(me.id);
        State.User followed = her("13900002004", "小云");
        me.following.add(followed.id);
        State.User visitor = her("13900002005", "小月");
        me.visits.put(visitor.id, 2);
        me.visitedAt.put(visitor.id, "2026-01-01 10:00");
        // Today's date in yyyyMMdd form is stored under this key before MainActivity starts. The
        // VIP test does the same before opening the main screen.
        Storage.instance().set(Key.TODAY_SHOW_CHEAT_TIP, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fifth tab (index 4) holds the counters this test reads.
        main.<android.widget.TabHost>findViewById(android.R.id.tabhost).getTabWidget().getChildAt(4).performClick();
        // tv_fans is null until the tab's layout is inflated, so the null check comes before
        // reading its text.
        await(() -> main.findViewById(R.id.tv_fans) != null && "1".equals(text(main, R.id.tv_fans)));
        assertEquals("1", text(main, R.id.tv_follow));
        assertEquals("1", text(main, R.id.tv_visiter));

        // A list screen opened from the fans counter shows both the fan and the followed user.
        tap(main, R.id.fansLayout);
        Activity lists = open(FansListActivity.class, nextStarted(main));
        await(() -> withText(decor(lists), "小雪") != null && withText(decor(lists), "小云") != null);
        // a fan I don't follow: the row's button follows her back, a second tap unfollows her again
        View fanButton = row(withText(decor(lists), "小雪")).findViewById(R.id.ivFollowStatus);
        assertFalse(fanButton.isSelected());
        click(fanButton);
        await(() -> me.following.contains(fan.id));
        // The row is looked up again after the follow because the list may rebind it; the old view
        // reference might not show the new state.
        await(() -> row(withText(decor(lists), "小雪")).findViewById(R.id.ivFollowStatus).isSelected());
        click(row(withText(decor(lists), "小雪")).findViewById(R.id.ivFollowStatus));
        await(() -> !me.following.contains(fan.id));
        // Unfollowing the fan leaves the separate follow of the other user untouched.
        assertTrue(me.following.contains(followed.id));

        tap(main, R.id.visitLayout);
        Activity visits = open(VisitListActivity.class, nextStarted(main));
        // The visit count of 2 seeded on me appears in the row's text.
        await(() -> withText(decor(visits), "Ta看了你2次") != null);

        tap(main, R.id.rl_setting);
        // The settings row only starts SettingActivity; its intent is checked without opening it.
        assertEquals(SettingActivity.class.getName(), className(nextStarted(main)));
    }

    /**
     * Editing the nickname, birthday and hobbies and saving sends all three in the saved profile,
     * and DataBus takes the new nickname.
     */
    @Test
    public void editProfileShowsTheRewardsLeftAndSavesNicknameBirthdayAndHobbies() throws Exception {
        me.bio = "喜欢旅行";
        Activity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // The wait covers both the profile and the rewards response. With a bio already set, the
        // sign reward label is empty while the voice reward still reads x10.
        await(() -> "阿明".equals(text(edit, R.id.et_nick)) && "x10".equals(text(edit, R.id.tv_voice_card)));
        assertEquals("x10", text(edit, R.id.tv_voice_card));
        assertEquals("", text(edit, R.id.tv_sign_card));
        assertEquals("完善资料最多可得55张聊天卡", text(edit, R.id.tvProgressTip));
        type(edit, R.id.et_nick, "阿明明");
        click(edit, R.id.rl_age);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.confirm)).performClick();

        click(edit, R.id.rl_hobby);
        Activity hobbies = open(HobbySelectActivity.class, nextStarted(edit));
        await(() -> withText(decor(hobbies), "音乐") != null);
        ((View) withText(decor(hobbies), "音乐").getParent()).performClick();
        ((View) withText(decor(hobbies), "电影").getParent()).performClick();
        click(hobbies, R.id.tv_dynamic_publish);
        assertTrue(hobbies.isFinishing());

        // The toast is captured from the save click itself, and the server fields are read only
        // after it.
        assertEquals("保存成功", toastAfter(() -> click(edit, R.id.tv_dynamic_save)));
        assertEquals("阿明明", me.nickname);
        assertEquals(LocalDate.now().minusYears(18).toString(), me.birthday);
        assertEquals(List.of("音乐", "电影"), me.hobby);
        // DataBus is updated separately from the save, so it is awaited rather than asserted at
        // once.
        await(() -> "阿明明".equals(DataBus.instance().getNickName()));
    }

    /**
     * Returns 0 when there is no nav host yet or no current destination. A valid resource id is
     * never 0, so 0 never matches a real step.
     */
    private static int destination(FragmentActivity a) {
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        NavDestination d = host == null ? null : host.getNavController().getCurrentDestination();
        return d == null ? 0 : d.getId();
    }

    /** The view of the youth-mode step shown once the navigation reaches it. */
    private static View step(FragmentActivity a, int destination) throws InterruptedException {
        Supplier<View> view = () -> {
            NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
            if (host == null || destination(a) != destination) return null;
            String type = ((FragmentNavigator.Destination) host.getNavController().getCurrentDestination()).getClassName();
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f.getClass().getName().equals(type) && f.isResumed()) return f.getView();
            }
            return null;
        };
        await(() -> view.get() != null);
        // On a timeout, the failure message names the missing step's resource entry.
        assertNotNull("no step " + a.getResources().getResourceEntryName(destination), view.get());
        return view.get();
    }

    /**
     * The password goes into pvCode, then tvNext submits the step that is showing.
     */
    private static void enter(View step, String pwd) {
        ((EditText) step.findViewById(R.id.pvCode)).setText(pwd);
        click(step.findViewById(R.id.tvNext));
    }

    @Test
    public void youthModeOpensWithAConfirmedPasswordAndClosesWithIt() throws Exception {
        // Opening youth mode takes three steps: an explanation, setting a password, and confirming
        // it.
        YouthModelActivity open = Robolectric.buildActivity(YouthModelActivity.class).setup().get();
        click(step(open, R.id.explainFragment).findViewById(R.id.tvNext));
        enter(step(open, R.id.setPwdFragment), "1234");
        View confirm = step(open, R.id.confirmPwdFragment);
        // A confirmation that differs from the first entry is refused with a toast and leaves
        // youth mode off on the server.
        assertEquals("两次输入的密码不一样", toastAfter(() -> enter(confirm, "4321")));
        assertFalse(me.youth);
        enter(confirm, "1234");
        // A matching confirmation switches youth mode on in both the server user and DataBus, and
        // returns to MainActivity.
        assertEquals(MainActivity.class.getName(), className(nextStarted(open)));
        assertTrue(me.youth);
        assertTrue(DataBus.instance().isYouthMode());

        YouthModelActivity close = Robolectric.buildActivity(YouthModelActivity.class).setup().get();
        // With youth mode on, the same activity starts on the close step instead of the
        // explanation.
        View pwd = step(close, R.id.closeYouthModelFragment);
        assertEquals("密码错误", toastAfter(() -> enter(pwd, "0000")));
        // After a wrong password, the status view is hidden, so the code field is usable for
        // another try.
        assertFalse("the code can be entered again", find(pwd, com.hl.nianliao.layout.CommonStatusView.class, v -> true).isShown());
        assertTrue(me.youth);
        enter(pwd, "1234");
        assertEquals(MainActivity.class.getName(), className(nextStarted(close)));
        assertFalse(me.youth);
        assertFalse(DataBus.instance().isYouthMode());
    }

    @Test
    public void settingsSwitchesReachTheServer() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // todayFate starts selected because the server user's recommend flag is on. The wait
        // covers the settings load.
        await(() -> settings.findViewById(R.id.todayFate).isSelected());
        // The number is masked, keeping the first three and last four digits.
        assertEquals("139****2001", text(settings, R.id.tvMobile));
        // The price settings row stays hidden for this user. The accost-plan test shows it
        // appearing once the user is a woman.
        assertEquals(View.GONE, settings.findViewById(R.id.tollSetting).getVisibility());
        tap(settings, R.id.todayFate);
        await(() -> !me.recommend);
        tap(settings, R.id.ivMsgNotify);
        await(() -> !me.push);
        tap(settings, R.id.hideGiftSetting);
        // The gift switch is sent as the is_hide_gift setting with the value "1".
        await(() -> "1".equals(me.settings.get("is_hide_gift")));
    }

    @Test
    public void aUserIsBlockedFromTheirPageAndUnblockedFromTheBlockList() throws Exception {
        State.User her = her("13900002006", "小芳");
        me.following.add(her.id);
        PersonalCenterActivity page = page(her);
        click(page, R.id.iv_page_more);
        // Blocking runs from the more-actions popup and then needs the confirm dialog.
        tap(awaitPopup(page, PersonCenterMoreActionPopup.class).findViewById(R.id.blockLayout));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.confirm)).performClick();
        await(() -> me.blocked.contains(her.id));
        // Blocking a followed user also removes the follow.
        assertFalse(me.following.contains(her.id));

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.layoutBlockList);
        Activity blocks = open(BlockListActivity.class, nextStarted(settings));
        await(() -> withText(decor(blocks), "小芳") != null);
        // Cancelling from the block list unblocks on the server and then removes the row from the
        // list.
        click(row(withText(decor(blocks), "小芳")).findViewById(R.id.tvCancelBlock));
        await(() -> !me.blocked.contains(her.id));
        await(() -> withText(decor(blocks), "小芳") == null);
    }

    @Test
    public void aReportNeedsADescriptionThenIsSentWithTheChosenReason() throws Exception {
        State.User her = her("13900002007", "小丽");
        PersonalCenterActivity page = page(her);
        click(page, R.id.iv_page_more);
        tap(awaitPopup(page, PersonCenterMoreActionPopup.class).findViewById(R.id.reportLayout));
        Activity report = open(ReportActivity.class, nextStarted(page));
        RecyclerView reasons = report.findViewById(R.id.rvTypeList);
        // The reasons list is filled from a response, so the test waits for a known reason.
        await(() -> withText(reasons, "诈骗骗钱") != null);
        assertNotNull(withText(reasons, "诈骗骗钱"));
        // the add-picture cell is laid out and opens the album
        RecyclerView pictures = report.findViewById(R.id.recyclerview);
        // The picture grid starts with one cell, the add-picture cell.
        await(() -> pictures.getChildCount() == 1);
        // The library's last-click time is cleared and the clock moved ahead by a second before
        // the tap, so an earlier click recorded there cannot count as a repeat of this one.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        tap(pictures.getChildAt(0).findViewById(R.id.ll_add));
        assertEquals(PictureSelectorSupporterActivity.class.getName(), className(nextStarted(report)));

        // Committing without a description is refused with a toast before anything is sent.
        assertEquals("请填写详细描述", toastAfter(() -> click(report, R.id.tvCommit)));
        tap(row(withText(reasons, "诈骗骗钱")));
        type(report, R.id.etContent, "资料是假的");
        click(report, R.id.tvCommit);
        await(() -> !text(report, R.id.tvResult).isEmpty());
        assertEquals("举报成功!", text(report, R.id.tvResult));
        // The server records exactly the one reason tapped.
        assertEquals(List.of("诈骗骗钱"), her.reportedFor);
    }

    @Test
    public void aThrownBottleIsPickedUpTossedBackAndAnsweredInChat() throws Exception {
        // The bottle is thrown by the signed-in user, then picked up by a second user after
        // DataBus is logged in as her.
        Activity sea = Robolectric.buildActivity(BottleActivity.class).setup().get();
        click(sea, R.id.ivSendBottle);
        BasePopupView input = awaitPopup(sea, InputConfirmPopupView.class);
        find(input, EditText.class, e -> true).setText("今天天气真好");
        assertEquals("瓶子已扔进大海", toastAfter(() -> withText(input, "确定").performClick()));

        State.User her = her("13900002008", "小晴");
        // Switching users only changes DataBus's login; activities built later send requests as
        // her.
        DataBus.instance().login(String.valueOf(her.id), server.state.login(her));
        Activity hers = Robolectric.buildActivity(BottleActivity.class).setup().get();
        click(hers, R.id.ivGetBottle);
        BasePopupView got = awaitPopup(hers, GetBottlePopup.class);
        assertNotNull(withText(got, "今天天气真好"));
        assertNotNull(withText(got, "阿明"));
        click(got.findViewById(R.id.ivThrow));
        // Throwing the bottle back closes the popup and puts the bottle back in the sea for the
        // next pick.
        await(() -> popup(hers) == null);

        DataBus.instance().login(String.valueOf(me.id), server.state.login(me));
        Activity mine = Robolectric.buildActivity(BottleListActivity.class).setup().get();
        await(() -> withText(decor(mine), "今天天气真好") != null);
        // The thrower's list marks the bottle as not picked, because the pick-up was thrown back.
        assertNotNull(withText(decor(mine), "未被抽取"));
        // the list's next page holds no bottle: it shows once
        RecyclerView bottles = find(decor(mine), RecyclerView.class, r -> withText(r, "今天天气真好") != null);
        // Settling, idling the main looper for a second and settling again lets any further page
        // load finish. The adapter still holds one item, so the empty next page adds nothing.
        settle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(1, ((BaseQuickAdapter<?, ?>) bottles.getAdapter()).getData().size());

        DataBus.instance().login(String.valueOf(her.id), server.state.login(her));
        // The earlier BottleActivity is reused after logging in as her again. The same bottle
        // comes up because it was thrown back.
        click(hers, R.id.ivGetBottle);
        click(awaitPopup(hers, GetBottlePopup.class).findViewById(R.id.ivGoChat));
        Intent chat = nextStarted(hers);
        assertEquals(ChatActivity.class.getName(), className(chat));
        assertEquals(String.valueOf(me.id), chat.getStringExtra("friend_id"));
        // Once the bottle has led to a chat, the next pick finds the sea empty and only toasts.
        assertEquals("大海里暂时没有瓶子，过会儿再来吧", toastAfter(() -> click(hers, R.id.ivGetBottle)));
    }

    @Test
    public void thePhoneIsChangedWithCodesSentToBothNumbers() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.layoutBindPhone);
        FragmentActivity change = open(ChangePhoneActivity.class, nextStarted(settings));
        // The first step sends a code to the current number, and the test reads it from the
        // server's state.
        View verify = step(change, R.id.changePhoneReceiveCodeFragment);
        assertEquals("验证码已发送", toastAfter(() -> click(verify.findViewById(R.id.tvGetCode))));
        ((EditText) verify.findViewById(R.id.etCode)).setText(server.state.smsCode(me.phone));
        click(verify.findViewById(R.id.tvNext));

        View next = step(change, R.id.changePhoneFragment);
        ((EditText) next.findViewById(R.id.etPhone)).setText("13900002099");
        assertEquals("验证码已发送", toastAfter(() -> click(next.findViewById(R.id.tvGetCode))));
        ((EditText) next.findViewById(R.id.etCode)).setText(server.state.smsCode("13900002099"));
        // Finishing with the new number's code changes the phone on the server and logs the user
        // out, as the next two asserts check.
        assertEquals("手机号码更换成功，请重新登陆", toastAfter(() -> click(next.findViewById(R.id.tvFinish))));
        assertEquals("13900002099", me.phone);
        assertFalse(DataBus.instance().isLogin());
    }

    @Test
    public void logOffDeletesTheAccountAfterConfirming() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.layoutLogOff);
        Activity logOff = open(LogOffActivity.class, nextStarted(settings));
        // Log-off takes effect only after the confirm dialog. The account disappears from the
        // server's users and DataBus is logged out.
        click(logOff, R.id.btn_logoff);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), logOff.getString(R.string.confirm)).performClick();
        await(() -> !server.state.users.containsKey(me.id));
        await(() -> !DataBus.instance().isLogin());
        assertFalse(DataBus.instance().isLogin());
    }

    @Test
    public void aWomanAddsAnAccostPlanFromTheSettings() throws Exception {
        me.gender = "0";
        // Refreshing user info pulls the changed gender into DataBus. The test waits until DataBus
        // reports a woman before opening settings.
        LoginManager.instance().refreshUserInfo(null);
        await(DataBus.instance()::isFemale);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        await(() -> settings.findViewById(R.id.accostSetting).getVisibility() == View.VISIBLE);
        // a woman, who receives calls, also sets their prices
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tollSetting).getVisibility());
        tap(settings, R.id.accostSetting);
        ActivityController<AccostSettingListActivity> plans =
                Robolectric.buildActivity(AccostSettingListActivity.class, nextStarted(settings)).setup();
        click(plans.get(), R.id.ivActionRight);
        Activity edit = open(AccostEditActivity.class, nextStarted(plans.get()));
        // Saving an empty plan is refused; filling in the text is enough for the save to finish
        // the editor.
        assertEquals("至少配置一项搭讪方案", toastAfter(() -> click(edit, R.id.tvSave)));
        type(edit, R.id.etAccostText, "你好呀，交个朋友吧");
        click(edit, R.id.tvSave);
        await(edit::isFinishing);
        assertTrue(edit.isFinishing());

        // Pausing and resuming the plan list makes it show the saved plan; no new activity is
        // built.
        plans.pause().resume();
        await(() -> withText(decor(plans.get()), "你好呀，交个朋友吧") != null);
        assertNotNull(withText(decor(plans.get()), "你好呀，交个朋友吧"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a share without a picture decodes the app icon as a bitmap
    public void theUserAgreementOpensInTheWebPageWhoseBridgeShares() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.layoutAboutUs);
        Activity about = open(AboutUsActivity.class, nextStarted(settings));
        tap(about, R.id.layoutUserAgreement);
        Activity web = open(AgentWebActivity.class, nextStarted(about));
        assertEquals("用户协议", text(web, R.id.tv_title));
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webview));
        // The agreement page is loaded from a fixed docs address, with a query naming the
        // agreement.
        assertEquals("https://docs.app.example/#/agreement?name=agreement", page.getLastLoadedUrl());

        // what the page's script calls on the bridge it was given as "android"
        JSBridge bridge = (JSBridge) page.getJavascriptInterface("android");
        // Calls the bridge as the page would; full-screen true hides the action bar.
        bridge.isFullScreen(true);
        await(() -> web.findViewById(R.id.actionBarLayout).getVisibility() == View.GONE);
        bridge.share("https://docs.app.example/#/invite");
        BasePopupView share = awaitPopup(web, SharePopup.class);
        // Choosing a share target toasts that it is unavailable. The share is still reported,
        // which pays the task reward checked next.
        assertEquals("微信分享不可用", toastAfter(() -> click(share.findViewById(R.id.ivWechat))));
        // the share's report pays its task's reward, a man's in chat cards, once a day
        await(() -> me.cards.containsKey(1));
        // The share task pays 5 cards under key 1.
        assertEquals(Integer.valueOf(5), me.cards.get(1));
        bridge.share("https://docs.app.example/#/invite");
        BasePopupView again = awaitPopup(web, SharePopup.class);
        assertEquals("QQ分享不可用", toastAfter(() -> click(again.findViewById(R.id.ivQQ))));
        settle();
        // A second share the same day pays nothing more; the count stays at 5.
        assertEquals(Integer.valueOf(5), me.cards.get(1));
    }

    @Test
    public void theAboutScreensServiceLineDialsTheNumber() throws Exception {
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        click(about, R.id.layoutCustomerService);
        Intent dial = nextStarted(about);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The service line starts a dial intent, not a call, so no phone permission is needed.
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    /** The user picks the file in the picture selector opened from the "拍照 / 从相册选择" sheet the tap shows. */
    private static void pickPicture(Activity a, View tap, File file) throws Exception {
        // Tapping the view shows the photo/album sheet. The album choice then goes through pick
        // with the file, a JPEG mime type and 0.
        click(tap);
        pick(a, withText(awaitPopup(a, BottomListPopupView.class), "从相册选择"), file, "image/jpeg", 0);
    }

    private static File file(String name, String content) throws Exception {
        // The file goes into the app's cache dir and holds plain UTF-8 text. Tests compare the
        // uploaded bytes by reading them back as text.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /**
     * Fetches a URL the server returned and decodes it as UTF-8, so a test can check the server
     * stores exactly the bytes that were uploaded.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void realNameAuthReadsTheIdCardSavesItAndOpensTheRealPersonCheck() throws Exception {
        // Camera and storage permissions are granted first, so picking the ID card pictures is not
        // stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        click(edit, R.id.tvGoAuth);
        ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class, nextStarted(edit)).setup();
        click(auth.get(), R.id.btn_name_auth);
        Activity name = open(AuthNameActivity.class, nextStarted(auth.get()));
        // Saving without the ID card pictures is refused with a toast.
        assertEquals("请上传身份证", toastAfter(() -> click(name, R.id.btn_save)));

        // The front picture's text holds the name and ID number that the screen then shows in
        // tv_id_name and tv_id_num.
        pickPicture(name, name.findViewById(R.id.iv_face), file("face.jpg", "姓名 阿明\n公民身份号码 11010119900307123X"));
        await(() -> "11010119900307123X".equals(text(name, R.id.tv_id_num)));
        assertEquals("阿明", text(name, R.id.tv_id_name));
        pickPicture(name, name.findViewById(R.id.iv_back), file("back.jpg", "签发机关 北京市公安局"));
        // The private back_url field turns non-empty once the back picture is uploaded. Saving
        // before that would not be complete.
        await(() -> !"".equals(ReflectionHelpers.getField(name, "back_url")));
        click(name, R.id.btn_save);
        // A successful save marks DataBus as authenticated and stores the ID number on the server
        // user.
        await(() -> DataBus.instance().IsAuth());
        assertEquals("11010119900307123X", me.idCard);

        // 实名认证完成，是否进行真人认证: yes opens the check service's page
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name.getString(R.string.confirm)).performClick();
        // Accepting the follow-up dialog opens the real-person check page for this user's id and
        // finishes the name screen.
        Activity web = open(AuthWebActivity.class, nextStarted(name));
        assertEquals("https://face.example/check?uid=" + me.id, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(name.isFinishing());
        auth.pause().resume();
        // After pause and resume, the name-auth button is no longer clickable, since that step is
        // done.
        assertFalse(auth.get().findViewById(R.id.btn_name_auth).isClickable());
    }

    @Test
    public void aPickedAvatarIsUploadedAndBecomesTheProfilePicture() throws Exception {
        Activity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        pickPicture(edit, edit.findViewById(R.id.iv_photo), file("avatar.jpg", "my new avatar"));
        // The avatar field is filled once the upload and profile update finish. Fetching it
        // returns the picked file's content.
        await(() -> !me.avatar.isEmpty());
        assertEquals("my new avatar", get(me.avatar));
    }

    @Test
    public void photosPickedInMyAlbumAreUploadedAndListed_andDeletedOnceChosen() throws Exception {
        PersonalCenterActivity mine = page(me);
        click(mine, R.id.iv_photos);
        Activity album = open(PhotoAlbumActivity.class, nextStarted(mine));
        // In the user's own album, tvUpload starts the pick, and the uploaded photo shows up both
        // in the adapter and on the server.
        pickPicture(album, album.findViewById(R.id.tvUpload), file("beach.jpg", "a day at the beach"));
        BaseQuickAdapter<?, ?> photos = (BaseQuickAdapter<?, ?>) ((RecyclerView) album.findViewById(R.id.rvPhotoList)).getAdapter();
        await(() -> photos.getData().size() == 1);
        String image = ((PhotoBean) photos.getData().get(0)).getImage();
        assertEquals(List.of(image), new ArrayList<>(me.photos.values()));
        assertEquals("a day at the beach", get(image));

        // The editor toggle switches the album to selection. The tapped photo is chosen, and
        // tvUpload then deletes the chosen photos.
        click(album, R.id.ivEditor);
        click(photo(album, 0));
        click(album, R.id.tvUpload);
        await(() -> me.photos.isEmpty() && photos.getData().isEmpty());
        assertTrue(me.photos.isEmpty());
        assertTrue(photos.getData().isEmpty());
    }

    @Test
    public void aVoiceIntroductionIsRecordedUploadedAndShownOnTheProfile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        tap(edit, R.id.voiceLayout);
        Activity record = open(RecordProfileVoiceActivity.class, nextStarted(edit));
        click(record, R.id.ivRecord);
        // The recorder is read from a private field to check it started and to find the file it
        // writes to.
        EaseVoiceRecorder recorder = ReflectionHelpers.getField(record, "mRecorder");
        assertTrue(recorder.isRecording());
        // what the microphone records for three seconds
        Files.write(new File(recorder.getVoiceFilePath()).toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        // Advancing the clock three seconds between the two taps gives a recorded length of 3s.
        // The same number is saved as voiceDuration.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        click(record, R.id.ivRecord);
        assertEquals("3s", text(record, R.id.tvVoiceLength));
        assertEquals("保存成功", toastAfter(() -> click(record, R.id.ivSave)));
        assertEquals(3, me.voiceDuration);
        assertEquals("hello", get(me.voice));

        // the profile editor, opened again from my page, shows it (under review)
        PersonalCenterActivity mine = page(me);
        click(mine, R.id.iv_page_more);
        Activity again = open(EditProfileActivity.class, nextStarted(mine));
        await(() -> "3s".equals(text(again, R.id.tvVoiceText)));
        // A newly saved voice shows as under review in the editor.
        assertEquals("审核中", text(again, R.id.tvVoiceStatus));

        // once the reviewer approves it, another user's visit to my page plays it, and their tap on it likes it
        server.profile.approveVoice(me.id);
        State.User her = her("13900002021", "小雪");
        signIn(server, her);
        // Registering a 3000 ms media info for the voice URL lets the shadow media player prepare
        // and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(me.voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        EaseChatRowVoicePlayer player = EaseChatRowVoicePlayer.getInstance(RuntimeEnvironment.getApplication());
        PersonalCenterActivity hers = page(me);
        await(player::isPlaying);
        assertTrue(player.isPlaying());
        click(hers, R.id.layout_voice_intro);
        // Tapping the voice on someone else's page likes it once. The server keeps the set of
        // likers.
        await(() -> "1".equals(text(hers, R.id.tvLikeVoiceNum)));
        assertEquals(java.util.Set.of(her.id), me.voiceLikes);
        // The shared singleton player is stopped so playback does not go on past the test.
        player.stop();
    }

    @Test
    public void privacySwitchesReachTheServerAndTheVipOnesAskForVip() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.privacySetting);
        Activity privacy = open(PrivacySettingActivity.class, nextStarted(settings));
        tap(privacy, R.id.hideGuarder);
        await(() -> "1".equals(me.settings.get("is_hidden_guard")));
        // The guard setting is sent as is_hidden_guard "1" and the switch shows selected.
        assertTrue(privacy.findViewById(R.id.ivHideGuard).isSelected());
        // Without VIP, the online-stealth switch only toasts and sends nothing, so the key stays
        // absent.
        assertEquals("开通VIP可用", toastAfter(() -> tap(privacy, R.id.hideOnLineSetting)));
        assertFalse(me.settings.containsKey("is_online_stealth"));
    }

    @Test
    public void vipBoughtOnTheWebPageStaysUnpaidUntilPaid_thenTheVipPartsOpen() throws Exception {
        State.User visitor = her("13900002012", "小月");
        me.visits.put(visitor.id, 1);
        me.visitedAt.put(visitor.id, "2026-01-01 10:00");
        Storage.instance().set(Key.TODAY_SHOW_CHEAT_TIP, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mineTab = main.<android.widget.TabHost>findViewById(android.R.id.tabhost).getTabWidget().getChildAt(4);
        click(mineTab);
        await(() -> main.findViewById(R.id.rl_vip) != null);
        click(main, R.id.rl_vip);
        Activity web = open(AgentWebActivity.class, nextStarted(main));
        // what the VIP page's script calls for the plan the user chose
        JSBridge bridge = (JSBridge) shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("android");
        // Calls the bridge as the VIP page's script would, with the chosen plan's price id in
        // JSON.
        bridge.openVIP("{\"vip_price_id\":\"1\"}");
        BasePopupView payTypes = awaitPopup(web, ChoosePayTypePop.class);
        // Confirming the pay type leaves the order unpaid, shows the cancelled toast and sets no
        // VIP expiry.
        assertEquals("支付已取消", toastAfter(() -> click(payTypes.findViewById(R.id.tvConfirm))));
        WalletApi.Order order = server.wallet.lastOrder(me);
        assertEquals(1, order.vipPlan);
        assertFalse(order.paid);
        assertNull(me.vipUntil);

        // The order is marked paid on the server only. Reopening the mine tab refreshes the user,
        // so DataBus reports VIP.
        server.wallet.paid(order.no);
        web.finish();
        click(mineTab);
        await(DataBus.instance()::isVip);
        assertTrue(DataBus.instance().isVip());
        click(main, R.id.visitLayout);
        Activity visits = open(VisitListActivity.class, nextStarted(main));
        await(() -> withText(decor(visits), "小月") != null);
        // As a VIP, the visitor list shows the visitor's name.
        assertNotNull("a VIP sees the visitor's name", withText(decor(visits), "小月"));
        Activity privacy = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        click(privacy, R.id.hideOnLineSetting);
        // The stealth switch that was refused without VIP now reaches the server.
        await(() -> "1".equals(me.settings.get("is_online_stealth")));
        assertEquals("1", me.settings.get("is_online_stealth"));
    }

    @Test
    public void aRemarkNameIsSetFromTheirPage() throws Exception {
        State.User her = her("13900002011", "小珊");
        PersonalCenterActivity page = page(her);
        click(page, R.id.iv_page_more);
        click(awaitPopup(page, PersonCenterMoreActionPopup.class).findViewById(R.id.remarkLayout));
        BasePopupView input = awaitPopup(page, InputConfirmPopupView.class);
        ((EditText) input.findViewById(R.id.et_input)).setText("大学同学");
        click(input.findViewById(R.id.tv_confirm));
        // After the remark is saved, the page's name label shows the remark instead of the
        // nickname.
        await(() -> "大学同学".equals(text(page, R.id.tv_name)));
        assertEquals("大学同学", me.notes.get(her.id));
    }

    @Test
    public void theHometownIsChosenOnTheProvinceAndCityWheelsAndSaved() throws Exception {
        Activity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        await(() -> "阿明".equals(text(edit, R.id.et_nick)));
        click(edit, R.id.rl_home);
        // The first NumberPicker found is taken as the province wheel, and the other as the city
        // wheel.
        NumberPicker province = find(decor(edit), NumberPicker.class, p -> true);
        NumberPicker city = find(decor(edit), NumberPicker.class, p -> p != province);
        // Index 2 of the province wheel is the province this test selects.
        assertEquals("广东省", province.getDisplayedValues()[2]);
        province.setValue(2);
        // setValue does not call the change listener, so the listener is called through the shadow
        // with old 0 and new 2 to refill the city wheel.
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, 2);
        assertEquals(List.of("广州市", "深圳市", "珠海市"), List.of(city.getDisplayedValues()));
        // Index 1 is the second of the three cities.
        city.setValue(1);
        click(withText(decor(edit), edit.getString(R.string.confirm)));
        // The chosen hometown shows as province and city joined by a space.
        assertEquals("广东省 深圳市", text(edit, R.id.tv_home));

        assertEquals("保存成功", toastAfter(() -> click(edit, R.id.tv_dynamic_save)));
        assertEquals("广东省", me.profile.get("province"));
        // Saving sends the province and the city as separate profile fields, with the city stored
        // under home.
        assertEquals("深圳市", me.profile.get("home"));
    }
}

/*
 * Drives the app's moments feeds, publishing, moment detail, likes, comments, deletion and
 * short-video screens under Robolectric, against the ApiServer that setUp starts, and checks both
 * what the screens show and what the server stored. setUp creates the signed-in user me and a
 * second user alice, then sets storage keys and fields on me before any screen is built; tearDown
 * lets pending work settle, removes those keys and stops the server. The helpers build on each
 * other: discover opens the main screen on its discover tab, feed waits for one of that page's
 * lists to fill, item scrolls until a row has a view, and openDetail goes from a feed row to the
 * detail activity. Each test seeds moments or videos through server.dynamic, acts through the
 * views and then reads the same server objects back.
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

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bririra.storage.Key;
import com.bririra.storage.Storage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.DynamicModel;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.tools.Ui;
import com.hl.nianliao.view.adapter.DynamicCommentListAdapter;
import com.hl.nianliao.view.adapter.DynamicListAdapter;
import com.hl.nianliao.view.adapter.HoneyShortVideoAdapter;
import com.hl.nianliao.view.adapter.VideoListAdapter;
import com.hl.nianliao.view.dialog.DynamicInputPopup;
import com.hl.nianliao.view.dialog.DynamicTipPopup;
import com.hl.nianliao.view.fragment.DiscoverFragment;
import com.hl.nianliao.view.fragment.VideoFragment;
import com.hl.nianliao.view.tiktok.TikTokVideoActivity;
import com.hl.nianliao.view.widget.ExoVideoView;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.DynamicApi;
import apiserver.State;

/** Moments and short videos as a user runs them, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MomentsJobsTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test sees only what it seeds; tests
     * read server.dynamic's moments and videos to check what the app sent.
     */
    private ApiServer server;
    /**
     * me is the user setUp signs in; alice is a second user whose moments and videos fill the
     * feeds me sees.
     */
    private State.User me, alice;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        me = user(server, "13900000001", "小明", "1");
        alice = user(server, "13900000002", "爱丽丝", "0");
        signIn(server, me);
        // A current timestamp and today's date in BASIC_ISO_DATE form (yyyyMMdd) go under these
        // keys, so the start-up popups they govern stay out of the way of the screens the tests
        // drive; tearDown removes both again.
        Storage.instance().set(Key.SHOW_YOUTH_MODEL, System.currentTimeMillis());
        Storage.instance().set(Key.TODAY_SHOW_CHEAT_TIP, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        // These fields of the server's user object are set after signIn but before any activity is
        // built, so the app's first requests already see them.
        me.signedOn = LocalDate.now().toString();
        me.recommend = false;
    }

    @After
    public void tearDown() throws Exception {
        // settle runs before the keys go and the server stops, so work the test left queued still
        // meets a running server.
        settle();
        // the app's storage outlives the test: leave the start-up popups to the tests that follow
        Storage.instance().remove(Key.SHOW_YOUTH_MODEL);
        Storage.instance().remove(Key.TODAY_SHOW_CHEAT_TIP);
        server.stop();
    }

    /**
     * Builds a Moment with the given content and visibility (one of DynamicApi's LOOK_ constants)
     * and stores it for u; the returned object is the one later checked for likes, comments or
     * removal.
     */
    private DynamicApi.Moment moment(State.User u, String content, int lookType) {
        DynamicApi.Moment m = new DynamicApi.Moment();
        m.content = content;
        m.lookType = lookType;
        return server.dynamic.add(u, m);
    }

    /** The main screen on its discover tab. */
    private MainActivity discover() throws Exception {
        // setup() takes the activity through create, start and resume; the tab widget's child at
        // index 2 is the discover tab, and every feed lookup depends on the fragment tag this wait
        // checks for.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost host = main.findViewById(android.R.id.tabhost);
        click(host.getTabWidget().getChildAt(2));
        await(() -> main.getSupportFragmentManager().findFragmentByTag("DiscoverFragment2") != null);
        return main;
    }

    /** The moments list of the discover page at index (0 latest, 1 nearby, 2 following) once it shows moments. */
    private BaseQuickAdapter<?, ?> feed(MainActivity main, int index) throws Exception {
        // index picks one of the discover page's three child fragments.
        Fragment discover = main.getSupportFragmentManager().findFragmentByTag("DiscoverFragment2");
        RecyclerView[] list = new RecyclerView[1];
        // The wait holds until exactly three child fragments exist and the chosen one's view
        // contains a RecyclerView with a DynamicListAdapter holding at least one item; the
        // one-slot array carries the found list out of the lambda.
        await(() -> discover.getChildFragmentManager().getFragments().size() == 3
                && (list[0] = find(discover.getChildFragmentManager().getFragments().get(index).getView(), RecyclerView.class,
                r -> r.getAdapter() instanceof DynamicListAdapter && ((BaseQuickAdapter<?, ?>) r.getAdapter()).getData().size() > 0)) != null);
        // An empty feed never satisfies the wait, so list[0] stays null and this assertion fails
        // instead of returning an adapter.
        assertNotNull("the feed shows moments", list[0]);
        return (BaseQuickAdapter<?, ?>) list[0].getAdapter();
    }

    /**
     * Casts every adapter item to DynamicModel.DataBean.ItemBean and keeps list order, so
     * comparing the result with List.of also checks the order the feed shows.
     */
    private static List<String> contents(BaseQuickAdapter<?, ?> adapter) {
        List<String> out = new ArrayList<>();
        for (Object o : adapter.getData()) out.add(((DynamicModel.DataBean.ItemBean) o).content);
        return out;
    }

    /** The view of the list's item at position, once the list has laid it out. */
    private static View item(RecyclerView list, int position) throws InterruptedException {
        // A row has a view holder only once the list has laid it out; each failed check scrolls
        // toward the position so a later check can find it.
        await(() -> {
            if (list.findViewHolderForAdapterPosition(position) != null) return true;
            list.scrollToPosition(position);
            return false;
        });
        assertNotNull("item " + position + " shows", list.findViewHolderForAdapterPosition(position));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The add tile of the publish screen's picture grid is the ll_add view in its first row, which
     * pick then uses to choose media.
     */
    private static View addButton(Activity publish) throws InterruptedException {
        return item(publish.findViewById(R.id.recyclerview), 0).findViewById(R.id.ll_add);
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, read through
     * Robolectric's shadow, so it compares directly with R.drawable ids; a view that is not an
     * ImageView fails the cast.
     */
    private static int imageRes(View v) {
        return shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /**
     * Only a shown view with the id qualifies, so when several views share an id only a visible
     * one is returned; null when none shows.
     */
    private static View byId(Activity a, int id) {
        return find(a.getWindow().getDecorView(), View.class, v -> v.getId() == id && v.isShown());
    }

    /**
     * Reads the whole body served at url, used to compare stored media with the bytes that were
     * picked.
     */
    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void theFeedShowsMomentsAndPagesToItsEnd_followingShowsThoseFollowed() throws Exception {
        State.User bob = user(server, "13900000003", "鲍勃", "0");
        // 12 public moments plus 1 self-only by alice and 1 by bob make 14 stored, 13 of them
        // visible to me; bob's, added last, is expected at the top, so the feed lists newest
        // first.
        for (int i = 1; i <= 12; i++) moment(alice, "爱丽丝的动态" + i, DynamicApi.LOOK_ALL);
        moment(alice, "只有自己可见", DynamicApi.LOOK_SELF);
        moment(bob, "鲍勃的动态", DynamicApi.LOOK_ALL);
        // Following is set directly on the server's user object, so bob's moment is the only one
        // the following list (index 2) should show.
        me.following.add(bob.id);
        MainActivity main = discover();

        BaseQuickAdapter<?, ?> latest = feed(main, 0);
        // The first page holds 10 of the 13 visible moments.
        assertEquals(10, latest.getData().size());
        assertEquals("鲍勃的动态", contents(latest).get(0));
        // Each round scrolls to the last row to make the list ask for its next page; the first
        // round brings 3 more for 13, later rounds pass the wait at once, and the assertion of 13
        // after them shows further scrolls at the end added nothing.
        for (int i = 0; i < 3; i++) {
            latest.getRecyclerView().scrollToPosition(latest.getItemCount() - 1);
            await(() -> latest.getData().size() > 10);
        }
        assertEquals(13, latest.getData().size());
        assertFalse(contents(latest).contains("只有自己可见"));

        assertEquals(List.of("鲍勃的动态"), contents(feed(main, 2)));
    }

    @Test
    public void aFeedShownAgainReloadsOnceWhenAMomentChanges() throws Exception {
        closeScreens();
        moment(alice, "爱丽丝的动态", DynamicApi.LOOK_ALL);
        // the tab bar takes a page off the screen and puts it back as it does the discover tab's feeds
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        androidx.fragment.app.FragmentManager fm = host.getSupportFragmentManager();
        Fragment feed = com.hl.nianliao.view.fragment.DynamicFragment.newInstance("0", "");
        fm.beginTransaction().add(android.R.id.content, feed).commitNow();
        fm.beginTransaction().detach(feed).commitNow();
        fm.beginTransaction().attach(feed).commitNow();
        settle();
        // The existing handler is kept and wrapped: only first-page requests made from here on
        // record their type, so the loads done during setup are not counted.
        ApiServer.Endpoint feeds = server.endpoint("api/Dynamic/getList");
        List<String> asked = new ArrayList<>();
        server.route("api/Dynamic/getList", r -> {
            if ("1".equals(r.get("page"))) asked.add(r.get("type"));
            return feeds.handle(r);
        });
        // A post on the center_refresh_dynamic channel should reload the feed; a single recorded
        // "0", the type given to newInstance, shows one reload despite the detach and reattach.
        LiveEventBus.get("center_refresh_dynamic").post(null);
        settle();
        assertEquals(List.of("0"), asked);
    }

    @Test
    public void publishATextAndPictureMoment_itsPictureServesThePickedBytesAndItShowsInTheFeed() throws Exception {
        MainActivity main = discover();
        // The send icon on the discover page starts the publish screen; Robolectric only records
        // the started intent, so the activity is built by hand from it.
        click(find(main.getSupportFragmentManager().findFragmentByTag("DiscoverFragment2").getView(), View.class,
                v -> v.getId() == R.id.iv_dynamic_send));
        Intent open = nextStarted(main);
        assertEquals(DynamicPublishActivity.class.getName(), className(open));
        Activity publish = Robolectric.buildActivity(DynamicPublishActivity.class, open).setup().get();
        byte[] picture = "a picture's bytes".getBytes();
        // The last argument of pick is a duration in milliseconds; it is 0 for a picture, while
        // the video tests pass values such as 12_000 that the server later stores as "12000".
        pick(publish, addButton(publish), file("beach.jpg", picture), "image/jpeg", 0);
        type(publish, R.id.ed_msg, "海边的一天");

        // toastAfter returns the toast raised by the action; publishing finishes the screen, and
        // the server's single moment has one image URL that serves exactly the picked bytes.
        assertEquals("发布成功,审核通过后将会显示", toastAfter(() -> click(publish, R.id.tv_dynamic_publish)));
        assertTrue(publish.isFinishing());
        DynamicApi.Moment m = server.dynamic.moments.get(0);
        assertEquals("海边的一天", m.content);
        assertEquals(1, m.images.size());
        assertArrayEquals(picture, get(m.images.get(0)));

        // Selecting the discover tab again reloads its latest list, so feed now waits until the
        // new moment shows.
        click(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2));
        BaseQuickAdapter<?, ?> latest = feed(main, 0);
        assertEquals(List.of("海边的一天"), contents(latest));
        // a tap on the picture opens the picture browser
        View item = item(latest.getRecyclerView(), 0);
        // The picture is found by structure: a clickable ImageView whose grandparent is a
        // DynamicImageShowLayout.
        click(find(item, android.widget.ImageView.class, v -> v.hasOnClickListeners() && v.getParent().getParent() instanceof com.hl.nianliao.layout.DynamicImageShowLayout));
        awaitPopup(main, com.hl.nianliao.view.dialog.CustomImageViewerPopupView.class);
    }

    /** The feed of a new main screen, scrolled down a little and come to rest (when the moments task pops up). */
    private MainActivity scrolledFeed() throws Exception {
        // Waits for the feed's first load and settles before scrolling, smooth-scrolls 400 px and
        // idles the main looper for 2 seconds so the scroll ends; the assertion requires a
        // positive offset and an idle scroll state.
        MainActivity main = discover();
        RecyclerView list = feed(main, 0).getRecyclerView();
        settle();
        list.smoothScrollBy(0, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(list.computeVerticalScrollOffset() > 0 && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        return main;
    }

    @Test
    public void aManSeesTheMomentsTaskUntilHisFirstMoment_whichEarnsItsReward() throws Exception {
        // Ten moments make the list long enough to scroll, which scrolledFeed asserts.
        for (int i = 1; i <= 10; i++) moment(alice, "爱丽丝的动态" + i, DynamicApi.LOOK_ALL);
        MainActivity main = scrolledFeed();
        BasePopupView task = awaitPopup(main, DynamicTipPopup.class);
        // The popup names the task and shows the reward of 3 that is later checked on the server.
        assertNotNull(withText(task, "x 发布一条动态"));
        assertNotNull(withText(task, "3"));

        tap(task.findViewById(R.id.tvPublishDynamic));
        Intent open = nextStarted(main);
        assertEquals(DynamicPublishActivity.class.getName(), className(open));
        Activity publish = Robolectric.buildActivity(DynamicPublishActivity.class, open).setup().get();
        type(publish, R.id.ed_msg, "我的第一条动态");
        assertEquals("发布成功,审核通过后将会显示", toastAfter(() -> click(publish, R.id.tv_dynamic_publish)));
        // the reward: 3 chat cards
        assertEquals(Integer.valueOf(3), me.cards.get(1));

        // A second main screen scrolled the same way shows no popup, because me now has a moment
        // on the server.
        MainActivity again = scrolledFeed();
        assertEquals(null, popup(again));
    }

    @Test
    public void anEmptyMomentCannotBePublished() throws Exception {
        // Built without an intent. A picture with only whitespace text keeps the publish button
        // disabled and a click on it sends nothing; once real text is typed the button enables,
        // and the empty moment list proves no request got through at either stage.
        Activity publish = Robolectric.buildActivity(DynamicPublishActivity.class).setup().get();
        pick(publish, addButton(publish), file("only.jpg", new byte[]{1, 2, 3}), "image/jpeg", 0);
        type(publish, R.id.ed_msg, "   ");
        assertFalse(publish.findViewById(R.id.tv_dynamic_publish).isEnabled());
        click(publish, R.id.tv_dynamic_publish);
        type(publish, R.id.ed_msg, "有字了");
        assertTrue(publish.findViewById(R.id.tv_dynamic_publish).isEnabled());
        assertTrue(server.dynamic.moments.isEmpty());
    }

    /** The detail screen of a moment, opened by a tap on it in the feed. */
    private Activity openDetail(MainActivity main, int position) throws Exception {
        // Tapping a row starts DynamicDetailActivity, built by hand from the recorded intent; the
        // wait holds until the praise control is shown on the detail screen.
        BaseQuickAdapter<?, ?> latest = feed(main, 0);
        click(item(latest.getRecyclerView(), position));
        Intent open = nextStarted(main);
        assertEquals(DynamicDetailActivity.class.getName(), className(open));
        Activity detail = Robolectric.buildActivity(DynamicDetailActivity.class, open).setup().get();
        await(() -> byId(detail, R.id.rl_dynamic_praise) != null);
        return detail;
    }

    @Test
    public void aLikeOnAMomentTogglesOnTheServerAndOnScreen() throws Exception {
        DynamicApi.Moment m = moment(alice, "今天天气真好", DynamicApi.LOOK_ALL);
        Activity detail = openDetail(discover(), 0);
        TextView likes = (TextView) byId(detail, R.id.tv_dynamic_praise_num);

        // The first tap makes the count read "1", adds me.id to the moment's users and switches
        // the icon to the praised drawable.
        tap(byId(detail, R.id.rl_dynamic_praise));
        await(() -> "1".contentEquals(likes.getText()));
        assertTrue(m.users.contains(me.id));
        assertEquals(R.drawable.icon_dynamic_praised, imageRes(byId(detail, R.id.iv_dynamic_praise)));

        // A second press undoes the like: the users list empties, and with zero likes the label
        // shows a word instead of "0" and the icon reverts.
        click(byId(detail, R.id.rl_dynamic_praise));
        await(() -> !"1".contentEquals(likes.getText()));
        assertTrue(m.users.isEmpty());
        assertEquals("点赞", likes.getText().toString());
        assertEquals(R.drawable.ic_input_praise, imageRes(byId(detail, R.id.iv_dynamic_praise)));
    }

    @Test
    public void commentAndReplyOnAMoment_theCountsFollow() throws Exception {
        DynamicApi.Moment m = moment(alice, "今天天气真好", DynamicApi.LOOK_ALL);
        // A comment by alice is seeded before the screen opens, so the count starts at "(1)" and
        // the comment list already has a row.
        DynamicApi.Comment first = new DynamicApi.Comment();
        first.userId = alice.id;
        first.content = "来玩呀";
        m.comments.add(first);
        Activity detail = openDetail(discover(), 0);
        TextView count = (TextView) byId(detail, R.id.tv_num);
        assertEquals("(1)", count.getText().toString());
        // the comments are loaded
        await(() -> withText(detail.getWindow().getDecorView(), "来玩呀") != null);
        // Sending from the bottom bar with nothing typed only raises the empty-comment toast.
        assertEquals("请输入评论内容", toastAfter(() -> click(detail, R.id.ivSend)));

        // rl_comment opens DynamicInputPopup; sending raises the count to "(2)", and the new
        // comment sits at index 0 on the server, ahead of the seeded one.
        tap(detail, R.id.rl_comment);
        BasePopupView input = awaitPopup(detail, DynamicInputPopup.class);
        ((EditText) input.findViewById(R.id.et_comment)).setText("真美");
        click(input.findViewById(R.id.iv_comment_send));
        await(() -> "(2)".contentEquals(count.getText()));
        assertEquals("真美", m.comments.get(0).content);

        RecyclerView comments = find(detail.getWindow().getDecorView(), RecyclerView.class, r -> r.getAdapter() instanceof DynamicCommentListAdapter);
        // getHeaderLayoutCount skips the adapter's header rows, so the first comment row is
        // tapped, which is me's new comment; the hint names me's nickname to confirm it.
        tap(item(comments, ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getHeaderLayoutCount()).findViewById(R.id.replyIcon));
        BasePopupView reply = awaitPopup(detail, DynamicInputPopup.class);
        assertEquals("回复 小明：", ((EditText) reply.findViewById(R.id.et_comment)).getHint().toString());
        ((EditText) reply.findViewById(R.id.et_comment)).setText("谢谢");
        click(reply.findViewById(R.id.iv_comment_send));
        await(() -> "(3)".contentEquals(count.getText()));
        // The reply is stored under the first comment by me, and the header total counts comments
        // and replies together: 2 + 1 = 3.
        assertEquals("谢谢", m.comments.get(0).replies.get(0).content);
        assertEquals(me.id, m.comments.get(0).replies.get(0).byUserId);
        assertEquals("3", ((TextView) byId(detail, R.id.tv_dynamic_comment_num)).getText().toString());
        // the reply shows under the comment, in its replies' list
        await(() -> find(detail.getWindow().getDecorView(), TextView.class, t -> t.getText().toString().endsWith("谢谢")) != null);
        View replyRow = find(detail.getWindow().getDecorView(), TextView.class, t -> t.getText().toString().endsWith("谢谢"));
        while (!(replyRow.getParent() instanceof RecyclerView)) replyRow = (View) replyRow.getParent();
        // Walking up from the reply's TextView to the row whose parent is a RecyclerView, that
        // list must be rvReplyList, so the reply renders inside the comment's nested list, with a
        // real height.
        assertEquals(R.id.rvReplyList, ((View) replyRow.getParent()).getId());
        assertTrue(replyRow.isShown() && replyRow.getHeight() > 0);
    }

    @Test
    public void onlyTheAuthorDeletesAMoment_aFollowersOnlyMomentShowsOnceFollowed() throws Exception {
        DynamicApi.Moment mine = moment(me, "我的动态", DynamicApi.LOOK_ALL);
        moment(alice, "爱丽丝的公开动态", DynamicApi.LOOK_ALL);
        moment(alice, "仅关注者可见", DynamicApi.LOOK_FOLLOWERS);
        MainActivity main = discover();
        BaseQuickAdapter<?, ?> latest = feed(main, 0);
        // Not following alice, me sees her public moment and his own but not her followers-only
        // one; hers comes first as the later one added.
        assertEquals(List.of("爱丽丝的公开动态", "我的动态"), contents(latest));

        // Row 1 is me's moment; deleting it from its menu removes it from the server and from this
        // same adapter.
        click(item(latest.getRecyclerView(), 1).findViewById(R.id.iv_dynamic_more));
        BasePopupView more = awaitPopup(main, BottomListPopupView.class);
        assertEquals("删除成功", toastAfter(() -> withText(more, "删除").performClick()));
        assertFalse(server.dynamic.moments.contains(mine));
        assertEquals(List.of("爱丽丝的公开动态"), contents(latest));

        // On alice's moment the action sheet offers report but no delete.
        Activity detail = openDetail(main, 0);
        click(detail, R.id.iv_chat_more);
        BasePopupView actions = awaitPopup(detail, BottomListPopupView.class);
        assertNotNull(withText(actions, "举报"));
        assertEquals(null, withText(actions, "删除"));
        actions.dismiss();

        // Pressing the shown iv_dynamic_more view on the detail screen makes me follow alice, as
        // the wait on the server confirms.
        click(byId(detail, R.id.iv_dynamic_more));
        await(() -> me.following.contains(alice.id));
        // Reselecting the discover tab reloads the same adapter; now following, the followers-only
        // moment appears at the top.
        click(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2));
        await(() -> latest.getData().size() == 2);
        assertEquals(List.of("仅关注者可见", "爱丽丝的公开动态"), contents(latest));
    }

    /**
     * Checks the short-video tab end to end, and last that binding a fresh Fragment that was never
     * added to an activity into an item layout returns without an exception.
     */
    @Test
    public void theShortVideoTabShowsTheOthersApprovedVideos_itsFollowFollowsTheAuthor_itsCallOpensOneCallScreen() throws Exception {
        State.User bob = user(server, "13900000003", "鲍勃", "0");
        alice.profile.put("height", "165");
        // Only alice's video is marked approved with status "1"; bob's keeps whatever addVideo
        // gives it and must not show, and me has none.
        DynamicApi.Video approved = server.dynamic.addVideo(alice, server.baseUrl() + "demo-bucket/video/alice.mp4");
        approved.status = "1";
        server.dynamic.addVideo(bob, server.baseUrl() + "demo-bucket/video/bob.mp4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 1 is the short-video tab.
        click(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(1));
        androidx.viewpager2.widget.ViewPager2[] pager = new androidx.viewpager2.widget.ViewPager2[1];
        await(() -> (pager[0] = find(main.getWindow().getDecorView(), androidx.viewpager2.widget.ViewPager2.class,
                p -> p.getAdapter() instanceof HoneyShortVideoAdapter && p.getAdapter().getItemCount() > 0)) != null);
        List<?> videos = ((HoneyShortVideoAdapter) pager[0].getAdapter()).getData();
        assertEquals(1, videos.size());
        assertEquals(approved.video, ((com.hl.nianliao.biz2.model.HoneyShortVideoModel.DataBean.ItemBean) videos.get(0)).video);
        // the video's user as the page shows them: with her height
        assertNotNull(withText(pager[0], "165cm"));

        // the follow on the video shown follows its author
        click(find(pager[0], View.class, v -> v.getId() == R.id.iv_follow && v.isShown()));
        // Following from the shown video adds alice to me's following on the server.
        await(() -> me.following.contains(alice.id));
        assertTrue(me.following.contains(alice.id));
        // back on the tab after another, the video call button opens one call screen
        click(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(0));
        click(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(1));
        // After switching to tab 0 and back, the pager is found again and must be shown, and the
        // wait also needs a visible call button before it clicks.
        await(() -> (pager[0] = find(main.getWindow().getDecorView(), androidx.viewpager2.widget.ViewPager2.class,
                p -> p.isShown() && p.getAdapter() instanceof HoneyShortVideoAdapter && p.getAdapter().getItemCount() > 0)) != null
                && find(pager[0], View.class, v -> v.getId() == R.id.rl_to_video && v.isShown()) != null);
        // Clearing the recorded starts makes the next started intent the call screen; after 1.5 s
        // of real time and an idle main looper no second start may be recorded, so one click opens
        // one call screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(find(pager[0], View.class, v -> v.getId() == R.id.rl_to_video && v.isShown()));
        assertEquals(VideoCallSendActivity.class.getName(), className(nextStarted(main)));
        Thread.sleep(1500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // a late bind, once the page's fragment is gone, loads no picture and does not crash
        new com.hl.nianliao.layout.player.HoneyShortVideoItemElementLayerLayout(main)
                .bindData(new Fragment(), (com.hl.nianliao.biz2.model.HoneyShortVideoModel.DataBean.ItemBean) videos.get(0));
    }

    @Test
    public void uploadAVideo_itServesThePickedBytesAndWaitsForReview_thenDeleteIt() throws Exception {
        Activity upload = Robolectric.buildActivity(UploadVideoActivity.class).setup().get();
        byte[] bytes = "a video's bytes".getBytes();
        File video = file("walk.mp4", bytes);
        // Resetting toasts makes the latest toast the one from the 5_000 ms pick, which is outside
        // the 10 to 20 second range; the 15_000 ms pick is accepted.
        org.robolectric.shadows.ShadowToast.reset();
        pick(upload, upload.findViewById(R.id.ivVideoStatus), video, "video/mp4", 5_000);
        assertEquals("您的视频长度应在10-20秒之间", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        pick(upload, upload.findViewById(R.id.ivVideoStatus), video, "video/mp4", 15_000);

        // With a video picked, ivVideoStatus opens the preview player on the file's path; the
        // player is taken through pause, stop and destroy so it does not stay live for the rest of
        // the test.
        click(upload, R.id.ivVideoStatus);
        Intent preview = nextStarted(upload);
        assertEquals(com.hl.nianliao.player.VideoPlayerActivity.class.getName(), className(preview));
        assertEquals(video.getAbsolutePath(), preview.getStringExtra("path"));
        Robolectric.buildActivity(com.hl.nianliao.player.VideoPlayerActivity.class, preview).setup().pause().stop().destroy();

        // Confirming uploads the video: the server holds one video by me that serves the picked
        // bytes.
        assertEquals("添加成功", toastAfter(() -> click(upload, R.id.ivSure)));
        DynamicApi.Video added = server.dynamic.videos.get(0);
        assertEquals(me.id, added.userId);
        assertArrayEquals(bytes, get(added.video));

        // A fresh upload screen loads the pending review status; deleting and confirming empties
        // the server's video list.
        Activity again = Robolectric.buildActivity(UploadVideoActivity.class).setup().get();
        TextView status = again.findViewById(R.id.tvCheckStatus);
        await(() -> "待审核".contentEquals(status.getText()));
        assertEquals("待审核", status.getText().toString());
        click(again, R.id.ivVideoDel);
        assertEquals("删除成功", toastAfter(() -> click(again, R.id.ivSure)));
        assertTrue(server.dynamic.videos.isEmpty());
    }

    @Test
    public void publishAVideoMoment_theUploadServicePublishesIt() throws Exception {
        Activity publish = Robolectric.buildActivity(DynamicPublishActivity.class).setup().get();
        byte[] bytes = "a short clip".getBytes();
        pick(publish, addButton(publish), file("clip.mp4", bytes), "video/mp4", 12_000);
        type(publish, R.id.ed_msg, "看我的视频");
        click(publish, R.id.tv_dynamic_publish);
        // Other services may have been started first, so recorded starts are drained until
        // UploadService or null.
        Intent started;
        do started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !className(started).endsWith("UploadService"));
        assertEquals(com.hl.nianliao.view.widget.upload.UploadService.class.getName(), className(started));
        // Robolectric only records started services, so the service is built from the intent and
        // its start command run by hand; the moment stored is a video (type 1) whose duration
        // "12000" comes from the 12_000 passed to pick.
        Robolectric.buildService(com.hl.nianliao.view.widget.upload.UploadService.class, started).create().startCommand(0, 1);
        await(() -> !server.dynamic.moments.isEmpty());
        DynamicApi.Moment m = server.dynamic.moments.get(0);
        assertEquals(1, m.type);
        assertEquals("看我的视频", m.content);
        assertEquals("12000", m.videoDuration);
        assertArrayEquals(bytes, get(m.video));
    }

    @Test
    public void theWhoCanSeeChoiceReachesTheServer_anOnlyMeMomentStaysOutOfTheOthersFeed() throws Exception {
        // The controller is kept so the publish screen can be paused and stopped while the
        // permission screen is in front, then started and resumed as on a return to it.
        org.robolectric.android.controller.ActivityController<DynamicPublishActivity> controller =
                Robolectric.buildActivity(DynamicPublishActivity.class).setup();
        Activity publish = controller.get();
        click(publish, R.id.rl_dynamic_set);
        Intent open = nextStarted(publish);
        assertEquals(DynamicPermissionActivity.class.getName(), className(open));
        controller.pause().stop();
        Activity permission = Robolectric.buildActivity(DynamicPermissionActivity.class, open).setup().get();
        // rb_three is the self-only choice; the publish screen's label then reflects it and the
        // stored moment has LOOK_SELF.
        click(permission, R.id.rb_three);
        click(permission, R.id.tv_dynamic_publish);
        assertTrue(permission.isFinishing());
        controller.start().resume();
        assertEquals("仅自己可见", ((TextView) publish.findViewById(R.id.tv_dynamic_set)).getText().toString());
        type(publish, R.id.ed_msg, "只给自己看");
        assertEquals("发布成功,审核通过后将会显示", toastAfter(() -> click(publish, R.id.tv_dynamic_publish)));
        assertEquals(DynamicApi.LOOK_SELF, server.dynamic.moments.get(0).lookType);

        moment(me, "公开的动态", DynamicApi.LOOK_ALL);
        // Logging the app in as alice with a token from the server state, a new discover feed
        // shows only me's public moment.
        DataBus.instance().login(String.valueOf(alice.id), server.state.login(alice));
        assertEquals(List.of("公开的动态"), contents(feed(discover(), 0)));
    }

    @Test
    public void aTapOnAVideoMomentPlaysItsVideo() throws Exception {
        DynamicApi.Moment m = moment(alice, "我的视频", DynamicApi.LOOK_ALL);
        // Type 1 with a video URL makes the feed treat it as a video moment, so view_click starts
        // the player with that URL as its path.
        m.type = 1;
        m.video = server.baseUrl() + "demo-bucket/video/walk.mp4";
        MainActivity main = discover();
        click(item(feed(main, 0).getRecyclerView(), 0).findViewById(R.id.view_click));
        Intent open = nextStarted(main);
        assertEquals(com.hl.nianliao.player.VideoPlayerActivity.class.getName(), className(open));
        assertEquals(m.video, open.getStringExtra("path"));
        Robolectric.buildActivity(com.hl.nianliao.player.VideoPlayerActivity.class, open).setup().pause().stop().destroy();
    }

    @Test
    public void aTapOnAShortVideoPlaysItFullScreen_followAndVideoCallReachTheServer() throws Exception {
        DynamicApi.Video v = server.dynamic.addVideo(alice, server.baseUrl() + "demo-bucket/video/alice.mp4");
        v.status = "1";
        // nothing in the app hosts VideoFragment (hot and followed short videos, which open the full-screen player)
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoFragment()).commitNow();
        RecyclerView[] list = new RecyclerView[1];
        await(() -> (list[0] = find(host.getWindow().getDecorView(), RecyclerView.class,
                r -> r.getAdapter() instanceof VideoListAdapter && ((VideoListAdapter) r.getAdapter()).getData().size() > 0)) != null);
        click(item(list[0], 0).findViewById(R.id.view_click));
        Intent open = nextStarted(host);
        assertEquals(TikTokVideoActivity.class.getName(), className(open));

        Activity tiktok = Robolectric.buildActivity(TikTokVideoActivity.class, open).setup().get();
        ExoVideoView[] player = new ExoVideoView[1];
        await(() -> (player[0] = find(tiktok.getWindow().getDecorView(), ExoVideoView.class, p -> true)) != null);
        // The player's mUrl is read by reflection; either the server URL or a file: URL is
        // accepted.
        String url = ReflectionHelpers.getField(player[0], "mUrl");
        assertTrue(url, url.equals(v.video) || url.startsWith("file:"));
        View follow = byId(tiktok, R.id.iv_follow);
        click(follow);
        // Following alice on the full-screen player removes the shown follow button once the
        // server records it.
        await(() -> me.following.contains(alice.id) && byId(tiktok, R.id.iv_follow) == null);

        click(byId(tiktok, R.id.rl_to_video));
        Intent call = nextStarted(tiktok);
        assertEquals(VideoCallSendActivity.class.getName(), className(call));
        // The call screen is started for the video's author, passed as the "uid" extra.
        assertEquals(alice.id, call.getIntExtra("uid", 0));
    }
}

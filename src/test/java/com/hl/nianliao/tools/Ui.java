package com.hl.nianliao.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hl.nianliao.DirectApp;
import com.hl.nianliao.R;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.ning.libnet.net2.NetWorks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import apiserver.ApiServer;
import apiserver.State;

/** What the job tests do as a user does: wait for the screen, tap, type, read toasts, popups and started screens. */
public final class Ui {
    private Ui() {
    }

    /** Runs the main looper until done holds (or ten seconds pass, as a loaded machine may be slow). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Returns when done holds or after ten seconds; it doesn't fail by itself, so callers
        // assert afterwards.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the app's requests under way come back and be handled, so that none lands in the next test. */
    public static void settle() throws InterruptedException {
        // The app's Retrofit instances, one per client, read by reflection.
        Map<String, Retrofit> retrofits = ReflectionHelpers.getStaticField(NetWorks.class, "RETROFITS");
        // Values are copied on every check, as requests may add to the map while it is read.
        await(() -> new ArrayList<>(retrofits.values()).stream()
                .allMatch(r -> ((OkHttpClient) r.callFactory()).dispatcher().runningCallsCount() == 0));
        // Runs the callbacks the finished calls posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends the screens that earlier tests left open (the app's list of live activities outlives a test), so that
     * none of them hears this test's events. */
    public static void closeScreens() {
        List<Activity> alive = ReflectionHelpers.getStaticField(DirectApp.class, "ALIVE");
        // Iterates over a copy, as destroying an activity may change the list.
        for (Activity a : new ArrayList<>(alive)) {
            View decor = a.getWindow().peekDecorView();
            // The decor leaves the window first, so no view of the screen stays attached.
            if (decor != null && decor.isAttachedToWindow()) a.getWindowManager().removeViewImmediate(decor);
            ReflectionHelpers.callInstanceMethod(a, "performDestroy");
        }
        // Cleared at the end, so activities that didn't remove themselves are forgotten as well.
        alive.clear();
    }

    public static Intent nextStarted(Activity a) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Starts from the application context are recorded on the application, others on the
        // activity, so both are checked.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String className(Intent i) {
        return i == null ? null : i.getComponent().getClassName();
    }

    public static String toastAfter(Runnable action) throws InterruptedException {
        ShadowToast.reset();
        action.run();
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A tap: as a user's second tap comes later than the screens' one-second guard against double taps. */
    public static void click(View v) {
        // Clearing the stored timestamp lets the guard accept this tap however soon after the
        // last.
        v.setTag(R.id.view_click_timestamp, null);
        v.performClick();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A tap on a view as a user sees it: shown on the laid-out screen with a size a finger can hit. */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        // Fails on views that are hidden or not laid out, which performClick alone would still
        // click.
        assertTrue(v + " is shown with a size", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        click(v);
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static View withText(View v, String text) {
        return find(v, TextView.class, t -> text.contentEquals(t.getText()));
    }

    public static <T extends View> T find(View v, Class<T> type, Predicate<T> test) {
        if (type.isInstance(v) && test.test(type.cast(v))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The popup shown over the activity, if any. */
    public static BasePopupView popup(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // Searches from the last child down, so the popup on top is found first.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof BasePopupView) return (BasePopupView) decor.getChildAt(i);
        }
        return null;
    }

    public static BasePopupView awaitPopup(Activity a, Class<?> type) throws InterruptedException {
        // Waits for the popup, then asserts, as await itself doesn't fail.
        await(() -> type.isInstance(popup(a)));
        assertTrue("expected " + type.getSimpleName() + ", shown: " + popup(a), type.isInstance(popup(a)));
        return popup(a);
    }

    /** The user picks the file in the picture selector the tap opened. */
    public static void pick(Activity a, View tap, File file, String mime, long durationMs) throws Exception {
        // as the tap comes later than the selector's own guard against double taps
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", 0L);
        // The clock moves a second on as well, for guards that compare against elapsed time.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        click(tap);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), className(nextStarted(a)));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType(mime);
        media.setDuration(durationMs);
        ArrayList<LocalMedia> picked = new ArrayList<>(List.of(media));
        // Delivers the pick straight to the selector's result listener, as the user choosing the
        // file would.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static File file(String name, byte[] bytes) throws Exception {
        // Written to the app's cache directory; an existing file of that name is overwritten.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** The app logged in as u with a session of the server, once it has u's profile. */
    public static void signIn(ApiServer server, State.User u) throws InterruptedException {
        // Starts the session with a token the server issued for u.
        DataBus.instance().login(String.valueOf(u.id), server.state.login(u));
        LoginManager.instance().refreshUserInfo(null);
        // Returns only once the profile has arrived, or after await's ten seconds.
        await(() -> u.nickname.equals(DataBus.instance().getNickName()));
    }

    /** A registered user with a profile on the server. */
    public static State.User user(ApiServer server, String phone, String nickname, String gender) {
        State.User u = server.state.newUser();
        u.phone = phone;
        // A default password that callers may change.
        u.pwd = "secret12";
        u.nickname = nickname;
        u.gender = gender;
        return u;
    }
}

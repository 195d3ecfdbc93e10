/*
 * Each hop builds the named activity class through Robolectric with the intent that started it. It
 * then idles the main looper so that posted work runs, and takes the next started intent from that
 * activity's shadow. The chain stops after five hops, when no activity is started, or at an intent
 * without a component. Native graphics mode and the fixed w411dp-h731dp xhdpi configuration give
 * the decor view real pixels and a size to draw. Only views that are shown contribute texts.
 */
package com.hl.nianliao.tools;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import apiserver.ApiServer;

/**
 * Not a test: the app's start command, excluded from the normal run (see surefire's excludes).
 * Starts the API server replacement, then the manifest's MAIN/LAUNCHER activity as a phone would, follows each
 * activity it starts, prints the activity shown with its visible texts and saves a PNG of the screen:
 *   mvn test -Dtest=StartActivity -Dsurefire.failIfNoSpecifiedTests=false [-Dscreenshot=target/screen.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartActivity {
    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<ResolveInfo> found = pm.queryIntentActivities(intent, 0);
        // found.get(0) throws if the manifest declares no launcher activity; when there are
        // several, the first match is used.
        ActivityInfo launcher = found.get(0).activityInfo;
        intent.setClassName(launcher.packageName, launcher.name);
        Activity shown = null;
        // The cap of five hops keeps a chain of activities that start one another from running
        // forever.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> ac = Robolectric.buildActivity(c, intent).setup();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            shown = ac.get();
            intent = Shadows.shadowOf(shown).getNextStartedActivity();
            // An implicit intent names no class and cannot be built, so the chain ends with the
            // current activity as the one shown.
            if (intent != null && intent.getComponent() == null) intent = null;
        }
        View decor = shown.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        System.out.println("SHOWN " + shown.getClass().getName() + " texts=" + texts);
        // The decor size comes from the configured qualifiers once setup has laid the screen out.
        // A zero width or height would make createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File(System.getProperty("screenshot", "target/screenshot.png"));
        // getAbsoluteFile comes first so that a bare file name still has a parent directory to
        // create.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("SCREEN " + out.getAbsolutePath() + " " + bmp.getWidth() + "x" + bmp.getHeight());
        server.stop();
    }

    private static void collect(View v, List<String> texts) {
        // Skips a hidden view together with its whole subtree, since isShown is false when the
        // view or any ancestor is not visible.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}

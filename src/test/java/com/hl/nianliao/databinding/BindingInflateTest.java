/*
 * Checks, under Robolectric, that every compiled view-binding class in the databinding package can
 * inflate its layout. It lists the compiled class directory for names ending in Binding.class and
 * calls each class's static one-argument inflate, or the two-argument form with a parent when the
 * first is absent. Each success is counted. A failure whose deepest cause is a
 * ClassNotFoundException for a class listed in excluded-sources.txt is skipped, and every other
 * failure is recorded with its cause. The test passes only if at least one binding inflated and no
 * failure was recorded.
 */
package com.hl.nianliao.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.databus.DataBus;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** Each compiled binding inflates its layout and finds every view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    @Test
    public void everyBindingFindsItsViews() throws Exception {
        // A relative path, so the run's working directory must be the project root. If the
        // directory is absent, dir.list() returns null and the loop below throws.
        File dir = new File("target/classes/com/hl/nianliao/databinding");
        UserInfo me = new UserInfo(); // screens that host fragments read the logged-in profile
        me.data = new UserInfo.DataBean();
        // Registered once before the loop, so every inflation sees a profile with an empty
        // DataBean rather than none.
        DataBus.instance().refreshUserInfo(me);
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getLayoutInflater();
        List<String> failed = new ArrayList<>();
        // views whose class is still on the exclusion list can't be inflated yet
        List<String> notInBuildYet = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("excluded-sources.txt"))) {
            // Strips a trailing .java or .kt, so an entry such as com/x/View.java becomes
            // com/x/View, the form compared below with the missing class's name.
            notInBuildYet.add(line.replaceAll("\\.(java|kt)$", ""));
        }
        int n = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) continue;
            Class<?> c = Class.forName("com.hl.nianliao.databinding." + name.replace(".class", ""));
            try {
                ViewBinding b;
                try {
                    b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    // Reached only when the class has no one-argument inflate; a throwaway
                    // FrameLayout serves as the parent.
                    Method m = c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
                    b = (ViewBinding) m.invoke(null, inflater, new FrameLayout(inflater.getContext()));
                }
                assertTrue(b.getRoot() != null);
                n++;
            } catch (Exception e) {
                // Reflection wraps the real error in an InvocationTargetException. Walking down to
                // the deepest cause finds, for example, the ClassNotFoundException raised while
                // inflating a view class.
                Throwable t = e.getCause() != null ? e.getCause() : e;
                while (t.getCause() != null) t = t.getCause();
                // The message holds a dotted class name with its dots turned into slashes, and
                // contains needs an exact match. An entry therefore counts only if it is the
                // class's package path with no source root and no extension.
                if (t instanceof ClassNotFoundException && notInBuildYet.contains(t.getMessage().replace('.', '/'))) continue;
                failed.add(c.getSimpleName() + ": " + t);
            }
        }
        assertTrue("no binding compiled", n > 0);
        assertEquals("bindings that do not inflate", new ArrayList<String>(), failed);
    }
}

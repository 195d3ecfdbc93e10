package com.hl.nianliao.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;
import com.hl.nianliao.R;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each compiled binding inflates its layout and finds every view it binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {
    @Test
    public void everyBindingFindsItsViews() throws Exception {
        File dir = new File("target/classes/com/hl/nianliao/databinding");
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        int n = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) continue;
            Class<?> c = Class.forName("com.hl.nianliao.databinding." + name.replace(".class", ""));
            try {
                ViewBinding b;
                try {
                    b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    Method m = c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
                    b = (ViewBinding) m.invoke(null, inflater, new FrameLayout(inflater.getContext()));
                }
                assertTrue(b.getRoot() != null);
                n++;
            } catch (Exception e) {
                Throwable t = e.getCause() != null ? e.getCause() : e;
                failed.add(c.getSimpleName() + ": " + t);
            }
        }
        assertTrue("no binding compiled", n > 0);
        assertEquals("bindings that do not inflate", new ArrayList<String>(), failed);
    }
}

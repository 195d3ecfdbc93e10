package com.hl.nianliao.tools;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric: the default shadow keeps tab specs in a list and never puts the
 * tab indicators in the TabWidget, where the main screen looks them up. (Registered in robolectric.properties.)
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
    /** And its tab specs keep the indicator and content they are given. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpecShadow {
    }
}

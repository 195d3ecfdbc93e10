/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by any registry: only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/** The app's own title view of the live tabs, kept in the library's package; it behaves as a SimplePagerTitleView. */
public class LiveSimplePagerTitleView extends SimplePagerTitleView {
    public LiveSimplePagerTitleView(Context context) {
        super(context);
    }
}

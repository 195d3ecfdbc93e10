/* Stand-in for FloatWindow (com.limbo.floatwindow), not served by any registry: only the members this app calls. */
package com.limbo.floatwindow.draggable;

import android.view.WindowManager;

/** The window follows the finger in both directions. */
public class MovingDraggable extends BaseDraggable {
    @Override
    protected void move(WindowManager.LayoutParams lp, int startX, int startY, float dx, float dy) {
        lp.x = (int) (startX + dx);
        lp.y = (int) (startY + dy);
    }
}

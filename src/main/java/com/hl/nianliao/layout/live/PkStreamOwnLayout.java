/*
 * Only specializes BasePkLayout: isStreamOwner answers true, so base-class code that checks it
 * treats this view as the stream owner's side. The four constructors just forward to the matching
 * base constructors.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.util.AttributeSet;

public class PkStreamOwnLayout extends BasePkLayout {

  public PkStreamOwnLayout(Context context) {
    super(context);
  }

  public PkStreamOwnLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PkStreamOwnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public PkStreamOwnLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected boolean isStreamOwner() {
    return true;
  }
}

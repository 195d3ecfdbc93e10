/*
 * Returns the male default icon for a null, empty or "1" sex code; otherwise returns the female
 * one.
 */
package com.hl.nianliao.view.helper;

import android.text.TextUtils;

import com.hl.nianliao.R;

public class UserHelper {

    public static int getDefaultIcon(String sex) {
        return (TextUtils.isEmpty(sex) || sex.equals("1")) ? R.drawable.defualt_male : R.drawable.defualt_female;

    }
}

/*
 * Shows a PK punishment line, a single text view whose content setPunish fills.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hl.nianliao.R;

public class PkPunishLayout extends RelativeLayout {

    private TextView tvPunish;

    public PkPunishLayout(Context context) {
        this(context, null);
    }

    public PkPunishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkPunishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_pk_pubish, this);
        tvPunish = findViewById(R.id.tv_punish);
    }

    /**
     * 设置惩罚内容
     */
    public void setPunish(String punish) {
        // Adds the "惩罚：" label before the given text, so a null value is shown as "惩罚：null".
        tvPunish.setText("惩罚：" + punish);
    }
}

/*
 * Lets the user pick one of three visibility levels for a new dynamic with three radio buttons,
 * then hands the pick back over the LiveEventBus channel "dyanmic_permission". The field type
 * holds the code of the last selection and is seeded from the "type" intent extra. select keeps
 * the checked buttons in step with type, and the publish action posts type and closes the screen.
 */
package com.hl.nianliao.view.activity;

import android.os.Bundle;
import android.widget.RadioButton;

import com.hl.nianliao.databinding.ActivityDynamicPermissionBinding;
import com.hl.nianliao.view.ViewExt;
import com.jeremyliao.liveeventbus.LiveEventBus;

/** Who may see a new dynamic: "0" everyone, "1" followers only, "2" only me; the choice goes back on "dyanmic_permission". */
public class DynamicPermissionActivity extends BaseStatusBarFragmentActivity {
    private ActivityDynamicPermissionBinding mBinding;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDynamicPermissionBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.rbOne.setText("公开");
        mBinding.rbTwo.setText("仅关注的人可见");
        mBinding.rbThree.setText("仅自己可见");
        String given = getIntent().getStringExtra("type");
        // A missing extra defaults to "0". A value other than "0" to "2" leaves every button
        // unchecked but is still what gets posted.
        select(given == null ? "0" : given);
        mBinding.rbOne.setOnClickListener(v -> select("0"));
        mBinding.rbTwo.setOnClickListener(v -> select("1"));
        mBinding.rbThree.setOnClickListener(v -> select("2"));
        ViewExt.setOnClick(mBinding.ivPublishBack, v -> finish());
        ViewExt.setOnClick(mBinding.tvDynamicPublish, v -> {
            LiveEventBus.get("dyanmic_permission").post(type);
            finish();
        });
    }

    private void select(String value) {
        type = value;
        RadioButton[] buttons = {mBinding.rbOne, mBinding.rbTwo, mBinding.rbThree};
        // Button i is checked only when value is the string of its index, so "1" checks rbTwo
        // alone.
        for (int i = 0; i < buttons.length; i++) buttons[i].setChecked(String.valueOf(i).equals(value));
    }
}

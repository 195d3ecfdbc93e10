/*
 * Inflates the detail layout and, on first creation only, places a DynamicCommentListFragment
 * built from the dynamic_rcid and show_top extras into the content container.
 */
package com.hl.nianliao.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hl.nianliao.databinding.ActivityDynamicDetailBinding;
import com.hl.nianliao.view.fragment.DynamicCommentListFragment;

/**
 * One dynamic with its comments: hosts DynamicCommentListFragment for the extras "dynamic_rcid" and "show_top".
 */
public class DynamicDetailActivity extends BaseStatusBarFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDynamicDetailBinding binding = ActivityDynamicDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // After recreation the fragment manager has already restored the fragment, so a new
        // transaction would replace it and its state with a fresh one.
        if (savedInstanceState != null) return;
        Fragment fragment = DynamicCommentListFragment.newInstance(getIntent().getStringExtra("dynamic_rcid"),
                getIntent().getBooleanExtra("show_top", false));
        getSupportFragmentManager().beginTransaction().replace(binding.content.getId(), fragment).commit();
    }
}

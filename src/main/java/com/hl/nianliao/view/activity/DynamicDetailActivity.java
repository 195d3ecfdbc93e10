package com.hl.nianliao.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hl.nianliao.databinding.ActivityDynamicDetailBinding;

/**
 * One dynamic with its comments: hosts DynamicCommentListFragment for the extras "dynamic_rcid" and "show_top".
 * The fragment is named, not imported, while it is still outside the build (its arguments are those of its newInstance).
 */
public class DynamicDetailActivity extends BaseStatusBarFragmentActivity {
    private static final String FRAGMENT = "com.hl.nianliao.view.fragment.DynamicCommentListFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDynamicDetailBinding binding = ActivityDynamicDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState != null) return;
        Bundle args = new Bundle();
        args.putString("arg_dynamic_rcid", getIntent().getStringExtra("dynamic_rcid"));
        args.putBoolean("is_show_top", getIntent().getBooleanExtra("show_top", false));
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), FRAGMENT);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(binding.content.getId(), fragment).commit();
    }
}

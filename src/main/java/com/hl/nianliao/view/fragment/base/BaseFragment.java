/*
 * Inflates the layout into mRootView before initViews and initData run, so both can use the field.
 * Subclasses give the layout by overriding getLayoutRes, whose default is 0. The loading helpers
 * act on the host activity.
 */
package com.hl.nianliao.view.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hl.nianliao.utils.TransferLoadingUtil;

/** A fragment that inflates getLayoutRes() into mRootView, then calls initViews() and initData(). */
public abstract class BaseFragment extends Fragment {
    protected View mRootView;

    protected int getLayoutRes() {
        return 0;
    }

    protected abstract void initViews(View rootView);

    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        initViews(mRootView);
        initData();
        return mRootView;
    }

    public void showDialogLoading() {
        // Does nothing while the fragment has no activity, for example after it has been detached.
        if (getActivity() != null) TransferLoadingUtil.showDialogLoading(getActivity());
    }

    public void dismissDialogLoading() {
        if (getActivity() != null) TransferLoadingUtil.dismissDialogLoading(getActivity());
    }
}

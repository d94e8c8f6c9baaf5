/*
 * Abstract base for the app's fragments. onCreateView builds the root view and runs the subclass
 * hooks only once, keeping that view for later calls. refreshData decides whether initData runs
 * once at creation or on every resume. Lifecycle and visibility changes are forwarded to VdsAgent,
 * and a lazily created loading dialog mirrors the one in BaseActivity.
 */
package com.evdalia.wddgsocial.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evdalia.wddgsocial.common.custom.CommonDialog;

@Instrumented
public abstract class BaseFragment extends Fragment {

    public Activity mActivity;
    public View mRootView;
    private CommonDialog mLoadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls, such as when the view is recreated after onDestroyView, return the cached
        // mRootView without re-running any init hook, so mActivity is also captured only on this
        // first pass.
        if (mRootView == null) {
            mActivity = getActivity();
            initFragment();
            mRootView = getRootView();
            initView();
            initListener();
            if (!refreshData()) {
                initData();
            }
        }
        return mRootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // VdsAgent is notified before super here and in onPause, but after super in
        // onHiddenChanged and setUserVisibleHint.
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // onResume follows the first onCreateView, so a fragment returning true still loads once
        // on first display and again on each resume.
        if (refreshData()) {
            initData();
        }
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public abstract View getRootView();

    protected abstract void initFragment();

    public abstract void initView();

    public abstract boolean refreshData();

    public abstract void initListener();

    public abstract void initData();

    /**
     * Depends on mActivity, which is set only after onCreateView has run once.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new CommonDialog(mActivity);
            mLoadingDialog.loading();
        }
        mLoadingDialog.show();
        VdsAgent.showDialog((Dialog) mLoadingDialog);
    }

    public void closeLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

}

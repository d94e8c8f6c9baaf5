/*
 * Base fragment with a loading progress dialog and an action progress dialog, each created on
 * first use and reused afterwards, plus centered toasts. onDestroy dismisses both dialogs before
 * the superclass runs.
 */
package com.evdalia.baselib.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import com.common.app.base.util.ToastUtil;

public abstract class BaseFragment extends Fragment {
    private ProgressDialog mLoadingDialog;
    private ProgressDialog mActionDialog;

    @Override
    public void onDestroy() {
        dismissActionDialog();
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * Built with getContext() on the first call, so it must be called while the fragment is
     * attached. Unlike the activity version, the back key cannot cancel it.
     */
    protected void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getContext());
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    /**
     * Takes the first vararg, or a default text when there is none, and appends "...". The dialog
     * cannot be cancelled by the back key or an outside touch.
     */
    protected void showActionDialog(String... msg) {
        String s = msg.length == 0 ? "请稍后..." : msg[0];
        if (mActionDialog == null) {
            mActionDialog = new ProgressDialog(getContext());
            mActionDialog.setCancelable(false);
            mActionDialog.setCanceledOnTouchOutside(false);
        }
        mActionDialog.setMessage(s + "...");
        mActionDialog.show();
    }

    protected void dismissActionDialog() {
        if (mActionDialog != null && mActionDialog.isShowing())
            mActionDialog.dismiss();
    }


    public void showShowToast(String msg) {
        ToastUtil.showCenterToast(getContext(), msg);
    }
}

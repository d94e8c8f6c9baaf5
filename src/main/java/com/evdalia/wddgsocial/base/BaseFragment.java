/*
 * Gives every fragment that extends it two non-cancellable progress dialogs, one with a fixed
 * loading message and one whose message the caller picks, plus a centred toast helper. Each dialog
 * is built on its first show and then reused. onDestroy dismisses both before the superclass runs,
 * so a dialog never stays open past the fragment's destruction.
 */
package com.evdalia.wddgsocial.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import com.common.app.base.util.ToastUtil;

public abstract class BaseFragment extends Fragment implements BaseView {


    private ProgressDialog mLoadingDialog;
    private ProgressDialog mActionDialog;

    public BaseFragment() {
    }

    @Override
    public void onDestroy() {
        dismissActionDialog();
        dismissLoadingDialog();
        super.onDestroy();
    }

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
        // The null check lets dismiss run safely before any show, and isShowing skips a dialog
        // that is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Only the first argument is used, and with none a default wait text is shown. The message is
     * set on every call because the dialog object is reused.
     */
    protected void showActionDialog(String... msg) {
        String text = msg.length == 0 ? "请稍后..." : msg[0];
        if (mActionDialog == null) {
            mActionDialog = new ProgressDialog(getContext());
            mActionDialog.setCancelable(false);
            mActionDialog.setCanceledOnTouchOutside(false);
        }
        mActionDialog.setMessage(text + "...");
        mActionDialog.show();
    }


    protected void dismissActionDialog() {
        if (mActionDialog != null && mActionDialog.isShowing()) {
            mActionDialog.dismiss();
        }
    }

    public void showShowToast(String msg) {
        ToastUtil.showCenterToast(getContext(), msg);
    }
}

/*
 * Base fragment with shared helpers. A destroyed flag follows the lifecycle, and one main Handler
 * runs posted work only while the fragment is still added. It also shows or hides the soft
 * keyboard and finds typed views. An error view is rebuilt on each resume when isErrorViewShow is
 * true and setErrorContainer has supplied a container. The network type from WebUtil then decides
 * whether it shows a retry panel or is dismissed. A retry tap checks the network again and calls
 * the subclass's retryClick only when a network is present.
 */
package com.evdalia.baselib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.utils.WebUtil;
import com.evdalia.baselib.widget.ErrorView;

public abstract class TFragment extends Fragment {
    /**
     * One Handler shared by every instance. new Handler() binds it to the looper of the thread
     * that initialises the class.
     */
    private static final Handler handler = new Handler();
    /**
     * Only stored and returned here; no code here reads it.
     */
    private int containerId;
    /**
     * 错误view
     */
    public ErrorView mErrorView;
    /**
     * 错误view是否显示-不显示的前提
     */
    public boolean isErrorViewShow = false;
    /**
     * False from onActivityCreated and true after onDestroy.
     */
    private boolean destroyed;
    protected View baseView;
    /**
     * 这是错误显示的父容器
     */
    private ViewGroup errorContainer;
    /**
     * Network type read on the last resume with the error view enabled.
     */
    public int webtype;

    protected final boolean isDestroyed() {
        return destroyed;
    }
    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @RequiresApi(api = 23)
    @Override
    public void onResume() {
        super.onResume();
        // Both the flag and a container set through setErrorContainer are needed, otherwise resume
        // does nothing extra.
        if (isErrorViewShow && errorContainer != null) {
            // A new ErrorView is created in the container on every such resume.
            showErrorView(errorContainer);
            webtype = WebUtil.getAPNType(getActivity());
            // Type 0 is treated as no network and shows the retry panel; any other type dismisses
            // it.
            if (webtype == 0) {
                showErrorViewDetail();
            } else {
                mErrorView.dismissErrorView();
            }
        }
    }

    /**
     * 子类可以调整显示传参
     */
    @RequiresApi(api = 23)
    public void showErrorViewDetail() {
        mErrorView.displayErrorView(new ErrorView.Retry() {
            @Override
            public void retry() {
                // The network is checked again at tap time. Without one, only a toast appears and
                // the panel stays.
                if (WebUtil.getAPNType(getActivity()) == 0) {
                    ToastUtil.showCenterToast(getActivity(), "请检查你的网络状况");
                } else {
                    mErrorView.dismissErrorView();
                    retryClick();
                }
            }
        }, "宝宝你好像没有网络哦~");
    }

    /**
     * 在容器中创建错误view
     */
    public void showErrorView(ViewGroup container) {
        // Checked again so direct calls do nothing when the flag is false, leaving mErrorView
        // unchanged.
        if (isErrorViewShow) {//这个参数特殊，在之前需要使用
            if (container instanceof ViewGroup) {
                mErrorView = new ErrorView(getActivity(), container);
            }
        }
    }

    public abstract void retryClick();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        destroyed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
    protected final Handler getHandler() {
        return handler;
    }

    protected final void postRunnable(final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A runnable that fires after the fragment is detached is dropped, so it cannot
                // touch a fragment that is gone.
                if (isAdded()) {
                    runnable.run();
                }
            }
        });
    }

    protected final void postDelayed(final Runnable runnable, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    runnable.run();
                }
            }
        }, delay);
    }
    /**
     * 软键盘的显隐处理
     *
     * @param show 显示还是隐藏
     */
    protected void showKeyboard(boolean show) {
        Activity activity = getActivity();
        if (null != activity) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                if (show) {
                    // With no focused view there is nothing to target, so the keyboard is forced
                    // on by toggling.
                    if (null == activity.getCurrentFocus()) {
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    } else {
                        imm.showSoftInput(activity.getCurrentFocus(), 0);
                    }
                } else {
                    // Hiding needs a focused view's window token; with no focus nothing happens.
                    if (null != activity.getCurrentFocus()) {
                        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }
    }

    protected void hideKeyboard(View v) {
        Activity activity = getActivity();
        if (null != activity) {
            final InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                // Uses the given view's window token, so it works even when nothing has focus.
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    /**
     * findViewById
     */
    protected <T extends View> T findView(int id) {
        // Unchecked cast: the caller's type must match the view. getView() is null before the view
        // exists or after it is destroyed.
        return (T) getView().findViewById(id);
    }


    public ViewGroup getErrorContainer() {
        return errorContainer;
    }

    public void setErrorContainer(ViewGroup errorContainer) {
        this.errorContainer = errorContainer;
    }
}

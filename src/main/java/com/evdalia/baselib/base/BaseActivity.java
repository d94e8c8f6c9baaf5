/*
 * Base screen for the app. On creation it turns on left-edge swipe-back, and it reports each
 * resume and pause to MobclickAgent. Subclasses get progress dialogs, normal and action-sheet
 * dialogs, centered toasts and status-bar styling helpers. Progress dialogs are built on first use
 * and reused for the life of the activity. Normal and action-sheet dialogs are rebuilt on every
 * show and kept in fields only so the dismiss methods can reach them. onDestroy dismisses the
 * dialogs before the superclass teardown runs.
 */
package com.evdalia.baselib.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.common.app.base.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.evdalia.baselib.R;
import com.evdalia.baselib.swipeback.SwipeBackActivity;
import com.evdalia.baselib.swipeback.SwipeBackLayout;
import com.evdalia.baselib.utils.NetWorkStateReceiver;
import com.evdalia.baselib.utils.StatusBarUtil;
import com.evdalia.baselib.utils.WebUtil;
import com.evdalia.baselib.widget.ErrorView;
import com.evdalia.baselib.widget.dialog.ui.listener.OnBtnClickL;
import com.evdalia.baselib.widget.dialog.ui.listener.OnOperItemClickL;
import com.evdalia.baselib.widget.dialog.ui.widget.ActionSheetDialog;
import com.evdalia.baselib.widget.dialog.ui.widget.NoCancelActionSheetDialog;
import com.evdalia.baselib.widget.dialog.ui.widget.NormalDialog;

import java.util.ArrayList;

public abstract class BaseActivity extends SwipeBackActivity implements BaseView {
    /**
     * Each ProgressDialog field stays null until its show method first runs, and that same
     * instance is reused afterwards.
     */
    private ProgressDialog mLoadingDialog;
    private ProgressDialog mActionDialog;
    private ProgressDialog mNoMessageDialog;
    /**
     * Holds this activity once onCreate runs. showNormalDialog and the action-sheet methods build
     * their dialogs with it, so they need onCreate to have happened first.
     */
    private Context context;
    public ErrorView mErrorView;

    /**
     * Each field keeps only the most recently shown dialog of its kind. A new show replaces the
     * reference, so the dismiss methods reach only the latest one.
     */
    private ActionSheetDialog CancelActionSheetDialog;
    private NoCancelActionSheetDialog noCancelActionSheetDialog;
    private NormalDialog normalDialog;

    private SwipeBackLayout mSwipeBackLayout;
    private NetWorkStateReceiver netWorkStateReceiver;
    private View noWebView;
    private int webtype = 0;
    /**
     * Gates initNoWeb. While false, initNoWeb does nothing.
     */
    private boolean isErrorViewShow = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before any subclass code can call the dialog helpers that read it.
        context = this;
        mSwipeBackLayout = getSwipeBackLayout();
        // 1: 左边缘滑动返回
        mSwipeBackLayout.setEdgeTrackingEnabled(1);
    }

    /**
     * Takes the first child of the android.R.id.content frame, which is the layout root given to
     * setContentView, and wraps it in an ErrorView. It must therefore run after setContentView.
     * WebUtil.getAPNType returning 0 is treated as no network and shows the error view; any other
     * value dismisses it.
     */
    private void initNoWeb() {
        if (isErrorViewShow) {
            View childView = ((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
            if (childView instanceof ViewGroup) {
                this.mErrorView = new ErrorView(this, (ViewGroup) childView);
            }
            webtype = WebUtil.getAPNType(this);
            if (webtype == 0) {
                showErrorViewDetail();
            } else {
                this.mErrorView.dismissErrorView();
            }
        }
    }


    /**
     * Needs mErrorView to be set. The retry callback only re-checks connectivity: if getAPNType
     * still returns 0, a centered toast appears and the error view stays. Otherwise the view is
     * dismissed, and no data is reloaded here.
     */
    public void showErrorViewDetail() {
        this.mErrorView.displayErrorView(new ErrorView.Retry() {
            @Override
            public void retry() {
                if (WebUtil.getAPNType(BaseActivity.this) == 0) {
                    ToastUtil.showCenterToast(BaseActivity.this, "请检查你的网络状况");
                } else {
                    mErrorView.dismissErrorView();
                }
            }
        }, "宝宝你好像没有网络哦~");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below for MobclickAgent session statistics, so subclasses
        // overriding either lifecycle method must call super.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed before super.onDestroy so none stays attached to the window being
        // destroyed.
        dismissActionDialog();
        dismissLoadingDialog();
        disMissNormalDialog();
        disMissNoCancelActionSheetDialog();
        if (mNoMessageDialog != null && mNoMessageDialog.isShowing())
            mNoMessageDialog.dismiss();
        if (CancelActionSheetDialog != null && CancelActionSheetDialog.isShowing())
            CancelActionSheetDialog.dismiss();
        super.onDestroy();
    }

    /**
     * On the first call the dialog is built: the back key can cancel it, but a touch outside
     * cannot. Later calls show the same instance again.
     */
    protected void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    protected void showNoMessageDialog() {
        if (mNoMessageDialog == null) {
            // Uses the Custom_Progress style and sets no message, unlike the loading dialog.
            mNoMessageDialog = new ProgressDialog(this, R.style.Custom_Progress);
            mNoMessageDialog.setCancelable(true);
            mNoMessageDialog.setCanceledOnTouchOutside(false);
        }
        mNoMessageDialog.show();
    }

    protected void dismissNoMessageDialog() {
        // Does nothing if the dialog was never created, is already hidden, or the activity is
        // finishing.
        if (mNoMessageDialog != null && mNoMessageDialog.isShowing() && !isFinishing())
            mNoMessageDialog.dismiss();
    }

    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    protected void showActionDialog(String... msg) {
        // Only the first vararg is used and any extra ones are ignored. With no argument a default
        // text is used. "..." is then appended, so passing "abc" shows "abc...".
        String s = msg.length == 0 ? "请稍后..." : msg[0];
        if (mActionDialog == null) {
            mActionDialog = new ProgressDialog(this, R.style.dialog_style);
            mActionDialog.setCancelable(true);
            mActionDialog.setCanceledOnTouchOutside(false);
        }
        mActionDialog.setMessage(s + "...");
        mActionDialog.show();
    }

    protected void dismissActionDialog() {
        if (mActionDialog != null && mActionDialog.isShowing())
            mActionDialog.dismiss();
    }


    /**
     * Only on KitKat and later does this set the translucent status flag, letting content draw
     * under the status bar. On older versions it changes nothing.
     */
    protected void setTraslusalteStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void showShortToast(String msg) {
        ToastUtil.showCenterToast(this, msg);
    }

    /**
     * Empty default for the BaseView hook. Subclasses that need a no-data display override it.
     */
    @Override
    public void showNoDataView() {

    }

    /**
     * The BaseView closeActionBar request is routed to hiding the action progress dialog.
     */
    @Override
    public void closeActionBar() {
        dismissActionDialog();
    }

    protected void doBack() {
        finish();
    }


    /**
     * Builds a new NormalDialog on every call with fixed styling: corner radius 5, a black 18
     * title, and 16 dark-grey left-aligned content. The dialog is shown first, then the button
     * listeners are attached in the order given.
     */
    protected void showNormalDialog(Boolean isTitleShow, String title, String content, OnBtnClickL... onBtnClickL) {
        normalDialog = new NormalDialog(context);
        normalDialog.title(title).isTitleShow(isTitleShow).cornerRadius(5).titleTextColor(Color.parseColor("#000000")).titleTextSize(18)
                .style(1).content(content).contentGravity(Gravity.LEFT).contentTextColor(Color.parseColor("#333333")).contentTextSize(16).show();
        normalDialog.setOnBtnClickL(onBtnClickL);
    }


    /**
     * Builds a new sheet from the array with its title hidden and no layout animation. The item
     * listener is attached after show.
     */
    protected void showNoCancelActionSheetDialog(String[] strings, OnOperItemClickL onOperItemClickL) {
        noCancelActionSheetDialog = new NoCancelActionSheetDialog(context, strings, null);
        noCancelActionSheetDialog.isTitleShow(false).layoutAnimation(null).show();
        noCancelActionSheetDialog.setOnOperItemClickL(onOperItemClickL);
    }

    /**
     * Same as the array overload, but takes an ArrayList of item labels.
     */
    protected void showNoCancelActionSheetDialog(ArrayList<String> strings, OnOperItemClickL onOperItemClickL) {
        noCancelActionSheetDialog = new NoCancelActionSheetDialog(context, strings, null);
        noCancelActionSheetDialog.isTitleShow(false).layoutAnimation(null).show();
        noCancelActionSheetDialog.setOnOperItemClickL(onOperItemClickL);
    }

    /**
     * Same construction as the no-cancel sheet, but uses ActionSheetDialog. Only the latest
     * instance is kept in CancelActionSheetDialog.
     */
    protected void showActionSheetDialog(String[] strings, OnOperItemClickL onOperItemClickL) {
        CancelActionSheetDialog = new ActionSheetDialog(context, strings, null);
        CancelActionSheetDialog.isTitleShow(false).layoutAnimation(null).show();
        CancelActionSheetDialog.setOnOperItemClickL(onOperItemClickL);
    }

    /**
     * Dismisses only the most recent no-cancel sheet, and only while it is showing.
     */
    protected void disMissNoCancelActionSheetDialog() {
        if (noCancelActionSheetDialog != null && noCancelActionSheetDialog.isShowing())
            noCancelActionSheetDialog.dismiss();
    }

    protected void disMissNormalDialog() {
        if (normalDialog != null && normalDialog.isShowing())
            normalDialog.dismiss();

    }

    /**
     * 全透明的状态栏
     */
    public void setTranslucentStatusLightMode() {
        // On Lollipop and later it clears the translucent flag and lays the content out full
        // screen behind the status bar. It then lets the window draw the bar background itself,
        // painted transparent. KitKat falls back to the translucent flag, and older versions leave
        // the window alone. StatusBarUtil.setLightMode is called on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setLightMode(this);
    }

    /**
     * 全透明的状态栏 TextColor 为白色
     */
    public void setTranslucentStatusDarkMode() {
        // Takes the same window steps as setTranslucentStatusLightMode, then finishes with
        // StatusBarUtil.setDarkMode instead of light mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setDarkMode(this);
    }

    public void setStatusWhite() {
        // The white color resource is read on every version, but it is applied only on Marshmallow
        // and later.
        int color = getResources().getColor(R.color.white);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // 0 is passed as the third argument, and light mode follows the color.
            StatusBarUtil.setColor(this, color, 0);
            StatusBarUtil.setLightMode(this);
        }
    }

    /**
     * Same as setStatusWhite(), but takes the color from the caller. Below Marshmallow it does
     * nothing.
     */
    public void setStatusWhite(int color) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, color, 0);
            StatusBarUtil.setLightMode(this);
        }
    }
}

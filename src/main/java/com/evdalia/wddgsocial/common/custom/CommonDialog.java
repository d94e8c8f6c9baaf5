/*
 * Builds one reusable modal dialog whose single inflated layout holds the widgets for text, input,
 * loading, progress and single-choice modes. The constructor inflates that layout, looks up the
 * widgets and wires the two buttons. A caller then picks a mode by calling one configuration
 * method, which hides the other modes' widgets, sets texts and stores that mode's callbacks;
 * everything stays as that call left it until another configuration call on the same instance.
 * Button taps go through onClick to ClickListener, the keyboard's done action goes to
 * InputListener, and a checked radio item goes to SingleSelectListener, and each of these paths
 * ends in dismiss, except a tap the fast-click filter drops. Back presses and outside touches do
 * not close it.
 */
package com.evdalia.wddgsocial.common.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;

import java.util.List;

/**
 * 总Dialog的封装：包括单文本，输入框，单选，多选，进度
 *
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    /**
     * Shared by every mode; the int overloads given -1 leave its current text, so a title from an
     * earlier configuration or from the layout stays in place.
     */
    private TextView mTvTitle;    //标题
    /**
     * Hiding this scroll view is how the input, loading, progress and select modes hide
     * mTvContent; they never change mTvContent's own visibility.
     */
    private ScrollView mSvContent;  //内容布局
    private TextView mTvContent;    //内容文本
    /**
     * Its text is read in two places: onClick for the sure button when an InputListener is set,
     * and the editor-action listener when the keyboard's done action fires.
     */
    private EditText mEtInput; //输入框
    private ProgressBar mPbProgress; //进度条
    /**
     * loading() is the only method that makes this visible; every other mode hides it.
     */
    private RelativeLayout mRlLoading;// 进度条布局
    private ProgressBar mProgressLoading; // 进度条布局底部的加载动画布局
    /**
     * The select modes show both this scroll view and the group inside it; the text and input
     * modes hide both.
     */
    private ScrollView mSvSingleSelect; //单选布局

    private RadioGroup mRgSingleSelect; //单选按钮组

    /**
     * Hidden by every single* text and input mode and by the select modes; the double* overloads
     * show it again after delegating, giving a two-button dialog.
     */
    private Button mBtnCancel; //取消按钮
    private Button mBtnSure; //确定按钮

    /**
     * Set by the text and input modes and read by onClick, which throws if a button is tapped
     * while this is still null, so one of those modes must be configured before a button can be
     * pressed.
     */
    private ClickListener mClickListener;
    /**
     * Assigned only by the singleInput overloads and those that delegate to them; whether it is
     * null decides if onClick passes the typed text or an empty string to onSure.
     */
    private InputListener mInputListener;

    /**
     * Uses the app's R.style.DialogTheme; the two-argument constructor does all of the setup.
     */
    public CommonDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }

    /**
     * The setup order is required: initDialog must inflate the layout first or the lookups in
     * initView find nothing, and initListener needs the buttons initView looked up.
     */
    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        initDialog();
        initView();
        initListener();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // Both buttons share this dialog as their listener; onClick tells them apart by view id.
        mBtnCancel.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // These lookups read the layout that initDialog set, so they only return views after
        // setContentView has run.
        mTvTitle = findViewById(R.id.tv_dialog_title);
        mSvContent = findViewById(R.id.sv_dialog_content);
        mTvContent = findViewById(R.id.tv_dialog_content);
        mEtInput = findViewById(R.id.et_dialog_input);
        mPbProgress = findViewById(R.id.pb_dialog_progress);
        mRlLoading = findViewById(R.id.rl_dialog_loading);
        mProgressLoading = findViewById(R.id.pb_dialog_progress_loading);
        mSvSingleSelect = findViewById(R.id.sv_dialog_single_select);
        mRgSingleSelect = findViewById(R.id.rg_dialog_single_select);
        mBtnCancel = findViewById(R.id.btn_dialog_cancel);
        mBtnSure = findViewById(R.id.btn_dialog_sure);
    }

    /**
     * 初始化Dialog
     */
    private void initDialog() {
        //外部不可取消
        setCancelable(false);
        //点击Dialog外部不消失
        setCanceledOnTouchOutside(false);
        // The layout name is used as spelled; it holds the widgets for every mode, and the mode
        // methods only toggle their visibility and content.
        setContentView(R.layout.layout_dailog_common);
    }

    /**
     * Routes the two buttons to ClickListener, filtering repeated taps, and then dismisses; a tap
     * dropped by the fast-click filter returns early and also skips the dismiss, so the dialog
     * stays open for the next tap.
     */
    @Override
    public void onClick(View v) {
        // Only the two buttons are given this listener, so the switch handles just their two ids.
        switch (v.getId()) {
            //取消
            case R.id.btn_dialog_cancel:
                // Throws an unchecked exception rather than ignoring the tap, so a dialog shown
                // with visible buttons but no ClickListener fails on the first press.
                if (mClickListener == null)
                    throw new RuntimeException("没有设置点击事件监听！");
                //连续点击过滤
                if (JinjinUtil.isFastDoubleClick())
                    return;
                // The callback runs before dismiss, so the dialog is still showing while onCancel
                // executes.
                mClickListener.onCancel();
                break;

            //确定
            case R.id.btn_dialog_sure:
                if (mClickListener == null)
                    throw new RuntimeException("没有设置点击事件监听！");
                //连续点击过滤
                if (JinjinUtil.isFastDoubleClick())
                    return;
                // For example, in an input mode with the user having typed "  abc ", onSure
                // receives "abc"; in a text mode with no InputListener set, it receives an empty
                // string whatever the EditText holds.
                String content = mInputListener == null ? "" : mEtInput.getText().toString().trim();
                mClickListener.onSure(content);
                break;
        }

        //点击后Dialog总是销毁
        dismiss();
    }

    /**
     * 单文本_资源id
     *
     * @param title      标题（没有置为-1：不设置）
     * @param content    内容
     * @param listener   点击事件
     */
    public void singleContent(int title, int content, ClickListener listener) {
        // Passing -1 for both button texts keeps their current labels.
        singleContent(title, content, -1, -1, listener);
    }

    /**
     * 单文本_字符串
     *
     * @param title    标题(为空：默认title)
     * @param content  内容
     * @param listener 点击事件
     */
    public void singleContent(String title, String content, ClickListener listener) {
        // Empty button texts keep the current labels; an empty or null title or content falls back
        // to R.string.def_string in the five-argument overload.
        singleContent(title, content, "", "", listener);
    }

    /**
     * 单文本_资源id
     *
     * @param title      标题（没有置为-1：不设置）
     * @param content    内容
     * @param cancelText 取消文本(没有置为-1:使用默认文本）
     * @param sureText   确定文本（没有置为-1：使用默认文本）
     * @param listener   点击事件
     */
    public void singleContent(int title, int content, int cancelText, int sureText, ClickListener listener) {
        // Shows title, content and the sure button only; cancel is hidden here and shown again by
        // doubleContent after it delegates.
        mTvTitle.setVisibility(View.VISIBLE);
        mSvContent.setVisibility(View.VISIBLE);
        mTvContent.setVisibility(View.VISIBLE);
        mBtnSure.setVisibility(View.VISIBLE);

        mEtInput.setVisibility(View.GONE);
        mPbProgress.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.GONE);
        mRgSingleSelect.setVisibility(View.GONE);
        mSvSingleSelect.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);

        // -1 is the sentinel for keeping the current text; content has no sentinel and always goes
        // to setText, so it has to be a real string resource id.
        if (cancelText != -1)
            mBtnCancel.setText(cancelText);
        if (sureText != -1)
            mBtnSure.setText(sureText);
        if (title != -1)
            mTvTitle.setText(title);
        mTvContent.setText(content);
        // LinkMovementMethod makes link spans in the content text clickable and lets the text be
        // moved by touch.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mClickListener = listener;
    }

    /**
     * 单文本_字符串
     *
     * @param title      标题(为空：默认title)
     * @param content    内容
     * @param cancelText 取消文本(为空：使用默认文本）
     * @param sureText   确定文本（为空：使用默认文本）
     * @param listener   点击事件
     */
    public void singleContent(String title, String content, String cancelText, String sureText, ClickListener listener) {
        // Same visibility set as the int overload: title, content and sure shown, cancel and all
        // other modes' widgets hidden.
        mTvTitle.setVisibility(View.VISIBLE);
        mSvContent.setVisibility(View.VISIBLE);
        mTvContent.setVisibility(View.VISIBLE);
        mBtnSure.setVisibility(View.VISIBLE);

        mEtInput.setVisibility(View.GONE);
        mPbProgress.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.GONE);
        mRgSingleSelect.setVisibility(View.GONE);
        mSvSingleSelect.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);

        // TextUtils.isEmpty treats null and an empty string alike, so either one keeps the
        // button's current label.
        if (!TextUtils.isEmpty(cancelText))
            mBtnCancel.setText(cancelText);
        if (!TextUtils.isEmpty(sureText))
            mBtnSure.setText(sureText);

        // Unlike the int overload, an empty title or content is replaced rather than kept: for
        // example, a title of "" becomes the text of R.string.def_string.
        if (TextUtils.isEmpty(title))
            title = getContext().getString(R.string.def_string);
        if (TextUtils.isEmpty(content))
            content = getContext().getString(R.string.def_string);

        mTvTitle.setText(title);
        mTvContent.setText(content);
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());

        mClickListener = listener;
    }

    /**
     * 单文本无标题框_资源id
     *
     * @param content  内容
     * @param listener 点击事件
     */
    public void singleContentNoTitle(int content, ClickListener listener) {
        // Delegates with -1 for both button texts, so both labels stay as they are.
        singleContentNoTitle(content, -1, -1, listener);
    }

    /**
     * 单文本无标题框_字符串
     *
     * @param content  内容
     * @param listener 点击事件监听
     */
    public void singleContentNoTitle(String content, ClickListener listener) {
        singleContentNoTitle(content, "", "", listener);
    }

    /**
     * 单文本无标题框_资源id
     *
     * @param content    内容
     * @param cancelText 取消文本(没有置为-1:使用默认文本）
     * @param sureText   确定文本（没有置为-1：使用默认文本）
     * @param listener   点击事件
     */
    public void singleContentNoTitle(int content, int cancelText, int sureText, ClickListener listener) {
        // The title must be hidden after delegating, because singleContent sets it visible.
        singleContent(-1, content, cancelText, sureText, listener);
        mTvTitle.setVisibility(View.GONE);
    }

    /**
     * 单文本无标题框_字符串
     *
     * @param content    内容
     * @param cancelText 取消文本(为空：使用默认文本）
     * @param sureText   确定文本（为空：使用默认文本）
     * @param listener   点击事件
     */
    public void singleContentNoTitle(String content, String cancelText, String sureText, ClickListener listener) {
        // The empty title becomes def_string inside singleContent but is hidden right after, so it
        // never shows.
        singleContent("", content, cancelText, sureText, listener);
        mTvTitle.setVisibility(View.GONE);
    }

    /**
     * 双文本框_资源id
     *
     * @param title    标题（没有置为-1：不设置）
     * @param content  内容
     * @param listener 点击事件监听
     */
    public void doubleContent(int title, int content, ClickListener listener) {
        doubleContent(title, content, -1, -1, listener);
    }

    /**
     * 双文本框_字符串
     *
     * @param title    标题（为空：默认标题）
     * @param content  内容
     * @param listener 点击事件监听
     */
    public void doubleContent(String title, String content, ClickListener listener) {
        doubleContent(title, content, "", "", listener);
    }

    /**
     * 双文本框_资源id
     *
     * @param title      标题（没有置为-1：不设置）
     * @param content    内容
     * @param cancelText 取消文本(没有置为-1:使用默认文本）
     * @param sureText   确定文本（没有置为-1：使用默认文本）
     * @param listener   点击事件
     */
    public void doubleContent(int title, int content, int cancelText, int sureText, ClickListener listener) {
        // singleContent hides the cancel button; showing it afterwards is what turns this into a
        // two-button dialog.
        singleContent(title, content, cancelText, sureText, listener);
        mBtnCancel.setVisibility(View.VISIBLE);
    }

    /**
     * 双文本框_字符串
     *
     * @param title      标题（为空：默认标题）
     * @param content    内容
     * @param cancelText 取消文本(为空：使用默认文本）
     * @param sureText   确定文本（为空：使用默认文本）
     * @param listener   点击事件
     */
    public void doubleContent(String title, String content, String cancelText, String sureText, ClickListener listener) {
        singleContent(title, content, cancelText, sureText, listener);
        mBtnCancel.setVisibility(View.VISIBLE);
    }

    /**
     * 双文本无标题框_资源id
     *
     * @param content  内容
     * @param listener 点击事件
     */
    public void doubleContentNoTitle(int content, ClickListener listener) {
        doubleContentNoTitle(content, -1, -1, listener);
    }

    /**
     * 双文本无标题框_字符串
     *
     * @param content  内容
     * @param listener 点击事件
     */
    public void doubleContentNoTitle(String content, ClickListener listener) {
        doubleContentNoTitle(content, "", "", listener);
    }

    /**
     * 双文本无标题框_资源id
     *
     * @param content    内容
     * @param cancelText 取消
     * @param sureText   确定
     * @param listener   点击监听
     */
    public void doubleContentNoTitle(int content, int cancelText, int sureText, ClickListener listener) {
        // doubleContent shows the title first and this then hides it, leaving content plus both
        // buttons.
        doubleContent(-1, content, cancelText, sureText, listener);
        mTvTitle.setVisibility(View.GONE);
    }

    /**
     * 双文本无标题框_字符串
     *
     * @param content    内容
     * @param cancelText 取消
     * @param sureText   确定
     * @param listener   点击监听
     */
    public void doubleContentNoTitle(String content, String cancelText, String sureText, ClickListener listener) {
        doubleContent("", content, cancelText, sureText, listener);
        mTvTitle.setVisibility(View.GONE);
    }

    /**
     * Shows only the loading layout; with both buttons hidden and the dialog not cancelable, it
     * stays up until code calls dismiss. mTvContent keeps its state but sits inside the hidden
     * mSvContent.
     */
    public void loading() {
        mTvTitle.setVisibility(View.GONE);
        mSvContent.setVisibility(View.GONE);
        mEtInput.setVisibility(View.GONE);
        mPbProgress.setVisibility(View.GONE);

        mBtnCancel.setVisibility(View.GONE);
        mBtnSure.setVisibility(View.GONE);

        mRgSingleSelect.setVisibility(View.GONE);
        mSvSingleSelect.setVisibility(View.GONE);

        mRlLoading.setVisibility(View.VISIBLE);
    }


    /**
     * 文本输入框_资源ID
     *
     * @param title    标题（没有置为-1：不设置）
     * @param listener 点击监听
     */
    public void singleInput(int title, ClickListener listener, InputListener inputListener) {
        // -1 for the button texts keeps their current labels, and -1 for the title keeps the
        // current title.
        singleInput(title, -1, -1, listener, inputListener);
    }

    /**
     * 文本输入框_字符串
     *
     * @param title    标题(为空：默认标题)
     * @param listener 点击监听
     */
    public void singleInput(String title, ClickListener listener, InputListener inputListener) {
        singleInput(title, "", "", listener, inputListener);
    }

    /**
     * 文本输入框_资源ID
     *
     * @param title      标题（没有置为-1：不设置）
     * @param cancelText 取消文本(没有置为-1:使用默认文本）
     * @param sureText   确定文本（没有置为-1：使用默认文本）
     * @param listener   点击
     */
    public void singleInput(int title, int cancelText, int sureText, ClickListener listener, InputListener inputListener) {
        // Shows title, input box and sure button; the content scroll view is hidden, so any
        // content text from an earlier mode does not appear.
        mTvTitle.setVisibility(View.VISIBLE);
        mSvContent.setVisibility(View.GONE);
        mEtInput.setVisibility(View.VISIBLE);
        mPbProgress.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.GONE);
        mRgSingleSelect.setVisibility(View.GONE);
        mSvSingleSelect.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);
        mBtnSure.setVisibility(View.VISIBLE);

        if (cancelText != -1) {
            mBtnCancel.setText(cancelText);
        }
        if (sureText != -1)
            mBtnSure.setText(sureText);
        if (title != -1)
            mTvTitle.setText(title);
        // Both listeners are replaced on every call; a null inputListener makes onClick pass an
        // empty string to onSure.
        mClickListener = listener;
        mInputListener = inputListener;
        // Installs a new editor-action listener on each call, replacing the previous one; only
        // IME_ACTION_DONE is handled, and returning false for any other action leaves it to the
        // default handling.
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    // INPUT_METHOD_SERVICE is the Context constant reached through Activity; the
                    // keyboard is hidden before dismiss so it does not remain over the screen.
                    InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // This path calls InputListener rather than ClickListener.onSure and bypasses
                    // the fast-click filter, so mInputListener must be non-null whenever done can
                    // be pressed. For example, typing " hi " and pressing done calls
                    // onActionDone("hi") and then dismisses.
                    mInputListener.onActionDone(v.getText().toString().trim());
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 文本输入框_字符串
     *
     * @param title      标题(为空：默认标题)
     * @param cancelText 取消文本(为空：使用默认文本）
     * @param sureText   确定文本（为空：使用默认文本）
     * @param listener   点击
     */
    public void singleInput(String title, String cancelText, String sureText, ClickListener listener, InputListener inputListener) {
        mTvTitle.setVisibility(View.VISIBLE);
        mSvContent.setVisibility(View.GONE);
        mEtInput.setVisibility(View.VISIBLE);
        mPbProgress.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.GONE);
        mRgSingleSelect.setVisibility(View.GONE);
        mSvSingleSelect.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);
        mBtnSure.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(cancelText))
            mBtnCancel.setText(cancelText);
        if (!TextUtils.isEmpty(sureText))
            mBtnSure.setText(sureText);
        // Only the title falls back to def_string; empty button texts keep their current labels.
        if (TextUtils.isEmpty(title))
            title = getContext().getString(R.string.def_string);
        mTvTitle.setText(title);

        mClickListener = listener;
        mInputListener = inputListener;
        // Same done-action handling as the int overload: hide the keyboard, report the trimmed
        // text, dismiss and consume the action.
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                    mInputListener.onActionDone(v.getText().toString().trim());
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 文本输入无标题框
     *
     * @param listener 点击监听
     */
    public void singleInputNoTitle(ClickListener listener, InputListener inputListener) {
        // Passes empty button texts, so both labels stay as they are; the empty title becomes
        // def_string and is then hidden.
        singleInputNoTitle("", "", listener, inputListener);
    }

    /**
     * 文本输入无标题框_资源id
     *
     * @param cancelText 取消文本(没有置为-1:使用默认文本）
     * @param sureText   确定文本（没有置为-1：使用默认文本）
     * @param listener   点击监听
     */
    public void singleInputNoTitle(int cancelText, int sureText, ClickListener listener, InputListener inputListener) {
        // Hidden after delegating because singleInput sets the title visible.
        singleInput(-1, cancelText, sureText, listener, inputListener);
        mTvTitle.setVisibility(View.GONE);
    }

    /**
     * 文本输入无标题框_字符串
     *
     * @param cancelText 取消文本(为空：使用默认文本）
     * @param sureText   确定文本（为空：使用默认文本）
     * @param listener   点击监听
     */
    public void singleInputNoTitle(String cancelText, String sureText, ClickListener listener, InputListener inputListener) {
        singleInput("", cancelText, sureText, listener, inputListener);
        mTvTitle.setVisibility(View.GONE);
    }

    /**
     * 双文本输入框_资源id
     *
     * @param title    标题（没有置为-1：不设置）
     * @param listener 点击监听
     */
    public void doubleInput(int title, ClickListener listener, InputListener inputListener) {
        doubleInput(title, -1, -1, listener, inputListener);
    }

    /**
     * 双文本输入框_字符串
     *
     * @param title    标题(为空：默认标题)
     * @param listener 点击
     */
    public void doubleInput(String title, ClickListener listener, InputListener inputListener) {
        doubleInput(title, "", "", listener, inputListener);
    }

    /**
     * 双文本输入框_资源id
     *
     * @param title      标题（没有置为-1：不设置）
     * @param cancelText 取消文本(没有置为-1:使用默认文本）
     * @param sureText   确定文本（没有置为-1：使用默认文本）
     * @param listener   点击
     */
    public void doubleInput(int title, int cancelText, int sureText, ClickListener listener, InputListener inputListener) {
        // singleInput hides cancel; showing it afterwards puts both a cancel and a sure button
        // under the input.
        singleInput(title, cancelText, sureText, listener, inputListener);
        mBtnCancel.setVisibility(View.VISIBLE);
    }

    /**
     * 双文本输入框_字符串
     *
     * @param title      标题(为空：默认标题)
     * @param cancelText 取消文本(为空：使用默认文本）
     * @param sureText   确定文本（为空：使用默认文本）
     * @param listener   点击
     */
    public void doubleInput(String title, String cancelText, String sureText, ClickListener listener, InputListener inputListener) {
        singleInput(title, cancelText, sureText, listener, inputListener);
        mBtnCancel.setVisibility(View.VISIBLE);
    }

    /**
     * 双文本输入无标题框
     *
     * @param listener 点击
     */
    public void doubleInputNoTitle(ClickListener listener, InputListener inputListener) {
        doubleInputNoTitle("", "", listener, inputListener);
    }

    /**
     * 双文本输入无标题框_资源id
     *
     * @param cancelText 取消文本(没有置为-1:使用默认文本）
     * @param sureText   确定文本（没有置为-1：使用默认文本）
     * @param listener   点击
     */
    public void doubleInputNoTitle(int cancelText, int sureText, ClickListener listener, InputListener inputListener) {
        // doubleInput makes the title visible, and only after it returns is the title hidden.
        doubleInput(-1, cancelText, sureText, listener, inputListener);
        mTvTitle.setVisibility(View.GONE);
    }

    /**
     * 双文本输入无标题框_字符串
     *
     * @param cancelText 取消文本(为空：使用默认文本）
     * @param sureText   确定文本（为空：使用默认文本）
     * @param listener   点击
     */
    public void doubleInputNoTitle(String cancelText, String sureText, ClickListener listener, InputListener inputListener) {
        doubleInput("", cancelText, sureText, listener, inputListener);
        mTvTitle.setVisibility(View.GONE);
    }

    /**
     * 进度框_资源ID
     *
     * @param title    标题
     * @param listener 监听
     */
    public void progress(int title, LoadListener listener) {
        // Resolves the resource to a string and hands it to the string overload, so a resource
        // that resolves to an empty string also falls back to def_string.
        progress(getContext().getString(title), listener);
    }

    /**
     * 进度框_字符串
     *
     * @param title    标题（为空：显示默认标题）
     * @param listener 监听
     */
    public void progress(String title, LoadListener listener) {
        // Shows the title and the progress bar, with both buttons hidden, so like loading() the
        // dialog closes only when code dismisses it.
        mTvTitle.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(title))
            title = getContext().getString(R.string.def_string);
        mTvTitle.setText(title);

        mSvContent.setVisibility(View.GONE);
        mEtInput.setVisibility(View.GONE);
        mPbProgress.setVisibility(View.VISIBLE);
        mRlLoading.setVisibility(View.GONE);
        mRgSingleSelect.setVisibility(View.GONE);
        mSvSingleSelect.setVisibility(View.GONE);

        mBtnCancel.setVisibility(View.GONE);
        mBtnSure.setVisibility(View.GONE);
    }

    /**
     * The title is hidden after progress has set it visible.
     */
    public void progressNoTitle(LoadListener listener) {
        progress("", listener);
        mTvTitle.setVisibility(View.GONE);
    }

    /**
     * 单选
     *
     * @param title          标题
     * @param showRadio      是否展示单选按钮
     * @param items          item
     * @param singleListener listener
     */
    public void singleSelect(int title, boolean showRadio, final String[] items, final SingleSelectListener singleListener) {
        // The title comes from a resource id with no -1 sentinel here, unlike the text modes.
        // showSelectLayout hides the other modes' widgets and createRadioButton then rebuilds the
        // items.
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        mRgSingleSelect.setVisibility(View.VISIBLE);
        mSvSingleSelect.setVisibility(View.VISIBLE);

        showSelectLayout();
        createRadioButton(showRadio, items, singleListener);
    }

    public void singleSelect(String title, boolean showRadio, final String[] items, final SingleSelectListener singleListener) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        mRgSingleSelect.setVisibility(View.VISIBLE);
        mSvSingleSelect.setVisibility(View.VISIBLE);

        showSelectLayout();
        createRadioButton(showRadio, items, singleListener);
    }

    /**
     * int items go to RadioButton.setText(int), so each element is used as a string resource id.
     */
    public void singleSelect(int title, boolean showRadio, final int[] items, final SingleSelectListener singleListener) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        mRgSingleSelect.setVisibility(View.VISIBLE);
        mSvSingleSelect.setVisibility(View.VISIBLE);

        showSelectLayout();
        createRadioButton(showRadio, items, singleListener);
    }

    public void singleSelect(String title, boolean showRadio, final int[] items, final SingleSelectListener singleListener) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        mRgSingleSelect.setVisibility(View.VISIBLE);
        mSvSingleSelect.setVisibility(View.VISIBLE);

        showSelectLayout();
        createRadioButton(showRadio, items, singleListener);
    }

    /**
     * Each SelectContentBean becomes one radio item whose text and image come from the bean.
     */
    public void singleSelect(int title, final List<SelectContentBean> contents, final SingleSelectListener singleListener) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        mRgSingleSelect.setVisibility(View.VISIBLE);
        mSvSingleSelect.setVisibility(View.VISIBLE);

        showSelectLayout();
        createRadioButton(contents, singleListener);
    }

    public void singleSelect(String title, final List<SelectContentBean> contents, final SingleSelectListener singleListener) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        mRgSingleSelect.setVisibility(View.VISIBLE);
        mSvSingleSelect.setVisibility(View.VISIBLE);

        showSelectLayout();
        createRadioButton(contents, singleListener);
    }

    /**
     * Hides the title instead of setting it; otherwise the same as singleSelect.
     */
    public void singleSelectNoTitle(boolean showRadio, final String[] items, final SingleSelectListener singleSelectListener) {
        mTvTitle.setVisibility(View.GONE);
        mRgSingleSelect.setVisibility(View.VISIBLE);
        mSvSingleSelect.setVisibility(View.VISIBLE);

        showSelectLayout();
        createRadioButton(showRadio, items, singleSelectListener);
    }

    public void singleSelectNoTitle(boolean showRadio, final int[] items, final SingleSelectListener singleSelectListener) {
        mTvTitle.setVisibility(View.GONE);
        mRgSingleSelect.setVisibility(View.VISIBLE);
        mSvSingleSelect.setVisibility(View.VISIBLE);

        showSelectLayout();
        createRadioButton(showRadio, items, singleSelectListener);
    }

    public void singleSelectNoTitle(final List<SelectContentBean> contents, final SingleSelectListener singleSelectListener) {
        mTvTitle.setVisibility(View.GONE);
        mRgSingleSelect.setVisibility(View.VISIBLE);
        mSvSingleSelect.setVisibility(View.VISIBLE);

        showSelectLayout();
        createRadioButton(contents, singleSelectListener);
    }

    /**
     * 生成
     *
     * @param showRadio      是否展示单选按钮
     * @param items          item
     * @param singleListener listener
     */
    private void createRadioButton(final boolean showRadio, int[] items, final SingleSelectListener singleListener) {
        // The listener is removed before clearCheck so clearing the old selection does not fire
        // the old callback, which would dismiss the dialog and report the cleared state.
        mRgSingleSelect.setOnCheckedChangeListener(null);
        mRgSingleSelect.clearCheck();
        // All items are rebuilt, so repeated calls replace the list rather than append to it.
        mRgSingleSelect.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            RadioButton radioButton = (RadioButton) View.inflate(getContext(),
                    R.layout.layout_dialog_select_content, null);
            // Ids are the item indexes 0 to n-1, so the checkedId passed to onSelected is the
            // position in items; for example, tapping the third item reports 2.
            radioButton.setId(i);
            if (!showRadio) {
                // A BitmapDrawable with no bitmap draws nothing, which removes the radio circle;
                // the text is centered in its place.
                Drawable nullDrawable = new BitmapDrawable((Bitmap) null);
                radioButton.setButtonDrawable(nullDrawable);
                radioButton.setGravity(Gravity.CENTER);
            }

            radioButton.setText(items[i]);
            // params is set on the button and then given margins; because the same object goes to
            // addView, the margins apply: 10 px left and right, 12 px top and bottom.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setLayoutParams(params);
            params.setMargins(10, 12, 10, 12);
            mRgSingleSelect.addView(radioButton, params);
        }

        // Installed only after all items exist. dismiss runs before the callback, so picking any
        // item closes the dialog at once and the listener runs while it is closing.
        mRgSingleSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                dismiss();
                if (singleListener != null)
                    singleListener.onSelected(checkedId);
            }
        });

    }

    /**
     * 生成
     *
     * @param showRadio      是否展示单选按钮
     * @param items          item
     * @param singleListener listener
     */
    private void createRadioButton(final boolean showRadio, String[] items, final SingleSelectListener singleListener) {
        mRgSingleSelect.setOnCheckedChangeListener(null);
        mRgSingleSelect.clearCheck();
        mRgSingleSelect.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            RadioButton radioButton = (RadioButton) View.inflate(getContext(),
                    R.layout.layout_dialog_select_content, null);
            radioButton.setId(i);
            if (!showRadio) {
                Drawable nullDrawable = new BitmapDrawable((Bitmap) null);
                radioButton.setButtonDrawable(nullDrawable);
                radioButton.setGravity(Gravity.CENTER);
            }

            // Null or empty entries show as "--" so no row is blank; this overload uses 8 px top
            // and bottom margins instead of 12.
            radioButton.setText(TextUtils.isEmpty(items[i]) ? "--" : items[i]);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setLayoutParams(params);
            params.setMargins(10, 8, 10, 8);
            mRgSingleSelect.addView(radioButton, params);
        }

        mRgSingleSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                dismiss();
                if (singleListener != null)
                    singleListener.onSelected(checkedId);
            }
        });

    }

    /**
     * 生成
     *
     * @param contents      contents
     * @param singleListener listener
     */
    private void createRadioButton(List<SelectContentBean> contents, final SingleSelectListener singleListener) {
        // Same reset as the other overloads: detach the listener, clear the check, then remove the
        // old rows.
        mRgSingleSelect.setOnCheckedChangeListener(null);
        mRgSingleSelect.clearCheck();
        mRgSingleSelect.removeAllViews();
        for (int i = 0; i < contents.size(); i++) {
            RadioButton radioButton = (RadioButton) View.inflate(getContext(),
                    R.layout.layout_dialog_select_content, null);
            radioButton.setId(i);

            SelectContentBean content = contents.get(i);
            // The four instanceof checks are independent, so a bean of any other subtype gets
            // neither text nor image and keeps the inflated row's defaults.
            if (content instanceof SelectContentBothRes) {
                SelectContentBothRes both = (SelectContentBothRes) content;

                radioButton.setText(both.getContent());
                // decodeResource reads the image resource into a bitmap, which becomes the button
                // drawable shown beside the text.
                Drawable drawable = new BitmapDrawable(BitmapFactory.decodeResource(getContext().getResources(), both.getImageResource()));
                radioButton.setButtonDrawable(drawable);
            }

            if (content instanceof SelectContentResUrl) {
                SelectContentResUrl contentResUrl = (SelectContentResUrl) content;

                radioButton.setText(contentResUrl.getContent());
                // An empty drawable is set before the load starts; the loaded image replaces it
                // when onResourceReady runs, even if Glide returns synchronously from its cache.
                radioButton.setButtonDrawable(new BitmapDrawable());
                // The target captures this iteration's radioButton, so the loaded bitmap lands on
                // the right row even though the loop has moved on by the time it arrives.
                GlideUtil.loadWebPictureOutViewBitmap(getContext(), contentResUrl.getImageUrl(), new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        radioButton.setButtonDrawable(new BitmapDrawable(resource));
                    }

                    // The target holds no resource of its own, so a cleared load leaves the last
                    // drawable in place.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }

            // Handled like the resource-image case above: text plus a bitmap decoded from a
            // resource id.
            if (content instanceof SelectContentStrRes) {
                SelectContentStrRes both = (SelectContentStrRes) content;

                radioButton.setText(both.getContent());
                Drawable drawable = new BitmapDrawable(BitmapFactory.decodeResource(getContext().getResources(), both.getImageResource()));
                radioButton.setButtonDrawable(drawable);
            }

            // Handled like the URL case above: the text is set now and the image replaces the
            // empty drawable when Glide delivers it.
            if (content instanceof SelectContentStrUrl) {
                SelectContentStrUrl contentStrUrl = (SelectContentStrUrl) content;

                radioButton.setText(contentStrUrl.getContent());
                // An empty drawable is set before the load starts; the loaded image replaces it
                // when onResourceReady runs, even if Glide returns synchronously from its cache.
                radioButton.setButtonDrawable(new BitmapDrawable());
                GlideUtil.loadWebPictureOutViewBitmap(getContext(), contentStrUrl.getImageUrl(), new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        radioButton.setButtonDrawable(new BitmapDrawable(resource));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }

            // Same margins as the String overload: 10 px on each side and 8 px top and bottom.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setLayoutParams(params);
            params.setMargins(10, 8, 10, 8);
            mRgSingleSelect.addView(radioButton, params);
        }

        // As in the other overloads, ids match list positions, so onSelected reports the index
        // into contents.
        mRgSingleSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                dismiss();
                if (singleListener != null)
                    singleListener.onSelected(checkedId);
            }
        });

    }

    /**
     * 显示单选布局～
     */
    private void showSelectLayout() {
        // Hides only the widgets of the other modes; each caller sets the title and select views
        // itself.
        mSvContent.setVisibility(View.GONE);
        mEtInput.setVisibility(View.GONE);
        mPbProgress.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);
        mBtnSure.setVisibility(View.GONE);

    }

    /**
     * 多选
     *
     * @param title          标题
     * @param showRadio      是否展示单选按钮
     * @param items          item
     * @param multipleListener listener
     */
    public void multipleSelect(int title, boolean showRadio, final String[] items, final MultipleSelectListener multipleListener) {
    }

    public void multipleSelect(String title, boolean showRadio, final String[] items, final MultipleSelectListener multipleListener) {
    }

    public void multipleSelect(int title, boolean showRadio, final int[] items, final MultipleSelectListener multipleListener) {
    }

    public void multipleSelect(String title, boolean showRadio, final int[] items, final MultipleSelectListener multipleListener) {
    }

    public void multipleSelect(int title, boolean showRadio, final List<SelectContentBean> contents, final MultipleSelectListener multipleListener) {
    }

    public void multipleSelect(String title, boolean showRadio, final List<SelectContentBean> contents, final MultipleSelectListener multipleListener) {
    }

    /**
     * 监听加载
     */
    public interface LoadListener {
        void onSuccess();

        void onFail();
    }

    /**
     * 监听点击事件
     */
    public interface ClickListener {
        /**
         * 取消点击事件
         */
        void onCancel();

        /**
         * 确定点击事件
         */
        void onSure(String inputString);
    }

    /**
     * 监听输入事件
     */
    public interface InputListener {
        /**
         * 输入完成
         */
        void onActionDone(String inputString);
    }

    /**
     * 单选点击回调
     */
    public interface SingleSelectListener {
        /**
         * which is the checked RadioButton's id, which createRadioButton sets to the item's index
         * in the array or list.
         */
        void onSelected(int which);
    }

    /**
     * 多选点击回调
     */
    public interface MultipleSelectListener {
        void onSelected(int[] which);
    }
}

/*
 * A bottom dialog that fills the screen, holding one text field and a send button, for writing a
 * comment or a reply. The constructor sets up the window, finds the views, then wires the
 * listeners. Listeners must come last because they use the views that initView finds. A caller
 * then passes setOnEventListener a listener and a type, and the type sets the field's hint.
 * Tapping the top space view or pressing Back in the field cancels. Send is enabled only while the
 * trimmed text is non-empty. Submitting dismisses the dialog and passes the trimmed text on. With
 * no listener set, neither submit nor cancel dismisses anything.
 */
package com.evdalia.wddgsocial.common.custom.bottominput;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;

public class BottomInputDialog extends Dialog {
    public static final int TYPE_COMMENT = 1; // 评论
    public static final int TYPE_REPLY = 2; // 回复

    private View mVTopSpaceLayout; // 顶部空隙布局
    private RelativeLayout mRlBottomLayout;
    private BackEditText mBetInput;
    private TextView mTvSend;

    /**
     * Read only once, when initListener builds the LengthFilter, so changing this field later does
     * not change the filter.
     */
    private int mContentLengthLimit = 300; // 输入字数限制
    /**
     * Only TYPE_COMMENT and TYPE_REPLY change the hint; any other value leaves the current hint as
     * it is.
     */
    private int mType; // 类型，评论还是回复

    private OnEventListener mOnEventListener;

    public interface OnEventListener {
        /**
         * 发送事件
         * @param content
         */
        void onSubmit(String content);

        /**
         * 取消事件
         */
        void onCancel();
    }

    public BottomInputDialog(@NonNull Context context) {
        this(context, R.style.DialogThemeBottomInput);
    }

    public BottomInputDialog(@NonNull Context context, int themeResId) {
        // Order matters: initDialog calls setContentView, which creates the views that initView
        // looks up, and initListener needs those views to be non-null.
        super(context, themeResId);

        // 初始化Dialog相关设置
        initDialog();

        // 初始化Dialog中的view
        initView();

        // 设置控件监听器
        initListener();
    }

    /**
     * 设置事件监听
     * @param onEventListener
     * @param type 评论类型
     * @param replyName 回复对象
     */
    public void setOnEventListener(OnEventListener onEventListener, int type, String replyName) {
        this.mOnEventListener = onEventListener;
        this.mType = type;

        Resources res = getContext().getResources();
        switch (mType) {
            case TYPE_COMMENT:
                this.mBetInput.setHint(res.getString(R.string.hint_bottom_input_say_something));
                break;

            case TYPE_REPLY:
                // The name is appended straight after the reply hint text; a null name would
                // append the text "null".
                this.mBetInput.setHint(res.getString(R.string.hint_bottom_input_reply) + replyName);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化点击
     */
    private void initListener() {
        // 发送按钮默认不可点击
        mTvSend.setEnabled(false);

        // 设置键盘和内容的交互
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置进入和退出动画
        setWindowAnimations(R.style.DialogThemeBottomInputAnim);
        // 默认获取焦点的位置
        mBetInput.requestFocus();

        // 点击透明图层，取消弹框
        mVTopSpaceLayout.setOnClickListener(view -> {
            // Passes the click to VdsAgent before cancelling; the send button does the same before
            // submitting.
            VdsAgent.lambdaOnClick(view);
            cancelListener();
        });

        // 点击键盘回退键，取消弹框
        mBetInput.setBackListener(textView -> {
            // Called on the key-up of Back. BackEditText still lets the key through, so the
            // keyboard handles it as well.
            cancelListener();
        });

        // 限制输入框输入的字符数量
        mBetInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(mContentLengthLimit)
        });

        // 设置输入框内容改变的监听器
        mBetInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only when the text has non-whitespace content; the submitted
                // text is trimmed.
                if (s.toString().trim().length() > 0) {
                    // The background is swapped together with the enabled state: "  " trims to
                    // empty and gives gray and disabled, while " hi " enables send.
                    mTvSend.setBackgroundResource(R.drawable.shape_common_round_large_pri_color_no_stroke);
                    mTvSend.setEnabled(true);
                } else {
                    mTvSend.setBackgroundResource(R.drawable.shape_common_round_large_gray_color_no_stroke);
                    mTvSend.setEnabled(false);
                }
            }
        });

        // 点击发送按钮，内容提交
        mTvSend.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            submitListener();
        });
    }

    /**
     * 提交事件
     */
    private void submitListener() {
        // The isEnabled check stops a submit of blank text. Dismissing before the callback closes
        // the dialog even if onSubmit opens something new.
        if (null != this.mOnEventListener && mTvSend.isEnabled()) {
            // 关闭dialog
            this.dismiss();
            // 发送事件
            this.mOnEventListener.onSubmit(this.mBetInput.getText().toString().trim());
        }
    }

    /**
     * 取消事件
     */
    private void cancelListener() {
        // With no listener set, this does nothing, so tapping the top space or pressing Back
        // leaves the dialog open.
        if (null != this.mOnEventListener) {
            // 关闭dialog
            this.dismiss();
            // 回调取消
            this.mOnEventListener.onCancel();
        }
    }

    /**
     * view初始化
     */
    private void initView() {
        mVTopSpaceLayout = findViewById(R.id.v_dialog_top_space_layout);
        // These casts throw ClassCastException if the layout gives these ids other view types.
        mRlBottomLayout = (RelativeLayout) findViewById(R.id.rl_dialog_bottom_layout);
        mBetInput = (BackEditText) findViewById(R.id.bet_dialog_input);
        mTvSend = (TextView) findViewById(R.id.tv_dialog_send);
    }

    /**
     * 初始化Dialog的外观相关
     */
    private void initDialog() {
        setContentView(R.layout.layout_dialog_input_and_send);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Matching the parent in both directions makes the window cover the whole screen, so taps
        // above the input land on the dialog's own views, such as the top space view.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 设置键盘和内容的交互
     *
     * @param softInputMode
     */
    private void setSoftInputMode(int softInputMode) {
        // With SOFT_INPUT_ADJUST_RESIZE the window is resized when the keyboard shows, so the
        // bottom input stays visible above it.
        getWindow().setSoftInputMode(softInputMode);
    }

    /**
     * 设置进入和退出动画
     *
     * @param windowAnimations
     */
    private void setWindowAnimations(int windowAnimations) {
        getWindow().setWindowAnimations(windowAnimations);
    }
}

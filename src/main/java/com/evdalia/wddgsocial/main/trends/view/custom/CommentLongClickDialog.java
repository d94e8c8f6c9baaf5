/*
 * Shows a two-button dialog for a long-pressed comment: one configurable option and a cancel
 * button. setOption sets the option's label, its numeric code and the callback. Tapping the option
 * dismisses the dialog and passes that code to the callback. Back presses and outside touches do
 * not close it, so only its buttons do.
 */
package com.evdalia.wddgsocial.main.trends.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;

public class CommentLongClickDialog extends Dialog {

    private TextView mTvOption;
    private TextView mTvCancel;
    private int mOption;
    private OptionListener mOptionListener;

    public static final int DELETE = 0;
    public static final int COMPLAINT = 1;

    public static final String DELETE_COMMENT = "删除";
    public static final String COMPLAINT_COMMENT = "投诉评论";

    public CommentLongClickDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }

    public CommentLongClickDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Order matters here: initDialog sets the content view, and only after that can initView
        // find the two TextViews and initListener attach to them.
        initDialog();
        initView();
        initListener();
    }

    public void setOption(int option, String optionName, OptionListener listener) {
        // An empty or null label overrides the given code, so the dialog falls back to the delete
        // option. Until setOption is called, the code is DELETE and no callback fires.
        if (TextUtils.isEmpty(optionName)) {
            optionName = DELETE_COMMENT;
            option = DELETE;
        }

        mTvOption.setText(optionName);
        mOption = option;
        mOptionListener = listener;
    }

    private void initListener() {
        mTvCancel.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            dismiss();
        });

        mTvOption.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // The dialog is dismissed before the callback is invoked with the stored code.
            dismiss();
            if (mOptionListener != null) {
                mOptionListener.onOption(mOption);
            }
        });
    }

    private void initView() {
        mTvOption = findViewById(R.id.tv_dialog_comment_long_click_option);
        mTvCancel = findViewById(R.id.tv_dialog_comment_long_click_cancel);
    }

    private void initDialog() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.layout_dailog_comment_long_click);
    }


    public interface OptionListener {
        void onOption(int optionNumber);
    }
}

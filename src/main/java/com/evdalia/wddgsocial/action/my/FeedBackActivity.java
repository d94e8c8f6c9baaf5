/*
 * Feedback form that sends the typed text, together with the stored user id and nickname, through
 * the user model set's returnMessage call. onCreate builds the views, initView wires the back
 * button and the input watcher, and initViewMsg sets a 30-character cap and the submit check that
 * triggers upload. On a successful reply it shows a centred toast and goes back. On an error it
 * shows nothing and stays open.
 */
package com.evdalia.wddgsocial.action.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;

/**
 * Registers this screen under an ARouter path, so other modules can open it by that path rather
 * than by class.
 */
@Route(path = "/app/feedback")
public class FeedBackActivity extends BaseActivity {

    private WdToolBar wdToolBar;
    private EditText mEditText;
    private Context context;
    private Button btSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_backl);
        setStatusWhite();
        context = this;
        initView();
    }

    private void initView() {
        wdToolBar = (WdToolBar) findViewById(R.id.tb_nim_pp);
        mEditText = (EditText) findViewById(R.id.edit);
        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btSubmit = (Button) findViewById(R.id.bt_submit);
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        initViewMsg();
    }

    private void initViewMsg() {
        wdToolBar.setMyTitleContent("用户反馈");
        mEditText.setHint("请输入反馈");
        // Feedback is capped at 30 characters in a multi-line box at least 100dp tall, with text
        // aligned to the leading edge.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        mEditText.setMinHeight(PixelUtil.dp2px(context, 100f));
        mEditText.setGravity(Gravity.START);

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the trimmed text, the same text that upload sends. Empty input,
                // or input of only spaces, only shows a centred toast.
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    upload();
                } else {
                    ToastUtil.showCenterToast(context, "输入点内容吧...");
                }
            }
        });

    }

    /**
     * Opens the form by class; no extras are needed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    private void upload() {
        // Sends the user id, the nickname from the stored user bean and the trimmed text; the
        // BaseSubscriber below handles the reply.
        JinJinModelSet.getInstance().getUserModelSet().returnMessage(UserHelper.getInstance(context).getUserId(), UserHelper.getInstance(context).getUserBean().getUserinfo().getVusernickname(), mEditText.getText().toString().trim()).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onNextStep(String s) {
                ToastUtil.showCenterToast(context, "反馈成功");
                // The form is left only after a successful reply, so the typed text stays in place
                // while a request is pending or after it fails.
                onBackPressed();
            }

            @Override
            public void onErrorStep(String str) {

            }
        });
    }
}

/*
 * Reusable single-field editor whose mode comes from the "flag" extra: a nickname for "name", a
 * friend remark for "mark", and a profile intro for anything else. onCreate reads the extras, and
 * initView binds the shared views and hands off to one of three init methods. Each init method
 * sets the title, hint, length cap and counter, and wires the toolbar's right-hand done button.
 * Done returns the trimmed text as the "data" extra with RESULT_OK and closes.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;

public class EditActivity extends BaseActivity {

    private WdToolBar wdToolBar;
    private EditText mEditText;
    private TextView tvLimit;
    private Context context;
    /**
     * Compared with equals against literals, so a null or unknown value falls through to the intro
     * editor.
     */
    private String flag;
    /**
     * Starting text; it is never null after onCreate, because every mode reads its length for the
     * first counter.
     */
    private String str;
    private ImageView ivDel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_edit);
        setStatusWhite();
        context = this;
        flag = getIntent().getStringExtra("flag");
        // A missing "str" extra becomes an empty string, so the first counter shows 0 against the
        // limit.
        if (getIntent().getStringExtra("str") == null) {
            str = "";
        } else {
            str = getIntent().getStringExtra("str");
        }
        initView();
    }

    private void initView() {
        wdToolBar = (WdToolBar) findViewById(R.id.tb_nim_pp);
        mEditText = (EditText) findViewById(R.id.edit);
        tvLimit = (TextView) findViewById(R.id.tv_limt);
        ivDel = (ImageView) findViewById(R.id.iv_del);

        wdToolBar.showRightText("完成");
        // Back only finishes without calling setResult, so the activity's default canceled result
        // stands.
        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Clearing the field triggers the active watcher, which resets the counter to 0 and, in
        // name mode, hides this icon.
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
        // This runs before any filter or watcher is attached. The watcher does not fire for it,
        // which is why each mode writes the first counter from str.length(). The length filter
        // does not shorten it either, so a 10-character value opens as 10/8 in name mode.
        mEditText.setText(str);
        if ("name".equals(flag)) {
            initViewName();
        } else if ("mark".equals(flag)) {
            initViewMark();
        } else {
            initViewMsg();
        }
    }

    /**
     * Opens the editor with the mode in "flag" and the starting text in "str"; as a plain
     * startActivity, it does not request the result that done sets.
     */
    public static void start(Context context, String flag, String str) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("str", str);
        context.startActivity(intent);
    }

    //昵称修改页面
    private void initViewName() {
        wdToolBar.setMyTitleContent("设置名字");
        // One line with an 8-character cap; LengthFilter drops typed characters past 8, so typed
        // input stops at 8/8.
        mEditText.setSingleLine();
        mEditText.setHint("昵称");
        tvLimit.setText(str.length() + "/8");
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter follows the live length, so typing 5 characters shows 5/8. The
                // delete icon is shown only while the field is non-empty, and it first updates on
                // the first edit, not on the initial text.
                tvLimit.setText(s.length() + "/8");
                if (flag.equals("name")) {
                    if (TextUtils.isEmpty(s)) {
                        ivDel.setVisibility(View.GONE);
                    } else {
                        ivDel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        wdToolBar.getmRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so a nickname of only spaces gets a toast
                // and the screen stays open. Otherwise the trimmed nickname is returned.
                if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    ToastUtil.showToast(context, "昵称不能为空");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", mEditText.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    //简介修改页面
    private void initViewMsg() {
        wdToolBar.setMyTitleContent("设置简介");
        mEditText.setHint("个人简介");
        tvLimit.setText(str.length() + "/40");
        // The cap is 40 characters, and the counter shows the length against 40.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        // Intro and remark modes use a multi-line box at least 100dp tall, with text starting at
        // the leading edge.
        mEditText.setMinHeight(PixelUtil.dp2px(context, 100f));
        mEditText.setGravity(Gravity.START);

        // There is no emptiness check, so an empty or all-space intro comes back as an empty
        // string.
        wdToolBar.getmRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("data", mEditText.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter rises with typing, for example 12 characters shows 12/40.
                tvLimit.setText(s.length() + "/40");
                if ("name".equals(flag)) {
                    if (TextUtils.isEmpty(s)) {
                        ivDel.setVisibility(View.GONE);
                    } else {
                        ivDel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    //设置备注页面
    private void initViewMark() {
        wdToolBar.setMyTitleContent("设置备注");
        mEditText.setHint("好友备注");
        tvLimit.setText(str.length() + "/8");
        // The remark has the same 8-character cap as the nickname, but its box is multi-line.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        mEditText.setMinHeight(PixelUtil.dp2px(context, 100f));
        mEditText.setGravity(Gravity.START);

        // Returns the trimmed remark as "data"; an empty remark is accepted.
        wdToolBar.getmRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("data", mEditText.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remark length against the cap of 8.
                tvLimit.setText(s.length() + "/8");
                if (flag.equals("name")) {
                    if (TextUtils.isEmpty(s)) {
                        ivDel.setVisibility(View.GONE);
                    } else {
                        ivDel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }
}

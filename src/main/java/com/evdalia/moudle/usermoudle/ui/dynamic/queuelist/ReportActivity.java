/*
 * Lets the user choose a report reason from a radio group, optionally typing their own text, and
 * sends the ReportModel passed in the intent. Each radio button's content description holds its
 * numeric reason type. Checking gb_report_8 reveals and enables the text field and scrolls it into
 * view, while any other option hides it, and checking any option enables submit. On a tap, the
 * checked button's number becomes the type, and either its label or the typed text becomes the
 * reason. On success, submit returns RESULT_OK carrying the caller's "position" extra. The two
 * start overloads differ only in whether a "title" extra sets the toolbar title and button label.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.queuelist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.entity.request.dynamic.ReportModel;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.moudle.usermoudle.R;

public class ReportActivity extends BaseActivity {
    private WdToolBar wdToolBar;
    private ReportModel reportModel;
    private RadioGroup rg_report;
    private Button bt_submit;
    private NestedScrollView scrollView;
    private EditText etReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_report);
        setStatusWhite();
        initView();
        initData();
        initListener();
    }

    private void initView() {
        wdToolBar = (WdToolBar) findViewById(R.id.tb_nim_pp);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        // With no "title" extra, as from the two-argument start, the toolbar shows the default
        // title and the button keeps its layout text; with one, both show it.
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))){
            wdToolBar.setMyTitleContent("举报");
        }else {
            wdToolBar.setMyTitleContent(getIntent().getStringExtra("title"));
            bt_submit.setText(getIntent().getStringExtra("title"));
        }

        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rg_report = (RadioGroup) findViewById(R.id.rg_report);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        etReason = (EditText) findViewById(R.id.et_reason);
        // The field starts hidden and disabled; only the gb_report_8 option reveals it, and only
        // then does its text become the reason.
        etReason.setEnabled(false);
        etReason.setVisibility(View.GONE);
    }

    private void initData() {
        // submit writes the type and reason into this model, so it has to arrive under "bean".
        reportModel = (ReportModel) getIntent().getSerializableExtra("bean");
    }

    private void initListener() {
        rg_report.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //标记按钮可用 勾中了任何一个选项就立刻释放按钮
                if (!bt_submit.isEnabled()) {
                    bt_submit.setEnabled(true);
                }
                if (checkedId == R.id.gb_report_8) {
                    //根据选中的条目决定是否显示输入框以及重设样式
                    etReason.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after the layout pass that makes the field
                    // visible, letting fullScroll reach the new bottom that includes the field.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    //显示输入框时 输入的文本内容作为理由
                    etReason.setEnabled(true);
                    // The text colour is switched between two fixed colours along with enablement,
                    // so the field's look follows whether it is active.
                    etReason.setTextColor(Color.parseColor("#333333"));
                } else {
                    etReason.setVisibility(View.GONE);
                    etReason.setEnabled(false);
                    etReason.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int radioButtonId = rg_report.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(radioButtonId);
                radioButton.getText();
                // Each radio button's content description must be a decimal number, or
                // Integer.valueOf throws NumberFormatException; for example, "3" sends type 3 with
                // that button's label as the reason.
                int tag = Integer.valueOf(radioButton.getContentDescription().toString());
                String reason;
                //如果是8则取edittext内容作为理由
                if (tag == 8) {
                    // Blank or whitespace-only text is refused with a prompt and nothing is sent;
                    // non-blank text is sent untrimmed.
                    if (TextUtils.isEmpty(etReason.getText().toString().trim())) {
                        ToastUtil.showToast(ReportActivity.this, "说出您的感受");
                        return;
                    } else {
                        reason = etReason.getText().toString();
                    }
                } else {
                    //非8则取选中radiobutton文本内容作为理由
                    reason = radioButton.getText().toString();
                }
                submit(tag, reason);
            }
        });

    }

    private void submit(int tag, String reason) {
        // The type is the button's own number, used as is with no offset.
        reportModel.setIreportreasontype(tag);
        reportModel.setVreportreason(reason);
        showLoadingDialog();
        JinJinModelSet.getInstance().getDynamicModelSet().report(reportModel).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onNextStep(String List) {
                dismissLoadingDialog();
                showShortToast("提交成功");
                Intent intent = new Intent();
                // Echoes back the "position" the launching screen supplied; when it is absent, as
                // with both start overloads, -1 is returned.
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onErrorStep(String errorMsg) {
                dismissLoadingDialog();
                showShortToast(errorMsg);
            }

        });
    }

    /**
     * 进入举报页面
     */
    public static void start(Context context, ReportModel bean) {
        // Uses startActivity rather than startActivityForResult, so the RESULT_OK set in submit
        // goes back to no caller on this path.
        Intent intent = new Intent();
        intent.setClass(context, ReportActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * 以指定标题进入页面，标题同时作为提交按钮文字
     */
    public static void start(Context context, ReportModel bean, String flag) {
        // flag is stored as "title", which initView uses for both the toolbar title and the submit
        // button's text.
        Intent intent = new Intent();
        intent.setClass(context, ReportActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("title", flag);
        context.startActivity(intent);
    }
}

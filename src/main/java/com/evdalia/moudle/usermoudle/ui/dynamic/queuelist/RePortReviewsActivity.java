/*
 * Lets the user pick one of four reasons to report a comment, then sends the ReportModel that came
 * in through the intent. start puts the model under "bean" and initData reads it back. The radio
 * listener maps the checked button to an index in portTypes, and the submit button schedules
 * submit on submitHandler after a one-second delay. submit fills in the reason type (index plus
 * one) and the reason text, then calls the report service; success closes the screen, and failure
 * hides the loading dialog and shows the message. onDestroy clears any pending submit.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.queuelist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.entity.request.dynamic.ReportModel;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.moudle.usermoudle.R;

/**
 * description: 举报评论界面
 */
public class RePortReviewsActivity extends BaseActivity {

    private Context context;
    private RadioGroup radioGroup;
    //选中原因在 portTypes 中的下标，-1 为未选择
    private int portType = -1;
    private WdToolBar wdToolBar;
    private ReportModel reportModel;
    /**
     * The order must match the rb_1..rb_4 mapping in initListener, because portType indexes this
     * array and the type sent is that index plus one.
     */
    private String[] portTypes = {"违法违规", "色情低俗", "辱骂他人", "虚假招聘"};
    /**
     * Created while the activity is built, so delayed submits run on the main thread, where submit
     * shows dialogs and toasts.
     */
    private final Handler submitHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_reviews_report);
        setStatusWhite();
        context = this;
        initView();
        initData();
        initListener();
    }

    private void initView() {
        wdToolBar = (WdToolBar) findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent("举报");
        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        radioGroup = (RadioGroup) findViewById(R.id.rg);
    }

    private void initData() {
        // submit writes into this model, so the activity expects start (or another caller) to have
        // put one under "bean".
        reportModel = (ReportModel) getIntent().getSerializableExtra("bean");
    }

    private void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id other than these four leaves portType unchanged; for example, rb_3
                // sets 2, which is sent as type 3 with portTypes[2] as the reason.
                if (checkedId == R.id.rb_1) {
                    portType = 0;
                } else if (checkedId == R.id.rb_2) {
                    portType = 1;
                } else if (checkedId == R.id.rb_3) {
                    portType = 2;
                } else if (checkedId == R.id.rb_4) {
                    portType = 3;
                }

            }
        });
        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (portType < 0) {
                    ToastUtil.showToast(context, "请选择举报原因");
                } else {
                    // The report is sent one second after the tap. A new tap replaces any submit
                    // still pending, so only one is queued at a time.
                    submitHandler.removeCallbacksAndMessages(null);
                    submitHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // portType is read when the runnable runs, not at the tap, so a
                            // selection changed during the one-second wait is the one that gets
                            // sent.
                            submit(portTypes[portType]);
                        }
                    }, 1000);

                }
            }
        });

    }

    private void submit(final String portContent) {
        // Reason types start at 1: index 0 is sent as 1, and index 3 as 4.
        reportModel.setIreportreasontype(portType + 1);
        reportModel.setVreportreason(portContent);
        showLoadingDialog();
        JinJinModelSet.getInstance().getDynamicModelSet().report(reportModel).subscribe(new BaseSubscriber<String>() {

            @Override
            public void onNextStep(String List) {
                showShortToast("举报成功");
                // The screen closes on success without setting a result for the caller.
                finish();
            }

            @Override
            public void onErrorStep(String errorMsg) {
                dismissLoadingDialog();
                showShortToast(errorMsg);
            }

        });
    }

    @Override
    public void onDestroy() {
        // Drops a submit still waiting out its delay, so it cannot call the service or touch the
        // destroyed activity.
        submitHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 进入举报页面
     */
    public static void start(Context context, ReportModel bean) {
        Intent intent = new Intent();
        intent.setClass(context, RePortReviewsActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }
}

/*
 * Shows or sets the logged-in user's referrer. When started with a VinNo bean, it shows that
 * referrer's nickname and number read-only. Otherwise it shows a 10-character input and a Save
 * action that is enabled only while the input is non-empty. Save shows a loading dialog, hides the
 * keyboard and looks the number up. dealPersonalCard then decides whether to ask for confirmation,
 * and a confirmed choice is sent with makeupInvNo, closing the screen on success.
 */
package com.evdalia.wddgsocial.action.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.app.base.commonutils.Utils;
import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.entity.request.user.InvNoParam;
import com.evdalia.baselib.entity.response.user.PersonalCard;
import com.evdalia.baselib.entity.response.user.VinNo;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.widget.MyDialog;
import com.evdalia.wddgsocial.widget.OnConfirmClickListener;

public class MyRefereeActivity extends BaseActivity {
    private WdToolBar wdToolBar;
    private EditText et_referee;
    private TextView mRightBar;
    private RelativeLayout rel_info;
    private TextView tv_name, tv_no;
    private VinNo mVinNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_referee);
        setStatusWhite();
        // A null "bean" (for example from start(context, null)) selects edit mode; any bean
        // selects read-only mode.
        mVinNo = (VinNo) getIntent().getSerializableExtra("bean");
        initView();
    }

    private void initView() {
        wdToolBar = findViewById(R.id.tb_container);
        et_referee = findViewById(R.id.et_referee);

        rel_info = findViewById(R.id.rel_info);
        tv_name = findViewById(R.id.tv_name);
        tv_no = findViewById(R.id.tv_no);

        wdToolBar.setMyTitleContent("我的推荐人");
        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRightBar = wdToolBar.getRightTextView();
        // Edit mode starts with Save disabled and in the pale colour until text is typed.
        if (mVinNo==null) {
            wdToolBar.showRightText("保存");
            et_referee.setEnabled(true);
            mRightBar.setEnabled(false);
            mRightBar.setTextColor(Color.parseColor("#FFB2D6FF"));
            et_referee.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            et_referee.setVisibility(View.VISIBLE);
            rel_info.setVisibility(View.GONE);
        } else {
            // In read-only mode the input and the Save action are hidden.
            et_referee.setVisibility(View.GONE);
            mRightBar.setVisibility(View.GONE);
            tv_name.setText(mVinNo.getVusernickname());
            // Concatenating with "" turns the numeric user number into text for setText.
            tv_no.setText(""+mVinNo.getIuserno());
            rel_info.setVisibility(View.VISIBLE);
        }

        // The watcher is added in both modes but only fires in edit mode, where the field is
        // visible.
        et_referee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even spaces only, enables Save; the search itself trims the
                // text.
                if (TextUtils.isEmpty(s)) {
                    mRightBar.setEnabled(false);
                    mRightBar.setTextColor(Color.parseColor("#FFB2D6FF"));
                } else {
                    mRightBar.setEnabled(true);
                    mRightBar.setTextColor(Color.parseColor("#FF30A0FF"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRightBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is shown before the request starts; both subscriber callbacks
                // dismiss it.
                showNoMessageDialog();
                hideKeyboard();
                searchUserByUserId(et_referee.getText().toString().trim());
            }
        });
    }

    /**
     * Looks the number up on behalf of the logged-in user. Any failure shows the same fixed toast,
     * whatever the cause.
     */
    private void searchUserByUserId(String txt) {
        //通过该近近号查询用户信息
        JinJinModelSet.getInstance().getUserModelSet()
                .selectUserDetailsByIuserNo(String.valueOf(UserHelper.getInstance(Utils.context).getUserId()), txt)
                .subscribe(new BaseSubscriber<PersonalCard>() {
                    @Override
                    public void onNextStep(PersonalCard personalCard) {
                        dismissNoMessageDialog();
                        dealPersonalCard(personalCard);
                    }

                    @Override
                    public void onErrorStep(String s) {
                        dismissNoMessageDialog();
                        ToastUtil.showToast(MyRefereeActivity.this, "该近近号不存在");
                    }
                });
    }

    /**
     * Flag "0" rejects the user's own number and otherwise asks for confirmation; flag "1" asks
     * for confirmation without the self check. Any other flag, or a null card, does nothing, and
     * the loading dialog is already gone.
     */
    private void dealPersonalCard(PersonalCard personalCard) {
        if (personalCard!=null) {
            if ("0".equals(personalCard.getFlag())) {
                long userId = UserHelper.getInstance(Utils.context).getUserId();
                if (userId == personalCard.getiUserID()) {
                    ToastUtil.showToast(MyRefereeActivity.this, "推荐人不可以是自己~");
                } else {
                    showConfirmDialog(personalCard);
                }
            } else if ("1".equals(personalCard.getFlag())) {
                showConfirmDialog(personalCard);
            }
        }
    }

    private void showConfirmDialog(PersonalCard personalCard) {
        // The position the dialog passes is ignored; only the confirm click matters.
        MyDialog.showConfirmDialog(MyRefereeActivity.this, personalCard.getvUserNickName(), ""+personalCard.getiUserNo(), new OnConfirmClickListener() {
            @Override
            public void onClick(int position) {
                InvNoParam param=new InvNoParam();
                // The referrer is sent by user number, together with the logged-in user's id.
                param.setInvno(personalCard.getiUserNo());
                param.setUserid(UserHelper.getInstance(Utils.context).getUserId());
                JinJinModelSet.getInstance().getUserModelSet()
                        .makeupInvNo(param)
                        .subscribe(new BaseSubscriber<String>() {
                            @Override
                            public void onNextStep(String s) {
                                finish();
                            }

                            @Override
                            public void onErrorStep(String s) {
                                // Empty error messages are dropped silently, and the screen stays
                                // open for another try.
                                if (!TextUtils.isEmpty(s)) {
                                    ToastUtil.showToast(MyRefereeActivity.this, s);
                                }
                            }
                        });
            }
        });
    }

    private void hideKeyboard() {
        // Hides the keyboard only while the activity is not finishing and the input field exists.
        InputMethodManager imm = (InputMethodManager) getSystemService(MyRefereeActivity.this.INPUT_METHOD_SERVICE);
        if (!this.isFinishing() && imm != null && et_referee != null) {
            imm.hideSoftInputFromWindow(et_referee.getWindowToken(), 0);
        }
    }

    /**
     * Entry point: the VinNo, which may be null, travels under "bean" and is read back in
     * onCreate.
     */
    public static void start(Context context, VinNo vinNo) {
        Intent intent = new Intent();
        intent.setClass(context, MyRefereeActivity.class);
        intent.putExtra("bean", vinNo) ;
        context.startActivity(intent);
    }

}

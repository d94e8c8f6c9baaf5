/*
 * Shows a group's avatar, name, ID and a QR code built from "teamId=" plus the group ID, and
 * offers two ways to share the group. start() puts the Team and its ID into the intent;
 * initActivity reads them back and builds the share bean used by both actions, and initView then
 * fills the views from team and teamQRCode, so it needs that data already set. One action passes
 * the bean as JSON to a recent-session picker, the other sets a text and opens a clipboard dialog;
 * results are forwarded to UMShareAPI.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nimlib.sdk.team.model.Team;
import com.umeng.socialize.UMShareAPI;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.main.mine.controller.QrCodeController;
import com.evdalia.wddgsocial.main.mine.model.bean.TeamShareBean;
import com.evdalia.wddgsocial.main.sessions.contact.activity.SelectRecentSessionActivity;
import com.evdalia.wddgsocial.video.utils.ImageUtils;
import com.evdalia.wddgsocial.video.utils.LogUtils;
import com.evdalia.wddgsocial.video.view.dialog.MyDialog;

/**
 *
 * 群二维码分享界面
 *
 */
public class QrCodeShareActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_id;
    private ImageView iv_share;
    private TextView tv_jin_friend;
    private TextView tv_share_pwd;

    private ImageView iv_action_bar;
    private TextView tv_action_bar_title;

    private Bitmap teamQRCode;
    private String teamId;
    private Team team;

    private Intent intent;
    private QrCodeController qrCodeController;
    private TeamShareBean bean;

    @Override
    public int getLayout() {
        return R.layout.activity_qr_code_share;
    }

    @Override
    public void initData() {

    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an instance already on the back stack is brought forward, and
     * the activities above it are closed instead of a second copy being made.
     */
    public static void start(Activity activity, Team team, String teamId) {
        LogUtils.log("teamStr=" + team);
        Intent intent = new Intent();
        intent.putExtra("team", team);
        intent.putExtra("teamId", teamId);
        intent.setClass(activity, QrCodeShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    protected void initListener() {
        iv_action_bar.setOnClickListener(this);
        tv_jin_friend.setOnClickListener(this);
        tv_share_pwd.setOnClickListener(this);
    }

    @Override
    public void initView() {
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_id = findViewById(R.id.tv_id);
        iv_share =findViewById(R.id.iv_share);
        tv_jin_friend = findViewById(R.id.tv_jin_friend);
        tv_share_pwd = findViewById(R.id.tv_share_pwd);

        iv_action_bar = findViewById(R.id.iv_action_bar);
        tv_action_bar_title = findViewById(R.id.tv_action_bar_title);
        tv_action_bar_title.setText("群二维码");

        // Loads the group icon with a rounded corner of 10, showing the default group avatar until
        // it loads or if it fails.
        GlideUtil.loadWebPictureRound(this,team.getIcon(),R.drawable.nim_avatar_group,10L,iv_avatar);
        iv_share.setImageBitmap(teamQRCode);
        tv_name.setText(team.getName());
        tv_id.setText("群ID："+teamId);
    }

    @Override
    public void initActivity() {
        qrCodeController = new QrCodeController(this);
        intent = getIntent();
        if(intent==null){
            return;
        }
        teamId = intent.getStringExtra("teamId");

        // Example: ID "123" encodes the text "teamId=123"; the code is made once here and set on
        // the view in initView.
        teamQRCode = ImageUtils.createTeamQRCode(this,"teamId="+teamId, false);
        team = (Team) intent.getSerializableExtra("team");

        bean = new TeamShareBean();
        bean.setShareId(teamId);
        bean.setShareHeadUrl(team.getIcon());
        bean.setShareName(team.getName());
        // The same type "11" is also sent as the "shareType" extra when sharing to a contact.
        bean.setShareType("11");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.iv_action_bar:
                finish();
                break;
            case R.id.tv_jin_friend:
                shareJinFriend(bean);
                break;
            // The text content is set just before the dialog opens, so the bean carries it from
            // then on.
            case R.id.tv_share_pwd:
                //口令字符串
                bean.setTextContent("【口令】这是分享的口令");
                //分享（剪切板）
                MyDialog.showClipboardDialog(this,bean,null);
                break;
        }
    }

    /**
     * 分享给金友
     */
    private void shareJinFriend(TeamShareBean shareBean) {
        // The bean is sent as JSON under "shareData" and the picker is started with request code
        // 100.
        if(shareBean != null){
            Intent intent2 = new Intent(QrCodeShareActivity.this,SelectRecentSessionActivity.class);
            intent2.putExtra("shareData", JsonUtil.toJson(shareBean));
            intent2.putExtra("shareType","11");
            startActivityForResult(intent2,100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the Umeng share SDK, whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Screen that shows a group's QR code together with the group's name and avatar, all passed in as
 * intent extras through start. onCreate reads the three extras first, and it closes at once when
 * the code extra is missing or empty. Otherwise it sets the layout, then binds views in initView,
 * then fills them in initData. Both Glide loads are tied to this activity's lifecycle.
 */
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.R;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.data.GlideApp;
import com.evdalia.baselib.widget.WdToolBar;

public class AdvanceTeamZxingActivity extends BaseActivity {


    private WdToolBar wdToolBar;
    private RoundedImageView riv_portrait;
    private TextView tv_name;
    private ImageView iv_alert;
    private String code;
    private String name;
    private String head;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The code extra is the image source that Glide loads into the QR ImageView, not text.
        code = getIntent().getStringExtra("code");
        name = getIntent().getStringExtra("name");
        head = getIntent().getStringExtra("head");
        // Nothing is inflated on this path, so initView and initData must stay in the else branch;
        // their findViewById calls need the layout from setContentView.
        if (TextUtils.isEmpty(code))
            finish();
        else {
            setContentView(R.layout.uikit_my_zxing);
            setStatusWhite();
            initView();
            initData();
        }
    }

    private void initView() {
        riv_portrait = findViewById(R.id.riv_portrait);
        tv_name = findViewById(R.id.tv_name);
        iv_alert = findViewById(R.id.iv_alert);
        wdToolBar = findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent("群二维码");
        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        tv_name.setText(name);
        // The avatar falls back to the default head drawable both while loading and on error,
        // which also covers a null head extra.
        GlideApp
                .with(this)
                .load(head)
                .placeholder(R.drawable.nim_user_head_def)
                .error(R.drawable.nim_user_head_def)
                .into(riv_portrait);
        // This load sets no placeholder or error drawable, so the view stays empty if the image
        // fails.
        GlideApp.with(this).load(code).into(iv_alert);
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * The extra keys here must match the ones read in onCreate; an empty code makes the screen
     * close immediately.
     */
    public static void start(Context context, String code, String name, String head) {
        Intent intent = new Intent();
        intent.setClass(context, AdvanceTeamZxingActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("name", name);
        intent.putExtra("head", head);
        context.startActivity(intent);
    }
}

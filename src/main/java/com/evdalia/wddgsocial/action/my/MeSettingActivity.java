/*
 * Settings screen with links to static pages, an about page, feedback and logout. initView binds
 * the rows and initListener wires each row to its destination. The agreement and content-rules
 * rows open WebViewActivity, passing a Bundle with "url" and "title" under the "bundle" extra.
 * Logout clears the session through LogInOutUtil, broadcasts events and reopens MainActivity.
 */
package com.evdalia.wddgsocial.action.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.entity.MessageEvent;
import com.evdalia.baselib.entity.MyLocationEvent;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.action.WebViewActivity;
import com.evdalia.wddgsocial.action.main.MainActivity;
import com.evdalia.wddgsocial.util.LogInOutUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:   设置
 */
public class MeSettingActivity extends BaseActivity {

    private Button btLogout; //退出登录
    private LinearLayout llXieyi;
    private LinearLayout llGuifan;
    private LinearLayout llAbout;
    private LinearLayout llFankui;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_me_setting);
        setStatusWhite();
        initView();
        initListener();
    }

    private void initView(){
        btLogout = (Button) findViewById(R.id.bt_logout);
        llXieyi = (LinearLayout) findViewById(R.id.ll_xieyi);
        llGuifan = (LinearLayout) findViewById(R.id.ll_guifan);
        llAbout = (LinearLayout) findViewById(R.id.ll_about);
        llFankui = (LinearLayout) findViewById(R.id.ll_fankui);
    }

    private void initListener(){
        btLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the session first. Then it posts MessageEvent 6 for subscribers that
                // react to logout and starts MainActivity. It also posts the current location as a
                // sticky event, so subscribers that register later still receive it.
                LogInOutUtil.logoutAction();
                EventBus.getDefault().post(new MessageEvent(6));
                MainActivity.start(MeSettingActivity.this,null);
                EventBus.getDefault().postSticky(new MyLocationEvent(LocationHelper.getInstance(MeSettingActivity.this).getmLocation()));
            }
        });
        llGuifan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebViewActivity reads the page address and title from this Bundle, which is
                // carried in the "bundle" extra.
                Bundle bundle= new Bundle();
                bundle.putString("url", "http://203.0.113.10:8081/HTML/nrfbgf");
                bundle.putString("title","内容发布规范");
                Intent intent = new Intent(MeSettingActivity.this,WebViewActivity.class);
                intent.putExtra("bundle",bundle);
                startActivity(intent);
            }
        });
        llXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle= new Bundle();
                bundle.putString("url", "http://203.0.113.10:8081/HTML/yhxy");
                bundle.putString("title","用户协议");
                Intent intent = new Intent(MeSettingActivity.this,WebViewActivity.class);
                intent.putExtra("bundle",bundle);
                startActivity(intent);
            }
        });
        llAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MeSettingActivity.this, AboutActivity.class));
            }
        });
        llFankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Launched through its own start helper. The other rows build their intents inline.
               FeedBackActivity.start(MeSettingActivity.this);
            }
        });
    }

    /**
     * Takes a View so it can serve as a click handler. It closes this screen.
     */
    public void goBack(View view){
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MeSettingActivity.class);
        context.startActivity(intent);
    }
}

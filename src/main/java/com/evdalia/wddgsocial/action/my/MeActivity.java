/*
 * Shows the profile header for the logged-in user (avatar, nickname and gender icon) and routes
 * taps to login, profile editing or the user's dynamics list. Login state is read into isLogin by
 * initData and read again whenever an EventBus MessageEvent with code 3 arrives, so the click
 * handlers act on the state from the last refresh. EventBus registration in onCreate is matched by
 * unregistering in onDestroy. The screen opens through the ARouter path "/app/meAction" or through
 * start.
 */
package com.evdalia.wddgsocial.action.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.entity.MessageEvent;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.utils.StatusBarUtil;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.action.login.LoginActivity;
import com.evdalia.wddgsocial.util.LogInOutUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/meAction")
public class MeActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backIcon;
	private ImageView ivHead;
	private ImageView ivSex;
	private TextView tvName;
	private TextView tv_dynamics;
	private TextView tv_like;
	private Context context;
	/**
	 * Snapshot of the login state taken by initData; the click handlers read it instead of asking
	 * LogInOutUtil again.
	 */
	private boolean isLogin;
	private LinearLayout llEdit;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_me);
		EventBus.getDefault().register(this);
		context = this;
		initView();
		StatusBarUtil.setTransparent(MeActivity.this);
		initData();
		initListener();
	}

	private void initView() {
		backIcon = (ImageView) findViewById(R.id.back);
		backIcon.setOnClickListener(this);
		ivHead = (ImageView) findViewById(R.id.imageView1);
		ivSex = (ImageView) findViewById(R.id.iv_sex);
		tvName = (TextView) findViewById(R.id.tv_name);
		tv_dynamics = (TextView) findViewById(R.id.tv_dynamics);
		tv_like = (TextView) findViewById(R.id.tv_like);
		llEdit = (LinearLayout) findViewById(R.id.ll_edit);
	}

	/**
	 * Re-run on each refresh event, so it resets every view. Logged in with cached userinfo shows
	 * avatar, name and gender; logged out, or logged in without userinfo, shows the not-logged-in
	 * text and hides the gender icon.
	 */
	private void initData() {
		 isLogin = LogInOutUtil.isUserLogin();
		if (isLogin){
			UserBean userBean = UserHelper.getInstance(context).getUserBean();
			if (userBean!=null&&userBean.getUserinfo()!=null) {
				RequestOptions requestOptions = new RequestOptions()
						.centerCrop()
						.placeholder(R.drawable.touxiang_icon)
						.error(R.drawable.touxiang_icon)
						.diskCacheStrategy(DiskCacheStrategy.ALL);
				Glide.with(context).load(userBean.getUserinfo().getVuseravatar()).apply(requestOptions).into(ivHead);
				tvName.setText(userBean.getUserinfo().getVusernickname());
				// Gender 0 and 1 each pick their own icon, and any other value hides the icon.
				if (userBean.getUserinfo().getIgender()==0){
					ivSex.setVisibility(View.VISIBLE);
					ivSex.setImageResource(R.mipmap.xingbienv_icon);
				}else if (userBean.getUserinfo().getIgender()==1){
					ivSex.setVisibility(View.VISIBLE);
					ivSex.setImageResource(R.mipmap.xingbeinan_icon);
				}else {
					ivSex.setVisibility(View.GONE);
				}
			}else {
				Glide.with(context).clear(ivHead);
				ivHead.setImageResource(R.drawable.touxiang_icon);
				tvName.setText("未登录");
				ivSex.setVisibility(View.GONE);
			}
		}else {
			Glide.with(context).clear(ivHead);
			ivHead.setImageResource(R.drawable.touxiang_icon);
			tvName.setText("未登录");
			ivSex.setVisibility(View.GONE);
		}
	}

	private void initListener(){
		ivHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the avatar does nothing while logged in and opens login otherwise.
				if (!isLogin){
					goLogin();
				}
			}
		});
		llEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin){
					MeInfoActivity.start(context);
				}else {
					goLogin();
				}
			}
		});
          // 我的动态
		tv_dynamics.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin){
					// Passes "1" and the current user id to open this user's own dynamics.
					MyDynamicActivity.start(context, "1", UserHelper.getInstance(context).getUserId());
				}else {
					goLogin();
				}
			}
		});
          // 我的喜欢
		tv_like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin){
					// 我的喜欢
					ToastUtil.showToast(context, "功能尚未开放");
				}else {
					goLogin();
				}
			}
		});
	}

	private void goLogin(){
		LoginActivity.start(MeActivity.this, true);
	}

	/**
	 * Delivered on the main thread so initData can update views; messages with any code other than
	 * 3, or null, are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserInfoEvent(MessageEvent message){
		if (message!=null&&message.getMessage()==3){
			initData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public static void start(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, MeActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Only the back icon is registered with this listener, and it delegates to doBack.
		switch (v.getId()){
			case R.id.back:
				doBack();
				break;
		}
	}
}

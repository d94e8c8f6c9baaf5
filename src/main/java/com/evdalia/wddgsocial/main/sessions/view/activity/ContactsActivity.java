/*
 * Hosts the contacts list as a fragment, with extra function rows supplied by ContactsItem, plus
 * an action bar with back, search and an add popup. The popup offers four actions: group chat, add
 * friend, scan and PC version. Sign-in is checked before it opens. Results return through
 * onActivityResult. Contact-selector results either open a one-to-one session or create a team.
 * Scan results either route a team share id to a verify screen or are sent to the server to look
 * up a user, whose profile is then opened. initListener uses views found in initView, so initView
 * must have run first.
 */
package com.evdalia.wddgsocial.main.sessions.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.orhanobut.logger.Logger;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.api.model.contact.ContactsCustomization;
import com.evdalia.wddgsocial.common.uikit.business.contact.ContactsFragment;
import com.evdalia.wddgsocial.common.uikit.business.contact.core.item.AbsContactItem;
import com.evdalia.wddgsocial.common.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.evdalia.wddgsocial.common.uikit.business.team.helper.TeamHelper;
import com.evdalia.wddgsocial.common.uikit.common.util.sys.ScreenUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;
import com.evdalia.wddgsocial.main.sessions.controller.ContactsController;
import com.evdalia.wddgsocial.main.sessions.model.bean.QueryUserByQrBean;
import com.evdalia.wddgsocial.main.sessions.session.SessionHelper;
import com.evdalia.wddgsocial.main.sessions.team.TeamCreateHelper;
import com.evdalia.wddgsocial.main.sessions.view.fragment.ContactsItem;
import com.evdalia.wddgsocial.search.view.activity.GlobalSearchActivity;
import com.evdalia.wddgsocial.signin.view.activity.SignInActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表页
 */

public class ContactsActivity extends BaseActivity
	implements View.OnClickListener {

	/**
	 * Back arrow in the action bar; a click finishes this activity unless it is a fast repeat
	 * click.
	 */
	private ImageView mIvActionbar;
	private TextView mTvActionbarTitle;
	/**
	 * Right-hand action bar icon; it opens the add popup and is the anchor the popup drops down
	 * from.
	 */
	private ImageView mIvActionbarIconMenu;
	private TextView mTvSearch;
	/**
	 * Refers to the instance returned by addFragment, which is the one the customization is set
	 * on.
	 */
	private ContactsFragment mContactsFragment;
	/**
	 * Handles navigation to the add-friend, scan and PC screens and sends the QR lookup request.
	 */
	private ContactsController mContactsController;

	/**
	 * Request codes compared in onActivityResult. Code 1 builds a normal team, and code 2 is used
	 * by the group-chat contact selector. Any other code is treated as a possible scan result.
	 */
	private static final int REQUEST_CODE_NORMAL = 1;
	private static final int REQUEST_CODE_ADVANCED = 2;


	@Override
	public int getLayout() {
		return R.layout.activity_contacts;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 注销未读数变化的监听
		ContactsItem.ContactsViewHolder.unRegisterUnreadNumChangedCallback();
	}

	@Override
	public void initData() {

	}

	@Override
	protected void initListener() {
		mIvActionbar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores a second tap that arrives too quickly, so the activity is not finished
				// twice; the other click handlers use the same guard.
				if (JinjinUtil.isFastDoubleClick()) {return;}
				finish();
			}
		});
		// The title is set here rather than in initView, so it depends on initView having found
		// the title view.
		mTvActionbarTitle.setText(R.string.contacts);
		mIvActionbarIconMenu.setOnClickListener(this);
		mTvSearch.setOnClickListener(this);
	}

	@Override
	public void initView() {
		mIvActionbar = (ImageView) findViewById(R.id.iv_action_bar);
		mTvActionbarTitle = (TextView) findViewById(R.id.tv_action_bar_title);
		mIvActionbarIconMenu = (ImageView) findViewById(R.id.iv_action_bar_icon_menu);
		// Replaces the menu icon with the add icon; clicks on it are routed through onClick to
		// showPop.
		mIvActionbarIconMenu.setImageResource(R.mipmap.icon_sessions_add);

		mTvSearch = (TextView) findViewById(R.id.tv_contacts_search);
	}

	@Override
	public void initActivity() {
		mActivity = this;
		// Created before the fragment so it is ready for later clicks and activity results.
		mContactsController = new ContactsController(this);
		mContactsFragment = new ContactsFragment();
		// 传入要填充去的控件id
		mContactsFragment.setContainerId(R.id.fl_contacts_layout);
		// Customization is applied to the instance addFragment returns, not to the one constructed
		// above.
		mContactsFragment = (ContactsFragment) addFragment(mContactsFragment);
		// Adds function rows above the contacts: ContactsItem supplies the rows and their view
		// holder, and row clicks are passed to ContactsItem.handle with this activity.
		mContactsFragment.setContactsCustomization(new ContactsCustomization() {
			@Override
			public Class<? extends AbsContactViewHolder<? extends AbsContactItem>> onGetFuncViewHolderClass() {
				return ContactsItem.ContactsViewHolder.class;
			}

			@Override
			public List<AbsContactItem> onGetFuncItems() {
				return ContactsItem.provide();
			}

			@Override
			public void onFuncItemClick(AbsContactItem item) {
				ContactsItem.handle(ContactsActivity.this, item);
			}
		});
	}

	@Override
	public boolean refreshData() {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 添加(右上角)
			case R.id.iv_action_bar_icon_menu:
				showPop();
				break;
			// 搜索
			case R.id.tv_contacts_search:
				enterGlobalSearch();
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, final int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results, including a cancelled scan that returns a non-OK code, end
		// here without any message.
		if (resultCode != RESULT_OK) {
			return;
		}

		// A missing or empty selection shows a toast and stops; otherwise a normal team is created
		// from the selected ids.
		if (requestCode == REQUEST_CODE_NORMAL) {
			final ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
			if (selected == null || selected.isEmpty()) {
				ToastUtil.shortShow("\u8bf7\u9009\u62e9\u81f3\u5c11\u4e00\u4e2a\u8054\u7cfb\u4eba\uff01");
				return;
			}
			TeamCreateHelper.createNormalTeam(this, selected, false, null);
		} else if (requestCode == REQUEST_CODE_ADVANCED) {
			final ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
			// Exactly one selected contact opens a one-to-one session with that id instead of
			// creating a team; two or more create an advanced team.
			if (selected.size() == 1) {
				SessionHelper.startP2PSession(this, selected.get(0));
			} else {
				TeamCreateHelper.createAdvancedTeam(this, selected);
			}
		} else {//扫描二维码
			// Returns null when the request code is not the scanner's own, so unrelated results
			// fall through silently; null contents mean the scan was cancelled.
			IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
			if (result != null) {
				if (result.getContents() == null) {
					Logger.e("\u53d6\u6d88\u4e86\u626b\u63cf");
				} else {
					String qrcode = result.getContents();
					if (!TextUtils.isEmpty(qrcode)) {
						Logger.e("\u626b\u63cf\u5230\u4e86\uff1a" + qrcode);
						// The prefix is seven characters long, so "teamId=abc" yields the share id
						// "abc", which is passed to the verify route.
						if (qrcode.startsWith("teamId=")) {
							String shareId = qrcode.substring(7);
							ARouter.getInstance()
								.build("/app/verifyAction")
								.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
								.withString("shareId", shareId)
								.navigation(this);
						} else {
							// Any other non-empty content is treated as a user QR code and looked
							// up on the server.
							decodeQrcode(qrcode);
						}
					} else {
						ToastUtil.shortShow(R.string.there_is_no_message);
					}
				}
			}
		}
	}

	private void decodeQrcode(String qrcode) {
		// The loading indicator is closed in both onFail and onSuccess.
		showLoading();
		// JSONObject.quote escapes quotes and backslashes, so the content a"b becomes
		// {"QrCodeText":"a\"b"} and stays valid JSON.
		String qrText = "{\"QrCodeText\":" + JSONObject.quote(qrcode) + "}";
		BaseParams baseParams = BaseParams.createBasicParams();
		baseParams.setData(qrText);
		// The signature covers the params' own timestamp and the exact JSON text set as data, so
		// both must stay in step with what is sent.
		baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), qrText));
		mContactsController.queryUserInfoByQr("https://api.example/api/JJ_User/GetUserInfoByQrText", JsonUtil.toJson(baseParams), new NetworkCallback() {
			@Override
			public void onFail(String errorMsg) {
				closeLoading();
				ToastUtil.shortShow(errorMsg);
			}

			@Override
			public void onSuccess(String data) {
				closeLoading();
				QueryUserByQrBean userByQrBean = JsonUtil.fromJson(data, QueryUserByQrBean.class);
				// A null parse result reports a missing user, and an empty IM id reports
				// incomplete info; only a non-empty id opens the profile screen.
				if (userByQrBean == null) {
					ToastUtil.shortShow(R.string.user_not_exsit);
					return;
				}
				String id = userByQrBean.getImId();
				if (TextUtils.isEmpty(id)) {
					ToastUtil.shortShow(R.string.user_info_uncompleted);
					return;
				}
				UserProfileActivity.start(ContactsActivity.this, id);
			}
		});
	}

	private void showPop() {
		if (JinjinUtil.isFastDoubleClick()) {return;}
		// Reads the stored "isSignIn" flag; a signed-out user is sent to the sign-in screen
		// instead of seeing the popup.
		boolean isSignIn = SpUtil.getBoolean("isSignIn");
		if (!isSignIn) {
			SignInActivity.start(mActivity);
		} else {
			showAddPopup();
		}
	}

	/**
	 * 显示添加弹窗
	 */
	private void showAddPopup() {
		// A new popup is inflated and wired on every open, so no popup state is kept between
		// opens.
		PopupWindow popup = initPopup();
		initPopupListener(popup);
		// Drops the popup below the menu icon, shifted 107 dp left and 10 dp down, so it lines up
		// under the right edge of the action bar.
		popup.showAsDropDown(mIvActionbarIconMenu, -ScreenUtil.dip2px(107), ScreenUtil.dip2px(10));
	}

	/**
	 * 初始化添加弹窗监听器
	 */
	private void initPopupListener(final PopupWindow popup) {
		// 设置Popup的监听器
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
			}
		});

		// Each item first starts its action, then dismisses the popup.
		View mContentView = popup.getContentView();
		// 发起群聊
		mContentView.findViewById(R.id.tv_popup_sessions_add_group_chat).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				enterAddGroupChat();
				popup.dismiss();
			}
		});
		// 添加朋友
		mContentView.findViewById(R.id.tv_popup_sessions_add_friends).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				enterAddFriends();
				popup.dismiss();
			}
		});
		// 扫一扫
		mContentView.findViewById(R.id.tv_popup_sessions_scan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				enterScanPage();
				popup.dismiss();
			}
		});
		// pc版
		mContentView.findViewById(R.id.tv_popup_sessions_pc).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				enterPcVersion();
				popup.dismiss();
			}
		});
	}

	/**
	 * 进入pc版
	 */
	private void enterPcVersion() {
		if (JinjinUtil.isFastDoubleClick()) {return;}
		mContactsController.enterPcVersion(mActivity);
	}

	/**
	 * 扫一扫
	 */
	private void enterScanPage() {
		if (JinjinUtil.isFastDoubleClick()) {return;}
		mContactsController.enterScanPage(mActivity);
	}

	/**
	 * 添加朋友
	 */
	private void enterAddFriends() {
		if (JinjinUtil.isFastDoubleClick()) {return;}
		mContactsController.enterAddFriends(mActivity);
	}

	/**
	 * 发起群聊
	 */
	private void enterAddGroupChat() {
		if (JinjinUtil.isFastDoubleClick()) {return;}
		// The selector's result comes back to onActivityResult under REQUEST_CODE_ADVANCED.
		NimUIKit.startContactSelector(this, TeamHelper.getCreateContactSelectOption(null, 50), REQUEST_CODE_ADVANCED);
	}

	private PopupWindow initPopup() {
		PopupWindow popup = new PopupWindow(this);
		View layout = View.inflate(this, R.layout.popup_sessions_add, null);
		popup.setContentView(layout);
		// A background is set so that, with focusable and outside-touchable, a touch outside the
		// popup or the back key dismisses it.
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		return popup;
	}

	/**
	 * popup弹出时的半透背景明值
	 *
	 * @param alpha 0~1
	 */
	private void setPopupAlpha(float alpha) {
		// 只能0~1
		if (alpha < 0 || alpha > 1) {
			return;
		}
		// Changes the alpha of the whole activity window, for example 0.5 to dim it to half;
		// values outside 0 to 1 never reach here because of the check above.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = alpha;
		getWindow().setAttributes(params);
	}

	/**
	 * 进入全局搜索
	 */
	private void enterGlobalSearch() {
		if (JinjinUtil.isFastDoubleClick()) {return;}
		// Guarded against fast repeat clicks like the other entry points, so search opens only
		// once per tap.
		GlobalSearchActivity.start(mActivity);
	}
}

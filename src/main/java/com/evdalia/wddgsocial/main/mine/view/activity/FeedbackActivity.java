/*
 * Sends one free-text feedback message for the logged-in user. The toolbar submit button calls
 * preSubmit, which blocks fast repeat taps and rejects blank input. realSubmit then wraps the text
 * in a signed request and shows a loading dialog until the callback answers. If the submit works,
 * the screen closes shortly after a confirmation toast; if it fails, it stays open and shows the
 * failure text.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.global.JinjinApp;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.controller.FeedbackController;
import com.evdalia.wddgsocial.main.mine.model.params.FeedbackParams;

/**
 * @description: 用户反馈界面
 */
public class FeedbackActivity extends BaseActivity {

	private ImageView mIvActionbar;
	private TextView mTvActionbarTitle;
	private TextView mTvActionbarTextMenu;
	private EditText mEtContent;

	private FeedbackController mFeedbackController;

	@Override
	public int getLayout() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void initListener() {
		mIvActionbar.setOnClickListener(view -> {
			VdsAgent.lambdaOnClick(view);
			if (JinjinUtil.isFastDoubleClick()) {
				return;
			}
			finish();
		});

		mTvActionbarTitle.setText(R.string.user_feedback);
		mTvActionbarTextMenu.setText(R.string.submit);
		// The double-click guard is not here but at the start of preSubmit, so every path into a
		// submit passes it.
		mTvActionbarTextMenu.setOnClickListener(view -> {
			VdsAgent.lambdaOnClick(view);
			preSubmit();
		});
	}

	@Override
	public boolean refreshData() {
		return false;
	}

	@Override
	public void initView() {
		mIvActionbar = findViewById(R.id.iv_action_bar);
		mTvActionbarTitle = findViewById(R.id.tv_action_bar_title);
		mTvActionbarTextMenu = findViewById(R.id.tv_action_bar_text_menu);
		mEtContent = findViewById(R.id.et_feedback_content);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initActivity() {
		mFeedbackController = new FeedbackController(this);
	}

	private void preSubmit() {
		if (JinjinUtil.isFastDoubleClick()) {
			return;
		}

		// Trimming first means input made only of whitespace counts as empty and is rejected with
		// a toast rather than sent.
		String strContent = mEtContent.getText().toString().trim();
		if (TextUtils.isEmpty(strContent)) {
			ToastUtil.shortShow(R.string.alert_input_feedback_content);
		} else {
			realSubmit(strContent);
		}
	}

	private void realSubmit(String content) {
		showLoading();

		String strParams = JsonUtil.toJson(new FeedbackParams(content));
		BaseParams baseParams = BaseParams.createBasicParams();
		// Unlike the experience-detail request, this one puts the stored user id and token on the
		// envelope, with fallbacks when nothing is stored.
		baseParams.setUid(SpUtil.getLong("userId", 0L));
		baseParams.setToken(SpUtil.getString("userToken", ""));
		baseParams.setData(strParams);
		// The sign uses the same data string set on the envelope, so it must be computed after
		// setData's input is fixed.
		baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), strParams));
		mFeedbackController.submitFeedback("https://app.example/api/JJ_User/SaveUserFeedback", JsonUtil.toJson(baseParams), new NetworkCallback() {
			@Override
			public void onFail(String failResult) {
				closeLoading();
				// The failure string from the callback is shown as it is. The screen stays open so
				// the user can submit again.
				ToastUtil.shortShow(failResult);
			}

			@Override
			public void onSuccess(String successResult) {
				closeLoading();
				ToastUtil.shortShow(R.string.submit_success);
				// The loading dialog closes first. The activity then finishes 500 ms later through
				// the app-wide handler rather than at once.
				JinjinApp.getInstance().getHandler().postDelayed(() -> FeedbackActivity.this.finish(), 500L);
			}
		});
	}
}

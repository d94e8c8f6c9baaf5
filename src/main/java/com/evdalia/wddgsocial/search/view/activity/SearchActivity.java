/*
 * A user search screen: while the trimmed input is non-empty, a clear icon and a tappable row
 * echoing the query are shown. Pressing the keyboard's done action or tapping that row runs
 * submitSearch, which sends a signed user-info request through SearchController. An unparsable
 * reply or one with user number 0 gives a no-result toast. A match with the signed-in user's own
 * id saves that nickname and shows a toast. Any other match opens UserProfileActivity by IM id and
 * closes this screen. Views found in initView are the ones initListener wires up.
 */
package com.evdalia.wddgsocial.search.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.model.bean.UserInfoBean;
import com.evdalia.wddgsocial.main.mine.model.params.UserInfoParams;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;
import com.evdalia.wddgsocial.search.controller.SearchController;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    public static final int SEARCH_USER_PHONE_GROUP = 1;
    public static final int SEARCH_FRIENDS = 2;

    /**
     * Intent extra key read in initActivity.
     */
    public static String KEY_SEARCH_TYPE = "searchType";

    private SearchController mSearchController;
    private ImageView mIvNoMenu;
    private TextView mTvSearchContent;
    private EditText mEtSearchContent;
    private ImageView mIvDelete;
    private LinearLayout mLlSearchContentLayout;
    //当前搜索的类型
    private int mCurrentSearchType;

    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initListener() {
        mEtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty, so both the clear icon and
                // the result row hide; for "  ab " the row shows "ab".
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    mIvDelete.setVisibility(View.GONE);
                    mLlSearchContentLayout.setVisibility(View.GONE);
                    // Each visibility change is also reported to the analytics agent, matching the
                    // setVisibility call just above it.
                    VdsAgent.onSetViewVisibility(mLlSearchContentLayout, View.GONE);
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                    mLlSearchContentLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mLlSearchContentLayout, View.VISIBLE);
                    mTvSearchContent.setText(content);
                }
            }
        });
        mEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action submits, and returning true consumes it; any other action
                // returns false and falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });
        mIvNoMenu.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        mLlSearchContentLayout.setOnClickListener(this);
        // The keyboard is opened and the field focused during setup, so typing can begin without a
        // tap.
        showKeyboard(true);
        mEtSearchContent.requestFocus();
    }


    @Override
    public void initView() {
        mIvNoMenu = (ImageView) findViewById(R.id.iv_action_bar_no_menu);

        mEtSearchContent = (EditText) findViewById(R.id.et_search_search_content);
        mIvDelete = (ImageView) findViewById(R.id.iv_search_delete);
        mLlSearchContentLayout = (LinearLayout) findViewById(R.id.ll_search_search_content_layout);
        mTvSearchContent = (TextView) findViewById(R.id.tv_search_search_content);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initActivity() {
        mSearchController = new SearchController(this);
        Intent intent = getIntent();
        if (intent != null) {
            // With no extra the type stays 0, which matches neither SEARCH_USER_PHONE_GROUP nor
            // SEARCH_FRIENDS.
            mCurrentSearchType = intent.getIntExtra(KEY_SEARCH_TYPE, 0);
        }
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the analytics agent before being dispatched by view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_action_bar_no_menu:
                finish();
                break;
            case R.id.iv_search_delete:
                deleteContent();
                break;
            case R.id.ll_search_search_content_layout:
                submitSearch();
                break;
            default:
                break;
        }
    }

    /**
     * 搜索
     */
    private void submitSearch() {
        //快速点击屏蔽
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        // The query is read again from the edit field and trimmed, not taken from the echo row.
        String content = mEtSearchContent.getText().toString().trim();
        // The loading indicator opened here is closed by both onFail and onSuccess.
        showLoading();
        // The request carries the stored device id, the query, and the stored latitude and
        // longitude turned into strings (the float constants are used when nothing is stored),
        // then an empty string and two zeros.
        UserInfoParams userInfoParams = new UserInfoParams(SpUtil.getString("androidId"), content
                , SpUtil.getFloat("latitude", 31.35341f) + "",
                SpUtil.getFloat("longitude", 120.96689f) + "", "", 0, 0);
        String json = JsonUtil.toJson(userInfoParams);

        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setUid(SpUtil.getLong("userId", 0));
        baseParams.setToken(SpUtil.getString("userToken", ""));
        baseParams.setData(json);
        // The signature covers the timestamp and the same json string set as data, so both must
        // come from one serialization.
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), json));
        String params = JsonUtil.toJson(baseParams);
        mSearchController.loadUserInfo("https://api.example/api/JJ_User/GetUserInfoByCondition", params, new NetworkCallback() {
            @Override
            public void onFail(String message) {
                closeLoading();
                ToastUtil.shortShow(message);
            }

            @Override
            public void onSuccess(String message) {
                closeLoading();
                // A reply that cannot be parsed comes back null and is treated as no result.
                UserInfoBean userInfoBean = JsonUtil.fromJson(message, UserInfoBean.class);
                if (userInfoBean == null) {
                    ToastUtil.shortShow(R.string.no_search_result);
                } else {
                    long userNo = userInfoBean.getUserNo();
                    // A user number of 0 is also read as no user found.
                    if (userNo == 0) {
                        ToastUtil.shortShow(R.string.no_search_result);
                    } else {
                        enterSearchUserInfo(userInfoBean);
                    }
                }
            }
        });
    }

    /**
     * 进入搜索后的用户信息，跳转或者ToastUtil.shortShow
     */
    private void enterSearchUserInfo(UserInfoBean userInfoBean) {
        // The signed-in id defaults to 0 when not stored; it is compared with the found user's id,
        // not with the user number.
        long currentUserId = SpUtil.getLong("userId", 0);
        long userId = userInfoBean.getUserId();

        if (currentUserId == userId) {
            //是自己，保存userNickName
            SpUtil.saveString("userNickName", userInfoBean.getNickName());
            ToastUtil.shortShow(R.string.cannot_add_friedns_with_yourself);
        } else {
            //不是自己
            String imId = userInfoBean.getImId();
            // The profile is opened by IM id, and this search screen then finishes.
            UserProfileActivity.start(mActivity, imId);
            finish();
        }
    }

    /**
     * 删除内容
     */
    private void deleteContent() {
        //快速点击屏蔽
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        // Clearing the text fires afterTextChanged with empty content, which hides the clear icon
        // and the result row.
        mEtSearchContent.setText("");
        mEtSearchContent.requestFocus();
    }
}

/*
 * Shows the current user's profile page and sends taps on its entries to other screens. Each time
 * the fragment resumes, it reads the "isSignIn" flag from SpUtil. If the user is signed in, it
 * requests the user's info and fills the header, the label list and the stored preference values;
 * if not, it shows the signed-out state. All taps go through onClick: while signed out any tap
 * opens sign-in, otherwise the view id picks a helper, and most helpers ignore fast repeated taps.
 * onActivityCreated must call initFragment, initView and initListener in that order, because the
 * adapter needs mDataList and the listener needs the adapter.
 */
package com.evdalia.wddgsocial.main.mine.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.uikit.common.fragment.TFragment;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.controller.MineController;
import com.evdalia.wddgsocial.main.mine.model.bean.LabelConfigBean;
import com.evdalia.wddgsocial.main.mine.model.bean.PayInfoBean;
import com.evdalia.wddgsocial.main.mine.model.bean.UserInfoBean;
import com.evdalia.wddgsocial.main.mine.model.navigator.MySupportsNavi;
import com.evdalia.wddgsocial.main.mine.model.navigator.MyTrendsNavi;
import com.evdalia.wddgsocial.main.mine.model.params.UserInfoParams;
import com.evdalia.wddgsocial.main.mine.view.activity.AuthActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.ChangeUserLabelActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.MySupportsActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.MyTrendsActivity;
import com.evdalia.wddgsocial.main.mine.view.adapter.UserLabelShowAdapter;
import com.evdalia.wddgsocial.main.model.OperateAccountResponse;
import com.evdalia.wddgsocial.map.event.ReLoginEvent;
import com.evdalia.wddgsocial.others.imagedeal.SelectedPreviewActivity;
import com.evdalia.wddgsocial.video.utils.LogUtils;
import com.evdalia.wddgsocial.video.view.dialog.MyDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends TFragment implements View.OnClickListener {


    /**
     * Filled by getArgumentsData from the "mode" key of the arguments; appKey, account and pwd
     * come from the same bundle, and all four keep their defaults when there is no bundle.
     */
    private int mode = 0;

    private String appKey;

    private String account;

    private String pwd;

    /**
     * The last parsed answer of the operating account list request made by showView, handed to the
     * account selection dialog.
     */
    private OperateAccountResponse accountResponse;

    private SelectAccountFragment mFragment;

    /**
     * Set in initFragment and used as the context for intents, dialogs, image loading and string
     * lookup.
     */
    public Activity mActivity;
    private TextView mTvTitleNoMenu;
    private TextView mTvNetworkError;
    private RelativeLayout mLlUserProfileInfoLayout;
    private ImageView mIvAvatar;
    private TextView mTvNickName;
    private ImageView mIvGender;
    private TextView mTvUserNo;
    private ImageView mIvUserQrcode;
    private LinearLayout mLlExpValueLayout;
    private TextView mTvExpValue;
    private ImageView mIvAgentRoles;
    private LinearLayout mLlUserInfoLayout;
    private LinearLayout mLlMyTrendsLayout;
    private LinearLayout mLlMySupportsLayout;
    private LinearLayout mLlSettingsLayout;
    private LinearLayout ll_mine_my_red;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private CommonDialog mLoadingDialog;
    private MineController mMineController;
    /**
     * Replaced by each successful user info load and null until the first one. The label item
     * click sends it as JSON to the label editing screen.
     */
    private UserInfoBean userInfoBean;
    private RecyclerView rv_label;
    private TextView tv_add_user_label;
    private UserLabelShowAdapter labelAdapter;
    /**
     * The same list instance is passed to labelAdapter in initRv, so onSignIn changes the shown
     * labels by clearing and refilling this list and then notifying the adapter. It must exist
     * before initRv runs, which initFragment ensures.
     */
    private ArrayList<LabelConfigBean> mDataList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initFragment creates mDataList and the controller, initView binds
        // views and builds the adapter, and initListener then uses both the views and the adapter.
        initFragment();
        initView();
        initListener();
        // isRefresh returns true, so this branch is skipped and the data load happens in onResume
        // instead.
        if (!isRefresh()) {
            initData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregistering in onStop, so a ReLoginEvent is only
        // received while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means changes made on the screens opened from here, such as
        // labels or user info, show up when the user returns.
        if (isRefresh()) {
            initData();
        }
    }

    private boolean isRefresh() {
        return true;
    }

    private void initData() {
        // The flag defaults to false, so a missing value takes the signed-out path.
        if (SpUtil.getBoolean("isSignIn", false)) {
            onSignIn();
        }else {
            onSignOut();
        }
    }

    private void initListener(){
        mTvTitleNoMenu.setText(com.evdalia.wddgsocial.R.string.mine);
        mTvNetworkError.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        mLlUserProfileInfoLayout.setOnClickListener(this);
        mIvUserQrcode.setOnClickListener(this);
        mLlExpValueLayout.setOnClickListener(this);
        mLlUserInfoLayout.setOnClickListener(this);
        mLlMyTrendsLayout.setOnClickListener(this);
        mLlMySupportsLayout.setOnClickListener(this);
        mLlSettingsLayout.setOnClickListener(this);
        mTvNickName.setOnClickListener(this);
        ll_mine_my_red.setOnClickListener(this);


        // Before any data arrives, only the nick name is visible; onSignIn's success path shows
        // the other header fields.
        mTvNetworkError.setVisibility(View.GONE);
        mTvNickName.setVisibility(View.VISIBLE);
        mIvGender.setVisibility(View.GONE);
        mTvUserNo.setVisibility(View.GONE);
        mIvAgentRoles.setVisibility(View.GONE);
        mLlExpValueLayout.setVisibility(View.GONE);

        tv_add_user_label.setOnClickListener(this);
        // A tap on any label opens the label screen in mode 1002 and passes the current user info,
        // unlike enterUserLabel, which uses mode 1001 and sends no user data.
        labelAdapter.setOnAdapterItemClickListener(new UserLabelShowAdapter.OnAdapterItemClickListener() {
            @Override
            public void onItemClick(LabelConfigBean bean, TextView textView) {
                Intent intent = new Intent(mActivity, ChangeUserLabelActivity.class);
                intent.putExtra("user_label", 1002);
                intent.putExtra("user_label_data", JsonUtil.toJson(userInfoBean));
                startActivity(intent);
            }
        });
    }



    private void initView(){
        // findView looks the ids up in the inflated fragment_mine layout, so every id below must
        // exist in that layout or the casts and the later calls fail.
        mTvTitleNoMenu = (TextView)findView(R.id.tv_actionbar_title);

        mTvNetworkError = (TextView)findView(R.id.tv_mine_network_error);

        mLlUserProfileInfoLayout = (RelativeLayout) findView(R.id.ll_mine_user_profile_info_layout);
        mIvAvatar = (ImageView)findView(R.id.iv_mine_avatar);
        mTvNickName = (TextView)findView(R.id.tv_mine_nick_name);
        mIvGender = (ImageView )findView(R.id.iv_mine_gender);
        mTvUserNo = (TextView)findView(R.id.tv_mine_user_no);

        mIvUserQrcode = (ImageView)findView(R.id.iv_mine_user_qrcode);

        mLlExpValueLayout = (LinearLayout)findView(R.id.ll_mine_exp_value_layout);
        mTvExpValue = (TextView)findView(R.id.tv_mine_exp_value);

        mIvAgentRoles = (ImageView)findView(R.id.iv_mine_agent_roles);

        mLlUserInfoLayout = (LinearLayout)findView(R.id.ll_mine_user_info_layout);

        mLlMyTrendsLayout = (LinearLayout)findView(R.id.ll_mine_my_trends_layout);
        mLlMySupportsLayout = (LinearLayout)findView(R.id.ll_mine_my_supports_layout);

        mLlSettingsLayout = (LinearLayout)findView(R.id.ll_mine_settings_layout);
        ll_mine_my_red = (LinearLayout) findView(R.id.ll_mine_my_red);
        rv_label = (RecyclerView) findView(R.id.rv_label);
        tv_add_user_label = (TextView) findView(R.id.tv_add_user_label);
        // The label list starts hidden until the sign-in load fills it.
        rv_label.setVisibility(View.GONE);
        initRv();
    }

    private void initRv() {
        // A flexbox manager that wraps rows and starts them at the left lets labels of different
        // widths flow as tags across several lines.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getActivity());
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.STRETCH);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        rv_label.setLayoutManager(manager);
        // The adapter keeps the mDataList reference, so it sees later changes to that list once it
        // is notified.
        labelAdapter = new UserLabelShowAdapter(getActivity(), mDataList);
        rv_label.setAdapter(labelAdapter);
    }

    private void initFragment(){
        getArgumentsData();
        mActivity = getActivity();
        mDataList = new ArrayList<>();
        mMineController = new MineController(this);
    }



    private void getArgumentsData() {
        Bundle bundle = getArguments();

        // Without arguments, mode stays 0 and the three strings stay null; a bundle that lacks a
        // key also yields 0 or null.
        if (bundle == null) {
            return;
        }
        mode = bundle.getInt("mode");
        appKey = bundle.getString("app_key");
        account = bundle.getString("account");
        pwd = bundle.getString("pwd");
    }

    public void onCurrent() {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The instrumentation call runs first, so it records every tap, including those that are
        // sent on to sign-in.
        VdsAgent.onClick(this, v);
        // The sign-in check comes before the id switch, so while signed out every listened view,
        // including the network error text and the add-label entry, opens sign-in instead.
        if (!SpUtil.getBoolean("isSignIn")){
            mMineController.enterSignIn(mActivity);
            return;
        }

        switch (v.getId()) {
            case R.id.tv_mine_network_error:
                reloadPageData();
                break;
            case R.id.iv_mine_avatar:
                enterViewImage();
                break;
            case R.id.ll_mine_my_red:
                enterGoBindAccount(getActivity());
                break;
            case R.id.iv_mine_user_qrcode:
                enterMyQrcode();
                break;
            case R.id.ll_mine_exp_value_layout:
                enterMyExp();
                break;
            case R.id.ll_mine_user_info_layout:
                enterUserInfo();
                break;
            case R.id.ll_mine_my_trends_layout:
                enterMyTrends();
                break;
            case R.id.ll_mine_my_supports_layout:
                enterMySupports();
                break;
            case R.id.ll_mine_settings_layout:
                enterSettings();
                break;
            case R.id.tv_mine_nick_name:
                // four taps on the nick name within two seconds open the account selection
                long time=System.currentTimeMillis();
                LogUtils.log("time=="+time+"========"+currentTime+"======="+(time-currentTime));

                // The window is measured from the first tap of a series, not from the previous
                // tap. With taps at t, t+500, t+1000 and t+1500 the count reaches 4 and showView
                // runs; if the fourth tap lands at t+2500, the count restarts at 1. Because
                // currentTime starts at 0, the first tap ever always opens a new window.
                if (time-currentTime>2000){
                    count=0;
                    currentTime=time;
                }
                count++;
                LogUtils.log("count=="+count);
                if (count==4){
                    showView();
                    // Resetting the count while the window stays open means four more taps inside
                    // the same two seconds would open the selection again.
                    count=0;
                }
                break;
            case R.id.tv_add_user_label://添加用户定制标签
                enterUserLabel();
                break;
            default:
                break;
        }
    }


    /**
     * 添加用户自定义标签
     */
    private void enterUserLabel() {
        // Mode 1001 opens the label screen for adding a label, without current user data.
        Intent intent = new Intent(mActivity, ChangeUserLabelActivity.class);
        intent.putExtra("user_label", 1001);
        startActivity(intent);
    }

    private int count=0;
    private long currentTime=0;

    /**
     * Sends a signed request with empty data for the operating account list and shows the
     * selection dialog with the parsed answer.
     */
    private void showView(){
        BaseParams params = BaseParams.createBasicParams();
        params.setUid(SpUtil.getLong("userId", 0));
        params.setToken(SpUtil.getString("userToken", ""));
        params.setData("");
        // The sign is computed over the timestamp and the same empty data string set on the
        // request, so the two must stay in step.
        params.setSign(JinjinUtil.getSign(params.getTimeStamp(), ""));
        String jsonValues = JsonUtil.toJson(params);
        mMineController.loadOprAccList("https://api.example/api/JJ_User/GetOprAccUserList",jsonValues, new NetworkCallback() {
            @Override
            public void onSuccess(String response) {
                accountResponse = JsonUtil.fromJson(response,OperateAccountResponse.class);
                // The answer can arrive after the fragment has been detached, when getActivity
                // would return null, so the dialog is only shown while the fragment is added;
                // parsing still happens either way. A failure shows nothing.
                if (isAdded()) {
                    MyDialog.showSelectAccountDialog(getActivity(),accountResponse);
                    LogUtils.log(response);
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void enterMyQrcode() {
        // Quick repeated taps are ignored so that the target screen is not opened twice.
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        mMineController.enterMyQrcode(mActivity);
    }

    /** 我的经验值 */
    private void enterMyExp(){
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        mMineController.enterMyExp(mActivity);
    }

    private void enterUserInfo(){
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        mMineController.enterUserInfo(mActivity);
    }

    /** 我的动态 */
    private void enterMyTrends(){
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        MyTrendsNavi keyNavigator = new MyTrendsNavi();
        // The stored id is a long cast to int, so ids above the int range would wrap. The viewed
        // user and the viewing user are the same, which makes this the user's own trends list.
        keyNavigator.setLookedUserId((int)SpUtil.getLong("userId",0));
        keyNavigator.setUserId((int)SpUtil.getLong("userId",0));
        Intent intent = new Intent(mActivity, MyTrendsActivity.class);
        intent.putExtra("keyNavigator",keyNavigator);
        mMineController.enterMyTrends(mActivity, intent);
    }

    private void enterMySupports(){
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        // The navigator is passed with no fields set.
        MySupportsNavi keyNavigator = new MySupportsNavi();
        Intent intent = new Intent(mActivity, MySupportsActivity.class);
        intent.putExtra("keyNavigator",keyNavigator);
        mMineController.enterMySupports(mActivity, intent);
    }
    /**
     * Unlike the other entries, this one has no double-tap guard. It requests the user's fund
     * account and opens AuthActivity with the raw answer, telling it whether an account is bound.
     */
    private void enterGoBindAccount(Activity activity){
        UserInfoParams params = new UserInfoParams();
        params.setUserId(SpUtil.getLong("userId", 0));
        String data = JsonUtil.toJson(params);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setUid(SpUtil.getLong("userId", 0));
        baseParams.setToken(SpUtil.getString("userToken", ""));
        baseParams.setData(data);
        // The sign covers the timestamp and the exact data string set on the request, so data must
        // not change between these two lines.
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));
        String jsonValues = JsonUtil.toJson(baseParams);
        mMineController.getBindInfo("https://api.example/api/JJ_User/GetUserFundAccount", jsonValues, new NetworkCallback() {
            @Override
            public void onSuccess(String response) {
                // closeLoading does nothing when the dialog was never created or is already
                // hidden, so calling it here is harmless even though this path does not show it.
                closeLoading();
                PayInfoBean bean = JsonUtil.fromJson(response,PayInfoBean.class);
                // A failed parse (null bean) or an empty accId both count as not bound, which
                // stores false under "isBindAliPay" and opens AuthActivity in unbound mode.
                if (bean != null && !TextUtils.isEmpty(bean.getAccId())){
                    SpUtil.saveBoolean("isBindAliPay", true);
                    AuthActivity.startActivity(activity,true, response,false);
                }else {
                    SpUtil.saveBoolean("isBindAliPay", false);
                    AuthActivity.startActivity(activity,false, response,false);
                }
            }

            @Override
            public void onFail(String error) {
                closeLoading();
            }
        });
    }

    /** 设置中心 */
    private void enterSettings(){
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }

        mMineController.enterSettings(mActivity);
    }

    //查看用户头像
    private void enterViewImage(){
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        ArrayList<String> imgList = new ArrayList<>();
        // The preview gets a one-item list holding the stored avatar, or an empty string when none
        // has been saved, opened at position 0.
        imgList.add(SpUtil.getString("userAvatar", ""));
        Intent intent = new Intent(getActivity(), SelectedPreviewActivity.class);
        intent.putExtra("list", imgList);
        intent.putExtra("position", 0);
        getActivity().startActivity(intent);
    }

    private void reloadPageData(){
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        // initData checks the sign-in flag again, so a retry after sign-out shows the signed-out
        // state instead of requesting data.
        initData();
    }

    private void onSignOut(){
        // Restores the signed-out look: placeholder text and default avatar, with the
        // user-specific fields, the label views and the error text hidden.
        mTvNickName.setText(R.string.un_sign_in);
        GlideUtil.loadResPicture(mActivity, R.mipmap.icon_mine_avatar, mIvAvatar);
        mIvGender.setVisibility(View.GONE);
        mTvUserNo.setVisibility(View.GONE);
        mIvAgentRoles.setVisibility(View.GONE);
        rv_label.setVisibility(View.GONE);
        tv_add_user_label.setVisibility(View.GONE);

        mTvNetworkError.setVisibility(View.GONE);

        mLlExpValueLayout.setVisibility(View.GONE);
    }

    private void onSignIn(){
        // The add-label entry is hidden before the request starts and shown after success.
        tv_add_user_label.setVisibility(View.GONE);
        // When no location is stored, fixed fallback floats are sent as latitude and longitude;
        // all values come from SpUtil, most of them saved by an earlier successful load.
        String data = JsonUtil.toJson(new UserInfoParams(
                SpUtil.getString("androidId"),
                "",
                String.valueOf(SpUtil.getFloat("latitude", 31.35341F)),
                String.valueOf(SpUtil.getFloat("longitude", 120.96689F)),
                SpUtil.getString("phoneNumber"),
                SpUtil.getLong("userId"),
                SpUtil.getLong("userNo")
        ));
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setUid(SpUtil.getLong("userId", 0));
        baseParams.setToken(SpUtil.getString("userToken", ""));
        baseParams.setData(data);
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));
        String jsonValues = JsonUtil.toJson(baseParams);
        mMineController.loadUserInfo("https://api.example/api/JJ_User/GetUserInfoByCondition", jsonValues, new NetworkCallback() {
            @Override
            public void onSuccess(String response) {
                closeLoading();
                // These fields are made visible before the answer is checked, so after a rejected
                // answer they stay visible with their previous contents next to the error text.
                mTvNetworkError.setVisibility(View.GONE);
                mTvNickName.setVisibility(View.VISIBLE);
                mIvGender.setVisibility(View.VISIBLE);
                mTvUserNo.setVisibility(View.VISIBLE);
                mLlExpValueLayout.setVisibility(View.VISIBLE);

                userInfoBean = JsonUtil.fromJson(response, UserInfoBean.class);
                // An answer that fails to parse or has userNo 0 counts as invalid; the toast and
                // the error text let the user retry by tapping that text.
                if (userInfoBean == null || userInfoBean.getUserNo() == 0) {
                    ToastUtil.shortShow("数据解析异常");
                    mTvNetworkError.setVisibility(View.VISIBLE);
                    return;
                }
                mTvNickName.setText(String.valueOf(userInfoBean.getNickName()));
                mIvGender.setVisibility(View.VISIBLE);
                // Gender 1 shows the male icon; any other value, including 0, shows the female
                // icon.
                mIvGender.setImageResource(userInfoBean.getGender() == 1 ? R.mipmap.icon_mine_gender_male : R.mipmap.icon_mine_gender_female);
                mTvUserNo.setText(mActivity.getString(R.string.pre_user_no)+userInfoBean.getUserNo());
                mTvExpValue.setText(String.valueOf(userInfoBean.getUserExperienceNum()));
                //头像
                GlideUtil.loadWebPictureCircle(mActivity, userInfoBean.getUserAvatar(), mIvAvatar);

                //我是经纪人或代理人，显示标识，否则不显示
                int bizType=userInfoBean.getBizType();
                // Only bizType 2 shows the role badge; 1 and every other value hide it.
                if (bizType==1){
                    mIvAgentRoles.setVisibility(View.GONE);
                }else if (bizType==2){
                    mIvAgentRoles.setVisibility(View.VISIBLE);
                }else {
                    mIvAgentRoles.setVisibility(View.GONE);
                }

                // These saved values feed later requests and screens; for example, onSignIn,
                // enterMyTrends and enterGoBindAccount read "userId", and enterViewImage reads
                // "userAvatar".
                SpUtil.saveLong("userId", userInfoBean.getUserId());
                SpUtil.saveString("phoneNumber", userInfoBean.getMobile());
                SpUtil.saveLong("userNo", userInfoBean.getUserNo());
                SpUtil.saveString("userAvatar", userInfoBean.getUserAvatar());
                SpUtil.saveString("userQrcode", userInfoBean.getQrCode());
                SpUtil.saveString("imId", userInfoBean.getImId());
                SpUtil.saveString("imToken", userInfoBean.getImToken());
                SpUtil.saveString("userNickName", userInfoBean.getNickName());
                SpUtil.saveInt("bizType", userInfoBean.getBizType());
                SpUtil.saveInt("userType", userInfoBean.getUserType());
                SpUtil.saveInt("gender", userInfoBean.getGender());
                // The label list is refilled with the answer's labels and both label views are shown.
                mDataList.clear();
                // A null label list leaves the list empty, but the list view is still shown.
                if (userInfoBean.UserLabels != null) {
                    mDataList.addAll(userInfoBean.UserLabels);
                }
                labelAdapter.notifyDataSetChanged();
                rv_label.setVisibility(View.VISIBLE);
                tv_add_user_label.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String error) {
                closeLoading();
                // The error text is listened to, so tapping it retries through reloadPageData.
                mTvNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showLoading() {
        // The dialog is built and put in loading mode once; later calls only show it again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new CommonDialog(mActivity);
            mLoadingDialog.loading();
        }
        mLoadingDialog.show();
    }

    public void closeLoading() {
        // Both checks let callbacks call this whether or not showLoading ran before.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ReLoginEvent event){
        LogUtils.log("ChangeAccountEvent="+"切换账号了"+event.success);
        // The loading dialog is only closed by the callbacks of requests that call closeLoading,
        // so it is only shown when such a request follows.
        if (event.success) {
            showLoading();
            onSignIn();
        } else {
            // On failure nothing is reloaded, and only MyDialog.dismissDialog is called.
            MyDialog.dismissDialog();
        }
    }
}

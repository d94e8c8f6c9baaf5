/*
 * Wallet screen that shows whether the user's Alipay account is bound, and that drives binding and
 * unbinding. Binding runs as a chain: getPayBasicData fetches a server-built parameter string into
 * appBasicStr, authV2 hands it to the Alipay AuthTask on a worker thread, mHandler takes the
 * result back on the activity's thread, and postAuthCodeToService sends the auth code to the
 * server and marks the account bound. Unbinding posts one request and clears the bound state. Both
 * paths update bing_state, the isBindAliPay preference and the layout through showUIByBindState,
 * whose first call in initView relies on initActivity having read the intent extras.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.AuthTask;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.controller.AuthController;
import com.evdalia.wddgsocial.main.mine.model.bean.PayInfoBean;
import com.evdalia.wddgsocial.main.model.AuthResultBean;
import com.evdalia.wddgsocial.main.model.PayData;
import com.evdalia.wddgsocial.main.model.UnBindData;
import com.evdalia.wddgsocial.others.alipay.AuthResult;
import com.evdalia.wddgsocial.video.utils.LogUtils;
import com.evdalia.wddgsocial.video.view.dialog.MyDialog;

import java.util.Map;

@Route(path = "/app/authAction")
public class AuthActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_action_bar;
    private TextView tv_action_bar_title;
    private ImageView iv_action_bar_elli_menu;

    private LinearLayout ll_un_bind;
    private View v_label;
    private LinearLayout ll_bind;
    private TextView tv_user_account;

    private LinearLayout ll_order_list;
    private LinearLayout ll_red_packet_recode_list;

    private static final int SDK_PAY_FLAG = 1;
    /**
     * The code the auth worker thread puts on its Message; handleMessage ignores any other code.
     */
    private static final int SDK_AUTH_FLAG = 2;


    private String authCode;
    /**
     * True while the account counts as bound; it starts from the intent extra and is flipped by
     * the unbind and auth-code replies.
     */
    private boolean bing_state;
    private String bing_data;

    private AuthController authController;
    /**
     * When true, a successful binding closes this screen.
     */
    private boolean is_finish;

    private PayInfoBean payInfoBean;

    /**
     * Built with the no-argument constructor while the activity is created, so it handles messages
     * on that thread's Looper; the auth worker thread posts here instead of touching views itself.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    LogUtils.log("AuthResult==" + authResult);


                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        authCode = authResult.getAuthCode();
                        postAuthCodeToService(authCode);
                    } else {
                        // The failure toast appends the AuthResult's whole string form to the
                        // message.
                        ToastUtil.shortShow(getString(R.string.auth_failed) + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Launch helper: banding becomes bing_state, data is the JSON parsed into payInfoBean when
     * bound, and finishActivity becomes is_finish. Context is cast to Activity, so an application
     * context would throw a ClassCastException.
     */
    public static final void startActivity(Context context, boolean banding, String data,boolean finishActivity) {
        Intent intent = new Intent();
        intent.putExtra("is_finish",finishActivity);
        intent.putExtra("bing_state", banding);
        intent.putExtra("bing_data", data);
        intent.setClass(context, AuthActivity.class);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_auth;
    }

    @Override
    public void initView() {
        iv_action_bar = (ImageView) findViewById(R.id.iv_action_bar);
        tv_action_bar_title = (TextView) findViewById(R.id.tv_action_bar_title);
        iv_action_bar_elli_menu = (ImageView) findViewById(R.id.iv_action_bar_elli_menu);
        tv_action_bar_title.setText("我的钱包");

        ll_un_bind = (LinearLayout) findViewById(R.id.ll_un_bind);
        v_label = findViewById(R.id.v_label);
        ll_bind = (LinearLayout) findViewById(R.id.ll_bind);
        tv_user_account = (TextView) findViewById(R.id.tv_user_account);


        ll_order_list = (LinearLayout) findViewById(R.id.ll_order_list);
        ll_red_packet_recode_list = (LinearLayout) findViewById(R.id.ll_red_packet_recode_list);

        // The order list row is hidden from the start, and nothing in this class shows it again.
        ll_order_list.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(ll_order_list, View.GONE);
        // Reads bing_state and payInfoBean, so initActivity must already have filled them from the
        // intent.
        showUIByBindState();
    }


    @Override
    protected void initListener() {
        v_label.setOnClickListener(this);
        ll_order_list.setOnClickListener(this);
        ll_red_packet_recode_list.setOnClickListener(this);
        iv_action_bar.setOnClickListener(this);
        tv_action_bar_title.setOnClickListener(this);
        iv_action_bar_elli_menu.setOnClickListener(this);
    }

    private void showUIByBindState() {
        // The bound layout needs both the flag and account data; with bing_state true but
        // bing_data that fails to parse, the unbound layout shows.
        if (bing_state && payInfoBean != null) {
            ll_un_bind.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_un_bind, View.GONE);
            ll_bind.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_bind, View.VISIBLE);

            String showPwd = getAddPwdStr(payInfoBean.getAccId());

            tv_user_account.setText(showPwd);
        } else {
            ll_un_bind.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_un_bind, View.VISIBLE);
            ll_bind.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_bind, View.GONE);
        }
    }

    /**
     * Masks an account id as its first three characters, six asterisks and its last three, e.g.
     * "abcdefghij" becomes "abc******hij". Null or empty input returns "". Input shorter than
     * three characters makes substring throw, which is caught and returns "". Ids of three to five
     * characters give overlapping ends, e.g. "abcd" becomes "abc******bcd".
     */
    private String getAddPwdStr(String str) {

        if (TextUtils.isEmpty(str)) {
            return "";
        }

        try {
            str = str.substring(0, 3) + "******" + str.substring(str.length() - 3, str.length());
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initActivity() {


        Intent intent = getIntent();
        // Without an intent, authController stays unset and the screen keeps its unbound defaults.
        if ( intent == null)
            return;

        authController = new AuthController(this);

        bing_state = intent.getBooleanExtra("bing_state", false);
        bing_data = intent.getStringExtra("bing_data");
        is_finish = intent.getBooleanExtra("is_finish",false);

        // bing_data is parsed only for a bound account; otherwise payInfoBean stays null and the
        // unbound layout shows.
        if (bing_state) {
            payInfoBean = JsonUtil.fromJson(bing_data, PayInfoBean.class);

        }


    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.v_label:
                // Tapping v_label starts the binding chain.
                getPayBasicData();
                break;
            case R.id.ll_red_packet_recode_list:
                startActivity(new Intent(this, RedEnvelopeRecordActivity.class));
                break;
            case R.id.iv_action_bar:
            // The back icon and the title both close the screen.
            case R.id.tv_action_bar_title:
                finish();
                break;

            case R.id.iv_action_bar_elli_menu:
                // Passes the current bing_state and myOnClick to MyDialog; myOnClick routes
                // whatever choice comes back.
                MyDialog.showActionDialog(this, bing_state, myOnClick);
                break;
            default:
                break;
        }
    }

    /**
     * Callback shape used by MyDialog; the boolean tells whether the choice was to unbind.
     */
    public interface OnClickListener {

        void onClick(View view, boolean band);

        void onLongClick(View view);
    }

    private OnClickListener myOnClick = new OnClickListener() {

        @Override
        public void onLongClick(View view) {

        }

        @Override
        public void onClick(View view, boolean unBand) {
            // True leads to unbindAliPay; false runs the same binding chain as tapping v_label.
            if (unBand) {
                unbindAliPay(view);
            } else {
                getPayBasicData();
            }
        }
    };

    /**
     * Server-built Alipay auth parameter string, written by getPayBasicData and read by authV2 and
     * its worker thread.
     */
    String appBasicStr = "";

    /**
     * First step of binding: posts signed basic params with an empty "{}" data object, and on
     * success stores payData.getData() in appBasicStr and calls authV2. The loading view is closed
     * on both branches; a reply that cannot be parsed stops the chain without a message.
     */
    private void getPayBasicData() {
        showLoading();

        String jsonStr = "{}";
        BaseParams params = BaseParams.createBasicParams();
        params.setUid(SpUtil.getLong("userId", 0l));
        params.setToken(SpUtil.getString("userToken", ""));
        params.setData(jsonStr);
        // The sign covers the same "{}" string that is sent as data.
        params.setSign(JinjinUtil.getSign(params.getTimeStamp(), jsonStr));
        String json = JsonUtil.toJson(params);

        NetworkHelper
                .getInstance()
                .postAsync("https://app-server.example/api/JJ_System/ConnectAlipayParams", json, new NetworkCallback() {
                    @Override
                    public void onSuccess(String result) {
                        closeLoading();
                        PayData payData = JsonUtil.fromJson(result, PayData.class);

                        if (payData == null)
                            return;

                        appBasicStr = payData.getData();
                        authV2();
                    }

                    @Override
                    public void onFail(String reason) {
                        closeLoading();
                    }
                });
    }


    /**
     * 支付宝账户授权业务
     */
    public void authV2() {
        LogUtils.log("appBasicStr==" + appBasicStr);
        // An empty or null parameter string stops here with a toast, before any thread starts.
        if (TextUtils.isEmpty(appBasicStr)) {
            ToastUtil.shortShow("支付宝授权参数缺失");
            return;


        }
        // appBasicStr为服务器后台生成的用于调用支付宝授权接口的参数

        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(AuthActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(appBasicStr, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                // Hands the map to mHandler, so result checks, toasts and the follow-up request
                // run on the activity's thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Unbind step: posts an UnBindData with accType 1. On success it clears bing_state and
     * isBindAliPay and redraws; payInfoBean is kept but ignored while the flag is false. On
     * failure it toasts the reason.
     */
    private void unbindAliPay(View v) {
        showLoading();
        UnBindData unBindData = new UnBindData();
        unBindData.setAccType(1);
        BaseParams params = BaseParams.createBasicParams();
        params.setUid(SpUtil.getLong("userId", 0L));
        params.setToken(SpUtil.getString("userToken", ""));
        params.setData(JsonUtil.toJson(unBindData));
        // Data and sign each serialize unBindData separately, so both strings must come out
        // identical for the sign to match the data.
        params.setSign(JinjinUtil.getSign(params.getTimeStamp(), JsonUtil.toJson(unBindData)));


        String json = JsonUtil.toJson(params);

        authController.postAuthCodeToService("https://app-server.example/api/JJ_User/UntieUserFundAccount", json, new NetworkCallback() {
            @Override
            public void onSuccess(String result) {
                closeLoading();

                bing_state = false;
                SpUtil.saveBoolean("isBindAliPay", false);
                showUIByBindState();
            }

            @Override
            public void onFail(String reason) {
                closeLoading();
                ToastUtil.shortShow(reason);
            }
        });
    }

    private void postAuthCodeToService(String authCode) {
        // The auth code is inserted by string concatenation into a one-field JSON object, e.g.
        // code X1 gives {"AuthCode":"X1"}.
        String dataJson = "{\"AuthCode\":\"" + authCode + "\"}";
        BaseParams params = BaseParams.createBasicParams();
        params.setUid(SpUtil.getLong("userId", 0L));
        params.setToken(SpUtil.getString("userToken", ""));
        params.setData(dataJson);
        params.setSign(JinjinUtil.getSign(params.getTimeStamp(), dataJson));
        String json = JsonUtil.toJson(params);

        authController.postAuthCodeToService("https://app-server.example/api/JJ_System/GetAlipayUserInfo", json, new NetworkCallback() {
            @Override
            public void onSuccess(String result) {
                AuthResultBean authResultBean = JsonUtil.fromJson(result, AuthResultBean.class);
                bing_state = true;
                payInfoBean = new PayInfoBean();
                // The reply's data field becomes the account id that getAddPwdStr masks for
                // display.
                payInfoBean.setAccId(authResultBean.data);
                SpUtil.saveBoolean("isBindAliPay", true);
                // finish() does not end this method, so showUIByBindState still runs on the
                // closing screen.
                if (is_finish){
                    finish();
                }
                showUIByBindState();

            }

            @Override
            public void onFail(String reason) {
                ToastUtil.shortShow(reason);
            }
        });
    }
}

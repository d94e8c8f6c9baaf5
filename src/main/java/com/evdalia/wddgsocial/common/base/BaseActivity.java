/*
 * Abstract base for the app's screens. onCreate registers the activity with ActivityController and
 * runs the subclass hooks in a fixed order. refreshData then decides whether data loads once at
 * creation or on every resume. Subclasses also get helpers to call on demand: a one-shot AMap
 * location request whose listener caches the fix in SpUtil and LocationHelper, a server-time sync
 * that stores the clock offset BaseParams later reads, runtime permission requests answered
 * through permissionsGranted and permissionsDenied, and a lazily built loading dialog.
 */
package com.evdalia.wddgsocial.common.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.uikit.common.activity.UI;
import com.evdalia.wddgsocial.common.utils.ActivityController;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.map.iml.LocationHelper;
import com.evdalia.wddgsocial.map.model.MyLocationBean;
import com.evdalia.wddgsocial.startup.model.bean.ServerTimeStampBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends UI {

    //请求列表最多数据为20条
    public int LIST_DATA_SIZE = 20;

    public Activity mActivity;
    private CommonDialog mLoadingDialog;
    public Bundle mSavedInstanceState;

    /**
     * Request code put on every permissionsDynamic request; onRequestPermissionsResult ignores
     * results carrying any other code.
     */
    public int REQUEST_PERMISSION_CODE = 100;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        @Instrumented
        public void onLocationChanged(AMapLocation aMapLocation) {
            VdsAgent.onLocationChanged(this, aMapLocation);
            Logger.e("Lat: " + aMapLocation.getLatitude());
            Logger.e("Lon: " + aMapLocation.getLongitude());
            double mCurrentLat = aMapLocation.getLatitude();
            double mCurrentLng = aMapLocation.getLongitude();
            // Latitude and longitude are defaulted independently: a fix with latitude 0 and
            // longitude 121.0 keeps 121.0, and only the latitude is replaced by its fixed
            // fallback.
            if(mCurrentLat == 0) {
                mCurrentLat = 31.353411;
            }
            if(mCurrentLng == 0) {
                mCurrentLng = 120.966888;
            }
            // Saved as float, so readers of these keys get rounded coordinates, while
            // MyLocationBean below receives the full doubles.
            SpUtil.saveFloat("latitude", (float) mCurrentLat);
            SpUtil.saveFloat("longitude", (float) mCurrentLng);
            SpUtil.saveString("country", aMapLocation.getCountry());
            SpUtil.saveString("province", aMapLocation.getProvince());
            SpUtil.saveString("city", aMapLocation.getCity());
            SpUtil.saveString("district", aMapLocation.getDistrict());
            SpUtil.saveString("street", aMapLocation.getStreet());
            SpUtil.saveString("address", aMapLocation.getAddress());
            SpUtil.saveString("streetNum", aMapLocation.getStreetNum());

            // The address string fills two constructor arguments; LocationHelper keeps this bean
            // as the in-memory copy next to the SpUtil values above.
            MyLocationBean myLocationBean = new MyLocationBean(mCurrentLng, mCurrentLat, aMapLocation.getAddress(), aMapLocation.getAddress(), aMapLocation.getCity());
            LocationHelper.getInstance(BaseActivity.this).setmLocation(myLocationBean);
        }
    };

    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    public static final String INTENT_KEY_NAVIGATOR = "keyNavigator";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        //用于管理所有的activity
        ActivityController.addActivity(this);
        mActivity = this;
        initActivity();
        setContentView(getLayout());
        initView();
        initListener();
        if (!refreshData()) {
            initData();
            initTimeStamp();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshData()) {
            initData();
            initTimeStamp();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //从管理所有的activity中移除
        ActivityController.removeActivity(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    /**
     * Decides where initData and initTimeStamp run: false means once in onCreate, true means in
     * every onResume.
     */
    public abstract boolean refreshData();

    public abstract int getLayout();

    public abstract void initActivity();

    public abstract void initView();

    protected abstract void initListener();

    public abstract void initData();

    /**
     * On success, stores local seconds minus the server timestamp, which
     * BaseParams.createBasicParams later subtracts from local time. Example: local 1010 and server
     * 1000 store 10, so a later local 2010 is sent as 2000.
     */
    public void initTimeStamp() {
        NetworkHelper.getInstance().getAsync("http://app.example/api/GlobalConfig/ServTimeStamp", new NetworkCallback() {
            @Override
            public void onSuccess(String response) {
                ServerTimeStampBean serverTimeStampBean = JsonUtil.fromJson(response, ServerTimeStampBean.class);
                SpUtil.saveLong("timeStampDistance", System.currentTimeMillis() / 1000 - serverTimeStampBean.getNServTimeStamp());
            }

            @Override
            public void onFail(String response) {
                SpUtil.saveLong("timeStampDistance", 0L);
            }
        });
    }

    public void updateDeviceIdData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (hasPermission == PackageManager.PERMISSION_GRANTED) {// 表示已授权
                SpUtil.saveString("androidId", Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            }
        }
    }

    /**
     * The client and option are built on the first call only and then reused. Each call reapplies
     * the option and starts a new request, whose result arrives in mLocationListener. The
     * application context keeps the client off this activity's context.
     */
    public void updateLocationData() {
        if (mLocationClient == null) {
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
        }
        if (mLocationOption == null) {
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // Asks for a single latest fix rather than continuous updates.
            mLocationOption.setOnceLocationLatest(true);
        }
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Only permissions not yet held are requested. With p = {CAMERA, LOCATION} and CAMERA already
     * held, only LOCATION is requested, and if accepted, permissionsGranted receives just
     * {LOCATION}. When everything is held, or below Android M, permissionsGranted(p) runs
     * synchronously.
     */
    public void permissionsDynamic(String[] p) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] deniedPermissions = permissionsAllDenied(p);
            // 如果存在被拒绝的权限，则动态申请权限
            if (deniedPermissions.length == 0) {
                // 表示已授权
                permissionsGranted(p);
            } else {
                // 申请权限
                requestPermissions(deniedPermissions, REQUEST_PERMISSION_CODE);
            }
        } else {
            permissionsGranted(p);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array fires neither callback; other request codes go only to
        // super.
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0) {
            // 被拒绝的权限列表
            String[] permissions2 = permissionsResultAllDenied(permissions, grantResults);
            // 如果存在被拒绝的权限，则提示用户
            if (permissions2.length != 0) {
                // 可以在这里提示用户授权信息
                permissionsDenied(permissions2);
            } else {
                // 表示已授权
                permissionsGranted(permissions);
            }
        }
    }

    /**
     * Empty hooks for subclasses to override; they are reached only through permissionsDynamic and
     * REQUEST_PERMISSION_CODE results.
     */
    public void permissionsGranted(String[] permissions) {

    }

    public void permissionsDenied(String[] permissions) {

    }

    /**
     * 获取权限授予结果中被拒绝的权限列表
     */
    private String[] permissionsResultAllDenied(String[] permissions, int[] grantResults) {
        // permissions and grantResults are index-aligned; any value other than 0, which is
        // PERMISSION_GRANTED, counts as denied. Below Android M the list stays empty.
        List<String> permissionsListDenied = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < grantResults.length; i++) {
                if (!(grantResults[i] == 0)) {// 表示未授权
                    permissionsListDenied.add(permissions[i]);
                }
            }
        }
        return permissionsListDenied.toArray(new String[0]);
    }

    /**
     * 获取被拒绝的权限列表
     */
    private String[] permissionsAllDenied(String[] permissions) {
        List<String> permissionsListDenied = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                int hasPermission = checkSelfPermission(permission);
                if (!(hasPermission == PackageManager.PERMISSION_GRANTED)) {// 表示未授权
                    permissionsListDenied.add(permission);
                }
            }
        }
        return permissionsListDenied.toArray(new String[0]);
    }

    // 验证所需权限是否都授予
    public boolean isAllGranted(String[] permissions) {
        // An empty array yields true, and so does any device below Android M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                int hasPermission = checkSelfPermission(permission);
                if (!(hasPermission == PackageManager.PERMISSION_GRANTED)) {// 表示未授权
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The dialog is built on first use from mActivity, so this needs onCreate to have run.
     * loading() is applied once, and later calls reuse the same dialog.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new CommonDialog(mActivity);
            mLoadingDialog.loading();
        }
        mLoadingDialog.show();
        VdsAgent.showDialog((Dialog) mLoadingDialog);
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so success and failure
     * paths can both call it.
     */
    public void closeLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}

/*
 * Shows a map whose centre the user drags to choose a place, paired with a list fragment that
 * receives the chosen coordinates. A location client feeds device fixes to MyLocationListener, and
 * only the first fix moves the map onto the device. After that, map movements drive
 * statusChangeListener, which tracks the centre and hides the list during a gesture. When a
 * movement ends, it passes the centre to the fragment and to LocationHelper. The confirm button
 * stores the fragment's selected row in LocationHelper and closes the screen, as does any posted
 * MyLocationEvent. The MapView is driven through the activity lifecycle.
 */
package com.evdalia.wddgsocial.action.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.entity.LocationEntity;
import com.evdalia.baselib.entity.MyLocationBean;
import com.evdalia.baselib.entity.MyLocationEvent;
import com.evdalia.baselib.entity.response.common.LocationBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义的地图
 */

@Route(path = "/app/location1")
public class LocationActivity extends BaseActivity implements OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    private WdToolBar wdToolBar;
    /**
     * MapView 是地图主控件
     */
    MapView mapView;
    /**
     * Taken from mapView in initView; every listener here assumes initView has run.
     */
    private BaiduMap mBaiduMap = null;

    private LatLng center; // 记录地图中心点坐标

    // UI相关
    /**
     * 地图定位模式
     */
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * 自定义图标
     */
    private BitmapDescriptor mCurrentMarker;

    // 地址相关
    private GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用
    private PoiSearch poiSearch = null;

    private List<LocationEntity> nearAddressList = new ArrayList<>(); // 附近地址列表
    private List<PoiInfo> searchAddressList = new ArrayList<>(); // 搜索的地址列表
    /**
     * 定位SDK的核心类
     */
    private LocationClient mLocClient;
    // 定位相关
    private MyLocationListener myListener = new MyLocationListener();

    /**
     * Shared by both listeners: a device fix and a map movement each overwrite them, so they hold
     * whichever came last, the device position or the map centre.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    private int mCurrentDirection = 0;

    private MyLocationData locData;
    boolean isFirstLoc = true;// 是否首次定位
    int radius = 1000;
    /**
     * Created in initView; the confirm button and the map-move handler both use it, so neither may
     * fire before initView.
     */
    private locationMapFragment fragment;

    LinearLayout mMapLinearLayout; //列表布局
    LinearLayout mSearchLinearLayout; // 列表布局
    RecyclerView mRecyclerView;
    private LocationAdapter mAdapter;

    RelativeLayout mSelRelativeLayout; // 搜索的位置

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setStatusWhite();
        // Registered here and unregistered in onDestroy; EventBus keeps its subscribers, so the
        // pair must stay balanced.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * 在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
     */
    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    /**
     * 在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
     */
    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    /**
     * 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
     */
    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching an activity whose map is being torn down.
        EventBus.getDefault().unregister(this);
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
        mSearch.destroy();
        poiSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }


    private void initView() {
        // 标题栏
        wdToolBar = (WdToolBar) findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent("定位");// 标题
        wdToolBar.showRightText("确定");
        wdToolBar.getmRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards before indexing: a selection must exist (selposition not -1) and
                // modelList must be non-null and non-empty; otherwise the user is asked to pick a
                // place.
                if (fragment.selposition != -1 && fragment.modelList != null && fragment.modelList.size() !=0 &&  fragment.modelList.get(fragment.selposition) != null) {
                    LocationBean model = (LocationBean) fragment.modelList.get(fragment.selposition);
                    if (model == null) {
                        ToastUtil.showToast(LocationActivity.this, "地址信息无效");
                        return;
                    }
                    // Arguments go longitude first, then latitude; getIpositionname fills both the
                    // third and fifth fields.
                    MyLocationBean mBean = new MyLocationBean(model.getDlongitude(), model.getDlatitude(), model.getIpositionname(), model.getVaddress(), model.getIpositionname());
                    // The choice is handed over through the LocationHelper singleton rather than a
                    // result intent, and then the screen closes.
                    LocationHelper.getInstance(LocationActivity.this).setmLocation(mBean);
                    finish();
                } else {
                    ToastUtil.showToast(LocationActivity.this, "请选择位置");
                }

            }
        });
        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // 地图
        mMapLinearLayout = findViewById(R.id.ll_map_list);
        mSearchLinearLayout = findViewById(R.id.ll_search);
        mapView = findViewById(R.id.map_view);
        mSelRelativeLayout = findViewById(R.id.rl_search);
        mSelRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity stays beneath the search screen.
                startActivity(new Intent(LocationActivity.this, LocationSearchNewActivity.class));
            }
        });

        mBaiduMap = mapView.getMap();
        // 不显示比例尺
        mapView.showScaleControl(false);
        // 不显示缩放控件
        mapView.showZoomControls(false);
        // 搜索模块初始化
        mSearch = GeoCoder.newInstance();
        // Geocode and POI results come back through this activity's listener methods.
        mSearch.setOnGetGeoCodeResultListener(this);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        // 设置地理位置改变时监听
        mBaiduMap.setOnMapStatusChangeListener(statusChangeListener);

        // 更新fragment
        FragmentManager mFragmentManager;         //碎片管理类
        FragmentTransaction mFragmentTransaction; //碎片处理类
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        fragment = new locationMapFragment();
        // commitAllowingStateLoss lets the replace go through even after the state was saved, at
        // the cost of losing it if the activity is restored.
        mFragmentTransaction.replace(R.id.container, fragment).commitAllowingStateLoss();//此处切换Fragement 的内容
        // The fragment must exist before initMap starts location updates, because the first fix
        // moves the map and the finish callback then calls fragment.setKey.
        initMap();
        initData();


    }

    private void initData() {

    }

    /**
     * 初始化地图
     */
    private void initMap() {
        mBaiduMap.setMyLocationEnabled(false);
        // 定位初始化
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mLocClient = new LocationClient(this);
        // 设置地图初始缩放级别。
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }


    /**
     * 刷新地图
     */
    private void refreshMap() {
        if (mapView == null) {
            return;
        }

        // Uses mCurrentLat and mCurrentLon, which after a finished pan are the map centre, so the
        // location data follows the centre, not the device; accuracy is fixed at 0 and the
        // measured radius is not used.
        locData = new MyLocationData.Builder()
                .accuracy(0)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(mCurrentDirection).latitude(mCurrentLat)
                .longitude(mCurrentLon).build();
        mBaiduMap.setMyLocationData(locData);
        // 显示自定义标记到地图上
        putMarker();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null) {
                return;
            }
            // These writes share fields with the map listener; a fix arriving after a pan replaces
            // the centre values until the next map movement.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            // 更新MyLocationData的方向信息以及经纬度
            locData = new MyLocationData.Builder()
                    .accuracy(0)
                    // 此处设置开发者获取到的方向信息，顺时针0~360
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix centres the map, at zoom 18; later fixes update the location data
            // without moving the map, so they never undo a user's pan.
            if (isFirstLoc) {
                // 设置地图中心点
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap
                        .animateMapStatus(MapStatusUpdateFactory
                                .newMapStatus(builder.build()));
                // 显示自定义标记到地图上
                putMarker();
            }
        }
    }

    /**
     * 在地图上添加位置图标
     */
    private void putMarker() {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // Only NO_ERROR results are used; any other outcome leaves the list and layout as they
        // were.
        if (result != null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND
                && result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> list = result.getAllPoi();
            mSearchLinearLayout.setVisibility(View.VISIBLE);
            // The list is cleared before refilling so that results from an earlier search do not
            // pile up.
            nearAddressList.clear();
            if (list != null && list.size() > 0) {
                for (PoiInfo poiInfo : list) {
                    LocationEntity locationEntity = new LocationEntity();
                    locationEntity.setLocName(poiInfo.name);
                    locationEntity.setPioInfo(poiInfo);
                    nearAddressList.add(locationEntity);
                }
                // The same list object is handed to the adapter and then refreshed.
                mAdapter.setData(nearAddressList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        if (poiDetailResult != null && poiDetailResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return;
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }


    /**
     * 地图状态变化监听
     */
    BaiduMap.OnMapStatusChangeListener statusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            // The list is hidden for the length of a gesture and shown again on finish.
            mMapLinearLayout.setVisibility(View.GONE);
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            //定位地图中心定位点，设置全局
            mCurrentLat = mBaiduMap.getMapStatus().target.latitude;
            mCurrentLon = mBaiduMap.getMapStatus().target.longitude;
            mCurrentDirection = mBaiduMap.getMapStatus().target.describeContents();
            mBaiduMap.clear();
            putMarker();
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // 更新UI
            mMapLinearLayout.setVisibility(View.VISIBLE);
            mCurrentLat = mBaiduMap.getMapStatus().target.latitude;
            mCurrentLon = mBaiduMap.getMapStatus().target.longitude;
            mCurrentDirection = mBaiduMap.getMapStatus().target.describeContents();
            // refreshMap runs after the centre is read, so the location data sits on the final
            // centre.
            refreshMap();
            // Longitude is passed before latitude, both as decimal strings from String.valueOf.
            fragment.setKey(String.valueOf(mCurrentLon), String.valueOf(mCurrentLat));
            // The shared LocationHelper location follows the map centre as soon as a pan ends,
            // before the user confirms anything.
            LocationHelper.getInstance(LocationActivity.this).getmLocation().setLongitude(mCurrentLon);
            LocationHelper.getInstance(LocationActivity.this).getmLocation().setLatitude(mCurrentLat);
            mBaiduMap.clear();

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEventMessage(MyLocationEvent event) {
        // Any MyLocationEvent, delivered on the main thread, closes this screen whatever its
        // content.
        finish();
    }

}

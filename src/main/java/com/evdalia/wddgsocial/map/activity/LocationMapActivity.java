/*
 * Lets the user pick a place on a map and stores the choice in the shared LocationHelper. initView
 * centers the map on the stored location and loads hot points around it, while initMap starts a
 * one-shot location fix that later recenters the map and loads hot points again. Dragging the map
 * ends in a reverse geocode of the new center, and a hot point, a marker or a result from the
 * search screen each replace thisLocationBean. The submit button, the choose button or a tap on a
 * hot point clears the app's isRefreshLocation flag, saves thisLocationBean into LocationHelper
 * and closes the screen.
 */
package com.evdalia.wddgsocial.map.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.orhanobut.logger.Logger;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.global.JinjinApp;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.map.adapter.LocationHotAdapter;
import com.evdalia.wddgsocial.map.controler.MapController;
import com.evdalia.wddgsocial.map.event.MyLocationEvent;
import com.evdalia.wddgsocial.map.iml.LocationHelper;
import com.evdalia.wddgsocial.map.model.HotRecommendParam;
import com.evdalia.wddgsocial.map.model.LocationBean;
import com.evdalia.wddgsocial.map.model.LocationEntity;
import com.evdalia.wddgsocial.map.model.MyLocationBean;
import com.evdalia.wddgsocial.video.utils.LogUtils;
import com.evdalia.wddgsocial.video.utils.StatusBarUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationMapActivity extends BaseActivity {

    //位置大色块
    private TextView tvLocation;

    MapView mapView;
    private BaiduMap mBaiduMap;
    private GeoCoder mSearch = null;
    private PoiSearch poiSearch = null;
    private List<LocationEntity> nearAddressList = new ArrayList<>();
    private List<PoiInfo> searchAddressList = new ArrayList<>();
    private MyLocationData locData;
    private Context context;
    /**
     * The selection in progress. initView fills it from LocationHelper before anything reads it.
     * After that it is replaced as a whole by the location fix, a reverse geocode, a hot point, a
     * marker or a search result, and never changed in place.
     */
    private MyLocationBean thisLocationBean;

    private ImageView btBack;

    private TextView btSubmit;
    private TextView btSearch;
    private CardView cardView;
    private TextView btReset;
    private TextView btChoose;

    RecyclerView mRecyclerView;

    LinearLayout mSearchLinearLayout;

    // 定位相关
    private LocationClient mLocClient;
    /**
     * One listener instance is reused for every client that initMap creates, so initMap can
     * unregister it from the previous client before making a new one.
     */
    private MyLocationListener myListener = new MyLocationListener();
    // 地图当前坐标
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    private int mCurrentDirection = 0;
    // 是否首次定位
    boolean isFirstLoc = true;
    // 图标
    private BitmapDescriptor mCurrentMarker;
    private LatLng center;
    int radius = 1000;
    private LocationHotAdapter mAdapter;
    /**
     * The adapter holds this same list, so onSuccess clears and refills it in place and then
     * notifies the adapter instead of handing over a new list.
     */
    private List<LocationBean> mHotRecommendList = new ArrayList<>();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Whether the hot card is slid into place. It starts false, so the first setAnimate2 slides
     * the card up from 1000 px below. The two animate methods only act when this flag changes.
     */
    private boolean cardIsShow = false;
    private DecimalFormat df = new DecimalFormat("#.0000000");

    /**
     * Sends the hot-point request and measures the distance between two coordinates for the zoom
     * choice.
     */
    private MapController controller;

    @Override
    public int getLayout() {
        return R.layout.activity_location_map;
    }

    @Override
    public void initActivity() {
        context = this;
        controller = new MapController(this);
        int color = getResources().getColor(R.color.white);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, color, 0);
            StatusBarUtil.setLightMode(this);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        btBack = (ImageView) findViewById(R.id.bt_back);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btSubmit = (TextView) findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirms without an Intent result: the selection is handed over only through
                // LocationHelper, after the refresh flag is cleared.
                JinjinApp.getInstance().isRefreshLocation = false;
                LocationHelper.getInstance(context).setmLocation(thisLocationBean);
                finish();
            }
        });

        btSearch = (TextView) findViewById(R.id.tv_search);
        cardView = (CardView) findViewById(R.id.card_hot);
        btReset = (TextView) findViewById(R.id.bt_reset);
        btChoose = (TextView) findViewById(R.id.bt_choose);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        mSearchLinearLayout = (LinearLayout) findViewById(R.id.ll_search);

        mapView = (MapView) findViewById(R.id.map_view);
        mBaiduMap = mapView.getMap();
        //隐藏比例尺
        mapView.showScaleControl(false);
        // 不显示地图缩放控件（按钮控制栏）
        mapView.showZoomControls(false);
        //地理编码检索
        mSearch = GeoCoder.newInstance();
        //地点搜索
        poiSearch = PoiSearch.newInstance();

        //注册回调方法
        mBaiduMap.setOnMapStatusChangeListener(statusChangeListener);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        // Shows four hot points per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new LocationHotAdapter(this, mHotRecommendList);
        mRecyclerView.setAdapter(mAdapter);
        //热点推荐卡片 默认不显示
        cardView.setVisibility(View.INVISIBLE);

        //热点位置点击事件
        mAdapter.setOnHotItemClickListener(new LocationHotAdapter.OnHotItemClickListener() {
            @Override
            public void onClick(int p) {
                // p is the adapter position, so it indexes the same list the adapter displays.
                LocationBean bean = mHotRecommendList.get(p);
                // The address fills both the name and address slots. The city of the place shown
                // stays in the last slot.
                thisLocationBean = new MyLocationBean(bean.getLon(), bean.getLat(), bean.getAddress(), bean.getAddress(), thisLocationBean.getCity());
                tvLocation.setText(bean.getAddress());
                btChoose.setVisibility(View.VISIBLE);
                btSubmit.setVisibility(View.VISIBLE);
                // Same save-and-close as the submit button, so tapping a hot point confirms it at
                // once, with no second step.
                JinjinApp.getInstance().isRefreshLocation = false;
                LocationHelper.getInstance(context).setmLocation(thisLocationBean);
                finish();
            }
        });

        //热点marker点击事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Each hot marker carries its LocationBean under the key "info", attached when
                // loadHotRecommend adds the marker.
                LocationBean bean = (LocationBean) (marker.getExtraInfo().getSerializable("info"));
                // Sets zoom 15 first, then a second update centers on the marker, so the view ends
                // at zoom 15 over the point. The city is kept from the previous selection because
                // the bean supplies none.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().zoom(15).build()
                ));
                MapStatusUpdate u1 = MapStatusUpdateFactory.newLatLng(new LatLng(bean.getLat(), bean.getLon()));
                mBaiduMap.setMapStatus(u1);
                thisLocationBean = new MyLocationBean(bean.getLon(), bean.getLat(), bean.getAddress(), bean.getAddress(), thisLocationBean.getCity());
                tvLocation.setText(bean.getAddress());
                btChoose.setVisibility(View.VISIBLE);
                btSubmit.setVisibility(View.VISIBLE);
                // Returning true marks the click as consumed by this listener.
                return true;
            }
        });

        //位置定位初始化地图
        initMap();
        //读取已存储的地点
        thisLocationBean = LocationHelper.getInstance(context).getmLocation();

        //地点搜索
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the search screen with request code 9, which onActivityResult handles. The
                // current city goes under "city", or 苏州 when the selection has no city.
                Intent intent = new Intent(context, LocationBDsearchActivity.class);
                if (thisLocationBean != null && !TextUtils.isEmpty(thisLocationBean.getCity())){
                    intent.putExtra("city",thisLocationBean.getCity());
                }else {
                    intent.putExtra("city","苏州");
                }
                startActivityForResult(intent, 9);
            }
        });

        // Shows the stored location at zoom 15 with its name and loads hot points around it. This
        // is the view the user sees until the fix from initMap arrives.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().zoom(15).build()
        ));
        // Assumes LocationHelper returned a stored bean, because the bean is dereferenced here
        // without a check.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(thisLocationBean.getLatitude(), thisLocationBean.getLongitude()));
        mBaiduMap.setMapStatus(u);
        tvLocation.setText(thisLocationBean.getName());
        btChoose.setVisibility(View.VISIBLE);
        btSubmit.setVisibility(View.VISIBLE);
        loadHotRecommend(thisLocationBean.getLatitude(), thisLocationBean.getLongitude());
        initData();
        // Reset runs initMap again. That clears every overlay, hot markers included, and sets
        // isFirstLoc, so the next fix recenters the map, relabels it and reloads hot points.
        btReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新定位
                initMap();
            }
        });
        btChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JinjinApp.getInstance().isRefreshLocation = false;
                LocationHelper.getInstance(context).setmLocation(thisLocationBean);
                finish();
            }
        });
    }

    /**
     * Clears all overlays, turns the my-location layer off and replaces the location client with a
     * fresh one-shot client. isFirstLoc is set back to true so that the coming fix takes the
     * first-fix path in MyLocationListener.
     */
    private void initMap() {
        //清除地图相关的所有东西
        mBaiduMap.clear();
        isFirstLoc = true;
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);

        //配置定位图层显示方式
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 定位初始化
        if (mLocClient != null) {
            // Detaches the shared listener from the old client before stopping it, so the old
            // client cannot deliver a fix to it.
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        // Built on the application instance, not on this activity.
        mLocClient = new LocationClient(JinjinApp.getInstance());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();

        option.setCoorType("bd09ll");// 返回百度经纬度坐标
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);// 可选，设置定位模式
        option.setScanSpan(0);// 只定位一次
        option.setIsNeedAddress(true);// 可选，设置是否需要地址信息
        option.setOpenGps(true);// 可选，设置是否使用gps
        option.setIsNeedLocationDescribe(true);// 可选，设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);// 可选，设置是否需要周边poi信息
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);// 可选，设置是否需要过滤gps仿真结果
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Posts a signed request for hot points with typ 1. On success it replaces the list, adds one
     * marker per point, chooses a zoom from the nearest point's distance to (lat, lon), centers on
     * (lat, lon) and shows the card. The loading indicator opened here is closed in both
     * callbacks.
     */
    private void loadHotRecommend(final double lat, final double lon) {
        showLoading();
        HotRecommendParam param = new HotRecommendParam();
        param.setTyp(1);

        // The payload JSON goes into BaseParams as data and is signed together with the params'
        // timestamp. The sign is computed from the same string placed in data.
        String json = JsonUtil.toJson(param);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(json);
        //生成签名
        String sign = JinjinUtil.getSign(baseParams.getTimeStamp(), json);
        baseParams.setSign(sign);
        String basePara = JsonUtil.toJson(baseParams);
        //分界线 上面为订参数的东西，下面为发送请求
        controller.getHotRecommendListData("http://hotspot.example/api/JJ_System/GetHotPointList", basePara, new NetworkCallback() {
            @Override
            public void onFail(String errorMessage) {
                closeLoading();
                ToastUtil.shortShow(errorMessage);
            }

            @Override
            public void onSuccess(String response) {
                closeLoading();
                Logger.e("response: " + response);
                // Parses the response as a JSON array of LocationBean. A null or empty result
                // returns early, which leaves the previous list, markers, zoom and card unchanged.
                List<LocationBean> getList = JSONArray.parseArray(response, LocationBean.class);
                if (getList == null || getList.size() == 0) return;
                //每次都要清楚现有数据再添加
                mHotRecommendList.clear();
                mHotRecommendList.addAll(getList);
                mAdapter.notifyDataSetChanged();
                //热点marker图标
                BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_hot_position);
                int zoom = 15;
                ss = Double.MAX_VALUE;
                for (LocationBean bean : mHotRecommendList) {
                    // Arguments go in lon, lat order for both points. The smallest result seen is
                    // kept in ss for the zoom choice below.
                    double s = controller.getDistance(lon, lat, bean.getLon(), bean.getLat());
                    //获取给定两个经纬度的距离s
                    if (s < ss)
                        ss = s;
                    //显示地图热点marker
                    LatLng latLng = new LatLng(bean.getLat(), bean.getLon());
                    // Every marker shares the one hot icon descriptor and is drawn at z-index 15.
                    MarkerOptions markerOptions = new MarkerOptions().
                            position(latLng).
                            icon(mCurrentMarker).
                            zIndex(15).
                            draggable(true);
                    Marker mLocationMarker = (Marker) mBaiduMap.addOverlay(markerOptions);

                    // Attaches the bean so that onMarkerClick can read it back under "info".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", bean);
                    mLocationMarker.setExtraInfo(bundle);
                }

                // Chooses the zoom from the nearest hot point's distance: the larger the distance,
                // the lower the zoom. For example, a nearest distance of 20000 meets the 15000
                // band and gives zoom 12, 5000 gives 14, and 800 falls through to 16.
                if (ss >= 1000000) {
                    zoom = 5;
                } else if (ss >= 500000) {
                    zoom = 6;
                } else if (ss >= 250000) {
                    zoom = 7;
                } else if (ss >= 120000) {
                    zoom = 8;
                } else if (ss >= 90000) {
                    zoom = 9;
                } else if (ss >= 30000) {
                    zoom = 11;
                } else if (ss >= 15000) {
                    zoom = 12;
                } else if (ss >= 7000) {
                    zoom = 13;
                } else if (ss >= 3500) {
                    zoom = 14;
                } else if (ss >= 1500) {
                    zoom = 15;
                } else {
                    zoom = 16;
                }
                // Zooms first and then centers on the requested point, not on the nearest hot
                // point.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().zoom(zoom).build()
                ));
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(lat, lon));
                mBaiduMap.setMapStatus(u);
                // Brings back the card and both confirm buttons. setAnimate2 does nothing if the
                // card is already showing.
                cardView.setVisibility(View.VISIBLE);
                btChoose.setVisibility(View.VISIBLE);
                btSubmit.setVisibility(View.VISIBLE);
                setAnimate2();
            }
        });
    }

    /**
     * Smallest distance seen from the requested point to any hot point. It starts at
     * Double.MAX_VALUE so the first distance always replaces it. It is reset at the start of each
     * load.
     */
    private double ss = Double.MAX_VALUE;

    @Override
    protected void onPause() {
        // The map view follows the activity lifecycle, and each of these callbacks forwards to it.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        //结束定位
        mLocClient.stop();
        // Releases the geocoder and the POI search created in initView, then the map view.
        mSearch.destroy();
        poiSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 重新定位
     */
    private void refreshMap() {
        // Puts the location dot at the tracked map center with accuracy 0, then reverse geocodes
        // that center, which updates the label and the selection.
        if (mapView == null)
            return;
        //定位图标
        locData = new MyLocationData.Builder()
                .accuracy(0)
                .direction(mCurrentDirection).latitude(mCurrentLat)
                .longitude(mCurrentLon).build();
        mBaiduMap.setMyLocationData(locData);
        upDateData(new LatLng(mCurrentLat, mCurrentLon));
    }

    /**
     * Drives the drag flow. The start of a gesture hides the card and both confirm buttons, each
     * change tracks the center, and the finish reverse geocodes the new center and brings the card
     * back.
     */
    BaiduMap.OnMapStatusChangeListener statusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            //隐藏热点卡片
            setAnimate1();
            btChoose.setVisibility(View.GONE);
            btSubmit.setVisibility(View.GONE);
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            // Keeps mCurrentLat and mCurrentLon following the map target while it moves.
            if (mBaiduMap.getMapStatus() != null && mBaiduMap.getMapStatus().target != null) {
                mCurrentLat = mBaiduMap.getMapStatus().target.latitude;
                mCurrentLon = mBaiduMap.getMapStatus().target.longitude;
                mCurrentDirection = mBaiduMap.getMapStatus().target.describeContents();
            }
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            if (mBaiduMap.getMapStatus() != null && mBaiduMap.getMapStatus().target != null) {
                mCurrentLat = mBaiduMap.getMapStatus().target.latitude;
                mCurrentLon = mBaiduMap.getMapStatus().target.longitude;
                mCurrentDirection = mBaiduMap.getMapStatus().target.describeContents();
                // refreshMap starts a reverse geocode. The confirm buttons hidden at the start of
                // the drag come back only when that geocode succeeds.
                refreshMap();
                setAnimate2();
            }
        }
    };

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * The client is set to scan span 0, so each start yields one fix. Every fix updates the
         * location dot, but only the first fix after initMap recenters the map, sets the label,
         * replaces the selection and reloads hot points.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mapView == null) {
                return;
            }

            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();

            locData = new MyLocationData.Builder()
                    .accuracy(0)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                //是否更新地图中心点
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll);

                // The builder has the fix as target and no zoom set, so this update centers the map
                // on the fix at the current zoom.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                LogUtils.log(location.getAddrStr());
                // The label prefers the first nearby POI's name, then the address string, and
                // otherwise shows the failure text. The selection below always uses the address
                // string, not the POI name.
                List<Poi> poiList = location.getPoiList();
                if (poiList != null && !poiList.isEmpty()) {
                    if (TextUtils.isEmpty(poiList.get(0).getName())) {
                        tvLocation.setText("定位失败");
                    } else {
                        tvLocation.setText(poiList.get(0).getName());
                    }
                } else {
                    if (TextUtils.isEmpty(location.getAddrStr())) {
                        tvLocation.setText("定位失败");
                    } else {
                        tvLocation.setText(location.getAddrStr());
                    }
                }

                // The fix supplies its own city, unlike the hot-point paths, which keep the old
                // city.
                thisLocationBean = new MyLocationBean(location.getLongitude(), location.getLatitude(),
                        location.getAddrStr(), location.getAddrStr(), location.getCity());
                // Loads hot points around the fix, using the coordinates stored above.
                loadHotRecommend(mCurrentLat, mCurrentLon);
            }

        }

    }


    /**
     * 反地理编码查出位置
     */
    private void upDateData(LatLng location) {

        //地址反编码检索
        GeoCoder geoCoder = mSearch;
        // Each call replaces the listener on the one shared GeoCoder, so results arrive at
        // whichever listener was set last.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // On failure it shows the locating text and leaves thisLocationBean and the hidden
                // buttons as they were.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    tvLocation.setText("正在定位...");
                    return;
                }
                List<PoiInfo> infos = reverseGeoCodeResult.getPoiList();
                tvLocation.setText(reverseGeoCodeResult.getAddress());

                // The coordinates come from the geocode result rather than from the requested
                // point, and the city comes from the result's address detail.
                thisLocationBean = new MyLocationBean(reverseGeoCodeResult.getLocation().longitude, reverseGeoCodeResult.getLocation().latitude,
                        reverseGeoCodeResult.getAddress(), reverseGeoCodeResult.getAddress(), reverseGeoCodeResult.getAddressDetail().city);
                btChoose.setVisibility(View.VISIBLE);
                btSubmit.setVisibility(View.VISIBLE);
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null) {
                    if (geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    }
                }

            }
        });
        //反地理编码 要求坐标值为百度坐标
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
    }

    //热点卡片下移隐藏
    private void setAnimate1() {
        // Slides the card 1000 px down over 300 ms. The guard turns repeated calls during one drag
        // into no-ops.
        if (!cardIsShow) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(cardView, "translationY", 0f, 1000f);
        animator.setDuration(300);
        animator.start();
        cardIsShow = false;
    }

    //位置恢复
    private void setAnimate2() {
        // Reverses setAnimate1, sliding the card from 1000 px back to 0. The guard stops a second
        // slide while the card is already in place.
        if (cardIsShow)
            return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(cardView, "translationY", 1000f, 0f);
        animator.setDuration(300);
        animator.start();
        cardIsShow = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9 is the search screen. Its result carries a suggestion under "bean", whose key
        // becomes both the name and the address and whose city replaces the city.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            SuggestionResult.SuggestionInfo info = data.getParcelableExtra("bean");
            thisLocationBean = new MyLocationBean(info.pt.longitude, info.pt.latitude,
                    info.key, info.key, info.city);
            // Zooms to 18, closer than the default of 15 used elsewhere, then centers on the
            // suggestion.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().zoom(18).build()
            ));
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(info.pt.latitude, info.pt.longitude));
            mBaiduMap.setMapStatus(u);
            tvLocation.setText(info.key);
            btChoose.setVisibility(View.VISIBLE);
            btSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any MyLocationEvent delivered on the main thread closes this screen. The content of the
     * event is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEventMessage(MyLocationEvent message) {
        finish();
    }

}

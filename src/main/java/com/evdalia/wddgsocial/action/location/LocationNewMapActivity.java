/*
 * Lets the user pick a location on a map and hands the choice back through the shared
 * LocationHelper instance before the screen finishes. It opens centered on the location
 * LocationHelper already holds, loads nearby hot spots into a four-column card and onto the map as
 * markers, and picks a zoom level from the distance to the nearest one. Every input path
 * overwrites the single thisLocationBean field: dragging reverse-geocodes the new map center,
 * tapping a marker or grid item takes that hot spot, the search screen returns a suggestion under
 * request code 9, and the reset button runs a one-shot device fix. The choose, submit and
 * grid-item actions then write thisLocationBean back to LocationHelper.
 */
package com.evdalia.wddgsocial.action.location;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.baidu.mapapi.map.OverlayOptions;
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
import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.entity.LocationEntity;
import com.evdalia.baselib.entity.MyLocationBean;
import com.evdalia.baselib.entity.response.common.LocationBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.wddgsocial.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so other screens can open it by route as well as by
 * class.
 */
@Route(path = "/app/locationNew")
public class LocationNewMapActivity extends BaseActivity {

    private ImageView btBack;
    private TextView btSubmit;
    private TextView btChoose;
    private TextView tvLocation;
    LinearLayout mSearchLinearLayout;
    private LocationClient mLocClient;
    MapView mapView;
    private BaiduMap mBaiduMap;
    private Context context;
    private TextView btReset;
    private TextView btSearch;
    private GeoCoder mSearch = null; // 搜索模块
    // 搜索相关
    private PoiSearch poiSearch = null;// poi检索实例
    private List<LocationEntity> nearAddressList = new ArrayList<LocationEntity>();
    private List<PoiInfo> searchAddressList = new ArrayList<PoiInfo>();
    private CardView cardView;
    RecyclerView mRecyclerView;

    private LocationHotAdapter mAdapter;


    /**
     * Ties the selection to the map center. When a status change starts, the hot-spot card slides
     * away and the confirm buttons hide. When it finishes, the new center is stored and
     * reverse-geocoded, and the buttons come back only if that lookup succeeds.
     */
    BaiduMap.OnMapStatusChangeListener statusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            setAnimate1();
            btChoose.setVisibility(View.GONE);
            btSubmit.setVisibility(View.GONE);
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            mCurrentLat = mBaiduMap.getMapStatus().target.latitude;
            mCurrentLon = mBaiduMap.getMapStatus().target.longitude;
            mCurrentDirection = mBaiduMap.getMapStatus().target.describeContents();
            putMarker();
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            mCurrentLat = mBaiduMap.getMapStatus().target.latitude;
            mCurrentLon = mBaiduMap.getMapStatus().target.longitude;
            mCurrentDirection = mBaiduMap.getMapStatus().target.describeContents();
            // refreshMap reads mCurrentLat and mCurrentLon, so they must be written before it
            // runs.
            refreshMap();
            setAnimate2();
        }
    };
    private MyLocationData locData;
    /**
     * 定位图层显示方式
     */
    private MyLocationConfiguration.LocationMode mCurrentMode;
    // UI相关
    private float mCurrentAccracy;
    private BitmapDescriptor mCurrentMarker;
    /**
     * Created once and registered again on every LocationClient that initMap builds.
     */
    private MyLocationListener myListener = new MyLocationListener();
    private MyLocationBean thisLocationBean;
    /**
     * Holds the last map center or device fix, and is consumed by refreshMap and by the listener's
     * hot-spot reload.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private int mCurrentDirection = 0;
    // 是否首次定位
    boolean isFirstLoc = true;
    private LatLng center;
    int radius = 1000;
    RelativeLayout mSelRelativeLayout;

    private List<LocationBean> mHotRecommendList = new ArrayList<LocationBean>();
    /**
     * Starts false because the card starts invisible; setAnimate1 and setAnimate2 use it so each
     * slide runs at most once per state change.
     */
    private boolean cardIsShow = false;
    private DecimalFormat df = new DecimalFormat("#.0000000");
    /**
     * Running minimum of hot-spot distances. Starting at Double.MAX_VALUE means the first distance
     * always replaces it. It is reset at the start of each load, so every load uses its own minimum.
     */
    private double ss = Double.MAX_VALUE;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_new_map);
        setStatusWhite();
        // Kept so the anonymous listeners and subscribers below can reach the activity as a
        // Context.
        context = this;
        initView();
    }

    @Override
    protected void onPause() {
        // Forwards the pause to MapView, as the map SDK expects for its lifecycle.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Forwards the resume to MapView so map rendering restarts.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        mSearch.destroy();
        poiSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
        return;
    }

    private void initView() {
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
            public void onClick(View v) {
                // The result goes back through the LocationHelper singleton, not through
                // setResult, so the caller must read it from there.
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
        mSelRelativeLayout = (RelativeLayout) findViewById(R.id.rl_search);
        mSelRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a request code, so nothing this screen returns reaches
                // onActivityResult here.
                startActivity(new Intent(LocationNewMapActivity.this, LocationSearchNewActivity.class));
            }
        });
        mBaiduMap = mapView.getMap();
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        // 地址编码
        mSearch = GeoCoder.newInstance();
        // poi检索
        poiSearch = PoiSearch.newInstance();

        mBaiduMap.setOnMapStatusChangeListener(statusChangeListener);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter = new LocationHotAdapter(this, mHotRecommendList));

        // INVISIBLE keeps the card's layout space. It becomes visible after the first successful
        // hot-spot load.
        cardView.setVisibility(View.INVISIBLE);
        mAdapter.setOnHotItemClickListener(new LocationHotAdapter.OnHotItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes mHotRecommendList, which is the same list instance handed
                // to the adapter, so grid positions and list entries line up.
                LocationBean b = mHotRecommendList.get(position);
                // MyLocationBean takes longitude before latitude, and the position name fills both
                // name arguments.
                thisLocationBean = new MyLocationBean(b.getDlongitude(), b.getDlatitude(),
                        b.getIpositionname(), b.getIpositionname(), b.getVcityname());
                tvLocation.setText(b.getIpositionname());
                btChoose.setVisibility(View.VISIBLE);
                btSubmit.setVisibility(View.VISIBLE);
                LocationHelper.getInstance(context).setmLocation(thisLocationBean);
                finish();
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Reads the LocationBean that loadHotRecommend stored under the "info" key when it
                // created the marker.
                LocationBean infoUtil = (LocationBean) marker.getExtraInfo().getSerializable("info");
                // The zoom is set first because newLatLng only moves the center, so the zoom of 15
                // stays in effect.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new
                        MapStatus.Builder().zoom(15f).build()));
                // 定义地图状态
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(infoUtil.getDlatitude(),
                        infoUtil.getDlongitude()));
                mBaiduMap.setMapStatus(msu);
                thisLocationBean = new MyLocationBean(
                        infoUtil.getDlongitude(),
                        infoUtil.getDlatitude(),
                        infoUtil.getIpositionname(),
                        infoUtil.getIpositionname(),
                        infoUtil.getVcityname()
                );
                tvLocation.setText(infoUtil.getIpositionname());
                btChoose.setVisibility(View.VISIBLE);
                btSubmit.setVisibility(View.VISIBLE);
                // Returning true marks the click as handled.
                return true;
            }
        });

        // Must be non-null: the lines below call its getters without a check to center the map,
        // set the label and load hot spots.
        thisLocationBean = LocationHelper.getInstance(context).getmLocation();

        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LocationBDsearchActivity.class);
                // Falls back to a fixed default city when no location or city name is known.
                if (thisLocationBean != null && !TextUtils.isEmpty(thisLocationBean.getCity())) {
                    intent.putExtra("city", thisLocationBean.getCity());
                } else {
                    intent.putExtra("city", "苏州");
                }
                // Request code 9 is the one onActivityResult checks for.
                startActivityForResult(intent, 9);//requestCode
            }
        });

        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new
                MapStatus.Builder().zoom(15f).build()));
        // 定义地图状态
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(thisLocationBean.getLatitude(),
                thisLocationBean.getLongitude()));
        mBaiduMap.setMapStatus(msu);
        tvLocation.setText(thisLocationBean.getName());
        btChoose.setVisibility(View.VISIBLE);
        btSubmit.setVisibility(View.VISIBLE);


        // First hot-spot load, centered on the stored location.
        loadHotRecommend(thisLocationBean.getLatitude(), thisLocationBean.getLongitude());

        initData();

        btReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the map view with a fresh device fix.
                initMap();
            }
        });
        btChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationHelper.getInstance(context).setmLocation(thisLocationBean);
                finish();
            }
        });

    }

    private void initData() {

    }

    private void initMap() {
        // Removes every overlay, including hot-spot markers. The hot-spot reload after the first
        // fix adds them back.
        mBaiduMap.clear();
        // Re-arms first-fix handling so the next fix updates the label, the selection and the hot
        // spots.
        isFirstLoc = true;
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // 定位初始化
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // A new client is built on each reset press, and the same listener is registered on it.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // bd09ll makes the returned coordinates match the map's coordinate system, so a fix can be
        // placed directly on the map.
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        // A scan span of 0 requests a single fix, not periodic updates.
        option.setScanSpan(0);// 只定位一次

        option.setIsNeedAddress(true);// 设置发起定位请求时，是否需要获得地址信息 默认不需要。
        option.setOpenGps(true);// 打开gps
        option.setIsNeedLocationDescribe(true);// 设置定位结果包含位置信息语义化结果，可能没有（网络请求失败或无感）
        option.setIsNeedLocationPoiList(true);// 设置定位结果包含周边POI信息(可能没有)
        option.setIgnoreKillProcess(false);// 时候终止定位服务 默认杀。
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * @param latitude-纬度
     * @param longitude-经度
     */
    private void loadHotRecommend(double latitude, double longitude) {

        // Asynchronous request: the map and card update only inside onNextStep, and onErrorStep
        // handles failure.
        JinJinModelSet.getInstance().getDynamicModelSet().hotZoneSearch(latitude, longitude)
                .subscribe(new BaseSubscriber<List<LocationBean>>() {
                    @Override
                    public void onNextStep(List<LocationBean> locationBeanList) {
                        LatLng latLng = null;
                        OverlayOptions options = null;
                        // The contents are replaced in place, so the adapter, which holds this
                        // same list, sees the new entries after the notify.
                        mHotRecommendList.clear();
                        mHotRecommendList.addAll(locationBeanList);
                        mAdapter.notifyDataSetChanged();
                        // One bitmap descriptor is shared by all hot-spot markers.
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_hot_position);
                        ss = Double.MAX_VALUE;
                        for (LocationBean bean : mHotRecommendList) {
                            // getDistance takes longitude before latitude for both points. The
                            // result is compared against the thresholds below in whatever unit it
                            // returns.
                            double ns = JinJinModelSet.getInstance().getDynamicModelSet().getDistance(longitude, latitude,
                                    bean.getDlongitude(), bean.getDlatitude());
                            if (ns < ss) {
                                ss = ns;
                            }
                            latLng = new LatLng(bean.getDlatitude(), bean.getDlongitude());
                            options = new MarkerOptions()
                                    .position(latLng)
                                    .icon(bitmap)
                                    .zIndex(15)
                                    .draggable(true);
                            // addOverlay returns a generic overlay, and the cast holds because
                            // MarkerOptions were passed. The bundle attached next is what the
                            // marker click listener reads.
                            Marker marker = (Marker) mBaiduMap.addOverlay(options);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", bean);
                            marker.setExtraInfo(bundle);
                        }

                        // 按最近热点的距离选择缩放级别
                        int zoom = 15;
                        // The first matching threshold wins. For example, a nearest distance of
                        // 2000 fails every check down to 1500 and gives zoom 15, while 40000 stops
                        // at the 30000 check and gives 11. There is no branch for zoom 10.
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
                        // Same zoom-then-center order as elsewhere. The map centers on the query
                        // point, not on a hot spot.
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new
                                MapStatus.Builder().zoom(zoom).build()));
                        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(latitude,
                                longitude));
                        mBaiduMap.setMapStatus(msu);
                        // The card is made visible before setAnimate2 slides it in from below.
                        cardView.setVisibility(View.VISIBLE);
                        btChoose.setVisibility(View.VISIBLE);
                        btSubmit.setVisibility(View.VISIBLE);
                        setAnimate2();
                    }

                    @Override
                    public void onErrorStep(String mgs) {
                        // Only a toast is shown. The previous list and markers stay as they were.
                        ToastUtil.showToast(context, mgs);
                    }
                });
    }

    /**
     * 地图刷新
     */
    private void refreshMap() {
        if (mapView != null) {
            // Pushes the current center as location data, then reverse-geocodes it to update the
            // label and the selection.
            locData = new MyLocationData.Builder().accuracy(0).direction(mCurrentDirection)
                    .latitude(mCurrentLat).longitude(mCurrentLon).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
            putMarker();
            getdata(new LatLng(mCurrentLat, mCurrentLon));

        }
    }


    /**
     * 反向地理编码指定坐标并更新当前选中的位置
     */
    private void getdata(LatLng ll) {
        // The shared GeoCoder is reused, and each call sets its listener.
        GeoCoder Search = mSearch;
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 反向地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On failure the label shows a placeholder and thisLocationBean keeps its earlier
                // value. The confirm buttons, hidden when the drag started, stay hidden.
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 详情检索失败
                    tvLocation.setText("正在定位...");
                } else {
                    result.getPoiList();
                    // The formatted address becomes both names, and the city comes from the
                    // address detail.
                    tvLocation.setText(result.getAddress());
                    thisLocationBean = new MyLocationBean(
                            result.getLocation().longitude,
                            result.getLocation().latitude,
                            result.getAddress(),
                            result.getAddress(),
                            result.getAddressDetail().city
                    );
                    btChoose.setVisibility(View.VISIBLE);
                    btSubmit.setVisibility(View.VISIBLE);
                }
            }

            // 地理编码查询结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Required by the listener interface. Only reverse lookups are sent here, so this
                // callback has no effect.
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
            }
        };
        Search.setOnGetGeoCodeResultListener(listener);
        // 反Geo搜索
        Search.reverseGeoCode(new ReverseGeoCodeOption().location(ll));

    }

    /**
     * Slides the card 1000 pixels down over 300 ms. It does nothing if the card is already hidden.
     */
    private void setAnimate1() {
        if (!cardIsShow) {
            return;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(cardView,
                "translationY", new float[]{0f, 1000f});
        objectAnimator.setDuration(300);
        objectAnimator.start();
        cardIsShow = false;
    }

    /**
     * Slides the card from 1000 pixels below back to its place. It does nothing if the card is
     * already showing.
     */
    private void setAnimate2() {
        if (cardIsShow) {
            return;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(cardView,
                "translationY", new float[]{1000f, 0f});
        objectAnimator.setDuration(300);
        objectAnimator.start();
        cardIsShow = true;
    }

    private void putMarker() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only replies to the search button's request code 9. Cancelled or other results
        // are ignored.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            // The search screen is expected to return a SuggestionInfo under "bean", and its key
            // becomes the place name.
            SuggestionResult.SuggestionInfo b = data.getParcelableExtra("bean");
            thisLocationBean = new MyLocationBean(
                    b.pt.longitude,
                    b.pt.latitude,
                    b.key,
                    b.key,
                    b.city
            );
            // Zooms closer than the other paths (18) before moving the center to the chosen
            // suggestion.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new
                    MapStatus.Builder().zoom(18f).build()));
            // 定义地图状态
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(b.pt.latitude, b.pt.longitude));
            mBaiduMap.setMapStatus(msu);
            tvLocation.setText(b.key);
            btChoose.setVisibility(View.VISIBLE);
            btSubmit.setVisibility(View.VISIBLE);
        }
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
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            // The location layer is updated on every fix. Everything below runs only on the first
            // fix.
            locData = new MyLocationData.Builder().accuracy(0).direction(mCurrentDirection)
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng llB = new LatLng(location.getLatitude(), location.getLongitude());

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(llB);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                putMarker();
                List<Poi> list = location.getPoiList();
                // Prefers the name of the first nearby POI and falls back to the address string.
                // If the chosen text is empty, a failure message is shown and thisLocationBean is
                // left as it was.
                if (list != null && !list.isEmpty()) {
                    if (TextUtils.isEmpty(list.get(0).getName())) {
                        tvLocation.setText("定位失败");
                    } else {
                        tvLocation.setText(list.get(0).getName());
                        thisLocationBean = new MyLocationBean(
                                location.getLongitude(),
                                location.getLatitude(),
                                list.get(0).getName(),
                                list.get(0).getName(),
                                location.getCity()
                        );
                    }
                } else {
                    if (TextUtils.isEmpty(location.getAddrStr())) {
                        tvLocation.setText("定位失败");
                    } else {
                        tvLocation.setText(location.getAddrStr());
                        thisLocationBean = new MyLocationBean(
                                location.getLongitude(),
                                location.getLatitude(),
                                location.getAddrStr(),
                                location.getAddrStr(),
                                location.getCity()
                        );
                    }
                }

                // Reloads hot spots around the new fix, which adds back the markers that initMap
                // cleared.
                loadHotRecommend(mCurrentLat, mCurrentLon);

            }
        }

    }
}

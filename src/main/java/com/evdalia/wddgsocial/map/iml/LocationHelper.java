/*
 * Keeps the current location in a lazily created singleton. On the first read it loads a JSON
 * string from shared preferences, or falls back to a fixed coordinate. Setting a location caches
 * it, saves it as JSON and as separate latitude and longitude floats, then posts a MyLocationEvent
 * and a TrendsRefreshDataEvent.
 */
package com.evdalia.wddgsocial.map.iml;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evdalia.wddgsocial.common.eventbus.trends.TrendsRefreshDataEvent;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.map.event.MyLocationEvent;
import com.evdalia.wddgsocial.map.model.MyLocationBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 存贮地位置的帮助类
 */

public class LocationHelper {

    private static LocationHelper instance;
    private Context context;
    private MyLocationBean mLocation;

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper();
        }
        // Every call replaces the stored context with its argument, even when the instance already
        // exists.
        instance.context = context;
        return instance;
    }

    /**
     * 读取上次保存的地理位置
     * @return
     */
    public MyLocationBean getmLocation() {
        // The preference is parsed only once, and afterwards the cached object is returned.
        if (mLocation == null) {
            String jsonLocation = SpUtil.getString("last_bdlocation", "");
            if (!TextUtils.isEmpty(jsonLocation)) {
                mLocation = new Gson().fromJson(jsonLocation, MyLocationBean.class);
            } else {
                //如果上次没有存本地位置，先给一个默认的经纬度
                mLocation = new MyLocationBean(31.353411, 120.966888);
            }
        }
        return mLocation;
    }

    public void setmLocation(MyLocationBean mLocation) {
        this.mLocation = mLocation;
        String jsonLocation = new Gson().toJson(mLocation);
        SpUtil.saveString("last_bdlocation", jsonLocation);
        EventBus.getDefault().post(new MyLocationEvent(mLocation));
        // The trip through String to Float keeps only float precision, so 120.966888 is stored as
        // about 120.96689. A null location throws here, after the JSON save and the first event.
        SpUtil.saveFloat("latitude", Float.valueOf(String.valueOf(mLocation.getLatitude())));
        SpUtil.saveFloat("longitude", Float.valueOf(String.valueOf(mLocation.getLongitude())));
        //通知刷新动态
        EventBus.getDefault().post(new TrendsRefreshDataEvent(true));
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}

/*
 * Process-wide singleton that keeps the current location as a MyLocationBean, stored as JSON under
 * the preference key last_bdlocation. getmLocation reads that key only while nothing is cached,
 * and otherwise uses fixed coordinates. setmLocation writes the value back to the same key and
 * posts a MyLocationEvent on the default EventBus. Each getInstance call replaces the stored
 * Context that the preference calls use.
 */
package com.evdalia.baselib.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evdalia.baselib.entity.MyLocationBean;
import com.evdalia.baselib.entity.MyLocationEvent;
import com.evdalia.baselib.utils.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

public class LocationHelper {
    private static LocationHelper instance = null;
    private Context context;
    private MyLocationBean mLocation;


    public static LocationHelper getInstance(Context context) {
        if (null == instance) {
            instance = new LocationHelper();
        }
        instance.setContext(context);
        return instance;
    }

    public MyLocationBean getmLocation() {
        // The fallback coordinates are cached but never saved, so later calls return them without
        // reading preferences again, until setmLocation stores a real value.
        if(mLocation == null){
            String strLocation = PreferenceUtil.getString("last_bdlocation",context);
            if(!TextUtils.isEmpty(strLocation)){
                Gson gson = new Gson();
                mLocation = gson.fromJson(strLocation,MyLocationBean.class);
            }else{
                //默认苏州的经纬度
                mLocation= new MyLocationBean(31.353411,120.966888);
            }
        }
        return mLocation;

    }

    public void setmLocation(MyLocationBean mLocation) {
        this.mLocation = mLocation;
        PreferenceUtil.saveString("last_bdlocation",new Gson().toJson(mLocation),context);
        EventBus.getDefault().post(new MyLocationEvent(mLocation));
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}

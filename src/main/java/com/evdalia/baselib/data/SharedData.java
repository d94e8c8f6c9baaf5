/*
 * Holds in memory, behind one lazily created instance, the last saved location (latitude,
 * longitude and address text) and a dynamic list plus one selected item, so separate screens can
 * pass these to each other without arguments. Until saveLatLng is called the coordinates read 0
 * and the address reads null.
 */
package com.evdalia.baselib.data;

import com.evdalia.baselib.entity.DynamicItemEntity;

import java.util.List;

/**
 * 数据共享单例
 */
public class SharedData {
    private static SharedData sInstance = null;

    private float mLatitude;
    private float mLongitude;
    private String mAddr;
    private List<DynamicItemEntity> mDynamicList;
    private DynamicItemEntity mDynamicItemEntity;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static SharedData getInstance() {
        if (sInstance == null) {
            synchronized (SharedData.class) {
                if (sInstance == null) {
                    sInstance = new SharedData();
                }
            }
        }
        return sInstance;
    }

    private SharedData() {
    }

    /**
     * Writes all three values together so that readers see a coordinate pair and its address from
     * the same call.
     */
    public void saveLatLng(float latitude, float longitude, String addr) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAddr = addr;
    }

    public float getLatitude() {
        return mLatitude;
    }

    public float getLongitue() {
        return mLongitude;
    }

    public String getAddr() {
        return mAddr;
    }

    public DynamicItemEntity getDynamicItemEntity() {
        return mDynamicItemEntity;
    }

    public void setDynamicItemEntity(DynamicItemEntity entity){
        mDynamicItemEntity = entity;
    }

    public List<DynamicItemEntity> getDynamicList() {
        return mDynamicList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are visible through
     * getDynamicList.
     */
    public void setDynamicList(List<DynamicItemEntity> dataList) {
        mDynamicList = dataList;
    }
}

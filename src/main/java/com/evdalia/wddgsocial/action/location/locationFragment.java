/*
 * List fragment that searches places near the current position by keyword. setParamsObject sends
 * the current longitude, latitude and key to the nearbyContents call. getDataList unpacks each
 * PageBean page into rows for LocationSearchNewAdapter. A tap stores the chosen place in
 * LocationHelper and closes the host activity with RESULT_OK. The host must call setKey before a
 * tap, since that is where itemClick gets the activity it closes.
 */
package com.evdalia.wddgsocial.action.location;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.base.BaseItemAdapter;
import com.evdalia.baselib.base.BaseListFragment;
import com.evdalia.baselib.entity.MyLocationBean;
import com.evdalia.baselib.entity.response.common.LocationBean;
import com.evdalia.baselib.entity.response.common.PageBean;
import com.evdalia.baselib.helper.LocationHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class locationFragment extends BaseListFragment {

    public BaseItemAdapter adapter;
    /**
     * Stays empty until setKey runs, so a request made before any typing carries an empty keyword.
     */
    private String key = "";
    private String lng, lat;
    private Activity context;

    /**
     * Stores the key and the host before refreshParam, so setParamsObject and itemClick see the
     * new values.
     */
    public void setKey(String key, Activity context) {
        this.key = key;
        this.context = context;
        refreshParam();
    }

    @Override
    protected int getViewId() {
        isFlush = true;
        isHaveFY = true;
        isFirstLoad = false;
        return super.getViewId();
    }

    @Override
    protected String setMoudleName() {
        return "getCommonModelSet";
    }

    @Override
    public void itemClick(ViewGroup parent, View itemView, int position) {
        LocationBean locationBean = (LocationBean) modelList.get(position);
        if (locationBean == null) {
            ToastUtil.showToast(getActivity(), "地址信息无效");
        } else {
            // Both coordinates are rounded to seven decimals and parsed back; for example,
            // 116.397481234 becomes 116.3974812. They are then saved as the current location, with
            // the place name used for two of the fields.
            DecimalFormat df = new DecimalFormat("#.0000000", new DecimalFormatSymbols(Locale.US));
            MyLocationBean mBean = new MyLocationBean(Double.valueOf(df.format(locationBean.getDlongitude())).doubleValue(),
                    Double.valueOf(df.format(locationBean.getDlatitude())).doubleValue(), locationBean.getIpositionname(), locationBean.getVaddress(),
                    locationBean.getIpositionname());
            LocationHelper.getInstance(getContext()).setmLocation(mBean);
            // context is the activity passed to setKey. The chosen place goes only into
            // LocationHelper, not into a result intent.
            context.setResult(Activity.RESULT_OK);
            context.finish();
        }
    }

    @Override
    public String setClientMethod() {
        return "nearbyContents";
    }

    @Override
    public BaseItemAdapter getAdapter() {
        adapter = new LocationSearchNewAdapter(listView, modelList);
        return adapter;
    }

    @Override
    public Object setParamsObject() {
        // Reads the current location on every request, so the search always centres on the latest
        // stored position.
        lng = "" + LocationHelper.getInstance(getContext()).getmLocation().getLongitude();
        lat = "" + LocationHelper.getInstance(getContext()).getmLocation().getLatitude();
        Object[] params = {lng, lat, key};
        return params;
    }

    @Override
    public List<Object> getDataList(Object response) {
        PageBean pageBean = (PageBean) response;
        List<LocationBean> list = pageBean.getDatas();

        List<Object> taskList = new ArrayList<>();
        // A null or empty page yields an empty list rather than null.
        if (list != null && list.size() > 0) {
            for (LocationBean item : list) {
                taskList.add(item);
            }
        }
        return taskList;
    }

}

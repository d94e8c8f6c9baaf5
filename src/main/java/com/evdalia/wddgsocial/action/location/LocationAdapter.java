/*
 * Binds LocationEntity rows into the list_item_location layout, showing each name and marking the
 * selected row.
 */
package com.evdalia.wddgsocial.action.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.evdalia.baselib.entity.LocationEntity;
import com.evdalia.wddgsocial.R;

public class LocationAdapter extends BGARecyclerViewAdapter<LocationEntity> {

    public LocationAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.list_item_location);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, LocationEntity model) {

        helper.setText(R.id.nameTextView, model.getLocName());


        // isSel 0 means unselected: the lin_sel marker is hidden on white, and any other value
        // shows it on grey. Both branches set the background, so recycled rows never keep a stale
        // colour.
        if (model.getIsSel() == 0) {
            helper.getTextView(R.id.lin_sel).setVisibility(View.GONE);
            helper.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            helper.getTextView(R.id.lin_sel).setVisibility(View.VISIBLE);
            helper.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.color_grey_f9f9f9));
        }
    }
}

/*
 * Binds LocationBean rows for both location list fragments: name and address, plus a selection
 * marker and row background driven by the bean's isSel flag.
 */
package com.evdalia.wddgsocial.action.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdalia.baselib.base.BaseItemAdapter;
import com.evdalia.baselib.base.BaseViewHolderHelper;
import com.evdalia.baselib.entity.response.common.LocationBean;
import com.evdalia.wddgsocial.R;

import java.util.List;

public class LocationSearchNewAdapter extends BaseItemAdapter {

    public LocationSearchNewAdapter(RecyclerView rvList, List<Object> dataList) {
        super(rvList, R.layout.list_item_location_search, dataList);
    }

    @Override
    protected void fillData(BaseViewHolderHelper helper, int position, Object item) {
        LocationBean model = (LocationBean) item;
        helper.setText(R.id.nameTextView, model.getIpositionname());
        helper.setText(R.id.addrTextView, model.getVaddress());
        // isSel 0 means not chosen, so the marker is hidden on a white row; any other value shows
        // the marker on a grey row. Both branches set both properties because a recycled row keeps
        // whatever state it was last given.
        if (model.getIsSel() == 0) {
            helper.getTextView(R.id.lin_sel).setVisibility(View.GONE);
            helper.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            helper.getTextView(R.id.lin_sel).setVisibility(View.VISIBLE);
            helper.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.color_grey_f9f9f9));
        }
    }
}

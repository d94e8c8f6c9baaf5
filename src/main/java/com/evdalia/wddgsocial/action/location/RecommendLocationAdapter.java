/*
 * Outer adapter of the recommend screen, with at most two rows. The hot row nests a three-column
 * grid driven by RecommendHotAdapter, and the common row nests a vertical list driven by
 * RecommendCommonAdapter. getItemCount and getItemViewType decide which rows exist from whether
 * each list is non-empty. onBindViewHolder builds a fresh child adapter over the current list on
 * every bind, and child taps come back by position and are turned into a LocationBean for the
 * OnLocationItemClickListener.
 */
package com.evdalia.wddgsocial.action.location;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.business.team.adapter.LinearSpacingItemDecoration;
import com.evdalia.baselib.entity.response.common.LocationBean;
import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.moudle.usermoudle.util.GridSpacingItemDecoration;
import com.evdalia.wddgsocial.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Reassigned on each bind of the matching row, so only the most recently built nested adapter
     * is held.
     */
    private RecommendHotAdapter mRecommendHotAdapter;
    private RecommendCommonAdapter mRecommendCommonAdapter;
    /**
     * View types returned by getItemViewType. RECOMMEND_EMPTY falls back to the hot layout in
     * onCreateViewHolder, held by an EmptyCommend that binds nothing.
     */
    private static final int RECOMMEND_EMPTY = 0;
    private static final int RECOMMEND_HOT = 1;
    private static final int RECOMMEND_COMMON = 2;
    private List<LocationBean> mHotRecommendList = new ArrayList<>();   //热门
    private List<LocationBean> mCommonRecommendList = new ArrayList<>();
    private OnLocationItemClickListener mOnLocationItemClickListener;

    public RecommendLocationAdapter(Context context, List<LocationBean> hotRecommend, List<LocationBean> commonRecommend) {
        mContext = context;
        mHotRecommendList = hotRecommend;
        mCommonRecommendList = commonRecommend;
    }

    public void setOnLocationItemClickListener(OnLocationItemClickListener locationItemClickListener) {
        mOnLocationItemClickListener = locationItemClickListener;
    }

    /**
     * Replaces the list reference. The full notify rebinds the hot row, which then wraps the new
     * list in a new RecommendHotAdapter.
     */
    public void refreshHotRecommend(List<LocationBean> hotRecommend) {
        mHotRecommendList = hotRecommend;
        notifyDataSetChanged();
    }

    /**
     * Edits the common list in place, so the list first given to the constructor is cleared and
     * refilled as well. A clearFlag of true replaces the contents and false appends; for example,
     * 10 items followed by 5 more with false gives 15.
     */
    public void refreshCommonRecommend(List<LocationBean> commonRecommend, boolean clearFlag) {
        if (clearFlag) {
            mCommonRecommendList.clear();
        }
        mCommonRecommendList.addAll(commonRecommend);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == RECOMMEND_HOT) {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_hot_recommend, parent, false);
            holder = new HotRecommend(convertView);
        } else if (viewType == RECOMMEND_COMMON) {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_common_recommend, parent, false);
            holder = new CommonRecommend(convertView);
        } else {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_hot_recommend, parent, false);
            holder = new EmptyCommend(convertView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind attaches a new layout manager and child adapter, so the nested view always
        // shows the outer adapter's current list reference.
        if (holder instanceof HotRecommend) {
            HotRecommend hotRecommend = (HotRecommend) holder;
            hotRecommend.rcv_container.setLayoutManager(new GridLayoutManager(mContext, 3));
            hotRecommend.rcv_container.setAdapter(mRecommendHotAdapter = new RecommendHotAdapter(mContext, mHotRecommendList));
            mRecommendHotAdapter.setOnHotItemClickListener(new RecommendHotAdapter.OnHotItemClickListener() {
                @Override
                public void onClick(int position) {
                    // The position is an index into mHotRecommendList, the same list the child
                    // adapter was built over.
                    mOnLocationItemClickListener.onClick(mHotRecommendList.get(position));
                }
            });
        } else if (holder instanceof CommonRecommend) {
            CommonRecommend commonRecommend = (CommonRecommend) holder;
            commonRecommend.rcv_container.setLayoutManager(new LinearLayoutManager(mContext));
            commonRecommend.rcv_container.setAdapter(mRecommendCommonAdapter = new RecommendCommonAdapter(mContext, mCommonRecommendList));
            mRecommendCommonAdapter.setOnCommonItemClickListener(new RecommendCommonAdapter.OnCommonItemClickListener() {
                @Override
                public void onClick(int position) {
                    mOnLocationItemClickListener.onClick(mCommonRecommendList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = RECOMMEND_EMPTY;
        if (mHotRecommendList != null || mCommonRecommendList != null) {
            // Position 0 is the hot row when hot items exist, or otherwise the common row if only
            // common items exist; any later position is the common row. With 3 hot and 8 common
            // items there are two rows, 0 hot and 1 common; with 0 hot and 8 common there is one
            // row, 0 common.
            if (position == 0) {
                if (mHotRecommendList.size() > 0) {
                    viewType = RECOMMEND_HOT;
                } else if (mCommonRecommendList.size() > 0 && mHotRecommendList.size() == 0) {
                    viewType = RECOMMEND_COMMON;
                }
            } else {
                viewType = RECOMMEND_COMMON;
            }
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Gives one row per non-empty list, so two empty lists give 0 rows and nothing is drawn.
        // The count is 1 only when both references are null.
        int count = 0;
        if (mHotRecommendList == null && mCommonRecommendList == null)
            count = 1;
        else {
            if (mHotRecommendList.size() > 0)
                count++;
            if (mCommonRecommendList.size() > 0)
                count++;
        }

        return count;
    }

    class HotRecommend extends RecyclerView.ViewHolder {
        private RecyclerView rcv_container;

        public HotRecommend(View itemView) {
            super(itemView);
            rcv_container = itemView.findViewById(R.id.rcv_container);
            // Uses 3 spans to match the GridLayoutManager set on bind, with a spacing from
            // PixelUtil.getPX for 10. It is added once per holder, so the decoration does not pile
            // up when the row is rebound.
            rcv_container.addItemDecoration(new GridSpacingItemDecoration(3, PixelUtil.getPX(mContext, 10), false));
        }
    }

    class CommonRecommend extends RecyclerView.ViewHolder {
        private RecyclerView rcv_container;

        public CommonRecommend(View itemView) {
            super(itemView);
            rcv_container = itemView.findViewById(R.id.rcv_container);
            // Added in the constructor rather than on bind, because calling addItemDecoration on
            // every rebind would add another decoration each time.
            rcv_container.addItemDecoration(new LinearSpacingItemDecoration(mContext));
        }
    }

    class EmptyCommend extends RecyclerView.ViewHolder {

        public EmptyCommend(View itemView) {
            super(itemView);
        }
    }

    public interface OnLocationItemClickListener {
        public void onClick(LocationBean locationBean);
    }

}

/*
 * Shows nearby posts as cards in a two-column grid, one DynamicBean per card. Each card shows a
 * cover image, the author's avatar, an agent badge, the distance from the device's last known
 * location, a like count, and either a picture-count tag or a start icon. The adapter keeps the
 * caller's list by reference, so the owner changes it and then calls notifyDataSetChanged. Card
 * sizes come from the screen width read once at construction. Clicks are passed on as positions to
 * an optional listener set through setOnAdapterItemClickListener.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.nearby;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evdalia.baselib.entity.MyLocationBean;
import com.evdalia.baselib.entity.response.dynamic.DynamicBean;
import com.evdalia.baselib.entity.response.dynamic.DynamicContentBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.moudle.usermoudle.R;

import java.util.List;

public class AdapterForNearbyDynamic extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * The same list object the caller passed in, not a copy, so items the caller adds appear after
     * it notifies the adapter.
     */
    private List<DynamicBean> cpContents;
    /**
     * Device coordinates default to 0 and hold the last location read in initData; when the helper
     * returns null, the previous values (or zeros) are used for the distance.
     */
    private double lng = 0;
    private double lat = 0;
    int width1;
    public AdapterForNearbyDynamic(Activity activity, List<DynamicBean> cpContents) {
        this.activity = activity;
        this.cpContents = cpContents;
        WindowManager wm1 = activity.getWindowManager();
        // Screen width in pixels is read once here, so a width change after construction does not
        // resize the cards.
        width1 = wm1.getDefaultDisplay().getWidth();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_item_fr_nearby_dynamic, parent, false);
        return new ItemDetail(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ItemDetail) holder).initData(cpContents.get(position),position);

    }

    @Override
    public int getItemCount() {
        return cpContents.size();
    }


    private class ItemDetail extends RecyclerView.ViewHolder {




        private CardView cardView;
        private RoundedImageView userHead;
        private TextView goodNum;
        private TextView distanceNum;
        private ImageView showStartIcon;
        private TextView jinjirenIcon;
        private ImageView image;
        private ImageView manyPicTag;

        public ItemDetail(View v) {
            super(v);
            cardView = v.findViewById(R.id.card_view);
            jinjirenIcon = v.findViewById(R.id.jinjiren_icon);
            image = v.findViewById(R.id.image);
            userHead = v.findViewById(R.id.iv_head);
            goodNum = v.findViewById(R.id.good_num);
            distanceNum = v.findViewById(R.id.distance_num);
            showStartIcon = v.findViewById(R.id.show_start_icon);
            manyPicTag = v.findViewById(R.id.many_pic_tag);
        }


        public void initData(DynamicBean cpContent,int  position) {

            // The location is read again on every bind, so distances follow the helper's latest
            // fix.
            MyLocationBean location = LocationHelper.getInstance(activity).getmLocation();
            if (location != null) {
                lat = location.getLatitude();
                lng = location.getLongitude();
            }

            DynamicContentBean contentBean = cpContent.getCpContent();
            // Everything below, including the click listener, runs only when the post has a
            // content bean.
            if (contentBean != null) {
                // These options are applied only to the avatar load; skipMemoryCache makes Glide
                // bypass its memory cache for it, and the placeholder also covers a failed load.
                RequestOptions options = new RequestOptions().centerCrop()
                        .placeholder(R.drawable.touxiang_icon)
                        .error(R.drawable.touxiang_icon)
                        .skipMemoryCache(true);
                if(contentBean.getVconcoverurl() !=null){
                    Glide.with(activity).load(contentBean.getVconcoverurl()).into(image);
                }else {
                    Glide.with(activity).clear(image);
                }

                if(cpContent.getUserMessage()!=null&& cpContent.getUserMessage().getVuseravatar()!=null){
                    Glide.with(activity).load(cpContent.getUserMessage().getVuseravatar()).apply(options).into(userHead);
                }else {
                    // A null user message or avatar URL still loads the default avatar, so a
                    // recycled card does not keep the previous author's picture.
                    Glide.with(activity).load(R.drawable.touxiang_icon).into(userHead);
                }

                if (cpContent.getUserMessage() != null
                        && cpContent.getUserMessage().getIagenttype() == 1) {
                    jinjirenIcon.setVisibility(View.VISIBLE);
                } else {
                    jinjirenIcon.setVisibility(View.GONE);
                }
                // Content type 1 hides the start icon and shows the tag only for more than one
                // picture; any other type shows the start icon and always hides the tag.
                if(contentBean .getIcontenttype()==1){
                    showStartIcon.setVisibility(View.GONE);
                    if(contentBean.getIpicturecount()>1){
                        manyPicTag.setVisibility(View.VISIBLE);
                    }else {
                        manyPicTag.setVisibility(View.GONE);
                    }
                }else {
                    showStartIcon.setVisibility(View.VISIBLE);
                    manyPicTag.setVisibility(View.GONE);
                }
                // The release coordinates and the device coordinates are both passed longitude
                // first, then latitude.
                distanceNum.setText(JinJinModelSet.getInstance().getDynamicModelSet().getDitance(contentBean.getDreleaselongitude(),
                        contentBean.getDreleaselatitude(), lng, lat));

                goodNum.setText(JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(contentBean.getIlikecount()));

                // The cast requires the card's parent in the item layout to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
                // Both cases use half the screen width minus 30 px; for example, width1 = 1080
                // gives (1080 - 30) / 2 = 525, so cover type 0 gives 525 x 787 (787.5 truncated)
                // and any other type gives 525 x 525.
                if(contentBean.getIconcovertype()==0){
                    layoutParams.width = (width1 - 30) / 2;
                    layoutParams.height = (int) (( layoutParams.width ) * 1.5);
                }else {
                    layoutParams.width = (width1 - 30) / 2;
                    layoutParams.height = layoutParams.width;
                }
                cardView.setLayoutParams(layoutParams);

                // A new listener is set on each bind and captures the bound position; the
                // adapter's listener field is read at click time, so a listener set after binding
                // still receives clicks.
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAdapterItemClickListener != null) {
                            onAdapterItemClickListener.onItemClick(position);
                        }
                    }
                });
            }

        }
    }


    /**
     * Optional; while it is null, card clicks do nothing.
     */
    private OnAdapterItemClickListener onAdapterItemClickListener;
    public void setOnAdapterItemClickListener(
            OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    public interface OnAdapterItemClickListener {
        /**
         * item点击事件
         *
         * @param position
         */
        void onItemClick(int position);

    }

}

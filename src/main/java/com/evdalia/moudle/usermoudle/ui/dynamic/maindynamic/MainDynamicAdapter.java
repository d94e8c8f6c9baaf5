/*
 * Shows a feed of posts in a RecyclerView with an optional header view at position 0, and chooses
 * one of several row layouts per post. getItemViewType maps each MainDynamicBean to a row kind;
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder subtracts the header
 * offset (mPosition, set in getItemCount) to find the data index. The text, single-media and grid
 * rows share BaseDynamicListDetail, which draws author, time, distance, like state, up to three
 * reviews and a collapsible body. Whether each body is collapsed is kept in mTextStateList, keyed
 * by data index and cleared by updateList. Clicks go to the host through
 * OnAdapterItemClickListener.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.common.app.base.commonutils.TimeUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evdalia.baselib.data.GlideApp;
import com.evdalia.baselib.entity.response.dynamic.DetailCpReviewBean;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicBean;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicContentBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.baselib.utils.UserConvertCenter;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.ui.picture.SelectedPreviewActivity;
import com.evdalia.moudle.usermoudle.view.likeanim.PraiseButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over cpContents, which it holds by reference rather than copying, so the caller's list
 * and this adapter must change together. After editing the list, call updateList or another notify
 * method.
 */
public class MainDynamicAdapter extends RecyclerView.Adapter {
    /**
     * View type for the header row. It is public and set to 7, apart from the 0 to 4 item types,
     * so a header can never be confused with a post row.
     */
    public final static int TYPE_HEADER = 7;

    /**
     * View types for post rows. ITEM_TYPE_TEXT has no branch of its own in onCreateViewHolder and
     * falls into the final else, which also builds the text-only row.
     */
    private final int ITEM_TYPE_IMG = 0;
    private final int ITEM_TYPE_ONE = 1;
    private final int ITEM_TYPE_TEXT = 2;
    private final int ITEM_TYPE_ADV = 3;
    private final int ITEM_TYPE_RECOMMED = 4;
    /**
     * Optional header; when non-null it occupies adapter position 0 and shifts every post down by
     * one.
     */
    private View mHeaderView;
    /**
     * Backing data owned by the caller; each entry is one post, an advert, or a block of
     * recommended friends.
     */
    private List<MainDynamicBean> cpContents;
    private Activity activity;
    private OnAdapterItemClickListener onAdapterItemClickListener;
    /**
     * Current device coordinates, overwritten from LocationHelper on every bind and used as the
     * reference point for each post's distance label.
     */
    private double lng = 0, lat = 0;
    /**
     * Header offset, 0 without a header and 1 with one, written in getItemCount. onBindViewHolder
     * and its click handlers subtract it from the adapter position to get the index into
     * cpContents.
     */
    private int mPosition;
    /**
     * Bodies longer than this many lines start collapsed with a "全文" toggle.
     */
    private final int MAX_LINE_COUNT = 3;// 最大显示行数

    // 获取当前 item 的展开/折叠状态
    private final int STATE_UNKNOW = -1;
    /**
     * Fold states kept per post: NOT_OVERFLOW fits within MAX_LINE_COUNT, COLLAPSED is overflowing
     * and clipped, EXPANDED is overflowing and shown in full. STATE_UNKNOW means the body has not
     * been measured yet.
     */
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;
    /**
     * Screen width in pixels, read once in the constructor. 70% of it bounds the size of single
     * images and video covers, for example 756 px on a 1080 px wide screen.
     */
    int width1;
    /**
     * Avatar load options: center-cropped, with the head icon both as placeholder and on error,
     * and no in-memory cache.
     */
    RequestOptions options;
    /**
     * Cover load options: square override at 70% of the screen width, default picture as
     * placeholder and on error, and no in-memory cache.
     */
    RequestOptions options1;

    Handler handler;
    private TextView[] textViews;
    // 用来保存所有数据的状态
    private SparseArray<Integer> mTextStateList;

    /**
     * Builds both Glide option sets and the empty fold-state map. The activity is kept for
     * inflating, Glide, intents, user lookups and dp conversion.
     */
    public MainDynamicAdapter(Activity activity, List<MainDynamicBean> cpContents) {
        this.activity = activity;
        this.cpContents = cpContents;

        handler = new Handler();

        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.touxiang_icon)
                .error(R.drawable.touxiang_icon)
                .skipMemoryCache(true);

        // Window width is measured here once. A later rotation does not update width1.
        WindowManager wm1 = activity.getWindowManager();
        width1 = wm1.getDefaultDisplay().getWidth();
        // The override makes Glide decode a square of width1 × 0.7 on each side, for example 756 ×
        // 756 on a 1080 px screen, so large images are not decoded at full size.
        options1 = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.user_pic_defaul)
                .error(R.mipmap.user_pic_defaul)
                .override((int) (width1 * 0.7), (int) (width1 * 0.7))
                .skipMemoryCache(true);

        // Empty until rows are measured; get() with a default returns STATE_UNKNOW for any index
        // not yet stored.
        mTextStateList = new SparseArray<>();
    }

    /**
     * Inflates the layout for the viewType chosen in getItemViewType. The header holder is used
     * only when a header view exists, and any type not matched below (including ITEM_TYPE_TEXT)
     * gets the text-only layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Wraps the caller's header view directly instead of inflating one. With mHeaderView null,
        // type 7 never arises, because getItemViewType only returns it when a header is set.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new BannerDetail(mHeaderView);
        } else if (viewType == ITEM_TYPE_ONE) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.user_item_main_dynamic_one, parent, false);
            holder = new ItemDetail(v);
        } else if (viewType == ITEM_TYPE_IMG) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.user_item_main_dynamic_imgs, parent, false);
            holder = new ImgsItemDetail(v);
        } else if (viewType == ITEM_TYPE_ADV) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.user_item_main_adv_one, parent, false);
            holder = new AdvDetail(v);
        } else if (viewType == ITEM_TYPE_RECOMMED) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.user_item_main_recommed_user, parent, false);
            holder = new RecommendDetail(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.user_item_main_dynamic_text, parent, false);
            holder = new TextItemDetail(v);
        }
        return holder;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * getItemViewType always treats position 0 as the header, so index is expected to be 0.
     * notifyItemInserted makes RecyclerView requery the count and types, which also moves
     * mPosition from 0 to 1.
     */
    public void setHeaderView(View headerView, int index) {
        mHeaderView = headerView;
        notifyItemInserted(index);
    }

    /**
     * Fold states are keyed by data index, so they are dropped whenever the data is replaced.
     * Otherwise a new post at an old index would inherit a stale collapsed or expanded state and
     * skip measuring.
     */
    public void updateList() {
        mTextStateList.clear();
        notifyDataSetChanged();
    }


    /**
     * Turns the adapter position into a data index with position - mPosition, relying on
     * getItemCount having set mPosition. With a header, position 3 binds cpContents.get(2). Each
     * row kind re-registers its item click on every bind, so a recycled view never keeps a
     * listener for an older index.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d("111", "onBindViewHolder: 验证是否重用了");
        Log.d("111", "onBindViewHolder: 放到了" + position);


        // The header is supplied fully built by the caller, so there is nothing to bind.
        if (holder instanceof BannerDetail) {


        } else if (holder instanceof ItemDetail) {
            //--------------判断图片  有几张
            ((ItemDetail) holder).initData(cpContents.get(position - mPosition), position - mPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the data index, not the adapter position. The listener must be set
                    // before the first tap, because the handler calls it without a null check.
                    onAdapterItemClickListener.onItemClick(position - mPosition);
                }
            });
        } else if (holder instanceof ImgsItemDetail) {
            ((ImgsItemDetail) holder).initData(cpContents.get(position - mPosition), position - mPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdapterItemClickListener.onItemClick(position - mPosition);
                }
            });
        } else if (holder instanceof AdvDetail) {
            ((AdvDetail) holder).initData(cpContents.get(position - mPosition), position - mPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Advert taps pass the post's detail URL instead of an index. The URL is read
                    // again at tap time from the current list entry.
                    onAdapterItemClickListener.onAdvItemClick(cpContents.get(position - mPosition).getCpContent().getvConDetailUrl());
                }
            });
        } else if (holder instanceof RecommendDetail) {
            ((RecommendDetail) holder).initData(cpContents.get(position - mPosition), position - mPosition);
        } else {
            ((TextItemDetail) holder).initData(cpContents.get(position - mPosition), position - mPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdapterItemClickListener.onItemClick(position - mPosition);
                }
            });
        }
    }

    /**
     * Also sets mPosition as a side effect, and binding depends on it being current. Example: 10
     * posts with a header gives a count of 11 and mPosition = 1.
     */
    @Override
    public int getItemCount() {
        if (mHeaderView == null) {
            mPosition = 0;
            return cpContents.size();

        } else {
            mPosition = 1;
            return cpContents.size() + 1;
        }
    }


    /**
     * Chooses the row kind from the data, checking in this order: recommend-friends block, then
     * content type 4 or 5 (advert), then type 1 with more than one picture (grid), then type 3
     * (text). Anything else, including type 1 with zero or one picture and any other content type,
     * becomes ITEM_TYPE_ONE.
     */
    @Override
    public int getItemViewType(int position) {


        // Without a header, adapter positions equal data indices. Every branch after the first
        // calls getCpContent(), so posts without a recommend-friends block are expected to carry a
        // content bean.
        if (mHeaderView == null) {
            if (cpContents.get(position).getRecommendFriends() != null) {
                return ITEM_TYPE_RECOMMED;
            } else if (cpContents.get(position).getCpContent().getiContentType() == 4 || cpContents.get(position).getCpContent().getiContentType() == 5) {
                return ITEM_TYPE_ADV;
            } else if (cpContents.get(position).getCpContent().getiContentType() == 1 && cpContents.get(position).getCpContentPictures() != null && cpContents.get(position).getCpContentPictures().size() > 1) {
                return ITEM_TYPE_IMG;
            } else if (cpContents.get(position).getCpContent().getiContentType() == 3) {
                return ITEM_TYPE_TEXT;
            } else {
                return ITEM_TYPE_ONE;
            }

        }


        // With a header, position 0 is the header and each later position p reads cpContents.get(p
        // - 1). For example, if position 2 holds a type-1 post with three pictures, it gets
        // ITEM_TYPE_IMG.
        if (position == 0) {
            return TYPE_HEADER;
        } else {

            // Same decision chain as the headerless branch, shifted by one to skip the header.
            if (cpContents.get(position - 1).getRecommendFriends() != null) {
                return ITEM_TYPE_RECOMMED;
            } else if (cpContents.get(position - 1).getCpContent().getiContentType() == 4 || cpContents.get(position - 1).getCpContent().getiContentType() == 5) {
                return ITEM_TYPE_ADV;
            } else if (cpContents.get(position - 1).getCpContent().getiContentType() == 1 && cpContents.get(position - 1).getCpContentPictures() != null && cpContents.get(position - 1).getCpContentPictures().size() > 1) {
                return ITEM_TYPE_IMG;
            } else if (cpContents.get(position - 1).getCpContent().getiContentType() == 3) {
                return ITEM_TYPE_TEXT;
            } else {
                return ITEM_TYPE_ONE;
            }


        }
    }

    private void initText(DetailCpReviewBean bean, int iffriend, int i, int position) {


        //备注 | 当前为好友
        if (iffriend == 1) {
            if (UserConvertCenter.getInstance().getUserInfoSynByUserId(bean.getiUserID() + "") != null) {
                String name = UserConvertCenter.getInstance().getFriendDisplayName(bean.getiUserID() + "") + "：";
                String review = bean.getvReviewText();
                String content = name + review;
                SpannableString ss = new SpannableString(content);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#30A0FF")), content.indexOf(name), content.indexOf(review), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), content.indexOf(review), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(PixelUtil.dp2px(activity, 14)), content.indexOf(name), content.indexOf(review), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(PixelUtil.dp2px(activity, 14)), content.indexOf(review), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                textViews[i].setText(ss);
            } else {
                String name = bean.getvUserNickName() + "：";
                String review = bean.getvReviewText();
                String content = name + review;
                SpannableString ss = new SpannableString(content);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#30A0FF")), content.indexOf(name), content.indexOf(review), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), content.indexOf(review), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(PixelUtil.dp2px(activity, 14)), content.indexOf(name), content.indexOf(review), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(PixelUtil.dp2px(activity, 14)), content.indexOf(review), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textViews[i].setText(ss);
            }
        } else {
            String name = bean.getvUserNickName() + "：";
            String review = bean.getvReviewText();
            String content = name + review;
            SpannableString ss = new SpannableString(content);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#30A0FF")), content.indexOf(name), content.indexOf(review), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), content.indexOf(review), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(PixelUtil.dp2px(activity, 14)), content.indexOf(name), content.indexOf(review), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(PixelUtil.dp2px(activity, 14)), content.indexOf(review), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViews[i].setText(ss);
        }
    }

    /**
     * Fills one review line: the floor label and sofa icon, then "name：review" with the name in
     * blue and the review text in dark grey, both at 14 dp. Floor 1 shows the sofa icon and a red
     * "沙发" label; any other floor shows a grey "N楼" with the icon hidden.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initText(DetailCpReviewBean bean, int iffriend, TextView textView, TextView tvfloor, int position, int floor, ImageView sofa) {


        // The visibility and colour are set in both branches because a recycled row may still show
        // the previous review's floor.
        if (floor == 1) {
            sofa.setVisibility(View.VISIBLE);
            tvfloor.setText("沙发");
            tvfloor.setTextColor(Color.parseColor("#FF3B00"));
        } else {
            sofa.setVisibility(View.GONE);
            tvfloor.setText(floor + "楼");
            tvfloor.setTextColor(Color.parseColor("#999999"));
        }

        // 好友显示备注名
        if (iffriend == 1) {
            // A friend whose profile is found through UserConvertCenter is shown under their
            // friend display name. If the profile is not found, or iffriend is not 1, the nickname
            // sent with the review is used.
            if (UserConvertCenter.getInstance().getUserInfoSynByUserId(bean.getiUserID() + "") != null) {
                String name = UserConvertCenter.getInstance().getFriendDisplayName(bean.getiUserID() + "") + "：";
                String review = bean.getvReviewText();
                String content = name + review;
                SpannableString ss = new SpannableString(content);
                // The colour spans split at name.length(). For example, name "Ann：" and review
                // "hi" give content "Ann：hi", blue over characters 0–4 and dark grey over 4–6.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#30A0FF")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), name.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The size spans locate the same split with indexOf on the concatenated string
                // rather than name.length().
                ss.setSpan(new AbsoluteSizeSpan(PixelUtil.dp2px(activity, 14)), content.indexOf(name), content.indexOf(review), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(PixelUtil.dp2px(activity, 14)), content.indexOf(review), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(ss);
            } else {
                String name = bean.getvUserNickName() + "：";
                String review = bean.getvReviewText();
                String content = name + review;
                SpannableString ss = new SpannableString(content);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#30A0FF")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), name.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ss.setSpan(new AbsoluteSizeSpan(PixelUtil.dp2px(activity, 14)), content.indexOf(name), content.indexOf(review), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(PixelUtil.dp2px(activity, 14)), content.indexOf(review), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(ss);
            }
        } else {
            String name = bean.getvUserNickName() + "：";
            String review = bean.getvReviewText();
            String content = name + review;
            SpannableString ss = new SpannableString(content);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#30A0FF")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), name.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new AbsoluteSizeSpan(PixelUtil.dp2px(activity, 14)), content.indexOf(name), content.indexOf(review), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(PixelUtil.dp2px(activity, 14)), content.indexOf(review), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            textView.setText(ss);
        }

    }


    /**
     * Common holder for the text, single-media and image-grid rows. It looks up every shared view
     * once, and initData binds the header, reviews, likes, body text and actions. Subclasses call
     * super.initData first and then bind their own media.
     */
    class BaseDynamicListDetail extends RecyclerView.ViewHolder {
        private TextView userRole;
        private ImageView btLike;
        private ImageView btMore;
        private RoundedImageView userHead;
        private TextView tvName;
        private TextView goodNum;
        private TextView tvTime;
        private ImageView tvFriend;
        private TextView tvContent;
        private TextView tv_expand_or_collapse;
        private LinearLayout ll_content;
        private TextView distanceNum;
        private TextView tvReview1;
        private TextView tvReview2;
        private TextView tvReview3;
        private TextView tvFloor1;
        private TextView tvFloor2;
        private TextView tvFloor3;
        private ImageView ivSofa1;
        private ImageView ivSofa2;
        private ImageView ivSofa3;
        private LinearLayout llReview1;
        private LinearLayout llReview2;
        private LinearLayout llReview3;


        private RecyclerView likeRecycler;
        private ImageView btMsg;
        private RelativeLayout rlUser;
        private LinearLayout llRevires;
        private ImageView btShafa;
        private TextView tvCount;
        private PraiseButton ivLikeAnim;
        private View line;
        private View llMsg;
        private ImageView btXX;

        /**
         * The view ids must exist in each of the three post layouts that use this holder, because
         * the lookups are not null-checked.
         */
        public BaseDynamicListDetail(View v) {
            super(v);
            userRole = v.findViewById(R.id.user_role);
            btLike = v.findViewById(R.id.bt_like);
            btMore = v.findViewById(R.id.bt_more);
            userHead = v.findViewById(R.id.iv_head);
            tvName = v.findViewById(R.id.user_name);
            goodNum = v.findViewById(R.id.tv_like_count);
            tvTime = v.findViewById(R.id.tv_time);
            tvFriend = v.findViewById(R.id.tv_friend);
            tvContent = v.findViewById(R.id.tv_content);
            tv_expand_or_collapse = v.findViewById(R.id.tv_expand_or_collapse);
            ll_content = v.findViewById(R.id.ll_content);
            distanceNum = v.findViewById(R.id.distance);

            tvReview1 = v.findViewById(R.id.tv_review1);
            tvReview2 = v.findViewById(R.id.tv_review2);
            tvReview3 = v.findViewById(R.id.tv_review3);
            tvFloor1 = v.findViewById(R.id.tv_floor1);
            tvFloor2 = v.findViewById(R.id.tv_floor2);
            tvFloor3 = v.findViewById(R.id.tv_floor3);
            ivSofa1 = v.findViewById(R.id.iv_sofa1);
            ivSofa2 = v.findViewById(R.id.iv_sofa2);
            ivSofa3 = v.findViewById(R.id.iv_sofa3);
            llReview1 = v.findViewById(R.id.ll_review1);
            llReview2 = v.findViewById(R.id.ll_review2);
            llReview3 = v.findViewById(R.id.ll_review3);


            likeRecycler = v.findViewById(R.id.like_recycler);
            btMsg = v.findViewById(R.id.bt_msg);
            rlUser = v.findViewById(R.id.rl_user);
            llRevires = v.findViewById(R.id.ll_reviews);
            btShafa = v.findViewById(R.id.bt_shafa);
            tvCount = v.findViewById(R.id.tv_count);
            ivLikeAnim = v.findViewById(R.id.iv_like_anim);
            line = v.findViewById(R.id.line);
            llMsg = v.findViewById(R.id.ll_msg);
            btXX = v.findViewById(R.id.bt_xx);


        }

        /**
         * Binds one post at data index position, resetting each view that varies between posts
         * because the holder may be recycled. A null bean is skipped, which leaves the previous
         * post's content in place. position is also the key for the fold state and the value
         * passed to click callbacks.
         */
        public void initData(MainDynamicBean cpContent, int position) {
            if (cpContent == null) {
                return;
            }
            // Refreshes the shared reference coordinates on every bind, so the distance labels use
            // the latest location LocationHelper holds.
            lat = LocationHelper.getInstance(activity).getmLocation().getLatitude();
            lng = LocationHelper.getInstance(activity).getmLocation().getLongitude();
            MainDynamicContentBean contentBean = cpContent.getCpContent();


            // All three review lines start hidden, and the branches below reveal only those that
            // have data.
            llReview1.setVisibility(View.GONE);
            llReview2.setVisibility(View.GONE);
            llReview3.setVisibility(View.GONE);

            line.setVisibility(View.VISIBLE);

            // The review block is shown only when a sofa (first) review exists and getCpReviews()
            // is non-null and non-empty.
            if (cpContent.getSofa() != null) {
                llRevires.setVisibility(View.VISIBLE);
                // A sofa with a null review list hides the whole block and the divider.
                if (cpContent.getCpReviews() == null) {

                    llRevires.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);

                } else if (cpContent.getCpReviews().size() == 1) { //只有沙发
                    llReview1.setVisibility(View.VISIBLE);
                    initText(cpContent.getSofa().getCpReview(), cpContent.getSofa().getOneIfFriend(), tvReview1, tvFloor1, position, 1, ivSofa1);

                } else if (cpContent.getCpReviews().size() > 1) {
                    //最热评论1
                    llReview1.setVisibility(View.VISIBLE);
                    // With two or more reviews: slot 1 shows reviews[0] as floor
                    // getCpReviewsCount(), slot 2 shows reviews[1] as floor count - 1 (only when
                    // three or more reviews arrived), and slot 3 always shows the sofa as floor 1.
                    // Example: count 10 with three reviews gives floors 10, 9 and 1; with exactly
                    // two reviews, floors 10 and 1 are shown.
                    initText(cpContent.getCpReviews().get(0).getCpReview(), cpContent.getCpReviews().get(0).getOneIfFriend(), tvReview1, tvFloor1, position, cpContent.getCpReviewsCount(), ivSofa1);
                    if (cpContent.getCpReviews().size() < 3) {//最热评论2

                        llReview2.setVisibility(View.GONE);
                    } else {
                        llReview2.setVisibility(View.VISIBLE);
                        initText(cpContent.getCpReviews().get(1).getCpReview(), cpContent.getCpReviews().get(1).getOneIfFriend(), tvReview2, tvFloor2, position, cpContent.getCpReviewsCount() - 1, ivSofa2);
                    }
                    llReview3.setVisibility(View.VISIBLE);
                    // The sofa is repeated as the last line, with floor 1 forcing the sofa icon
                    // and the red label.
                    initText(cpContent.getSofa().getCpReview(), cpContent.getSofa().getOneIfFriend(), tvReview3, tvFloor3, position, 1, ivSofa3);
                } else {
                    llReview1.setVisibility(View.GONE);
                    llReview2.setVisibility(View.GONE);
                }

            } else {
                llRevires.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

            // Tapping the review block opens the reply view for this data index.
            llRevires.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdapterItemClickListener.onGoReplyClick(position);
                }
            });

            //点过赞的 头像列表
            if (cpContent.getLikeUserAvatar() != null && cpContent.getLikeUserAvatar().size() > 0) {
                likeRecycler.setVisibility(View.VISIBLE);
                // The avatars of users who liked the post go in a nine-column grid. A new adapter
                // is built on every bind, so a recycled row never shows the previous post's
                // likers.
                likeRecycler.setLayoutManager(new GridLayoutManager(activity, 9));


                // Removes the default item animations from the nested avatar list.
                likeRecycler.setItemAnimator(null);

                MainDynamicLikeAdapter likeAdapter = new MainDynamicLikeAdapter(activity, cpContent.getLikeUserAvatar());
                likeRecycler.setAdapter(likeAdapter);
            } else {
                line.setVisibility(View.GONE);
                likeRecycler.setVisibility(View.GONE);
            }


            // The container for likes and reviews is shown when there is at least one review or at
            // least one like avatar, and hidden when both are empty or null.
            if ((cpContent.getCpReviews() != null && cpContent.getCpReviews().size() >= 1) || (cpContent.getLikeUserAvatar() != null && cpContent.getLikeUserAvatar().size() >= 1)) {

                llMsg.setVisibility(View.VISIBLE);
            } else
                llMsg.setVisibility(View.GONE);

            //is点赞   //icon
            if (cpContent.getIfLike() == 0) {
                btLike.setImageResource(R.mipmap.user_weidianzan_icon_main);
            } else {
                btLike.setImageResource(R.mipmap.user_yidianzan_icon_main);
            }
            ivLikeAnim.setVisibility(View.GONE);
            // 点赞|取消点赞
            btLike.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // getIfLike() == 0 means not yet liked. Liking needs a logged-in user; without
                    // one, the login route opens instead. Unliking calls back at once with no
                    // login check and no animation.
                    if (cpContent.getIfLike() == 0) {

                        // The like callback fires only after the PraiseButton animation reports it
                        // has finished, and the overlay is hidden again at that moment.
                        if (UserHelper.getInstance(activity).getUserBean() != null) {
                            ivLikeAnim.setVisibility(View.VISIBLE);
                            ivLikeAnim.showClick(new PraiseButton.DoFinish() {
                                @Override
                                public void isFinish() {
                                    ivLikeAnim.setVisibility(View.GONE);
                                    onAdapterItemClickListener.onLikeClick(v, position, cpContent);
                                }
                            });
                        } else {
                            // SINGLE_TOP avoids stacking a second login screen if one is already
                            // on top.
                            ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity);
                        }

                    } else {
                        // Already liked: the host receives the same callback and decides what
                        // toggling means.
                        onAdapterItemClickListener.onLikeClick(v, position, cpContent);
                    }

                }
            });


            // 展开 /收起
            if (contentBean != null) {
                tvContent.setText(contentBean.getvReleaseExplain());
            }

            // An unmeasured body is measured once on the next draw and its result stored; a stored
            // state is reapplied directly so scrolling does not re-measure.
            int state = mTextStateList.get(position, STATE_UNKNOW);
            if (state == STATE_UNKNOW) {
                // The line count is valid only after layout, so it is read in a pre-draw callback
                // instead of here. More than MAX_LINE_COUNT lines clips the body to 3 and stores
                // COLLAPSED; otherwise it stores NOT_OVERFLOW and hides the toggle.
                tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first so it runs for a single frame. Left
                        // attached, it would re-measure the clipped text on every draw.
                        tvContent.getViewTreeObserver().removeOnPreDrawListener(this);

                        // Example: a body that lays out to 5 lines exceeds 3, so it becomes 3
                        // lines with a "全文" toggle. A 2-line body hides the toggle.
                        if (tvContent.getLineCount() > MAX_LINE_COUNT) {
                            tvContent.setMaxLines(MAX_LINE_COUNT);
                            tv_expand_or_collapse.setVisibility(View.VISIBLE);
                            tv_expand_or_collapse.setText("全文");

                            mTextStateList.put(position, STATE_COLLAPSED);
                        } else {
                            tv_expand_or_collapse.setVisibility(View.GONE);
                            mTextStateList.put(position, STATE_NOT_OVERFLOW);
                        }

                        return true;
                    }
                });
                // The limit is lifted before measuring because a recycled TextView may still be
                // clipped to 3 lines, which would cap getLineCount at 3 and hide any overflow.
                tvContent.setMaxLines(Integer.MAX_VALUE);
                if (contentBean != null) {
                    tvContent.setText(contentBean.getvReleaseExplain());
                }
            } else {
                // Reapplies a stored state. COLLAPSED clips to 3 lines and shows "全文"; EXPANDED
                // lifts the limit and shows "收起".
                switch (state) {
                    case STATE_NOT_OVERFLOW:
                        tv_expand_or_collapse.setVisibility(View.GONE);
                        break;

                    case STATE_COLLAPSED:
                        tvContent.setMaxLines(MAX_LINE_COUNT);
                        tv_expand_or_collapse.setVisibility(View.VISIBLE);
                        tv_expand_or_collapse.setText("全文");
                        break;

                    case STATE_EXPANDED:
                        tvContent.setMaxLines(Integer.MAX_VALUE);
                        tv_expand_or_collapse.setVisibility(View.VISIBLE);
                        tv_expand_or_collapse.setText("收起");
                        break;
                }
                // Refresh text
                if (contentBean != null) {
                    tvContent.setText(contentBean.getvReleaseExplain());
                }

            }

            // The state is read again at tap time from mTextStateList, so the toggle follows the
            // latest stored value for this index. Only COLLAPSED and EXPANDED flip; other states
            // do nothing.
            tv_expand_or_collapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int state = mTextStateList.get(position, STATE_UNKNOW);

                    // COLLAPSED becomes EXPANDED with the text "收起"; the other branch reverses it
                    // with "全文". Storing the new state keeps it when the row scrolls away and
                    // back.
                    if (state == STATE_COLLAPSED) {
                        tvContent.setMaxLines(Integer.MAX_VALUE);
                        tv_expand_or_collapse.setText("收起");

                        mTextStateList.put(position, STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        tvContent.setMaxLines(MAX_LINE_COUNT);
                        tv_expand_or_collapse.setText("全文");

                        mTextStateList.put(position, STATE_COLLAPSED);
                    }
                }
            });


            if (contentBean != null) {


                if (cpContent.getIfFriend() == 1) {
                    //----------是好友---niceName--remarkName---不是好友---nick--备注
                    tvFriend.setVisibility(View.VISIBLE);

                    // Same naming rule as the reviews: friends found through UserConvertCenter
                    // show their friend display name, and everyone else shows the nickname sent
                    // with the post.
                    if (UserConvertCenter.getInstance().getUserInfoSynByUserId(contentBean.getiUserID() + "") != null) {
                        tvName.setText(UserConvertCenter.getInstance().getFriendDisplayName(contentBean.getiUserID() + ""));
                    } else {
                        tvName.setText(contentBean.getvUserNickName());
                    }

                } else {
                    tvFriend.setVisibility(View.GONE);
                    tvName.setText(contentBean.getvUserNickName());
                }


                // Avatar loaded with the shared center-crop options.
                Glide.with(activity).load(contentBean.getvUserAvatar()).apply(options).into(userHead);
                // The creation time is formatted to a full timestamp string and then turned into a
                // relative or short description with an "MM-dd HH:mm" pattern.
                String strDate = TimeUtil.date2Str(contentBean.gettCreateTime(), "yyyy-MM-dd HH:mm:ss");
                tvTime.setText(TimeUtil.formatDateStr2Desc(strDate, "MM-dd HH:mm"));

                // Tapping the author area opens the profile for the current user's own post and
                // starts a message to the author for anyone else's post.
                rlUser.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 跳转
                        if (contentBean.getiUserID() == UserHelper.getInstance(activity).getUserId()) {

                            onAdapterItemClickListener.onUserInfoClick(contentBean.getiUserID());
                        } else {

                            onAdapterItemClickListener.onSendMsg(contentBean.getiUserID());
                        }
                    }
                });
                //--------------认证  不认证--gone
                if (contentBean.getiAgentType() == 0) {
                    userRole.setVisibility(View.GONE);

                } else {
                    userRole.setVisibility(View.VISIBLE);
                }

                //自己 的 dongtai
                if (UserHelper.getInstance(activity).getUserId() == contentBean.getiUserID()) {
                    // The distance label is hidden for the current user's own posts.
                    distanceNum.setVisibility(View.GONE);

                } else {
//----------------距离
                    distanceNum.setVisibility(View.VISIBLE);
                    // Distance from the post's release longitude and latitude to the device
                    // position just read, in longitude-then-latitude order for both points.
                    distanceNum.setText(JinJinModelSet.getInstance().getDynamicModelSet().getDitance(contentBean.getdReleaseLongitude(), contentBean.getdReleaseLatitude(), lng, lat));
                }
//------------- goodnum 点赞数量
                if (contentBean.getiLikeCount() > 0) {
                    // Counts above zero are formatted by getLikeCount; zero is written out
                    // directly.
                    goodNum.setText("已有" + JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(contentBean.getiLikeCount()) + "人点赞 >");//num
                } else {
                    goodNum.setText("已有0人点赞 >");//num
                }


                goodNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAdapterItemClickListener.onGoLikeList(contentBean.getID());
                    }
                });
//--------------  抢沙发--comment
                if (cpContent.getCpReviewsCount() == 0) {

                    // No reviews: show the grab-the-sofa image and clear the count text left over
                    // from a recycled row.
                    btShafa.setVisibility(View.VISIBLE);
                    GlideApp.with(activity).load(R.mipmap.user_qiangshafa).into(btShafa);
                    tvCount.setText("");


                } else {
                    btShafa.setVisibility(View.GONE);

                    // The review count is formatted with the same helper as like counts.
                    String count = JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(cpContent.getCpReviewsCount());
                    String str = "全部" + count + "条评论>>";
                    SpannableString ss = new SpannableString(str);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Highlights only the number. The prefix "全部" has two characters, so the
                    // orange span covers 2 to count.length() + 2. For example, count "12" gives
                    // "全部12条评论>>" with "12" at indices 2–4 in orange and the rest grey.
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4200")), 2, count.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCount.setText(ss);
                }

//-----------动态文本  && style --gone
                if (TextUtils.isEmpty(contentBean.getvReleaseExplain())) {
                    ll_content.setVisibility(View.GONE);
                } else {
                    ll_content.setVisibility(View.VISIBLE);
                }
//-----------更多
                btMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The more button leads to the same reply screen as the review block.
                        onAdapterItemClickListener.onGoReplyClick(position);
                    }
                });
//-----------------留言
                btXX.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAdapterItemClickListener.onXxClick(position, cpContent);
                    }
                });

            } else {

                // Without a content bean, author, counts and body are blanked so a recycled row
                // shows no stale data.
                tvFriend.setVisibility(View.GONE);
                btShafa.setVisibility(View.GONE);
                userRole.setVisibility(View.GONE);
                distanceNum.setText("");
                goodNum.setText("已有0人点赞");
                tvContent.setVisibility(View.GONE);
                tvName.setText("");
                userRole.setVisibility(View.GONE);
                llRevires.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Must be called before any row is tapped, because every handler calls the listener without a
     * null check.
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    /**
     * Text-only row: it adds no views, and all binding comes from BaseDynamicListDetail.
     */
    private class TextItemDetail extends BaseDynamicListDetail {
        public TextItemDetail(View v) {
            super(v);
        }

    }

    /**
     * Row with a single image or a video cover. getItemViewType sends here only type-1 posts with
     * zero or one picture, plus every content type not handled by another row kind.
     */
    private class ItemDetail extends BaseDynamicListDetail {

        private ImageView oneImg;
        private ImageView btPlay;

        public ItemDetail(View v) {
            super(v);


            oneImg = v.findViewById(R.id.iv_one_img);
            btPlay = v.findViewById(R.id.bt_bofang);
        }


        @Override
        public void initData(MainDynamicBean cpContent, int position) {
            // Shared fields are bound first. After that, getCpContent() is read again without
            // checking cpContent for null.
            super.initData(cpContent, position);
            MainDynamicContentBean contentBean = cpContent.getCpContent();

            //--------------判断文件数量
            oneImg.setAdjustViewBounds(true);
            oneImg.setMaxWidth((int) (width1 * 0.7));
            oneImg.setMaxWidth((int) (width1 * 0.7));
            // Layout params are captured once and changed inside the Glide callbacks, sizing the
            // view to the loaded image.
            final ViewGroup.LayoutParams para = oneImg.getLayoutParams();

            if (contentBean == null) {
                btPlay.setVisibility(View.GONE);
                oneImg.setVisibility(View.GONE);
                return;
            }
            // Type 1 is a picture post; every other type reaching this holder is treated as video.
            if (contentBean.getiContentType() == 1) {
                btPlay.setVisibility(View.GONE);
                // No picture list: fall back to the cover URL, and hide the image if that is null
                // too.
                if (cpContent.getCpContentPictures() == null || cpContent.getCpContentPictures().size() == 0) {


                    // The cover is loaded as a 70% width square with the cover options, and a tap
                    // opens the preview screen with that single URL.
                    if (cpContent.getCpContent().getvConCoverUrl() != null) {
                        oneImg.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(cpContent.getCpContent().getvConCoverUrl()).apply(options1).into(oneImg);
                        oneImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> list = new ArrayList<>();
                                list.add(cpContent.getCpContent().getvConCoverUrl());
                                Intent intent = new Intent(activity, SelectedPreviewActivity.class);
                                // ArrayList is Serializable, so the one-element list can be sent
                                // as the "list" extra.
                                intent.putExtra("list", (Serializable) list);
                                activity.startActivity(intent);
                            }
                        });
                    } else
                        oneImg.setVisibility(View.GONE);
                } else if (cpContent.getCpContentPictures().size() == 1) {
                    oneImg.setVisibility(View.VISIBLE);


                    // A single picture is loaded with a listener that resizes the view to the
                    // decoded drawable once it is ready.
                    GlideApp.with(activity).load(cpContent.getCpContentPictures().get(0).getiContentUrl()).
                            placeholder(R.mipmap.user_pic_defaul).
                            listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // Returning false lets Glide apply its normal error
                                            // handling and show the placeholder.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            int imgWidth = resource.getIntrinsicWidth();
                                            int imgHeight = resource.getIntrinsicHeight();
                                            Log.d("DynamicImage", "width=" + imgWidth + "-------------- height=" + imgHeight);
                                            // Very tall images are capped at 1.5 times their width
                                            // and center-cropped; others keep their own size and
                                            // use FIT_XY. Example: 400×800 has 800 > 600, so it
                                            // becomes 400×600 cropped. 400×500 stays 400×500.
                                            if (imgWidth * 1.5 < imgHeight) {
                                                para.height = (int) (imgWidth * 1.5);
                                                para.width = imgWidth;
                                                oneImg.setLayoutParams(para);
                                                oneImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                            } else {
                                                para.height = imgHeight;
                                                para.width = imgWidth;
                                                oneImg.setLayoutParams(para);
                                                oneImg.setScaleType(ImageView.ScaleType.FIT_XY);

                                            }

                                            // Returning false lets Glide still set the drawable on
                                            // oneImg after the params change.
                                            return false;
                                        }
                                    }
                            ).

                            override((int) (width1 * 0.7), (int) (width1 * 0.7))
                            .into(oneImg);
                    oneImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> list = new ArrayList<>();
                            list.add(cpContent.getCpContentPictures().get(0).getiContentUrl());
                            Intent intent = new Intent(activity, SelectedPreviewActivity.class);
                            intent.putExtra("list", (Serializable) list);
                            activity.startActivity(intent);
                        }
                    });
                }

            } else {//视频
                // Video post: the play button overlays the frame loaded from the detail URL, sized
                // to the drawable's intrinsic width and height without the tall-image cap.
                btPlay.setVisibility(View.VISIBLE);
                oneImg.setVisibility(View.VISIBLE);

                // Glide loads the detail URL itself as the still image, with the same 70% width
                // square override.
                GlideApp.with(activity).load(cpContent.getCpContent().getvConDetailUrl()).
                        placeholder(R.mipmap.user_pic_defaul).
                        listener(new RequestListener<Drawable>() {
                                     @Override
                                     public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                         return false;
                                     }

                                     @Override
                                     public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                         int imgWidth = resource.getIntrinsicWidth();
                                         int imgHeight = resource.getIntrinsicHeight();
                                         para.height = imgHeight;
                                         para.width = imgWidth;
                                         oneImg.setLayoutParams(para);
                                         oneImg.setScaleType(ImageView.ScaleType.FIT_XY);
                                         return false;
                                     }
                                 }
                        ).

                        override((int) (width1 * 0.7), (int) (width1 * 0.7))
                        .into(oneImg);

                oneImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Tapping the frame asks the host to play the video full screen for this
                        // data index.
                        onAdapterItemClickListener.onFullVideoClick(position);
                    }
                });
            }


        }
    }

    /**
     * Row for a type-1 post with more than one picture, shown in a three-column grid under the
     * shared fields.
     */
    private class ImgsItemDetail extends BaseDynamicListDetail {
        private MainDynamicImgAdapter mainDynamicImgAdapter;
        private RecyclerView imgRecycler;

        public ImgsItemDetail(View v) {
            super(v);
            imgRecycler = v.findViewById(R.id.img_recycler);
        }

        @Override
        public void initData(MainDynamicBean cpContent, int position) {
            super.initData(cpContent, position);
            MainDynamicContentBean contentBean = cpContent.getCpContent();
            if (contentBean != null) {
                imgRecycler.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are set on every bind so a recycled grid never
                // shows another post's pictures.
                imgRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
                mainDynamicImgAdapter = new MainDynamicImgAdapter(activity, cpContent.getCpContentPictures());
                imgRecycler.setAdapter(mainDynamicImgAdapter);
                // Touches on the grid are handed to the whole item, so tapping a picture acts like
                // tapping the row, and the result decides whether the grid consumed the event.
                imgRecycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // 把触摸事件交给整个 item 处理
                        return itemView.onTouchEvent(event);
                    }
                });
            } else {
                imgRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Advert row for content types 4 and 5. It shows author, body and one media view, with no
     * likes, reviews or friend marks, and the label "广告" where other rows show a distance.
     */
    class AdvDetail extends RecyclerView.ViewHolder {
        private RoundedImageView userHead;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvContent;
        private LinearLayout ll_content;
        private TextView distanceNum;
        private RelativeLayout rlUser;
        private TextView tvCount;
        private ImageView oneImg;
        private ImageView btPlay;

        public AdvDetail(View v) {
            super(v);
            userHead = v.findViewById(R.id.iv_head);
            tvName = v.findViewById(R.id.user_name);
            tvTime = v.findViewById(R.id.tv_time);
            tvContent = v.findViewById(R.id.tv_content);
            ll_content = v.findViewById(R.id.ll_content);
            distanceNum = v.findViewById(R.id.distance);
            rlUser = v.findViewById(R.id.rl_user);
            tvCount = v.findViewById(R.id.tv_count);
            oneImg = v.findViewById(R.id.iv_one_img);
            btPlay = v.findViewById(R.id.bt_bofang);
            // The time view is hidden when the holder is created and never shown again, even
            // though initData still sets its text.
            tvTime.setVisibility(View.GONE);
        }

        /**
         * Binds the advert at data index position. A null bean leaves the views untouched.
         */
        public void initData(MainDynamicBean cpContent, int position) {
            if (cpContent != null) {
                MainDynamicContentBean contentBean = cpContent.getCpContent();

                if (contentBean != null) {
                    tvContent.setText(contentBean.getvReleaseExplain());

                }

                if (contentBean != null) {
                    tvName.setText(contentBean.getvUserNickName());
                    Glide.with(activity).load(contentBean.getvUserAvatar()).apply(options).into(userHead);
                    String strDate = TimeUtil.date2Str(contentBean.gettCreateTime(), "yyyy-MM-dd HH:mm:ss");
                    tvTime.setText(TimeUtil.formatDateStr2Desc(strDate, "MM-dd HH:mm"));
                    // The distance slot carries the "广告" label instead of a computed distance.
                    distanceNum.setText("广告");
                    if (TextUtils.isEmpty(contentBean.getvReleaseExplain())) {
                        ll_content.setVisibility(View.GONE);
                    } else {
                        ll_content.setVisibility(View.VISIBLE);
                    }
//-------------图片 视频
                    oneImg.setAdjustViewBounds(true);
                    oneImg.setMaxWidth((int) (width1 * 0.7));
                    oneImg.setMaxWidth((int) (width1 * 0.7));
                    final ViewGroup.LayoutParams para = oneImg.getLayoutParams();

                    // Type 4 is an image advert; any other type reaching here (type 5) is handled
                    // as video.
                    if (contentBean.getiContentType() == 4) {//图片
                        btPlay.setVisibility(View.GONE);
                        // The image's own click is cleared and it is made not clickable, so taps
                        // go to the row and onBindViewHolder's advert click opens the detail URL.
                        oneImg.setOnClickListener(null);
                        oneImg.setClickable(false);
                        if (cpContent.getCpContent().getvContentUrl() != null) {
                            //获取图片
                            oneImg.setVisibility(View.VISIBLE);

                            GlideApp.with(activity).load(cpContent.getCpContent().getvContentUrl()).
                                    placeholder(R.mipmap.user_pic_defaul).
                                    listener(new RequestListener<Drawable>() {
                                                 @Override
                                                 public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                     return false;
                                                 }

                                                 @Override
                                                 public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                     int imgWidth = resource.getIntrinsicWidth();
                                                     int imgHeight = resource.getIntrinsicHeight();
                                                     Log.d("DynamicImage", "width=" + imgWidth + "-------------- height=" + imgHeight);
                                                     if (imgWidth * 1.5 < imgHeight) {
                                                         para.height = (int) (imgWidth * 1.5);
                                                         para.width = imgWidth;
                                                         oneImg.setLayoutParams(para);
                                                         oneImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                                     } else {
                                                         para.height = imgHeight;
                                                         para.width = imgWidth;
                                                         oneImg.setLayoutParams(para);
                                                         oneImg.setScaleType(ImageView.ScaleType.FIT_XY);

                                                     }

                                                     return false;
                                                 }
                                             }
                                    ).

                                    override((int) (width1 * 0.7), (int) (width1 * 0.7))
                                    .into(oneImg);
                        } else
                            oneImg.setVisibility(View.GONE);

                    } else {//视频
                        // Video advert: the frame comes from the detail URL and a tap asks the
                        // host for full-screen playback, unlike image adverts.
                        btPlay.setVisibility(View.VISIBLE);
                        oneImg.setVisibility(View.VISIBLE);

                        GlideApp.with(activity).load(cpContent.getCpContent().getvConDetailUrl()).
                                placeholder(R.mipmap.user_pic_defaul).
                                listener(new RequestListener<Drawable>() {
                                             @Override
                                             public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                 return false;
                                             }

                                             @Override
                                             public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                 int imgWidth = resource.getIntrinsicWidth();
                                                 int imgHeight = resource.getIntrinsicHeight();
                                                 para.height = imgHeight;
                                                 para.width = imgWidth;
                                                 oneImg.setLayoutParams(para);
                                                 oneImg.setScaleType(ImageView.ScaleType.FIT_XY);
                                                 return false;
                                             }
                                         }
                                ).

                                override((int) (width1 * 0.7), (int) (width1 * 0.7))
                                .into(oneImg);
                        // This listener belongs to the image view, so a tap on the video frame
                        // starts playback instead of reaching the row's advert click.
                        oneImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onAdapterItemClickListener.onFullVideoClick(position);
                            }
                        });
                    }



                } else {
                    // Without a content bean, the media, label and body are hidden and the name
                    // cleared so a recycled advert row shows nothing stale.
                    btPlay.setVisibility(View.GONE);
                    oneImg.setVisibility(View.GONE);
                    distanceNum.setVisibility(View.GONE);
                    ll_content.setVisibility(View.GONE);
                    tvName.setText("");

                }
            }
        }
    }


    /**
     * Holder wrapping the caller-supplied header view; it has no fields because the header is
     * never bound.
     */
    private class BannerDetail extends RecyclerView.ViewHolder {
        public BannerDetail(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks to the host screen. Positions passed in are data indices into cpContents, with the
     * header offset already removed.
     */
    public interface OnAdapterItemClickListener {
        /**
         * Sent for taps on text, single-media and grid rows; advert rows use onAdvItemClick
         * instead, and recommend rows send nothing.
         */
        void onItemClick(int position);

        /**
         * v is the like button. For a not-yet-liked post this arrives after the animation ends,
         * and for a liked one it arrives immediately.
         */
        void onLikeClick(View v, int position, MainDynamicBean cpContent);

        void onReportClick(MainDynamicBean cpContent);

        void onUserInfoClick(long userId);

        void onSendMsg(long otherId);

        /**
         * Sent from both the review block and the more button of the post at this index.
         */
        void onGoReplyClick(int position);

        void onLoacationClick();

        void onGoLikeList(long id);

        void onFullVideoClick(int position);

        void onAdvItemClick(String url);

        void onXxClick(int position, MainDynamicBean cpContent);
    }

    /**
     * Row showing the post's recommended friends in a three-column grid; it has no author, likes
     * or item click.
     */
    class RecommendDetail extends RecyclerView.ViewHolder {
        private MainRecommedAdapter mainRecommedAdapter;
        private RecyclerView imgRecycler;

        public RecommendDetail(View v) {
            super(v);
            imgRecycler = v.findViewById(R.id.recycler);
        }

        public void initData(MainDynamicBean cpContent, int position) {

            // The grid is made visible, given a new layout manager, and given a new adapter over
            // getRecommendFriends() on every bind, so a recycled row shows only the current block.
            imgRecycler.setVisibility(View.VISIBLE);
            imgRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
            mainRecommedAdapter = new MainRecommedAdapter(activity, cpContent.getRecommendFriends());

            imgRecycler.setAdapter(mainRecommedAdapter);
        }
    }

}

/*
 * Binds a list of MainDynamicBean feed entries into a RecyclerView using three row layouts: a
 * single picture or video row, a multi-picture grid row, and a text-only row. getItemViewType
 * picks the row kind from each entry's content type and picture count. onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder passes the entry to that holder's initData. Every
 * holder first copies the current location into the adapter's shared lng/lat fields, then uses
 * them to build the distance label. Name, avatar and whole-row taps go to the
 * OnAdapterItemClickListener, which must be set through setOnAdapterItemClickListener before the
 * user taps. Image bounds are derived from the screen width read in the constructor.
 */
package com.evdalia.wddgsocial.action.my;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evdalia.baselib.data.GlideApp;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicBean;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicContentBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic.MainDynamicImgAdapter;
import com.evdalia.wddgsocial.R;

import java.util.List;

public class MyDynamicAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder. They only
     * need to be distinct from one another.
     */
    private final int ITEM_TYPE_IMG=0;
    private final int ITEM_TYPE_ONE=1;
    private final int ITEM_TYPE_TEXT=2;
    private Activity activity;
    /**
     * The caller's list reference is stored as is, so getItemCount and binding read whatever that
     * list holds at the time.
     */
    private List<MainDynamicBean> cpContents;
    private OnAdapterItemClickListener onAdapterItemClickListener;
    /**
     * Shared by all three holder types and overwritten at the start of every initData. They stay 0
     * until the first bind.
     */
    private double lng=0, lat=0;
    /**
     * Screen width in pixels, read once at construction. Both the single-image limit and options1
     * take 70% of it.
     */
    int width1;
    RequestOptions options1;
    public MyDynamicAdapter(Activity activity, List<MainDynamicBean> cpContents) {
        this.activity = activity;
        this.cpContents = cpContents;
        WindowManager wm1 = activity.getWindowManager();
        width1 = wm1.getDefaultDisplay().getWidth();
        // Options for cover-image loads. For a 1080 px wide screen, override is (int)(1080*0.7) =
        // 756, so Glide decodes into at most 756x756. The memory cache is bypassed on every load.
        options1 = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.user_pic_defaul)
                .error(R.mipmap.user_pic_defaul)
                .override((int) (width1 * 0.7), (int) (width1 * 0.7))
                .skipMemoryCache(true);
    }


    /**
     * Any viewType other than ITEM_TYPE_ONE or ITEM_TYPE_IMG falls through to the text layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == ITEM_TYPE_ONE) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_main_dynamic_one, parent, false);
            return new ItemDetail(v);
        } else if (viewType == ITEM_TYPE_IMG) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_main_dynamic_imgs, parent, false);
            return new ImgsItemDetail(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_main_dynamic_text, parent, false);
            return new TextItemDetail(v);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Log.d("111", "onBindViewHolder: 验证是否重用了");
        Log.d("111", "onBindViewHolder: 放到了"+position);
        // Dispatches on the holder's class rather than on viewType. The holder was created for
        // this position's type by getItemViewType, so the two agree.
        if (holder instanceof ItemDetail){
            ((ItemDetail) holder).initData(cpContents.get(position), position);
        }else if (holder instanceof ImgsItemDetail){
            ((ImgsItemDetail) holder).initData(cpContents.get(position), position);
        }else {
            ((TextItemDetail) holder).initData(cpContents.get(position), position);

        }
        // A fresh listener is attached on each bind, so the position it reports is the one passed
        // to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdapterItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cpContents.size();
    }

    /**
     * Entry without content gives ONE. Content type 1 with a picture list of two or more gives
     * IMG, e.g. four pictures gives the grid. Type 1 with a null, empty or single-picture list
     * gives ONE. Type 3 gives TEXT, and any other type gives ONE.
     */
    @Override
    public int getItemViewType(int position) {
        if (cpContents.get(position).getCpContent() == null) {
            return ITEM_TYPE_ONE;
        }
        return  cpContents.get(position).getCpContent().getiContentType()==1&&cpContents.get(position).getCpContentPictures()!=null&& cpContents.get(position).getCpContentPictures().size()>1?ITEM_TYPE_IMG:(cpContents.get(position).getCpContent().getiContentType()==3?ITEM_TYPE_TEXT:ITEM_TYPE_ONE);
    }

    /**
     * Avatar options, shared by every holder. As a field initializer it is built before the
     * constructor body runs.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.touxiang_icon)
            .error(R.drawable.touxiang_icon)
            .skipMemoryCache(true);
    /**
     * Holder for a single image. This can be one picture, a cover image, or a detail image with a
     * play button overlaid. Its view sizes are changed per bind from the loaded drawable.
     */
    private class ItemDetail extends RecyclerView.ViewHolder {
        private RoundedImageView userHead;
        private TextView tvName;
        private TextView tvContent, distanceNum;
        private ImageView oneImg, btPlay;

        public ItemDetail(View v) {
            super(v);
            oneImg = (ImageView) v.findViewById(R.id.iv_one_img);
            btPlay = (ImageView) v.findViewById(R.id.bt_bofang);
            userHead = (RoundedImageView) v.findViewById(R.id.iv_head);
            tvName = (TextView) v.findViewById(R.id.user_name);
            tvContent = (TextView) v.findViewById(R.id.content);
            distanceNum = (TextView) v.findViewById(R.id.distance);
        }

        /**
         * Fills the row from the entry. The steps that set visibility also undo what a previous
         * bind of this recycled view left visible.
         */
        public void initData(final MainDynamicBean cpContent, int position) {

            // The location is read fresh on every bind, and the result of getmLocation is
            // dereferenced directly.
            lat = LocationHelper.getInstance(activity).getmLocation().getLatitude();

            lng = LocationHelper.getInstance(activity).getmLocation().getLongitude();

            final MainDynamicContentBean contentBean = cpContent.getCpContent();
            // With adjustViewBounds on, the image keeps its aspect ratio while the max width caps
            // it at 70% of the screen.
            oneImg.setAdjustViewBounds(true);
            oneImg.setMaxWidth((int)(width1*0.7));
            oneImg.setMaxWidth((int)(width1*0.7));
            // This is the view's own LayoutParams object, captured by the Glide callbacks below.
            // They mutate it after the load finishes, not during this call.
            final ViewGroup.LayoutParams para =oneImg.getLayoutParams();
            if (contentBean != null) {
                tvName.setText(contentBean.getvUserNickName());

                Glide.with(activity).load(contentBean.getvUserAvatar()).apply(options).into(userHead);
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAdapterItemClickListener.onUserInfoClick(contentBean.getiUserID());
                    }
                });
                userHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAdapterItemClickListener.onUserInfoClick(contentBean.getiUserID());
                    }
                });
                // The distance label is hidden for the logged-in user's own posts.
                if (contentBean.getiUserID() == UserHelper.getInstance(activity).getUserId()) {
                    distanceNum.setVisibility(View.GONE);
                } else {
                    distanceNum.setVisibility(View.VISIBLE);
                    // Arguments go in this order: the post's release longitude and latitude, then
                    // the viewer's lng and lat just read.
                    distanceNum.setText(JinJinModelSet.getInstance().getDynamicModelSet().getDitance(contentBean.getdReleaseLongitude(), contentBean.getdReleaseLatitude(), lng, lat));
                }
                // Both a null and an empty explanation hide the text row.
                if (TextUtils.isEmpty(contentBean.getvReleaseExplain())) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setText(contentBean.getvReleaseExplain());
                    tvContent.setVisibility(View.VISIBLE);
                }
                // Type 1 takes the picture branch without a play button. Every other type reaching
                // this holder takes the detail-image branch with the play button shown.
                if (contentBean.getiContentType()==1) {
                    btPlay.setVisibility(View.GONE);
                    // A non-empty list loads only when it holds exactly one picture.
                    // getItemViewType sends lists of two or more to the grid holder instead.
                    if (cpContent.getCpContentPictures() != null && cpContent.getCpContentPictures().size() != 0) {
                        if (cpContent.getCpContentPictures().size() == 1) {
                            oneImg.setVisibility(View.VISIBLE);
                            // Loads the single picture, with the override bounding the decode to
                            // 70% of screen width. The listener then resizes the view to the
                            // decoded drawable.
                            GlideApp.with(activity).load(cpContent.getCpContentPictures().get(0).getiContentUrl())
                                    .placeholder(R.mipmap.user_pic_defaul)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            // The view is sized from the drawable's intrinsic
                                            // size. Very tall images are clamped to a 2:3 ratio
                                            // and cropped. For example, 400x900 exceeds 400*1.5 =
                                            // 600, so the view becomes 400x600 with CENTER_CROP. A
                                            // 600x400 image stays 600x400 with FIT_XY.
                                            int imgWidth = resource.getIntrinsicWidth();
                                            int imgHeight =resource.getIntrinsicHeight();
                                            Log.d("dynamicimg", "width="+imgWidth+"-------------- height="+imgHeight);
                                            if (imgWidth*1.5<imgHeight){
                                                para.height = (int) (imgWidth*1.5);
                                                para.width = imgWidth;
                                                oneImg.setLayoutParams(para);
                                                oneImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                            }else {
                                                para.height = imgHeight;
                                                para.width = imgWidth;
                                                oneImg.setLayoutParams(para);
                                                oneImg.setScaleType(ImageView.ScaleType.FIT_XY);
                                            }
                                            // Returning false leaves Glide to put the drawable
                                            // into the view as usual.
                                            return false;
                                        }
                                    })
                                    .override((int) (width1 * 0.7), (int) (width1 * 0.7))
                                    .into(oneImg);

                        }
                    } else if (cpContent.getCpContent().getvConCoverUrl()!=null) {
                        // The view size is reset to wrap_content because a previous bind's
                        // listener may have left fixed pixel sizes on this recycled view.
                        para.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        para.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        oneImg.setLayoutParams(para);
                        oneImg.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(cpContent.getCpContent().getvConCoverUrl()).apply(options1).into(oneImg);
                    }else {
                        // With no pictures and no cover URL, the image area is removed from the
                        // layout.
                        oneImg.setVisibility(View.GONE);
                    }
                } else {
                    // The detail image is loaded with a play button on top. Its listener always
                    // sizes the view to the drawable's intrinsic width and height with FIT_XY,
                    // with no 1.5 height clamp.
                    btPlay.setVisibility(View.VISIBLE);
                    oneImg.setVisibility(View.VISIBLE);
                    GlideApp.with(activity).load(cpContent.getCpContent().getvConDetailUrl())
                            .placeholder(R.mipmap.user_pic_defaul)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    int imgWidth = resource.getIntrinsicWidth();
                                    int imgHeight =resource.getIntrinsicHeight();
                                    Log.d("dynamicimg", "width="+imgWidth+"-------------- height="+imgHeight);

                                        para.height = imgHeight;
                                        para.width = imgWidth;
                                        oneImg.setLayoutParams(para);
                                        oneImg.setScaleType(ImageView.ScaleType.FIT_XY);

                                    return false;
                                }
                            })
                            .override((int) (width1 * 0.7), (int) (width1 * 0.7)).into(oneImg);
                }

            } else {
                // For an entry without content, the texts are cleared and the optional views
                // hidden. The avatar image and click listeners are not touched here.
                distanceNum.setText("");
                tvContent.setVisibility(View.GONE);
                btPlay.setVisibility(View.GONE);
                oneImg.setVisibility(View.GONE);
                tvName.setText("");
            }
        }
    }

    /**
     * Holder for text-only entries (content type 3). It shows name, avatar, distance and
     * explanation text.
     */
    private class TextItemDetail extends RecyclerView.ViewHolder {
        private RoundedImageView userHead;
        private TextView tvName;
        private TextView tvContent, distanceNum;
        private RecyclerView likeRecycler;

        public TextItemDetail(View v) {
            super(v);
            userHead = (RoundedImageView) v.findViewById(R.id.iv_head);
            tvName = (TextView) v.findViewById(R.id.user_name);
            tvContent = (TextView) v.findViewById(R.id.content);
            distanceNum = (TextView) v.findViewById(R.id.distance);
            likeRecycler=(RecyclerView) v.findViewById(R.id.like_recycler);
        }

        /**
         * Same header logic as ItemDetail.initData, without any image handling.
         */
        public void initData(final MainDynamicBean cpContent, int position) {

            // Refreshes the shared lat/lng before the distance is computed below.
            lat = LocationHelper.getInstance(activity).getmLocation().getLatitude();

            lng = LocationHelper.getInstance(activity).getmLocation().getLongitude();

            final MainDynamicContentBean contentBean = cpContent.getCpContent();
            if (contentBean != null) {
                tvName.setText(contentBean.getvUserNickName());
                Glide.with(activity).load(contentBean.getvUserAvatar()).apply(options).into(userHead);
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAdapterItemClickListener.onUserInfoClick(contentBean.getiUserID());
                    }
                });
                userHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAdapterItemClickListener.onUserInfoClick(contentBean.getiUserID());
                    }
                });
                if (contentBean.getiUserID() == UserHelper.getInstance(activity).getUserId()) {
                    distanceNum.setVisibility(View.GONE);
                } else {
                    distanceNum.setVisibility(View.VISIBLE);
                    distanceNum.setText(JinJinModelSet.getInstance().getDynamicModelSet().getDitance(contentBean.getdReleaseLongitude(), contentBean.getdReleaseLatitude(), lng, lat));
                }
                if (TextUtils.isEmpty(contentBean.getvReleaseExplain())) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setText(contentBean.getvReleaseExplain());
                    tvContent.setVisibility(View.VISIBLE);
                }
            } else {
                // For an entry without content, the name and distance are cleared and the text row
                // is hidden.
                distanceNum.setText("");
                tvContent.setVisibility(View.GONE);
                tvName.setText("");
            }
        }
    }

    /**
     * Holder for type-1 entries with two or more pictures. It shows them in a nested three-column
     * grid.
     */
    private class ImgsItemDetail extends RecyclerView.ViewHolder {
        private RecyclerView imgRecycler;
        private TextView tvContent, distanceNum;
        private RoundedImageView userHead;
        private TextView tvName;
        private MainDynamicImgAdapter mainDynamicImgAdapter;

        public ImgsItemDetail(View v) {
            super(v);
            userHead = (RoundedImageView) v.findViewById(R.id.iv_head);
            tvName = (TextView) v.findViewById(R.id.user_name);
            tvContent = (TextView) v.findViewById(R.id.content);
            distanceNum = (TextView) v.findViewById(R.id.distance);
            imgRecycler = (RecyclerView) v.findViewById(R.id.img_recycler);
        }

        /**
         * Header binding matches the other holders. The picture grid is then rebuilt for this
         * entry.
         */
        public void initData(final MainDynamicBean cpContent, int position) {
            // The shared coordinates are updated first, because the distance label below reads
            // them.
            lat = LocationHelper.getInstance(activity).getmLocation().getLatitude();

            lng = LocationHelper.getInstance(activity).getmLocation().getLongitude();

            final MainDynamicContentBean contentBean = cpContent.getCpContent();
            if (contentBean != null) {
                tvName.setText(contentBean.getvUserNickName());
                Glide.with(activity).load(contentBean.getvUserAvatar()).apply(options).into(userHead);
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAdapterItemClickListener.onUserInfoClick(contentBean.getiUserID());
                    }
                });
                userHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAdapterItemClickListener.onUserInfoClick(contentBean.getiUserID());
                    }
                });
                if (contentBean.getiUserID() == UserHelper.getInstance(activity).getUserId()) {
                    distanceNum.setVisibility(View.GONE);
                } else {
                    distanceNum.setVisibility(View.VISIBLE);
                    distanceNum.setText(JinJinModelSet.getInstance().getDynamicModelSet().getDitance(contentBean.getdReleaseLongitude(), contentBean.getdReleaseLatitude(), lng, lat));
                }
                if (TextUtils.isEmpty(contentBean.getvReleaseExplain())) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setText(contentBean.getvReleaseExplain());
                    tvContent.setVisibility(View.VISIBLE);
                }
                imgRecycler.setVisibility(View.VISIBLE);
                // A new GridLayoutManager and a new MainDynamicImgAdapter are created on every
                // bind. The entry's picture list is handed straight to that adapter.
                imgRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
                mainDynamicImgAdapter = new MainDynamicImgAdapter(activity, cpContent.getCpContentPictures());
                imgRecycler.setAdapter(mainDynamicImgAdapter);

            } else {
                distanceNum.setText("");
                tvContent.setVisibility(View.GONE);
                // For an entry without content, the grid is hidden along with the cleared header
                // texts.
                imgRecycler.setVisibility(View.GONE);
                tvName.setText("");
            }
        }
    }
    /**
     * Must be called before any row or header tap, since every click handler calls this listener
     * directly.
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    /**
     * onItemClick receives the adapter position of the tapped row. onUserInfoClick receives the
     * author's user ID from the entry's content.
     */
    public interface OnAdapterItemClickListener {
        void onItemClick(int position);
        void onUserInfoClick(long userId);
    }
}

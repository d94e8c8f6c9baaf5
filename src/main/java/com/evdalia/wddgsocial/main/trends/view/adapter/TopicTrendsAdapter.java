/*
 * Feeds a RecyclerView with trend posts, optionally led by one header row, and picks a text,
 * image, video or audio row layout from each post's dyType. Every post row is bound in the same
 * order: author header, foldable text body, the media block for its type, then the likes and
 * comments area. Likes and comments are sent to the server as signed BaseParams. On success the
 * post bean in the shared list is edited in place and the row is rebound. Fold states are kept per
 * position in mTextStateList until updateList clears them, and share and audio taps go to the
 * listener given through setOnAdapterItemClickListener.
 */
package com.evdalia.wddgsocial.main.trends.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.common.custom.bottominput.BottomInputDialog;
import com.evdalia.wddgsocial.common.custom.praise.PraiseButton;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.model.bean.LabelConfigBean;
import com.evdalia.wddgsocial.main.mine.view.adapter.UserLabelDyShowAdapter;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsCommentReplyBean;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsListBean;
import com.evdalia.wddgsocial.main.trends.model.bean.UrlListBean;
import com.evdalia.wddgsocial.main.trends.model.navigator.SupportListNavi;
import com.evdalia.wddgsocial.main.trends.model.navigator.TrendsDetailNavi;
import com.evdalia.wddgsocial.main.trends.model.params.TrendsCommentReplyParams;
import com.evdalia.wddgsocial.main.trends.model.params.TrendsSupportParams;
import com.evdalia.wddgsocial.main.trends.view.activity.HotTopicActivity;
import com.evdalia.wddgsocial.main.trends.view.activity.SupportListActivity;
import com.evdalia.wddgsocial.main.trends.view.activity.TrendsDetailActivity;
import com.evdalia.wddgsocial.main.trends.view.holder.TrendsViewHolder;
import com.evdalia.wddgsocial.others.imagedeal.SelectedPreviewActivity;
import com.evdalia.wddgsocial.video.utils.LogUtils;
import com.evdalia.wddgsocial.video.utils.ViewUtil;
import com.evdalia.wddgsocial.video.view.activity.FullVideoActivity;
import com.evdalia.wddgsocial.video.view.visualizer.LineBarVisualizer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TopicTrendsAdapter extends RecyclerView.Adapter<TrendsViewHolder> {
    /**
     * Receives share and audio taps. The share and audio click handlers call it directly, so it
     * must be set before those rows can be tapped.
     */
    private OnAdapterItemClickListener onAdapterItemClickListener;
    /**
     * View type returned for position 0 once a header is set. It lies outside the 1 to 4 range
     * used for post types, so the header and post types never collide.
     */
    public static final int TYPE_HEADER = 10;
    private View mHeaderView;
    /**
     * Labels copied from the post last passed to showLabel. One list is shared by all rows, so
     * initRv reads it right after showLabel fills it.
     */
    private List<LabelConfigBean> mDataList;


    /**
     * Callbacks for taps the adapter does not handle itself: item selection, sharing a post, and
     * starting or pausing its audio. The row's views are passed along with the bean and position
     * so the receiver can update them.
     */
    public interface OnAdapterItemClickListener {
        void onItemClick(int position);

        void onShareClick(TrendsListBean resultListBean, ImageView mIvShare, int adapterPosition);

        void onAudioPlayClick(int position, TrendsListBean resultListBean, ImageView imageView, ImageView mIvAudioBackground, LineBarVisualizer mAudioVisualizer, TextView mTvAudioCurrentLength);
    }

    /**
     * Compared with a post's showFlag: 3 marks a friend's post and 4 the user's own post. Any
     * other value hides both relation icons.
     */
    private int mShowFlagFriend = 3;
    private int mShowFlagMyself = 4;
    /**
     * Role types compared with dyRoleType in assignHeadLayoutValue. The agent value is checked
     * before mRoleTypeManager, and any other role falls through to showing the distance text.
     */
    private int mRoleTypeAgent = 2;
    private int mRoleTypeMerchant = 3;
    private int mRoleTypeManager = 3;
    /**
     * Fold threshold for the post body. A body that lays out in more than 10 lines is cut to 10
     * lines and gets a full-text toggle.
     */
    private int mContentLineLimitCount = 10;

    /**
     * Used to inflate rows, read resources and start screens. commentTrends also casts it to
     * HotTopicActivity, so comments only work when the adapter is hosted there.
     */
    Activity mContext;
    /**
     * Kept by reference, not copied. The caller edits this list and then calls updateList; the
     * like and comment handlers edit its beans directly.
     */
    private List<TrendsListBean> mTrendsList;
    private final int STATE_UN_KNOW = -1;//未知状态
    private final int STATE_NOT_OVERFLOW = 1;//没有超过行数限制的状态
    private final int STATE_COLLAPSED = 2;//超过行数限制的收缩状态
    private final int STATE_EXPANDED = 3;//超过行数限制的展开状态
    /**
     * Fold state per adapter position, header included. Entries are filled lazily once a row's
     * text has been measured, and a position with no entry reads as STATE_UN_KNOW.
     */
    private SparseArray<Integer> mTextStateList;


    /**
     * Audio button states, derived in assignAudioValue from the bean's play state.
     */
    private final int STATE_AUDIO_PREPARE = 0;
    private final int STATE_AUDIO_PAUSE = 1;
    private final int STATE_AUDIO_PLAY = 2;
    /**
     * Created on the first showLoading call and reused for every later comment submission.
     */
    private CommonDialog mLoadingDialog;


    /**
     * The fold-state array starts empty, so each row measures its text the first time it is bound.
     */
    public TopicTrendsAdapter(Activity context, List<TrendsListBean> trendsList) {
        this.mContext = context;
        this.mTrendsList = trendsList;
        mTextStateList = new SparseArray<>();
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Inserting at 0 moves every post row down by one. This matches getItemCount and
        // getRealPosition, which both count the header once it is set.
        notifyItemInserted(0);
    }

    /**
     * Maps a holder's layout position to its index in mTrendsList. With a header, layout position
     * 3 is list index 2; without one, the two are equal.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @NonNull
    @Override
    public TrendsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header check runs first, so the supplied header view is reused as it is instead of
        // inflating a layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new TrendsViewHolder(mHeaderView);
        }
        // The text layout is the default. A view type outside 1 to 4, including the 0 that
        // super.getItemViewType gives for a missing or null bean, still gets a text row.
        View view = View.inflate(mContext, R.layout.layout_item_trends_text, null);
        switch (viewType) {
            case 1://文字
                view = View.inflate(mContext, R.layout.layout_item_trends_text, null);
                break;
            case 2://图片
                view = View.inflate(mContext, R.layout.layout_item_trends_image, null);
                break;
            case 3://视频
                view = View.inflate(mContext, R.layout.layout_item_trends_video, null);
                break;
            case 4://音频
                view = View.inflate(mContext, R.layout.layout_item_trends_audio, null);
                break;
        }
        return new TrendsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (mTrendsList == null) {
            return 0;
        }
        // One extra row for the header: 5 posts plus a header gives 6 rows.
        return mHeaderView == null ? mTrendsList.size() : mTrendsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches return the post's dyType. With a header, position 0 is the header, and
        // position 4 reads list index 3 after the shift below.
        if (mHeaderView == null) {
            if (mTrendsList == null || mTrendsList.size() <= position) {
                return super.getItemViewType(position);
            }
            TrendsListBean resultListBean = mTrendsList.get(position);
            if (resultListBean == null) {
                return super.getItemViewType(position);
            }
            return resultListBean.getDyType();

        } else {
            if (position == 0) {
                return TYPE_HEADER;
            }
            position = position - 1;
            if (mTrendsList == null || mTrendsList.size() <= position) {
                return super.getItemViewType(position);
            }
            TrendsListBean resultListBean = mTrendsList.get(position);
            if (resultListBean == null) {
                return super.getItemViewType(position);
            }
            return resultListBean.getDyType();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final TrendsViewHolder holder, int position) {
        // Header rows have nothing to bind.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // realPosition indexes the list. position still counts the header, and the row helpers use
        // it as the fold-state key and for notifyItemChanged.
        final int realPosition = getRealPosition(holder);
        int viewType = getItemViewType(position);
        if (mTrendsList == null || mTrendsList.size() <= realPosition) {
            return;
        }
        final TrendsListBean resultListBean = mTrendsList.get(realPosition);
        // A view type matching no case binds nothing for the post; only the label strip below is
        // hidden.
        switch (viewType) {
            case 1://文字
                showTextTrends(holder, resultListBean, position);
                break;
            case 2://图片
                showImageTrends(holder, resultListBean, position);
                break;
            case 3://视频
                showVideoTrends(holder, resultListBean, position);
                break;
            case 4://音频
                showAudioTrends(holder, resultListBean, position);
                break;
        }
        // The label strip is hidden on every post row after its type-specific binding.
        holder.rv_label.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.rv_label, View.GONE);
    }

    /**
     * 用户个性标签
     *
     * @param holder
     * @param resultListBean
     */
    private void showLabel(TrendsViewHolder holder, TrendsListBean resultListBean, int position) {
        // A null bean, null labels or an empty label list all hide the label strip.
        if (resultListBean == null || resultListBean.UserLabels == null || resultListBean.UserLabels.size() <= 0) {
            holder.rv_label.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.rv_label, View.GONE);
        } else {
            // A new list on each call, so the label adapter built in initRv holds only this post's
            // labels.
            mDataList = new ArrayList<>();
            mDataList.addAll(resultListBean.UserLabels);
            holder.rv_label.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.rv_label, View.VISIBLE);
            initRv(holder.rv_label);
        }

    }

    private void initRv(RecyclerView rvLabel) {
        // Rows wrap left to right, so labels flow onto a new line when they run out of width.
        final FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvLabel.setLayoutManager(layoutManager);
        rvLabel.setAdapter(new UserLabelDyShowAdapter(mContext, mDataList));
    }

    /**
     * Call this after replacing the list contents. It drops the per-position fold states so they
     * cannot carry over to different posts at the same positions.
     */
    public void updateList() {
        mTextStateList.clear();
        notifyDataSetChanged();
    }

    /**
     * Each show method binds the same header, body and like/comment parts, in that order. They
     * differ only in the media block filled in between. A null bean returns at once and leaves the
     * recycled row's views untouched.
     */
    private void showAudioTrends(TrendsViewHolder holder, TrendsListBean resultListBean, int position) {
        if (resultListBean == null) {
            return;
        }
        //头部布局
        assignHeadLayoutValue(holder, resultListBean);
        //内容布局
        assignContentLayoutValue(holder, resultListBean, position);
        //音频
        assignAudioValue(holder, resultListBean, position);
        //点赞和评论
        assignSupportCommentValue(holder, resultListBean, position);
    }

    /**
     * The video block sits between the body and the like/comment area.
     */
    private void showVideoTrends(TrendsViewHolder holder, TrendsListBean resultListBean, int position) {
        if (resultListBean == null) {
            return;
        }
        //头部布局
        assignHeadLayoutValue(holder, resultListBean);
        //内容布局
        assignContentLayoutValue(holder, resultListBean, position);
        //视频
        assignVideoValue(holder, resultListBean);
        //点赞和评论
        assignSupportCommentValue(holder, resultListBean, position);
    }

    /**
     * The image block sits between the body and the like/comment area.
     */
    private void showImageTrends(TrendsViewHolder holder, TrendsListBean resultListBean, int position) {
        if (resultListBean == null) {
            return;
        }
        //头部布局
        assignHeadLayoutValue(holder, resultListBean);
        //内容布局
        assignContentLayoutValue(holder, resultListBean, position);
        //图片
        assignImagesLayoutValue(holder, resultListBean);
        //点赞和评论
        assignSupportCommentValue(holder, resultListBean, position);
    }

    /**
     * Text posts have no media block, and the read-more link is always hidden in its place.
     */
    private void showTextTrends(TrendsViewHolder holder, TrendsListBean resultListBean, int position) {
        if (resultListBean == null) {
            return;
        }
        //头部布局
        assignHeadLayoutValue(holder, resultListBean);
        //内容布局
        assignContentLayoutValue(holder, resultListBean, position);
        //阅读全文
        holder.mTvTextLinkMore.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.mTvTextLinkMore, View.GONE);
        //点赞和评论
        assignSupportCommentValue(holder, resultListBean, position);
    }

    /**
     * 音频内容显示
     *
     * @param holder
     * @param resultListBean
     */
    private void assignAudioValue(final TrendsViewHolder holder, final TrendsListBean resultListBean, final int position) {
        List<UrlListBean> urlList = resultListBean.getUrlList();
        // With no URLs the audio block is hidden and no click handler is set.
        if (urlList == null || urlList.size() <= 0) {
            holder.mLlAudioContentLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.mLlAudioContentLayout, View.GONE);
            return;
        }

        holder.mLlAudioContentLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.mLlAudioContentLayout, View.VISIBLE);
        // Holders are recycled, so the state follows the bean's play state (0 stopped, 1 playing,
        // 2 paused), which the screen's player sets: a row rebound while its clip plays keeps the
        // pause icon.
        int playState = resultListBean.getPlayState();
        int integer = playState == 1 ? STATE_AUDIO_PLAY : playState == 2 ? STATE_AUDIO_PAUSE : STATE_AUDIO_PREPARE;
        // Tags the visualizer with this row's adapter position, the same position the click below
        // sends to the listener.
        holder.mLbvAudioBackgroundLayout.setTag(position);

        // Stopped shows the play icon with no elapsed time. Paused shows the play icon and keeps
        // the elapsed time visible. Playing shows the pause icon and the elapsed time.
        switch (integer) {
            case STATE_AUDIO_PREPARE://准备
                holder.mIvAudioPlay.setImageResource(R.mipmap.icon_trends_audio_play);
                holder.mTvAudioCurrentLength.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.mTvAudioCurrentLength, View.GONE);
                break;
            case STATE_AUDIO_PAUSE://暂停
                holder.mIvAudioPlay.setImageResource(R.mipmap.icon_trends_audio_play);
                holder.mTvAudioCurrentLength.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.mTvAudioCurrentLength, View.VISIBLE);
                break;
            case STATE_AUDIO_PLAY://播放
                holder.mIvAudioPlay.setImageResource(R.mipmap.icon_trends_audio_pause);
                holder.mTvAudioCurrentLength.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.mTvAudioCurrentLength, View.VISIBLE);
                break;
        }
        holder.mLlAudioContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The position passed is the adapter position, header included, so it is not a
                // direct mTrendsList index when a header is set.
                onAdapterItemClickListener.onAudioPlayClick(position, resultListBean, holder.mIvAudioPlay, holder.mIvAudioBackground, holder.mLbvAudioBackgroundLayout, holder.mTvAudioCurrentLength);
            }
        });
    }

    /**
     * 视频内容显示
     *
     * @param holder
     * @param resultListBean
     */
    private void assignVideoValue(TrendsViewHolder holder, TrendsListBean resultListBean) {
        List<UrlListBean> urlList = resultListBean.getUrlList();
        // An empty or missing URL list hides the whole video block.
        if (urlList == null || urlList.size() <= 0) {
            holder.mRlVideoContentLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.mRlVideoContentLayout, View.GONE);
            return;
        }

        holder.mRlVideoContentLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.mRlVideoContentLayout, View.VISIBLE);
        //加载视频首帧作为封面
        GlideUtil.loadPicture(mContext, urlList.get(0), holder.mIvVideoContent);
        // Only the first URL is used, both for the cover and for playback.
        holder.mRlVideoContentLayout.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            enterPlayVideo(urlList.get(0).getUrl());
        });
    }

    /**
     * 图片内容显示
     *  @param holder
     * @param resultListBean
     */
    @SuppressLint("ClickableViewAccessibility")
    private void assignImagesLayoutValue(TrendsViewHolder holder, TrendsListBean resultListBean) {
        final List<UrlListBean> urlList = resultListBean.getUrlList();

        if (urlList == null || urlList.size() <= 0) {
            holder.mRlImageContentLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.mRlImageContentLayout, View.GONE);
            return;
        }

        holder.mRlImageContentLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.mRlImageContentLayout, View.VISIBLE);

        // Null URL entries are skipped, so this string list can be shorter than urlList.
        final List<String> list = new ArrayList<>();
        for (UrlListBean url : urlList) {
            if (url != null) {
                list.add(url.getUrl());
            }
        }
        // A touch on the grid opens the post detail when the finger is lifted. The event is left
        // unconsumed, so the grid still gets its own touches and item clicks.
        holder.mGvImageContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int X = (int)event.getX();//获取相对于控件本身位置的x坐标
                int Y = (int)event.getY();
                switch(event.getAction()){   // 触屏事件的处理
                    case MotionEvent.ACTION_DOWN://手指按下
                        LogUtils.log("ACTION_DOWN");
                        break;
                    case MotionEvent.ACTION_MOVE://手指移动
                        LogUtils.log("ACTION_MOVE");
                        break;
                    case MotionEvent.ACTION_UP:  //手指抬起
                        LogUtils.log("ACTION_UP");
                        // Any ACTION_UP opens the detail, whether or not the gesture also tapped a
                        // grid image.
                        enterTrendsDetail(resultListBean.getDyID());
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the grid still gets its own
                // touch and item clicks.
                return false;
            }
        });
        // A single image uses the large ImageView. Two or more images use the grid with its own
        // TrendsImageAdapter, and the unused view is hidden each time because rows are recycled.
        if (urlList.size() == 1) {
            holder.mGvImageContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.mGvImageContent, View.GONE);
            holder.mIvImageContent.setVisibility(View.VISIBLE);
            GlideUtil.loadPicture(mContext, urlList.get(0), holder.mIvImageContent);
            holder.mIvImageContent.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                enterViewLargerImage(list, 0);
            });
        } else {
            holder.mGvImageContent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.mGvImageContent, View.VISIBLE);
            holder.mIvImageContent.setVisibility(View.GONE);
            TrendsImageAdapter trendsImageAdapter = new TrendsImageAdapter(mContext, urlList);
            // The grid adapter reports the tapped index, which becomes the first image shown in
            // the preview.
            trendsImageAdapter.setOnItemClickListener(position -> {
                enterViewLargerImage(list, position);
            });
            holder.mGvImageContent.setAdapter(trendsImageAdapter);
        }
    }


    /**
     * 点赞和评论显示
     *
     * @param holder
     * @param resultListBean
     * @param position
     */
    private void assignSupportCommentValue(final TrendsViewHolder holder, final TrendsListBean resultListBean, int position) {
        // Both adapters are built before the empty check. The like icon is filled when the stored
        // user id appears in dyLikeList, and shown unfilled otherwise.
        List<TrendsListBean.DyLikeListBean> dyLikeList = resultListBean.getDyLikeList();
        List<TrendsListBean.CommentListBean> commentList = resultListBean.getCommentList();
        final TrendsSupportAdapter adapter = new TrendsSupportAdapter(mContext, dyLikeList);
        final TrendsCommentAdapter commentAdapter = new TrendsCommentAdapter(mContext, commentList);

        if (getSupported(dyLikeList) != null) {
            holder.mIvSupport.setImageResource(R.mipmap.icon_trends_praise);
        } else {
            holder.mIvSupport.setImageResource(R.mipmap.icon_trends_un_praise);
        }
        //点赞动画设置
        holder.mPbtnPraiseAnim.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.mPbtnPraiseAnim, View.GONE);
        // The like and comment buttons get handlers even when the area below stays hidden. A
        // comment of type 1 with pos -1 is a comment on the post itself.
        holder.mLlSupportLayout.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            supportTrends(holder, resultListBean, position);
        });
        holder.mLlCommentLayout.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            commentTrends(holder, resultListBean, -1, position, 1);
        });
        //都没有
        if ((dyLikeList == null || dyLikeList.size() <= 0) && (commentList == null || commentList.size() <= 0)) {
            holder.mLlSupportCommentContentLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.mLlSupportCommentContentLayout, View.GONE);
            return;
        }

        holder.mPbtnPraiseAnim.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.mPbtnPraiseAnim, View.GONE);
        holder.mLlSupportCommentContentLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.mLlSupportCommentContentLayout, View.VISIBLE);
        //有其中一个或者全部有的情况
        Resources resources = mContext.getResources();
        if (dyLikeList != null && dyLikeList.size() > 0) {
            holder.mLlSupportAvatarContentLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.mLlSupportAvatarContentLayout, View.VISIBLE);
            holder.mRvSupportAvatarContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            adapter.setOnItemClickListener(position1 -> {
                enterUserProfile(dyLikeList.get(position1));
            });
            holder.mRvSupportAvatarContent.setAdapter(adapter);
            // The count shows the bean's dyLikes total, not the size of the list.
            holder.mTvSupportAvatarCount.setText(resultListBean.getDyLikes() + resources.getString(R.string.praise));
        } else {
            holder.mLlSupportAvatarContentLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.mLlSupportAvatarContentLayout, View.GONE);
        }

        if (commentList != null && commentList.size() > 0) {
            holder.mLlCommentContentLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.mLlCommentContentLayout, View.VISIBLE);
            holder.mRvCommentContent.setLayoutManager(new LinearLayoutManager(mContext));
            // Tapping a listed comment opens the input as a type 2 reply to that comment's index.
            commentAdapter.setOnItemClickListener(pos -> commentTrends(holder, resultListBean, pos, position, 2));
            holder.mRvCommentContent.setAdapter(commentAdapter);

            //评论个数显示
            if (commentList.size() <= 4) {
                holder.mTvCommentCount.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.mTvCommentCount, View.GONE);
            } else {
                holder.mTvCommentCount.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.mTvCommentCount, View.VISIBLE);
                // Up to 4 comments hide the count. With 6 comments the text is the prefix string,
                // a coloured 6, then the suffix string, rendered through Html.fromHtml.
                String beforeString = resources.getString(R.string.pre_trends_all_comment);
                String afterString = resources.getString(R.string.aft_trends_all_comment);
                String content = beforeString + "<font color=\"#ff4200\">" + commentList.size() + "</font>" + afterString;
                holder.mTvCommentCount.setText(Html.fromHtml(content));
            }
        } else {
            holder.mLlCommentContentLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.mLlCommentContentLayout, View.GONE);
        }

        //查看全部评论
        holder.mTvCommentCount.setOnClickListener(v -> {
            // Tapping the comment count opens the detail screen and tapping the like avatars opens
            // the full like list. Both handlers are set only when some likes or comments exist.
            VdsAgent.lambdaOnClick(v);
            enterTrendsDetail(resultListBean.getDyID());
        });
        //查看点赞列表
        holder.mLlSupportAvatarContentLayout.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            enterSupportList(resultListBean.getDyID());
        });
    }

    /**
     * 内容布局显示
     *
     * @param holder         ViewHolder
     * @param resultListBean 发现bean
     * @param position       索引
     */
    private void assignContentLayoutValue(final TrendsViewHolder holder, final TrendsListBean resultListBean, final int position) {
        String dyContent = resultListBean.getDyContent();
        // An empty body hides both the body block and its fold toggle.
        if (TextUtils.isEmpty(dyContent)) {
            holder.mLlContentLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.mLlContentLayout, View.GONE);
            holder.mTvContentExpandOrCollapse.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.mTvContentExpandOrCollapse, View.GONE);
        } else {
            holder.mLlContentLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.mLlContentLayout, View.VISIBLE);
            // LinkMovementMethod makes the topic spans clickable. It also lets the TextView
            // scroll, which is why a topic tap scrolls the text back to its first line.
            holder.mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            holder.mTvContent.setText(ViewUtil.getSpannable(mContext, dyContent, R.color.color_30a0ff, new ViewUtil.OnSpanClickListener() {
                @Override
                public void onClick(String topic) {
                    // Only a tag wrapped in '#' with at least one character between the marks
                    // counts: '#trip#' passes, and '##' fails the length check.
                    if (!TextUtils.isEmpty(topic) && topic.length() > 2 && topic.startsWith("#") && topic.endsWith("#")) {
                        // 判断并进入相应热门话题列表
                        enterTrendsHotList(topic);
                        Layout layout = holder.mTvContent.getLayout();
                        holder.mTvContent.scrollTo(holder.mTvContent.getScrollX(), layout.getLineTop(0));
                    }
                }
            }));
            // Tapping the body outside a topic span opens the post detail.
            holder.mTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    enterTrendsDetail(resultListBean.getDyID());
                }
            });

            final int state = mTextStateList.get(position, STATE_UN_KNOW);
            if (state == STATE_UN_KNOW) {
                // The row is unfolded first, so getLineCount sees the full number of lines before
                // the fold decision.
                holder.mTvContent.setMaxLines(Integer.MAX_VALUE);
                holder.mTvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener is removed first, so the measurement runs once per bind.
                        // Returning true lets this frame draw with the new max lines.
                        holder.mTvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        final int lineCount = holder.mTvContent.getLineCount();

                        // For example, a body laying out in 14 lines is cut to 10, shows the
                        // full-text label and is stored as collapsed. A body of 10 lines is stored
                        // as not overflowing.
                        if (lineCount > mContentLineLimitCount) {
                            holder.mTvContent.setMaxLines(mContentLineLimitCount);//设置最大显示行数
                            holder.mTvContentExpandOrCollapse.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(holder.mTvContentExpandOrCollapse, View.VISIBLE);
                            holder.mTvContentExpandOrCollapse.setText(R.string.full_text);
                            mTextStateList.put(position, STATE_COLLAPSED);
                        } else {
                            holder.mTvContentExpandOrCollapse.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(holder.mTvContentExpandOrCollapse, View.GONE);
                            mTextStateList.put(position, STATE_NOT_OVERFLOW);
                            holder.mTvContent.setMaxLines(Integer.MAX_VALUE);//设置最大显示行数
                        }
                        return true;
                    }
                });
            } else {
                // A known state is applied directly, with no measurement pass.
                switch (state) {
                    case STATE_NOT_OVERFLOW:
                        holder.mTvContentExpandOrCollapse.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(holder.mTvContentExpandOrCollapse, View.GONE);
                        break;
                    case STATE_COLLAPSED:
                        holder.mTvContent.setMaxLines(mContentLineLimitCount);//设置最大显示行数
                        holder.mTvContentExpandOrCollapse.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.mTvContentExpandOrCollapse, View.VISIBLE);
                        holder.mTvContentExpandOrCollapse.setText(R.string.full_text);
                        break;
                    case STATE_EXPANDED:
                        holder.mTvContent.setMaxLines(Integer.MAX_VALUE);//设置最大显示行数
                        holder.mTvContentExpandOrCollapse.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.mTvContentExpandOrCollapse, View.VISIBLE);
                        holder.mTvContentExpandOrCollapse.setText(R.string.collapse);
                        break;
                }
            }
            holder.mTvContentExpandOrCollapse.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Reads the stored state, not the one captured at bind time, because earlier
                    // taps may have changed it. Unknown and not-overflowing states leave the text
                    // as it is.
                    int state = mTextStateList.get(position, -1);
                    if (state == STATE_COLLAPSED) {
                        holder.mTvContent.setMaxLines(Integer.MAX_VALUE);
                        holder.mTvContentExpandOrCollapse.setText(R.string.collapse);
                        mTextStateList.put(position, STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        holder.mTvContent.setMaxLines(mContentLineLimitCount);
                        holder.mTvContentExpandOrCollapse.setText(R.string.full_text);
                        mTextStateList.put(position, STATE_COLLAPSED);
                    }

                }
            });
        }
    }

    /**
     * Passes the topic string under 'topicTitle' with its '#' marks included.
     */
    private void enterTrendsHotList(String topic) {
        Intent intent = new Intent(mContext, HotTopicActivity.class);
        intent.putExtra("topicTitle", topic);
        mContext.startActivity(intent);
    }

    /**
     * 头部信息(头像+昵称+距离+浏览数+时间)显示
     *
     * @param resultListBean 数据bean  实体类
     * @param holder         ViewHolder
     */
    private void assignHeadLayoutValue(final TrendsViewHolder holder, final TrendsListBean resultListBean) {
        //头像
        String dyUserAvatar = resultListBean.getDyUserAvatar();
        // The avatar is loaded as a circle.
        GlideUtil.loadWebPictureCircle(mContext, dyUserAvatar, holder.mIvAvatar);
        //昵称
        String dyUserName = resultListBean.getDyUserName();
        holder.mTvNickName.setText(TextUtils.isEmpty(dyUserName) ? "" : String.valueOf(dyUserName));
        //好友添加的图标,判断是好友关系还是自己,如果都不是则都不显示
        int showFlag = resultListBean.getShowFlag();
        // 3 shows only the friend icon and 4 only the self icon; any other value hides both.
        if (showFlag == mShowFlagFriend) {
            showFriendRelationLabel(holder, true);
        } else if (showFlag == mShowFlagMyself) {
            showFriendRelationLabel(holder, false);
        } else {
            hideFriendRelationLabel(holder);
        }
        //时间
        String dyCreateTime = resultListBean.getDyCreateTime();
        holder.mTvDateTime.setText(TextUtils.isEmpty(dyCreateTime) ? "" : String.valueOf(dyCreateTime));
        //浏览数
        int dyBrowses = resultListBean.getDyBrowses();
        //自己的浏览数另外设置颜色并且另一种样式
        if (showFlag == mShowFlagMyself) {
            // The user's own posts get a blue view count and icon. Every other post is set back to
            // grey, which a recycled row needs.
            holder.mTvViewedCount.setTextColor(mContext.getResources().getColor(R.color.color_30a0ff));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_trends_viewed_blue);
            holder.mTvViewedCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            holder.mTvViewedCount.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_trends_viewed_grey);
            holder.mTvViewedCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // For example, 25 browses shows as 25 followed by the viewed-count suffix string.
        holder.mTvViewedCount.setText(dyBrowses + mContext.getString(R.string.aft_viewed_count));
        //距离显示
        int dyRoleType = resultListBean.getDyRoleType();
        // The nickname colour and distance visibility are reset before the role branches, since a
        // recycled row may still carry a manager's red name or a hidden distance.
        holder.mTvNickName.setTextColor(Color.parseColor("#666666"));
        holder.mTvDistance.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.mTvDistance, View.VISIBLE);

        // Agents and managers show a role label in place of the distance, and only managers get a
        // red nickname.
        if (dyRoleType == mRoleTypeAgent) {//如果是 代理商 显示
            holder.mTvDistance.setText(R.string.agent);
        } else if (dyRoleType == mRoleTypeManager) {//如果是 管理者 显示
            holder.mTvNickName.setTextColor(Color.parseColor("#ff0000"));
            holder.mTvDistance.setText(R.string.manager);
        } else {//普通用户显示距离
            String dyDistanceStr = resultListBean.getDyDistanceStr();
            if (!TextUtils.isEmpty(dyDistanceStr)) {
                holder.mTvDistance.setText(dyDistanceStr);
            } else {
                holder.mTvDistance.setText("");
                // INVISIBLE rather than GONE keeps the space the distance view takes in the
                // layout.
                holder.mTvDistance.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(holder.mTvDistance, View.INVISIBLE);
            }
        }

        //中间区域点击,进入动态详情
        holder.mRlHeadMiddleLayout.setOnClickListener(v -> {
            // The middle of the header opens the detail screen, and the avatar below opens the
            // author's profile.
            VdsAgent.lambdaOnClick(v);
            enterTrendsDetail(resultListBean.getDyID());
        });
        //头像
        holder.mIvAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            enterUserProfile(resultListBean);
        });

        //分享
        holder.mIvShare.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Passes the image view even for non-image posts, and the trend's index in the list
            // (the header row not counted), which the screen's delete removes.
            onAdapterItemClickListener.onShareClick(resultListBean, holder.mIvImageContent, getRealPosition(holder));
        });
    }

    /**
     * 图片放大显示
     *
     * @param list 图片列表
     * @param showPosition 显示的图片索引位置
     */
    private void enterViewLargerImage(List<String> list, int showPosition) {
        //当是图片的时候进入选中的图片预览页面
        Intent intent = new Intent(mContext, SelectedPreviewActivity.class);
        // The cast works because assignImagesLayoutValue builds this list as an ArrayList.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("position", showPosition);
        mContext.startActivity(intent);
    }

    /**
     * 播放视频
     *
     * @param videoPath 视频路径
     */
    private void enterPlayVideo(String videoPath) {
        // The first URL of the post is passed as the path, together with a fixed videoAttribute
        // string.
        Intent intent = new Intent();
        intent.setClass(mContext, FullVideoActivity.class);
        intent.putExtra("videoAttribute", "2");
        intent.putExtra("videoPath", videoPath);
        mContext.startActivity(intent);
    }

    /**
     * 进入发现详情页
     *
     * @param dyId 动态id
     */
    private void enterTrendsDetail(int dyId) {

        // The navigator is built with a null second argument and passed under 'keyNavigator'.
        TrendsDetailNavi navigator = new TrendsDetailNavi(dyId, null);
        Intent intent = new Intent(mContext, TrendsDetailActivity.class);

        intent.putExtra("keyNavigator", navigator);
        mContext.startActivity(intent);
    }

    /**
     * 进入个人主页
     *
     * @param resultListBean
     */
    private void enterUserProfile(TrendsListBean resultListBean) {
        // Without an IM id no profile can open, so a toast is shown instead. The overload below
        // does the same for a liker.
        String imId = resultListBean.getImId();
        if (TextUtils.isEmpty(imId)) {
            ToastUtil.shortShow(R.string.no_im_account);
        } else {
            UserProfileActivity.start(mContext, imId);
        }
    }

    /**
     * 进入个人主页
     *
     * @param dyLikeListBean 点赞列表Bean
     */
    private void enterUserProfile(TrendsListBean.DyLikeListBean dyLikeListBean) {
        String imId = dyLikeListBean.getImId();
        if (TextUtils.isEmpty(imId)) {
            ToastUtil.shortShow(R.string.no_im_account);
        } else {
            UserProfileActivity.start(mContext, imId);
        }
    }

    /**
     * 点击头像图片或者文字直接进入点赞列表
     *
     * @param dyID 动态id
     */
    final void enterSupportList(int dyID) {
        // The same 'keyNavigator' extra key is used as for the detail screen.
        SupportListNavi supportListNavigator = new SupportListNavi(dyID);
        Intent intent = new Intent(mContext, SupportListActivity.class);
        intent.putExtra("keyNavigator", supportListNavigator);
        mContext.startActivity(intent);
    }


    private void commentTrends(final TrendsViewHolder holder, final TrendsListBean resultListBean, int pos, int position, int type) {
        BottomInputDialog dialog = new BottomInputDialog(mContext);
        List<TrendsListBean.CommentListBean> commentList = resultListBean.getCommentList();
        // A reply passes the target comment's author name to the dialog. A comment on the post
        // (pos -1) passes an empty name.
        String userName = pos >= 0 ? commentList.get(pos).getUserName() : "";
        dialog.setOnEventListener(new BottomInputDialog.OnEventListener() {
            @Override
            public void onCancel() {
                ((HotTopicActivity) mContext).showKeyboard(false);
            }

            @Override
            public void onSubmit(String data) {
                ((HotTopicActivity) mContext).showKeyboard(false);
                // The loading dialog is shown before the request and closed in both network
                // callbacks.
                showLoading();
                BaseParams baseParams = getBaseParams(resultListBean, type, data, pos);
                submitCommentReply(baseParams, type, holder, resultListBean, position);
            }
        }, type, userName);
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    private void submitCommentReply(BaseParams baseParams, int type, TrendsViewHolder holder, TrendsListBean bean, int position) {
        String data = baseParams.getData();
        // Parses the signed data back into params, so the local comment bean is built from exactly
        // what was sent.
        final TrendsCommentReplyParams commentReplyParams = JsonUtil.fromJson(data, TrendsCommentReplyParams.class);
        NetworkHelper.getInstance().postAsync("https://app.example/api/JJ_SendDynamic/CommentDynamic", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onFail(String errorMsg) {
                closeLoading();
                ToastUtil.shortShow(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                closeLoading();
                TrendsCommentReplyBean trendsCommentReplyBean = JsonUtil.fromJson(result, TrendsCommentReplyBean.class);
                // A response body that does not parse counts as failure. The message depends on
                // type: 1 for a comment, 2 for a reply.
                if (trendsCommentReplyBean == null) {
                    if (type == 1) {
                        ToastUtil.shortShow(R.string.comment_error);
                    } else {
                        ToastUtil.shortShow(R.string.reply_error);
                    }
                } else {
                    int comId = trendsCommentReplyBean.getComId();
                    afterCommentReply(comId, commentReplyParams, type, bean, holder, position);
                }
            }
        });
    }

    //评论或者回复之后处理显示
    private void afterCommentReply(int comId, TrendsCommentReplyParams commentReplyParams, int type, TrendsListBean bean, TrendsViewHolder holder, int position) {
        TrendsListBean.CommentListBean commentListBeanAfter = getCommentListBeanAfter(comId, commentReplyParams, type);
        final List<TrendsListBean.CommentListBean> commentList = bean.getCommentList();
        // An existing list gets the new comment at index 0. An empty or null list is replaced by a
        // new list, stored on the bean and attached to the row's list view at once.
        if (commentList != null && commentList.size() > 0) {
            commentList.add(0, commentListBeanAfter);
        } else {
            List<TrendsListBean.CommentListBean> tempList = new ArrayList<>();
            tempList.add(commentListBeanAfter);
            bean.setCommentList(tempList);
            TrendsCommentAdapter commentAdapter = new TrendsCommentAdapter(mContext, tempList);
            holder.mRvCommentContent.setLayoutManager(new LinearLayoutManager(mContext));
            commentAdapter.setOnItemClickListener(pos -> commentTrends(holder, bean, pos, position, 2));
            holder.mRvCommentContent.setAdapter(commentAdapter);
        }
        // Rebinds the row from the edited bean, which rebuilds its comment adapter and the
        // visibility of the comment count.
        notifyItemChanged(position);
    }

    @NotNull
    private TrendsListBean.CommentListBean getCommentListBeanAfter(int comId, TrendsCommentReplyParams commentReplyParams, int type) {
        TrendsListBean.CommentListBean commentListBeanAfter = new TrendsListBean.CommentListBean();
        commentListBeanAfter.setCommentId(comId);
        // The author fields come from SpUtil, falling back to 0 and empty strings when nothing is
        // stored. The parent fields are copied from the request, so a reply shows whom it answers.
        commentListBeanAfter.setUserId((int) SpUtil.getLong("userId", 0L));
        String userAvatar = SpUtil.getString("userAvatar", "");
        commentListBeanAfter.setUserAvatar(userAvatar);
        commentListBeanAfter.setUserName(SpUtil.getString("userNickName", ""));
        commentListBeanAfter.setImId(SpUtil.getString("imId", ""));
        commentListBeanAfter.setContent(commentReplyParams.getContent());
        commentListBeanAfter.setDyId(commentReplyParams.getDyId());
        commentListBeanAfter.setCommentType(commentReplyParams.getCommentType());
        commentListBeanAfter.setParentId(commentReplyParams.getParentId());
        commentListBeanAfter.setParentUserId(commentReplyParams.getParentUserId());
        commentListBeanAfter.setParentUserName(commentReplyParams.getParentUserName());
        commentListBeanAfter.setParentImId(commentReplyParams.getParentNeteaseId());
        return commentListBeanAfter;
    }

    private void supportTrends(final TrendsViewHolder holder, final TrendsListBean resultListBean, final int position) {
        // The request type is decided before sending: 2 when the stored user already likes the
        // post, 1 otherwise.
        BaseParams baseParams = getBaseParams(resultListBean, getSupported(resultListBean.getDyLikeList()) != null);

        NetworkHelper.getInstance().postAsync("https://app.example/api/JJ_SendDynamic/LikeDynamic", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onFail(String errorMsg) {
                ToastUtil.shortShow(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                // Checks the list again on success. If the user is in it, the like is removed and
                // dyLikes drops by 1. Otherwise the animation plays and the user is added once it
                // finishes.
                if (getSupported(resultListBean.getDyLikeList()) != null) {//取消赞
                    holder.mIvSupport.setImageResource(R.mipmap.icon_trends_un_praise);
                    resultListBean.getDyLikeList().remove(getSupported(resultListBean.getDyLikeList()));
                    notifyItemChanged(position);
                    resultListBean.setDyLikes(resultListBean.getDyLikes() - 1);
                } else {//赞
                    holder.mPbtnPraiseAnim.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.mPbtnPraiseAnim, View.VISIBLE);
                    holder.mPbtnPraiseAnim.showClick(new PraiseButton.DoFinish() {
                        @Override
                        public void isFinish() {
                            holder.mPbtnPraiseAnim.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(holder.mPbtnPraiseAnim, View.GONE);
                            final List<TrendsListBean.DyLikeListBean> dyLikeList = resultListBean.getDyLikeList();
                            TrendsListBean.DyLikeListBean dyLikeListBeanAfterSupported = getDyLikeListBeanAfterSupported();
                            // The user is added at the front. A new list also gets a new adapter,
                            // whose item taps open the like list rather than a profile.
                            if (dyLikeList != null && dyLikeList.size() > 0) {
                                dyLikeList.add(0, dyLikeListBeanAfterSupported);
                            } else {
                                List<TrendsListBean.DyLikeListBean> likeList = new ArrayList<>();
                                likeList.add(0, dyLikeListBeanAfterSupported);
                                resultListBean.setDyLikeList(likeList);
                                TrendsSupportAdapter adapter = new TrendsSupportAdapter(mContext, likeList);
                                holder.mRvSupportAvatarContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                                adapter.setOnItemClickListener(position1 -> {
                                    enterSupportList(resultListBean.getDyID());
                                });
                                holder.mRvSupportAvatarContent.setAdapter(adapter);
                            }
                            notifyItemChanged(position);
                            resultListBean.setDyLikes(resultListBean.getDyLikes() + 1);
                        }
                    });
                }

                // Runs right after either branch. In the like branch this happens before the
                // animation ends and the count is incremented, and the rebind requested there
                // redraws the row.
                holder.mTvSupportAvatarCount.setText(resultListBean.getDyLikes() + mContext.getResources().getString(R.string.praise));
            }
        });
    }

    @NotNull
    final TrendsListBean.DyLikeListBean getDyLikeListBeanAfterSupported() {
        // Builds the current user's like entry from SpUtil, with 0 and empty strings when nothing
        // is stored.
        TrendsListBean.DyLikeListBean dyLikeListBeanAfterSupported = new TrendsListBean.DyLikeListBean();
        String userAvatar = SpUtil.getString("userAvatar", "");
        dyLikeListBeanAfterSupported.setUserAvatar(userAvatar);
        long userId = SpUtil.getLong("userId", 0L);
        dyLikeListBeanAfterSupported.setUserId((int) userId);
        dyLikeListBeanAfterSupported.setUserName(SpUtil.getString("userNickName", ""));
        dyLikeListBeanAfterSupported.setImId(SpUtil.getString("imId", ""));
        return dyLikeListBeanAfterSupported;
    }


    /**
     * Type 1 points the parent at the post itself: its id and its author's IM id, with no parent
     * user. Type 2 copies the replied-to comment at pos, which must be a valid index into the
     * bean's comment list.
     */
    private BaseParams getBaseParams(TrendsListBean resultListBean, int commentType, String content, int pos) {
        final TrendsCommentReplyParams commentReplyParams = new TrendsCommentReplyParams();
        commentReplyParams.setCommentType(commentType);
        commentReplyParams.setContent(content);
        commentReplyParams.setDyId(resultListBean.getDyID());
        // Falls back to fixed coordinates when no location has been saved, and sends both as
        // strings.
        float latitude = SpUtil.getFloat("latitude", (float) 31.35341);
        commentReplyParams.setLat(String.valueOf(latitude));
        float longitude = SpUtil.getFloat("longitude", (float) 120.96689);
        commentReplyParams.setLon(String.valueOf(longitude));
        commentReplyParams.setNeteaseId(SpUtil.getString("imId", ""));
        if (commentType == 1) {
            commentReplyParams.setParentContent("");
            commentReplyParams.setParentId(resultListBean.getDyID());
            commentReplyParams.setParentNeteaseId(resultListBean.getImId());
            commentReplyParams.setParentUserId(0);
            commentReplyParams.setParentUserName("");
        } else if (commentType == 2) {
            TrendsListBean.CommentListBean commentListBean = resultListBean.getCommentList().get(pos);
            commentReplyParams.setParentContent(commentListBean.getContent());
            commentReplyParams.setParentId(commentListBean.getCommentId());
            commentReplyParams.setParentNeteaseId(commentListBean.getImId());
            commentReplyParams.setParentUserId(commentListBean.getUserId());
            commentReplyParams.setParentUserName(commentListBean.getUserName());
        }

        String userAvatar = SpUtil.getString("userAvatar", "");
        commentReplyParams.setUserAvatar(userAvatar);
        long userId = SpUtil.getLong("userId", 0L);
        commentReplyParams.setUserId((int) userId);
        commentReplyParams.setUserName(SpUtil.getString("userNickName", ""));
        int bizType = SpUtil.getInt("bizType", 1);
        commentReplyParams.setUserRoleType(bizType);
        int accountType = SpUtil.getInt("userType", 0);
        commentReplyParams.setUserType(accountType);

        // The signature covers the same JSON string placed in data, together with the params'
        // timestamp, so data must not change after signing.
        String json = JsonUtil.toJson(commentReplyParams);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(json);
        String token = JinjinUtil.getSign(baseParams.getTimeStamp(), json);
        baseParams.setSign(token);
        return baseParams;
    }

    @NotNull
    private BaseParams getBaseParams(TrendsListBean resultListBean, boolean isSupported) {
        TrendsSupportParams supportParams = new TrendsSupportParams();
        supportParams.setDyId(resultListBean.getDyID());
        supportParams.setNeteaseId(SpUtil.getString("imId", ""));
        // Type 2 removes the user's like, and type 1 adds one.
        supportParams.setType(isSupported ? 2 : 1);
        long userId = SpUtil.getLong("userId", 0L);
        supportParams.setUserId((int) userId);
        supportParams.setUserName(SpUtil.getString("userNickName", ""));
        supportParams.setUserAvatar(SpUtil.getString("userAvatar", ""));

        BaseParams baseParams = BaseParams.createBasicParams();
        String json = JsonUtil.toJson(supportParams);
        baseParams.setData(json);
        String token = JinjinUtil.getSign(baseParams.getTimeStamp(), json);
        baseParams.setSign(token);
        return baseParams;
    }

    /**
     * Returns the first like whose user id equals the stored user id, widened to long for the
     * comparison. Returns null for a null or empty list, or when nothing matches.
     */
    final TrendsListBean.DyLikeListBean getSupported(List<TrendsListBean.DyLikeListBean> dyLikeList) {
        if (dyLikeList != null && dyLikeList.size() > 0) {
            for (TrendsListBean.DyLikeListBean dyLikeListBean : dyLikeList) {
                if (dyLikeListBean.getUserId() == SpUtil.getLong("userId", 0L)) {
                    return dyLikeListBean;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * 显示好友关系标签
     *
     * @param holder ViewHolder
     */
    private void showFriendRelationLabel(TrendsViewHolder holder, boolean isFriend) {
        //是好友关系显示好友图标,否则显示自己的图标
        holder.mIvFriend.setVisibility(isFriend ? View.VISIBLE : View.GONE);
        // Exactly one of the two relation icons is visible after this call.
        holder.mIvMyself.setVisibility(isFriend ? View.GONE : View.VISIBLE);
    }

    /**
     * 隐藏好友关系标签
     *
     * @param holder ViewHolder
     */
    private void hideFriendRelationLabel(TrendsViewHolder holder) {
        holder.mIvFriend.setVisibility(View.GONE);
        holder.mIvMyself.setVisibility(View.GONE);
    }

    /**
     * The dialog is created and switched to loading mode once, then shown again on each call.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new CommonDialog(mContext);
            mLoadingDialog.loading();
        }
        mLoadingDialog.show();
        VdsAgent.showDialog((Dialog) mLoadingDialog);
    }

    public void closeLoading() {
        // Dismisses only while showing, so calling this twice, or before showLoading, does
        // nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Must be called before share or audio taps can reach the handlers that use it.
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }
}

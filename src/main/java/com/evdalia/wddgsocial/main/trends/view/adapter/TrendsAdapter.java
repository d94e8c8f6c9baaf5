/*
 * Binds a feed of posts to RecyclerView rows, with an optional header view at adapter position 0
 * that shifts every post down by one. Each post's dyType (1 text, 2 image, 3 video, 4 audio) picks
 * the row layout, and onBindViewHolder sends the row to a matching show method. Every show method
 * runs the same order: head area, text body, an optional media block, then likes and comments.
 * Whether each row's text is folded is kept in mTextStateList, keyed by adapter position, and
 * updateList clears it. Likes and comments are posted to the server as signed BaseParams; on
 * success the bean is changed in place and the row is rebound with notifyItemChanged. Audio
 * playback and sharing are handed to the OnAdapterItemClickListener, which must be set before
 * those buttons are tapped.
 */
package com.evdalia.wddgsocial.main.trends.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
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
import com.evdalia.wddgsocial.main.MainActivity;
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
import com.evdalia.wddgsocial.others.imagedeal.SelectedPreviewActivity;
import com.evdalia.wddgsocial.video.utils.LogUtils;
import com.evdalia.wddgsocial.video.utils.ViewUtil;
import com.evdalia.wddgsocial.video.view.MyGridView;
import com.evdalia.wddgsocial.video.view.activity.FullVideoActivity;
import com.evdalia.wddgsocial.video.view.visualizer.LineBarVisualizer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 动态的Adapter
 */

public class TrendsAdapter extends RecyclerView.Adapter<TrendsAdapter.TrendsViewHolder> {
    /**
     * When non-null, the header fills adapter position 0. getItemCount then adds one row, and
     * getRealPosition subtracts one to turn a layout position into a list index.
     */
    private View mHeaderView;
    /**
     * The header view type is 10, outside the 1 to 4 range that dyType uses, so it cannot be
     * mistaken for a post type in onCreateViewHolder or onBindViewHolder.
     */
    public static final int TYPE_HEADER = 10;
    public static final int TYPE_NORMAL = 11;
    /**
     * Used to inflate rows, start screens and build dialogs. commentTrends casts it to
     * MainActivity to hide the keyboard, so commenting needs the adapter to live in that activity.
     */
    Activity mContext;
    /**
     * Called with no null check in the audio and share click handlers, so it must be set before
     * either button can be tapped.
     */
    private OnAdapterItemClickListener onAdapterItemClickListener;

    /**
     * showFlag values compared in assignHeadLayoutValue. 3 shows the friend marker, and 4 shows
     * the "myself" marker and colours the viewed count blue. Any other value hides both markers.
     */
    private int mShowFlagFriend = 3;
    private int mShowFlagMyself = 4;
    /**
     * dyRoleType values compared in assignHeadLayoutValue. 2 writes the agent text into the
     * distance view. 3 is tested next as the manager value and turns the nickname red. Any other
     * role shows the post's distance string.
     */
    private int mRoleTypeAgent = 2;
    private int mRoleTypeMerchant = 3;
    private int mRoleTypeManager = 3;

    /**
     * Fold states for a row's text body. UN_KNOW means the text has not been measured yet.
     * Measuring sets NOT_OVERFLOW or COLLAPSED, and the expand button then switches between
     * COLLAPSED and EXPANDED.
     */
    private final int STATE_UN_KNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;

    /**
     * Lines shown while a long body is folded. A body that lays out to 14 lines shows 10 lines and
     * a "full text" button; one of 10 lines or fewer shows in full with no button.
     */
    private int mContentLineLimitCount = 10;

    /**
     * Keyed by the position argument of onBindViewHolder, which counts the header. SparseArray.get
     * with a default returns STATE_UN_KNOW for positions not seen yet, and that starts a
     * measurement.
     */
    private SparseArray<Integer> mTextStateList;

    /**
     * The caller's list is stored by reference, so the adapter reads the caller's later changes,
     * and the like and comment handlers write into its beans.
     */
    private List<TrendsListBean> mTrendsList;
    /**
     * Built lazily by the first showLoading call and reused after that. closeLoading only
     * dismisses it.
     */
    private CommonDialog mLoadingDialog;
    /**
     * Audio button states, each bind taking them from the bean's play state.
     */
    private final int STATE_AUDIO_PREPARE = 0;
    private final int STATE_AUDIO_PAUSE = 1;
    private final int STATE_AUDIO_PLAY = 2;
    /**
     * Replaced with a fresh list on each showLabel call and then handed to a new label adapter in
     * initRv.
     */
    private List<LabelConfigBean> mDataList;

    /**
     * The fold-state map starts empty, so every row is measured the first time it binds.
     */
    public TrendsAdapter(Activity context, List<TrendsListBean> list) {
        mContext = context;
        mTrendsList = list;
        mTextStateList = new SparseArray<>();
    }

    /**
     * notifyItemInserted(0) is reported because the header takes position 0 and moves every post
     * row down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @NonNull
    @Override
    public TrendsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_HEADER only comes from getItemViewType when a header is set, so both checks agree.
        // A non-null header is still required before it is wrapped.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new TrendsViewHolder(mHeaderView);
        }
        // The text layout is inflated first so that an unknown view type still yields a usable
        // row. Inflating with a null parent means the layout's root layout params are not applied
        // against the RecyclerView.
        View view = View.inflate(mContext, R.layout.layout_item_trends_text, null);
        switch (viewType) {
            case 1:
                view = View.inflate(mContext, R.layout.layout_item_trends_text, null);
                break;
            case 2:
                view = View.inflate(mContext, R.layout.layout_item_trends_image, null);
                break;
            case 3:
                view = View.inflate(mContext, R.layout.layout_item_trends_video, null);
                break;
            case 4:
                view = View.inflate(mContext, R.layout.layout_item_trends_audio, null);
                break;
            default:
                break;
        }
        return new TrendsViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            if (mTrendsList != null && mTrendsList.size() > position) {
                TrendsListBean trendsListBean = mTrendsList.get(position);
                if (trendsListBean == null) {
                    return super.getItemViewType(position);
                }
                return trendsListBean.getDyType();
            } else {
                return super.getItemViewType(position);
            }
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        // Moves past the header so the list is indexed from 0 again.
        position = position - 1;
        if (mTrendsList != null && mTrendsList.size() > position) {
            TrendsListBean trendsListBean = mTrendsList.get(position);
            if (trendsListBean == null) {
                return super.getItemViewType(position);
            }
            LogUtils.log("trendsListBean==" + position + "==position==" + trendsListBean.getDyType());
            return trendsListBean.getDyType();
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final TrendsViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        LogUtils.log("getRealPosition=old=" + position);
        // Reads the holder's layout position rather than the position argument. With a header, for
        // example, layout position 4 maps to list index 3.
        final int realPosition = getRealPosition(holder);
        int adapterItemViewType = getItemViewType(position);

        if (mTrendsList != null && mTrendsList.size() > realPosition) {
            TrendsListBean trendsListBean = mTrendsList.get(realPosition);

            switch (adapterItemViewType) {
                case 1:
                    showTextTrends(holder, trendsListBean, position);
                    break;
                case 2:
                    showImageTrends(holder, trendsListBean, position);
                    break;
                case 3:
                    showVideoTrends(holder, trendsListBean, position);
                    break;
                case 4:
                    showAudioTrends(holder, trendsListBean, position);
                    break;
                default:
                    break;
            }

            // The label list is hidden after every bind, for every post type, whatever the bean's
            // UserLabels holds.
            holder.rv_label.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        if (mTrendsList == null) {
            return 0;
        }
        LogUtils.log("getItemCount==" + mTrendsList.size());
        return mHeaderView == null ? mTrendsList.size() : mTrendsList.size() + 1;
    }

    /**
     * Turns a holder's layout position into an index into mTrendsList. For the header row this
     * would give -1, so it is only used for post rows.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        LogUtils.log("getRealPosition==" + position);
        return mHeaderView == null ? position : position - 1;
    }

    /**
     * 显示label
     *
     * @param holder
     * @param trendsListBean
     * @param position
     */
    private void showLabel(TrendsViewHolder holder, TrendsListBean trendsListBean, int position) {
        if (trendsListBean != null && trendsListBean.UserLabels != null && trendsListBean.UserLabels.size() > 0) {
            mDataList = new ArrayList<>();

            mDataList.addAll(trendsListBean.UserLabels);
            holder.rv_label.setVisibility(View.VISIBLE);
            initRv(holder.rv_label);
        } else {
            holder.rv_label.setVisibility(View.GONE);
        }
    }

    /**
     * Lays the labels out in wrapping rows aligned to the start, stretching items across each
     * line. A new layout manager and adapter are set each time, reading mDataList, so showLabel
     * must fill mDataList first.
     */
    private void initRv(RecyclerView rvLabel) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvLabel.setLayoutManager(flexboxLayoutManager);
        UserLabelDyShowAdapter adapter = new UserLabelDyShowAdapter(mContext, mDataList);
        rvLabel.setAdapter(adapter);
    }

    /**
     * Use after the list contents change. It drops the expand states stored by position so they do
     * not attach to different trends.
     */
    public void updateList() {
        mTextStateList.clear();
        notifyDataSetChanged();
    }

    /**
     * An audio post binds the head, the text body, the audio block, then likes and comments. A
     * null bean returns early and leaves whatever the recycled row last showed.
     */
    private void showAudioTrends(final TrendsViewHolder holder, final TrendsListBean resultListBean, final int position) {
        if (resultListBean == null) {
            return;
        }
        assignHeadLayoutValue(holder, resultListBean);

        assignContentLayoutValue(holder, resultListBean, position);

        assignAudioValue(holder, resultListBean, position);

        assignSupportCommentValue(holder, resultListBean, position);
    }

    /**
     * Same order as the audio path, with the video thumbnail block as the media step.
     */
    private void showVideoTrends(final TrendsViewHolder holder, final TrendsListBean resultListBean, final int position) {
        if (resultListBean == null) {
            return;
        }
        assignHeadLayoutValue(holder, resultListBean);

        assignContentLayoutValue(holder, resultListBean, position);

        assignVideoValue(holder, resultListBean);

        assignSupportCommentValue(holder, resultListBean, position);
    }

    /**
     * Same order as the audio path, with the single-image or image-grid block as the media step.
     */
    private void showImageTrends(final TrendsViewHolder holder, final TrendsListBean resultListBean, final int position) {
        if (resultListBean == null) {
            return;
        }
        assignHeadLayoutValue(holder, resultListBean);

        assignContentLayoutValue(holder, resultListBean, position);

        assignImagesLayoutValue(holder, resultListBean);

        assignSupportCommentValue(holder, resultListBean, position);
    }

    /**
     * Text posts have no media step. The "link more" view is hidden on every bind.
     */
    private void showTextTrends(final TrendsViewHolder holder, final TrendsListBean resultListBean, final int position) {
        if (resultListBean == null) {
            return;
        }
        assignHeadLayoutValue(holder, resultListBean);

        assignContentLayoutValue(holder, resultListBean, position);

        holder.mTvTextLinkMore.setVisibility(View.GONE);

        assignSupportCommentValue(holder, resultListBean, position);
    }

    /**
     * Shows the audio block only when the bean has at least one URL. It sets the play or pause
     * icon from the bean's play state and tags the visualizer with the bound adapter position.
     */
    private void assignAudioValue(final TrendsViewHolder holder, final TrendsListBean resultListBean, final int position) {
        List<UrlListBean> urlList = resultListBean.getUrlList();
        if (urlList != null && urlList.size() > 0) {
            holder.mLlAudioContentLayout.setVisibility(View.VISIBLE);

            // The state follows the bean's play state (0 stopped, 1 playing, 2 paused), which the
            // screen's player sets, so a row rebound while its clip plays keeps the pause icon.
            int playState = resultListBean.getPlayState();
            int audioFlg = playState == 1 ? STATE_AUDIO_PLAY : playState == 2 ? STATE_AUDIO_PAUSE : STATE_AUDIO_PREPARE;
            holder.mLbvAudioBackgroundLayout.setTag(position);
            // For example, play state 2 maps to STATE_AUDIO_PAUSE: the play icon shows and the
            // current-length text stays visible. Play state 0, or any unknown value, hides the
            // length.
            switch (audioFlg) {
                case STATE_AUDIO_PREPARE:
                    holder.mIvAudioPlay.setImageResource(R.mipmap.icon_trends_audio_play);
                    holder.mTvAudioCurrentLength.setVisibility(View.GONE);
                    break;
                case STATE_AUDIO_PAUSE:
                    holder.mIvAudioPlay.setImageResource(R.mipmap.icon_trends_audio_play);
                    holder.mTvAudioCurrentLength.setVisibility(View.VISIBLE);
                    break;
                case STATE_AUDIO_PLAY:
                    holder.mIvAudioPlay.setImageResource(R.mipmap.icon_trends_audio_pause);
                    holder.mTvAudioCurrentLength.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // Playback itself is left to the listener. The handler passes the position, the bean
            // and the row's audio views so the listener can update them.
            holder.mLlAudioContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdapterItemClickListener.onAudioPlayClick(position, resultListBean, holder.mIvAudioPlay, holder.mIvAudioBackground, holder.mLbvAudioBackgroundLayout, holder.mTvAudioCurrentLength);
                }
            });
        } else {
            holder.mLlAudioContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first URL is used, both for the thumbnail and for the clip that tapping plays. With
     * no URLs the video block is hidden.
     */
    private void assignVideoValue(TrendsViewHolder holder, TrendsListBean resultListBean) {
        final List<UrlListBean> urlList = resultListBean.getUrlList();
        if (urlList != null && urlList.size() > 0) {
            holder.mRlVideoContentLayout.setVisibility(View.VISIBLE);

            GlideUtil.loadPicture(mContext, urlList.get(0), holder.mIvVideoContent);

            holder.mRlVideoContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterPlayVideo(urlList.get(0).getUrl());
                }
            });
        } else {
            holder.mRlVideoContentLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void assignImagesLayoutValue(TrendsViewHolder holder, final TrendsListBean resultListBean) {
        final List<UrlListBean> urlList = resultListBean.getUrlList();
        if (urlList != null && urlList.size() > 0) {
            holder.mRlImageContentLayout.setVisibility(View.VISIBLE);

            // Plain URL strings for the preview screen. Null entries in the URL list are skipped.
            final List<String> picList = new ArrayList<>();
            for (UrlListBean urlListBean : urlList) {
                if (urlListBean != null) {
                    picList.add(urlListBean.getUrl());
                }
            }

            // One image shows in the large single view, and the grid is hidden.
            if (urlList.size() == 1) {
                holder.mGvImageContent.setVisibility(View.GONE);
                holder.mIvImageContent.setVisibility(View.VISIBLE);
                GlideUtil.loadPicture(mContext, urlList.get(0), holder.mIvImageContent);
                holder.mIvImageContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterViewLargerImage(picList, 0);
                    }
                });
            } else {
                holder.mGvImageContent.setVisibility(View.VISIBLE);
                holder.mIvImageContent.setVisibility(View.GONE);
                // A new grid adapter is built on each bind from the bean's URL list. Its item
                // clicks pass the tapped index into picList.
                TrendsImageAdapter trendsImageAdapter = new TrendsImageAdapter(mContext, urlList);
                trendsImageAdapter.setOnItemClickListener(new TrendsImageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        enterViewLargerImage(picList, position);
                    }
                });
                holder.mGvImageContent.setAdapter(trendsImageAdapter);
            }

            // Lifting a finger on the grid opens the post detail. Returning false leaves the touch
            // unconsumed, so the grid still handles it as usual. The listener is set even when the
            // grid is hidden for a single image.
            holder.mGvImageContent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float x = event.getX();
                    float y = event.getY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            LogUtils.log("ACTION_DOWN");
                            break;
                        case MotionEvent.ACTION_MOVE:
                            LogUtils.log("ACTION_MOVE");
                            break;
                        case MotionEvent.ACTION_UP:
                            LogUtils.log("ACTION_UP");
                            enterTrendsDetail(resultListBean.getDyID());
                            break;
                        default:
                            break;
                    }
                    return false;
                }

            });
        } else {
            holder.mRlImageContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the heart icon from whether the current user is in the like list, and wires the like
     * and comment buttons. The like-and-comment area shows when either list has entries. Within
     * it, the avatar strip shows only with likes, and the comment list only with comments.
     */
    private void assignSupportCommentValue(final TrendsViewHolder holder, final TrendsListBean resultListBean, final int position) {
        final List<TrendsListBean.DyLikeListBean> likeList = resultListBean.getDyLikeList();
        final List<TrendsListBean.CommentListBean> commentList = resultListBean.getCommentList();

        // Both adapters are built on every bind, even when their lists are null or empty, so the
        // rows always reflect the bean's current lists.
        final TrendsSupportAdapter trendsSupportAdapter = new TrendsSupportAdapter(mContext, likeList);
        final TrendsCommentAdapter trendsCommentAdapter = new TrendsCommentAdapter(mContext, commentList);

        // getSupported compares each liker's user id with the stored userId, so a filled heart
        // means the current user has liked this post.
        if (getSupported(likeList) != null) {
            holder.mIvSupport.setImageResource(R.mipmap.icon_trends_praise);
        } else {
            holder.mIvSupport.setImageResource(R.mipmap.icon_trends_un_praise);
        }
        // The animation view is hidden on each bind so that a recycled row never shows a leftover
        // praise animation.
        holder.mPbtnPraiseAnim.setVisibility(View.GONE);

        holder.mLlSupportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportTrends(holder,resultListBean, position);
            }
        });

        holder.mLlCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 comments on the post itself, so there is no target comment and the index
                // is -1.
                commentTrends(holder,resultListBean, -1, position, 1);
            }
        });

        if ((likeList != null && likeList.size() > 0) || (commentList != null && commentList.size() > 0)) {
            holder.mPbtnPraiseAnim.setVisibility(View.GONE);
            holder.mLlSupportCommentContentLayout.setVisibility(View.VISIBLE);
            final Resources res = mContext.getResources();
            if (likeList != null && likeList.size() > 0) {
                holder.mLlSupportAvatarContentLayout.setVisibility(View.VISIBLE);
                holder.mRvSupportAvatarContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                trendsSupportAdapter.setOnItemClickListener(new TrendsSupportAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Here position indexes likeList, so the tapped avatar opens that liker's
                        // profile.
                        enterUserProfile(likeList.get(position));
                    }
                });
                holder.mRvSupportAvatarContent.setAdapter(trendsSupportAdapter);

                // The count comes from the bean's dyLikes, not from the list length. For example,
                // dyLikes 12 shows "12" followed by the praise string.
                holder.mTvSupportAvatarCount.setText(resultListBean.getDyLikes() + res.getString(R.string.praise));
            } else {
                holder.mLlSupportAvatarContentLayout.setVisibility(View.GONE);
            }

            if (commentList != null && commentList.size() > 0) {
                holder.mLlCommentContentLayout.setVisibility(View.VISIBLE);
                holder.mRvCommentContent.setLayoutManager(new LinearLayoutManager(mContext));
                trendsCommentAdapter.setOnItemClickListener(new TrendsCommentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int commentPosition) {
                        // Type 2 replies to the comment at commentPosition. That index is read
                        // from the bean's comment list when the dialog opens.
                        commentTrends(holder,resultListBean, commentPosition, position, 2);
                    }
                });
                holder.mRvCommentContent.setAdapter(trendsCommentAdapter);
                // With 4 or fewer comments the "all comments" link is hidden. With 5 or more it
                // shows dyComments in orange between the two resource strings, through
                // Html.fromHtml.
                if (commentList.size() <= 4) {
                    holder.mTvCommentCount.setVisibility(View.GONE);
                } else {
                    holder.mTvCommentCount.setVisibility(View.VISIBLE);
                    String allCommentHtml = res.getString(R.string.pre_trends_all_comment) + "<font color=\"#ff4200\">" + resultListBean.getDyComments() + "</font>" + res.getString(R.string.aft_trends_all_comment);
                    holder.mTvCommentCount.setText(Html.fromHtml(allCommentHtml));
                }
            } else {
                holder.mLlCommentContentLayout.setVisibility(View.GONE);
            }

            // These listeners are set even when the link or the avatar strip is hidden; they only
            // matter while visible.
            holder.mTvCommentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterTrendsDetail(resultListBean.getDyID());
                }
            });

            holder.mLlSupportAvatarContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterSupportList(resultListBean.getDyID());
                }
            });
        } else {
            // With no likes and no comments, the whole area is hidden.
            holder.mLlSupportCommentContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty body hides the text area and the fold button. Otherwise the text is built with
     * clickable spans in blue: a tap on a "#topic#" span opens the hot-topic screen, and a tap
     * elsewhere opens the post detail. The fold state is then restored from mTextStateList, or
     * measured.
     */
    private void assignContentLayoutValue(final TrendsViewHolder holder, TrendsListBean resultListBean, final int position) {
        String dyContent = resultListBean.getDyContent();
        if (TextUtils.isEmpty(dyContent)) {
            holder.mLlContentLayout.setVisibility(View.GONE);
            holder.mTvContentExpandOrCollapse.setVisibility(View.GONE);
        } else {
            holder.mLlContentLayout.setVisibility(View.VISIBLE);
            holder.mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            holder.mTvContent.setText(ViewUtil.getSpannable(mContext, dyContent, R.color.color_30a0ff, new ViewUtil.OnSpanClickListener() {
                @Override
                public void onClick(String url) {
                    // A topic span must be longer than two characters and both start and end with
                    // '#'. For example, "#abc#" opens the topic screen, while "##" is ignored.
                    if (!TextUtils.isEmpty(url) && url.length() > 2 && url.startsWith("#") && url.endsWith("#")) {
                        /**
                         * 热门话题
                         */
                        enterTrendsHotList(url);

                        // After opening the topic, the TextView is scrolled back to its first
                        // line. LinkMovementMethod can scroll text inside the view.
                        Layout layout = holder.mTvContent.getLayout();
                        holder.mTvContent.scrollTo(holder.mTvContent.getScrollX(), layout.getLineTop(0));
                    }
                }
            }));
            holder.mTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterTrendsDetail(resultListBean.getDyID());
                }
            });

            int textFlg = mTextStateList.get(position, STATE_UN_KNOW);
            // First bind for this position: maxLines is set to unlimited so that getLineCount in
            // onPreDraw reports the full length. The listener removes itself so it runs once, and
            // returning true lets the frame draw.
            if (textFlg == STATE_UN_KNOW) {
                holder.mTvContent.setMaxLines(Integer.MAX_VALUE);
                holder.mTvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        holder.mTvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        // For example, 14 lines is more than 10, so the text is cut to 10 lines,
                        // the "full text" button shows and COLLAPSED is stored. 8 lines stores
                        // NOT_OVERFLOW and hides the button.
                        if (holder.mTvContent.getLineCount() > mContentLineLimitCount) {
                            holder.mTvContent.setMaxLines(mContentLineLimitCount);
                            holder.mTvContentExpandOrCollapse.setVisibility(View.VISIBLE);
                            holder.mTvContentExpandOrCollapse.setText(R.string.full_text);
                            mTextStateList.put(position, STATE_COLLAPSED);
                        } else {
                            holder.mTvContentExpandOrCollapse.setVisibility(View.GONE);
                            mTextStateList.put(position, STATE_NOT_OVERFLOW);
                            holder.mTvContent.setMaxLines(Integer.MAX_VALUE);
                        }

                        return true;
                    }
                });
            } else {
                // A position already measured is restored from its stored state without measuring
                // again.
                switch (textFlg) {
                    case STATE_NOT_OVERFLOW:
                        holder.mTvContentExpandOrCollapse.setVisibility(View.GONE);
                        break;
                    case STATE_COLLAPSED:
                        holder.mTvContent.setMaxLines(mContentLineLimitCount);
                        holder.mTvContentExpandOrCollapse.setVisibility(View.VISIBLE);
                        holder.mTvContentExpandOrCollapse.setText(R.string.full_text);
                        break;
                    case STATE_EXPANDED:
                        holder.mTvContent.setMaxLines(Integer.MAX_VALUE);
                        holder.mTvContentExpandOrCollapse.setVisibility(View.VISIBLE);
                        holder.mTvContentExpandOrCollapse.setText(R.string.collapse);
                        break;
                    default:
                        break;
                }
            }

            // The state is read when tapped, not at bind time, so repeated taps alternate. Only
            // COLLAPSED and EXPANDED change; NOT_OVERFLOW and UN_KNOW are ignored.
            holder.mTvContentExpandOrCollapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int textFlg = mTextStateList.get(position, STATE_UN_KNOW);
                    if (textFlg == STATE_COLLAPSED) {
                        holder.mTvContent.setMaxLines(Integer.MAX_VALUE);
                        holder.mTvContentExpandOrCollapse.setText(R.string.collapse);
                        mTextStateList.put(position, STATE_EXPANDED);
                    } else if (textFlg == STATE_EXPANDED) {
                        holder.mTvContent.setMaxLines(mContentLineLimitCount);
                        holder.mTvContentExpandOrCollapse.setText(R.string.full_text);
                        mTextStateList.put(position, STATE_COLLAPSED);
                    }
                }
            });
        }
    }

    /**
     * The title is passed as tapped, with its surrounding '#' characters, under the "topicTitle"
     * extra.
     */
    private void enterTrendsHotList(String title) {
        Intent intent = new Intent(mContext, HotTopicActivity.class);
        intent.putExtra("topicTitle", title);
        mContext.startActivity(intent);
    }

    /**
     * Fills the row's header: circular avatar, nickname, relation marker, time, viewed count, and
     * role or distance. It also wires the taps for detail, profile and share.
     */
    private void assignHeadLayoutValue(final TrendsViewHolder holder, final TrendsListBean resultListBean) {
        String dyUserAvatar = resultListBean.getDyUserAvatar();
        GlideUtil.loadWebPictureCircle(mContext, dyUserAvatar, holder.mIvAvatar);

        String dyUserName = resultListBean.getDyUserName();
        if (TextUtils.isEmpty(dyUserName)) {
            // Empty values are written as "" so that a recycled row never keeps the previous
            // post's text.
            holder.mTvNickName.setText("");
        } else {
            holder.mTvNickName.setText(String.valueOf(dyUserName));
        }

        // Chooses between the friend and "myself" markers, or hides both, from showFlag.
        int showFlag = resultListBean.getShowFlag();
        if (showFlag == mShowFlagFriend) {
            showFriendRelationLabel(holder,true);
        } else if (showFlag == mShowFlagMyself) {
            showFriendRelationLabel(holder,false);
        } else {
            hideFriendRelationLabel(holder);
        }

        String dyCreateTime = resultListBean.getDyCreateTime();
        if (TextUtils.isEmpty(dyCreateTime)) {
            holder.mTvDateTime.setText("");
        } else {
            holder.mTvDateTime.setText(String.valueOf(dyCreateTime));
        }

        // Only the user's own posts (showFlag 4) get the blue text and blue icon; others are grey.
        // For example, 37 views shows "37" followed by the viewed-count suffix.
        int dyBrowses = resultListBean.getDyBrowses();
        if (showFlag == mShowFlagMyself) {
            holder.mTvViewedCount.setTextColor(mContext.getResources().getColor(R.color.color_30a0ff));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_trends_viewed_blue);
            holder.mTvViewedCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            holder.mTvViewedCount.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_trends_viewed_grey);
            holder.mTvViewedCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        holder.mTvViewedCount.setText(dyBrowses + mContext.getString(R.string.aft_viewed_count));

        int dyRoleType = resultListBean.getDyRoleType();
    // The nickname colour is reset to grey on each bind before the manager branch, so a recycled
    // row never keeps a manager's red.
    holder.mTvNickName.setTextColor(Color.parseColor("#666666"));


        // The distance view is reused for the role: agents and managers show a role string in
        // place of a distance.
        if (dyRoleType == mRoleTypeAgent) {
            holder.mTvDistance.setText(R.string.agent);
        } else if (dyRoleType == mRoleTypeManager) {
            holder.mTvNickName.setTextColor(Color.parseColor("#ff0000"));
            holder.mTvDistance.setText(R.string.manager);
        } else {
            String dyDistanceStr = resultListBean.getDyDistanceStr();
            if (TextUtils.isEmpty(dyDistanceStr)) {
                holder.mTvDistance.setText("");
            } else {
                holder.mTvDistance.setText(dyDistanceStr);
            }
        }

        // Tapping the middle of the head area opens the post detail.
        holder.mRlHeadMiddleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterTrendsDetail(resultListBean.getDyID());
            }
        });

        // Tapping the avatar opens the poster's profile by IM id.
        holder.mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterUserProfile(resultListBean);
            }
        });

        holder.mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the trend's index in the list (the header row not counted), which the
                // screen's delete removes.
                onAdapterItemClickListener.onShareClick(resultListBean, holder.mIvImageContent, getRealPosition(holder));
            }
        });
    }

    /**
     * 放大图片
     *
     * @param picList  图片集合
     * @param position 位置
     */
    private void enterViewLargerImage(List<String> picList, int position) {
        // picList is built as an ArrayList, so the cast to Serializable holds for the "list"
        // extra.
        Intent intent = new Intent(mContext, SelectedPreviewActivity.class);
        intent.putExtra("list", (Serializable) picList);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }

    /**
     * Starts the full-screen player with the clip URL and a "videoAttribute" of "2", passed
     * unchanged.
     */
    private void enterPlayVideo(String videoUrl) {
        Intent intent = new Intent();
        intent.setClass(mContext, FullVideoActivity.class);
        intent.putExtra("videoAttribute", "2");
        intent.putExtra("videoPath", videoUrl);
        mContext.startActivity(intent);
    }

    /**
     * Opens the detail screen with a TrendsDetailNavi holding the post id and a null second
     * argument, under the "keyNavigator" extra.
     */
    private void enterTrendsDetail(int postId) {
        TrendsDetailNavi navi = new TrendsDetailNavi(postId, null);
        Intent intent = new Intent(mContext, TrendsDetailActivity.class);
        intent.putExtra("keyNavigator", navi);
        mContext.startActivity(intent);
    }

    /**
     * Opens the poster's profile by IM id. An empty id shows a toast and opens nothing.
     */
    private void enterUserProfile(TrendsListBean resultListBean) {
        String imId = resultListBean.getImId();

        if (TextUtils.isEmpty(imId)) {
            ToastUtil.shortShow(R.string.no_im_account);
        } else {
            UserProfileActivity.start(mContext, imId);
        }
    }

    /**
     * Same as the poster version, but for a liker from the avatar strip.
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
     * Opens the full like list for the post under the "keyNavigator" extra.
     */
    final void enterSupportList(int postId) {
        SupportListNavi supportListNavi = new SupportListNavi(postId);
        Intent intent = new Intent(mContext, SupportListActivity.class);
        intent.putExtra("keyNavigator", supportListNavi);
        mContext.startActivity(intent);
    }

    /**
     * 评论
     *
     * @param resultListBean resultListBean
     * @param commentPosition commentPosition
     * @param position       position
     * @param safeType       1：回帖；2：回复
     */
    private void commentTrends(final TrendsViewHolder holder,final TrendsListBean resultListBean, final int commentPosition, final int position, int safeType) {
        String toAccount = "";
        if (commentPosition >= 0) {
            toAccount = resultListBean.getCommentList().get(commentPosition).getUserName();
        }
        BottomInputDialog bottomInputDialog = new BottomInputDialog(mContext);
        // safeType and toAccount are copied into effectively final locals because the anonymous
        // listener captures them.
        final int type = safeType;
        String finalToAccount = toAccount;
        bottomInputDialog.setOnEventListener(new BottomInputDialog.OnEventListener() {
            @Override
            public void onCancel() {
                ((MainActivity) mContext).showKeyboard(false);
            }

            @Override
            public void onSubmit(String content) {
                ((MainActivity) mContext).showKeyboard(false);
                showLoading();

                BaseParams baseParams = getBaseParams(resultListBean, type, content, commentPosition);
                submitCommentReply(baseParams, type, holder, resultListBean, position);
            }
        }, type, finalToAccount);
        bottomInputDialog.show();
    }

    /**
     * 提交回复/回帖内容到服务器
     *
     * @param baseParams     baseParams
     * @param position       position
     * @param holder    holder
     * @param resultListBean resultListBean
     */
    private void submitCommentReply(final BaseParams baseParams, final int commentType, final TrendsViewHolder holder, final TrendsListBean resultListBean, final int position) {
        // The data field is parsed back into params so the local comment is built from exactly the
        // values that were sent.
        final TrendsCommentReplyParams params = JsonUtil.fromJson(baseParams.getData(), TrendsCommentReplyParams.class);

        NetworkHelper.getInstance().postAsync("https://api.social.example/api/JJ_SendDynamic/CommentDynamic", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onFail(String result) {
                closeLoading();
                ToastUtil.shortShow(result);
            }

            @Override
            public void onSuccess(String result) {
                closeLoading();
                TrendsCommentReplyBean trendsCommentReplyBean = JsonUtil.fromJson(result, TrendsCommentReplyBean.class);

                if (trendsCommentReplyBean == null) {
                    if (commentType == 1) {
                        ToastUtil.shortShow(R.string.comment_error);
                    } else {
                        ToastUtil.shortShow(R.string.reply_error);
                    }
                } else {
                    // The server's comId becomes the id of the locally added comment.
                    int commentId = trendsCommentReplyBean.getComId();
                    afterCommentReply(commentId, params, commentType, resultListBean, holder, position);
                }
            }
        });
    }

    /**
     * 提交成功之后
     *
     * @param commentId      commentId
     * @param params         params
     * @param commentType    commentType
     * @param resultListBean resultListBean
     * @param holder    holder
     * @param position       position
     */
    private void afterCommentReply(int commentId, TrendsCommentReplyParams params, int commentType, TrendsListBean resultListBean, final TrendsViewHolder holder, final int position) {
        TrendsListBean.CommentListBean commentListBeanAfter = getCommentListBeanAfter(commentId, params, commentType);
        List<TrendsListBean.CommentListBean> commentList = resultListBean.getCommentList();
        if (commentList != null && commentList.size() > 0) {
            commentList.add(0, commentListBeanAfter);
            resultListBean.setDyComments(resultListBean.getDyComments() + 1);
        } else {
            List<TrendsListBean.CommentListBean> commentListNew = new ArrayList<>();
            commentListNew.add(commentListBeanAfter);
            resultListBean.setCommentList(commentListNew);
            resultListBean.setDyComments(resultListBean.getDyComments() + 1);
            final TrendsCommentAdapter trendsCommentAdapter = new TrendsCommentAdapter(mContext, commentListNew);
            holder.mRvCommentContent.setLayoutManager(new LinearLayoutManager(mContext));
            trendsCommentAdapter.setOnItemClickListener(new TrendsCommentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    commentTrends(holder,resultListBean, pos, position, 2);
                }
            });
            holder.mRvCommentContent.setAdapter(trendsCommentAdapter);
        }
        // Rebinding rebuilds the comment adapter and the "all comments" link from the bean, so a
        // fifth comment makes the link appear.
        notifyItemChanged(position);
    }

    @NotNull
    private TrendsListBean.CommentListBean getCommentListBeanAfter(int commentId, TrendsCommentReplyParams params, int commentType) {
        TrendsListBean.CommentListBean commentListBean = new TrendsListBean.CommentListBean();
        commentListBean.setCommentId(commentId);

        // userId is stored as a long and narrowed to int, the same way as in the request builders.
        commentListBean.setUserId((int) SpUtil.getLong("userId",0L));
        commentListBean.setUserAvatar(SpUtil.getString("userAvatar",""));
        commentListBean.setUserName(SpUtil.getString("userNickName",""));
        commentListBean.setImId(SpUtil.getString("imId",""));


        commentListBean.setContent(params.getContent());
        commentListBean.setDyId(params.getDyId());

        commentListBean.setCommentType(params.getCommentType());
        commentListBean.setParentId(params.getParentId());
        commentListBean.setParentUserId(params.getParentUserId());
        commentListBean.setParentUserName(params.getParentUserName());
        commentListBean.setParentImId(params.getParentNeteaseId());
        return commentListBean;
    }

    /**
     * 点赞
     *
     * @param resultListBean resultListBean
     * @param position       position
     */
    private void supportTrends(final TrendsViewHolder holder, final TrendsListBean resultListBean, final int position) {
        // Already liked gives true, which getBaseParams sends as type 2 (cancel); otherwise type 1
        // (like).
        BaseParams baseParams = getBaseParams(resultListBean, getSupported(resultListBean.getDyLikeList()) != null);
        NetworkHelper.getInstance().postAsync("https://api.social.example/api/JJ_SendDynamic/LikeDynamic", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onFail(String result) {
                ToastUtil.shortShow(result);
            }

            @Override
            public void onSuccess(String result) {
                // The like list is checked again on success, since another bind or tap may have
                // changed it after the request was sent.
                if (getSupported(resultListBean.getDyLikeList()) != null) {
                    holder.mIvSupport.setImageResource(R.mipmap.icon_trends_un_praise);
                    // getSupported is called again to find the same entry object to remove.
                    resultListBean.getDyLikeList().remove(getSupported(resultListBean.getDyLikeList()));
                    notifyItemChanged(position);
                    resultListBean.setDyLikes(resultListBean.getDyLikes() - 1);
                } else {
                    holder.mPbtnPraiseAnim.setVisibility(View.VISIBLE);
                    // The list and the count only change when the animation reports it has
                    // finished.
                    holder.mPbtnPraiseAnim.showClick(new PraiseButton.DoFinish() {
                        @Override
                        public void isFinish() {
                            holder.mPbtnPraiseAnim.setVisibility(View.GONE);

                            List<TrendsListBean.DyLikeListBean> dyLikeList = resultListBean.getDyLikeList();
                            TrendsListBean.DyLikeListBean dyLikeListBeanAfterSupported = getDyLikeListBeanAfterSupported();

                            // An existing list gets the new entry at its head. A null or empty one
                            // is replaced, with a new avatar adapter whose taps open the full like
                            // list.
                            if (dyLikeList != null && dyLikeList.size() > 0) {
                                dyLikeList.add(0, dyLikeListBeanAfterSupported);
                            } else {
                                List<TrendsListBean.DyLikeListBean> likeList = new ArrayList<>();
                                likeList.add(0, dyLikeListBeanAfterSupported);
                                resultListBean.setDyLikeList(likeList);
                                final TrendsSupportAdapter trendsSupportAdapter = new TrendsSupportAdapter(mContext, likeList);
                                holder.mRvSupportAvatarContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                                trendsSupportAdapter.setOnItemClickListener(new TrendsSupportAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        enterSupportList(resultListBean.getDyID());
                                    }
                                });
                                holder.mRvSupportAvatarContent.setAdapter(trendsSupportAdapter);
                            }
                            notifyItemChanged(position);
                            resultListBean.setDyLikes(resultListBean.getDyLikes() + 1);
                        }
                    });
                }
                // Runs straight after the success branch is chosen. On a like, the count shown is
                // updated once the animation callback raises dyLikes and the row rebinds.
                holder.mTvSupportAvatarCount.setText(resultListBean.getDyLikes() + mContext.getResources().getString(R.string.praise));
            }
        });
    }

    @NotNull
    final TrendsListBean.DyLikeListBean getDyLikeListBeanAfterSupported() {
        TrendsListBean.DyLikeListBean result = new TrendsListBean.DyLikeListBean();
        result.setUserAvatar(SpUtil.getString("userAvatar", ""));
        result.setUserId((int) SpUtil.getLong("userId", 0L));
        result.setUserName(SpUtil.getString("userNickName", ""));
        result.setImId(SpUtil.getString("imId", ""));
        return result;
    }

    /**
     * @param resultListBean resultListBean
     * @param commentType    回帖1或回复2
     * @param content        内容
     * @param position       位置
     * @return BaseParams
     */
    private BaseParams getBaseParams(TrendsListBean resultListBean, int commentType, String content, int position) {
        TrendsCommentReplyParams trendsCommentReplyParams = new TrendsCommentReplyParams();
        trendsCommentReplyParams.setCommentType(commentType);
        trendsCommentReplyParams.setContent(content);

        trendsCommentReplyParams.setDyId(resultListBean.getDyID());
        // Location is stored as floats and sent as strings. The fixed defaults are used when none
        // are stored.
        trendsCommentReplyParams.setLat(String.valueOf(SpUtil.getFloat("latitude", 31.35341f)));
        trendsCommentReplyParams.setLon(String.valueOf(SpUtil.getFloat("longitude", 120.96689f)));

        trendsCommentReplyParams.setNeteaseId(SpUtil.getString("imId", ""));

        if (commentType == 1) {
            trendsCommentReplyParams.setParentContent("");
            trendsCommentReplyParams.setParentId(resultListBean.getDyID());
            trendsCommentReplyParams.setParentNeteaseId(resultListBean.getImId());
            trendsCommentReplyParams.setParentUserId(0);
            trendsCommentReplyParams.setParentUserName("");
        } else if (commentType == 2) {
            TrendsListBean.CommentListBean commentListBean = resultListBean.getCommentList().get(position);
            trendsCommentReplyParams.setParentContent(commentListBean.getContent());
            trendsCommentReplyParams.setParentId(commentListBean.getCommentId());
            trendsCommentReplyParams.setParentNeteaseId(commentListBean.getImId());
            trendsCommentReplyParams.setParentUserId(commentListBean.getUserId());
            trendsCommentReplyParams.setParentUserName(commentListBean.getUserName());
        }
        trendsCommentReplyParams.setUserAvatar(SpUtil.getString("userAvatar", ""));
        trendsCommentReplyParams.setUserId((int) SpUtil.getLong("userId", 0L));
        trendsCommentReplyParams.setUserName(SpUtil.getString("userNickName", ""));
        // Role and user type are read from preferences, with defaults of 1 and 0.
        trendsCommentReplyParams.setUserRoleType(SpUtil.getInt("bizType", 1));
        trendsCommentReplyParams.setUserType(SpUtil.getInt("userType", 0));

        // The JSON string is placed in data and signed with the params' timestamp, so data must
        // not change after signing.
        String dataStr = JsonUtil.toJson(trendsCommentReplyParams);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(dataStr);
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), dataStr));
        return baseParams;
    }

    /**
     * 点赞/取消
     *
     * @param resultListBean resultListBean
     * @param isSupport      true取消/false点赞
     * @return BaseParams
     */
    @NotNull
    private BaseParams getBaseParams(TrendsListBean resultListBean, boolean isSupport) {
        TrendsSupportParams trendsSupportParams = new TrendsSupportParams();
        trendsSupportParams.setDyId(resultListBean.getDyID());
        trendsSupportParams.setType(isSupport ? 2 : 1);
        trendsSupportParams.setUserId((int) SpUtil.getLong("userId", 0L));
        trendsSupportParams.setUserName(SpUtil.getString("userNickName", ""));
        trendsSupportParams.setNeteaseId(SpUtil.getString("imId", ""));
        trendsSupportParams.setUserAvatar(SpUtil.getString("userAvatar", ""));
        String content = JsonUtil.toJson(trendsSupportParams);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(content);
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), content));
        return baseParams;
    }

    /**
     * Scans the list and returns the first entry whose int user id equals the stored userId,
     * widened to long. Returns null for a null or empty list, or when nothing matches. With no
     * stored id, 0 is compared.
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
     * 展示友情
     */
    private void showFriendRelationLabel(TrendsViewHolder holder, boolean isFriendLabel) {
        holder.mIvFriend.setVisibility(isFriendLabel ? View.VISIBLE : View.GONE);
        holder.mIvMyself.setVisibility(isFriendLabel ? View.GONE : View.VISIBLE);
    }

    /**
     * 隐藏友情标记
     */
    private void hideFriendRelationLabel(TrendsViewHolder holder) {
        // Used for any showFlag other than friend or myself.
        holder.mIvFriend.setVisibility(View.GONE);
        holder.mIvMyself.setVisibility(View.GONE);
    }

    /**
     * One holder class serves all four layouts. findViewById returns null for ids that the
     * inflated layout lacks, so each show path must touch only the views its layout contains.
     */
    public class TrendsViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvAvatar;
        public TextView mTvNickName;

        public ImageView mIvFriend;
        public ImageView mIvMyself;
        public TextView mTvDateTime;
        public TextView mTvViewedCount;
        public TextView mTvDistance;

        public LinearLayout mLlContentLayout;
        public TextView mTvContent;

        public TextView mTvContentExpandOrCollapse;
        public TextView mTvTextLinkMore;

        public LinearLayout mLlSupportLayout;

        public ImageView mIvSupport;

        public LinearLayout mLlCommentLayout;

        public ImageView mIvComment;

        public PraiseButton mPbtnPraiseAnim;

        public LinearLayout mLlSupportCommentContentLayout;
        public LinearLayout mLlSupportAvatarContentLayout;
        public RecyclerView mRvSupportAvatarContent;
        public TextView mTvSupportAvatarCount;

        public LinearLayout mLlCommentContentLayout;
        public RecyclerView mRvCommentContent;
        public TextView mTvCommentCount;
        public ImageView mIvShare;
        public RelativeLayout mRlImageContentLayout;
        public MyGridView mGvImageContent;
        public ImageView mIvImageContent;

        public RelativeLayout mRlVideoContentLayout;
        public ImageView mIvVideoContent;

        public LinearLayout mLlAudioContentLayout;
        public ImageView mIvAudioPlay;
        public LineBarVisualizer mLbvAudioBackgroundLayout;
        public ImageView mIvAudioBackground;
        public TextView mTvAudioCurrentLength;
        public LinearLayout mLlUserInfoLayout;
        public RelativeLayout mRlHeadMiddleLayout;

        public RecyclerView rv_label;

        public TrendsViewHolder(@NonNull View itemView) {
            super(itemView);
            // The header holder skips every lookup and keeps all fields null. That is why
            // onBindViewHolder returns early for TYPE_HEADER.
            if (itemView == mHeaderView) {
                return;
            }
            mRlHeadMiddleLayout = itemView.findViewById(R.id.rl_item_trends_head_middle_layout);
            mLlUserInfoLayout = itemView.findViewById(R.id.ll_item_trends_user_info_layout);
            mIvAvatar = itemView.findViewById(R.id.iv_item_trends_avatar);
            mTvNickName = itemView.findViewById(R.id.tv_item_trends_nick_name);
            mIvFriend = itemView.findViewById(R.id.iv_item_trends_friend);
            mIvMyself = itemView.findViewById(R.id.iv_item_trends_myself);
            mTvDateTime = itemView.findViewById(R.id.tv_item_trends_date_time);
            mTvViewedCount = itemView.findViewById(R.id.tv_item_trends_viewed_count);
            mTvDistance = itemView.findViewById(R.id.tv_item_trends_distance);
            mIvShare = itemView.findViewById(R.id.iv_item_trends_share);
            mLlContentLayout = itemView.findViewById(R.id.ll_item_trends_content_layout);
            mTvContent = itemView.findViewById(R.id.tv_item_trends_content);
            mTvContentExpandOrCollapse = itemView.findViewById(R.id.tv_item_trends_content_expand_or_collapse);
            mTvTextLinkMore = itemView.findViewById(R.id.tv_item_trends_text_link_more);
            mLlSupportLayout = itemView.findViewById(R.id.ll_item_trends_support_layout);
            mIvSupport = itemView.findViewById(R.id.iv_item_trends_support);
            mLlCommentLayout = itemView.findViewById(R.id.ll_item_trends_comment_layout);
            mIvComment = itemView.findViewById(R.id.iv_item_trends_comment);
            mPbtnPraiseAnim = itemView.findViewById(R.id.pbtn_item_trends_praise_anim);
            mLlSupportCommentContentLayout = itemView.findViewById(R.id.ll_item_trends_support_comment_content_layout);
            mLlSupportAvatarContentLayout = itemView.findViewById(R.id.ll_item_trends_support_avatar_content_layout);
            mRvSupportAvatarContent = itemView.findViewById(R.id.rv_item_trends_support_avatar_content);
            mTvSupportAvatarCount = itemView.findViewById(R.id.tv_item_trends_support_avatar_count);
            mLlCommentContentLayout = itemView.findViewById(R.id.ll_item_trends_comment_content_layout);
            mRvCommentContent = itemView.findViewById(R.id.rv_item_trends_comment_content);
            mTvCommentCount = itemView.findViewById(R.id.tv_item_trends_comment_count);
            mRlImageContentLayout = itemView.findViewById(R.id.rl_item_trends_image_content_layout);
            mGvImageContent = itemView.findViewById(R.id.gv_item_trends_image_content);
            mIvImageContent = itemView.findViewById(R.id.iv_item_trends_image_content);

            mRlVideoContentLayout = itemView.findViewById(R.id.rl_item_trends_video_content_layout);
            mIvVideoContent = itemView.findViewById(R.id.iv_item_trends_video_content);

            mLlAudioContentLayout = itemView.findViewById(R.id.ll_item_trends_audio_content_layout);
            mIvAudioPlay = itemView.findViewById(R.id.iv_item_trends_audio_play);
            mLbvAudioBackgroundLayout = itemView.findViewById(R.id.lbv_item_trends_audio_background_layout);
            mIvAudioBackground = itemView.findViewById(R.id.iv_item_trends_audio_background);
            mTvAudioCurrentLength = itemView.findViewById(R.id.tv_item_trends_audio_current_length);

            rv_label = itemView.findViewById(R.id.rv_label);

        }
    }

    /**
     * The dialog is created and set to its loading look once; each call shows it again.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new CommonDialog(mContext);
            mLoadingDialog.loading();
        }
        mLoadingDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is not showing, so both network callbacks
     * can call it.
     */
    public void closeLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Callbacks for the host screen. Share gets the bean, the row's image view and the list index;
     * audio play gets the row's audio views to drive playback.
     */
    public interface OnAdapterItemClickListener {
        void onItemClick(int position);

        void onShareClick(TrendsListBean resultListBean, ImageView ivImageContent, int position);

        void onAudioPlayClick(int position, TrendsListBean resultListBean, ImageView ivAudioPlay, ImageView ivAudioBackground, LineBarVisualizer lbvAudioBackgroundLayout, TextView tvAudioCurrentLength);
    }

    /**
     * Must be called before any row can receive an audio or share tap, since those handlers call
     * the listener directly.
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        onAdapterItemClickListener = listener;
    }
}

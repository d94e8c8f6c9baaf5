/*
 * Displays a user's own posts in a RecyclerView, inflating one of four row layouts from each
 * item's getDyType value: 1 text, 2 image, 3 video, 4 audio, with any other value falling back to
 * the text layout. onBindViewHolder hands each row to a show method that fills the header, the
 * text body, any media section and the like and comment counts, in that order. The text collapse
 * state of each row is kept in mTextStateList, keyed by adapter position, and updateList clears it
 * whenever the data is refreshed. Deleting goes through a confirm dialog, a signed network
 * request, an EventBus post, removal by post id and a full refresh. Audio taps are forwarded to
 * the listener passed to setOnAdapterItemClickListener, which must be set before any audio row is
 * tapped.
 */
package com.evdalia.wddgsocial.main.mine.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.evdalia.wddgsocial.common.eventbus.trends.TrendsDeleteEvent;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.model.bean.LabelConfigBean;
import com.evdalia.wddgsocial.main.mine.model.bean.MyTrendsBean;
import com.evdalia.wddgsocial.main.mine.model.navigator.MyTrendsNavi;
import com.evdalia.wddgsocial.main.mine.model.params.DeleteTrendsParams;
import com.evdalia.wddgsocial.main.mine.view.holder.MyTrendsViewHolder;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;
import com.evdalia.wddgsocial.main.trends.model.bean.UrlListBean;
import com.evdalia.wddgsocial.main.trends.model.navigator.TrendsDetailNavi;
import com.evdalia.wddgsocial.main.trends.view.activity.HotTopicActivity;
import com.evdalia.wddgsocial.main.trends.view.activity.TrendsDetailActivity;
import com.evdalia.wddgsocial.others.imagedeal.SelectedPreviewActivity;
import com.evdalia.wddgsocial.video.utils.ViewUtil;
import com.evdalia.wddgsocial.video.view.activity.FullVideoActivity;
import com.evdalia.wddgsocial.video.view.visualizer.LineBarVisualizer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件描述：我的动态列表适配器
 */

public class MyTrendsAdapter extends RecyclerView.Adapter<MyTrendsViewHolder> {

    /**
     * Host Activity, used to inflate rows, load images, read resources, show dialogs and start
     * every screen opened from a row.
     */
    private Activity mContext;
    private List<MyTrendsBean.ResultListBean> mDataList;
    /**
     * Created by showLoading on its first call and then reused for every later delete request.
     */
    private CommonDialog mLoadingDialog;
    /**
     * Supplies the viewer's id and the viewed user's id, which assignHeadLayoutValue compares to
     * decide whether each row shows a delete button.
     */
    private MyTrendsNavi mMyTrendsNavi;

    /** 内容文字折叠行数 */
    private int mContentLineLimitCount = 10;

    /**
     * Values stored in mTextStateList. STATE_UN_KNOW is the default returned for positions that
     * have not been measured yet, and it makes the next bind measure the text again.
     */
    private final int STATE_UN_KNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;

    /** 音频播放状态 */
    private final int STATE_AUDIO_PREPARE = 0;
    /**
     * These states are derived on each bind from the bean's play state and are never stored in the
     * adapter.
     */
    private final int STATE_AUDIO_PAUSE = 1;
    private final int STATE_AUDIO_PLAY = 2;

    /** 动态文字部分的折叠和展开状态，因为每个动态的文字内容有一个单独的折叠/展开状态，所以，这里集合使用key为动态信息在集合中的下标，值为状态，这里避免对原数据源（JavaBean）的污染 */
    private SparseArray<Integer> mTextStateList;

    /**
     * Replaced with a fresh copy of the bean's labels each time showLabel runs, then handed to the
     * label adapter that initRv builds.
     */
    private List<LabelConfigBean> mLabelList;

    /**
     * The given list is stored as is, not copied. The delete flow removes entries from this same
     * list, and a caller that changes it must call updateList so the position-keyed text states
     * are reset.
     */
    public MyTrendsAdapter(Activity context, List<MyTrendsBean.ResultListBean> dataList, MyTrendsNavi myTrendsNavi) {
        mContext = context;
        mDataList = dataList;
        mMyTrendsNavi = myTrendsNavi;
        mTextStateList = new SparseArray<>();
    }

    @NonNull
    @Override
    public MyTrendsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Text layout by default, so a view type outside 1 to 4, including 0 for a null item,
        // still gets a row. Inflating with a null parent leaves the root view without layout
        // params from the RecyclerView.
        View item = View.inflate(mContext, R.layout.layout_item_my_trends_text, null);
        switch (viewType) {
            case 1:
                item = View.inflate(mContext, R.layout.layout_item_my_trends_text, null);
                break;
            case 2:
                item = View.inflate(mContext, R.layout.layout_item_my_trends_image, null);
                break;
            case 3:
                item = View.inflate(mContext, R.layout.layout_item_my_trends_video, null);
                break;
            case 4:
                item = View.inflate(mContext, R.layout.layout_item_my_trends_audio, null);
                break;
        }
        MyTrendsViewHolder viewHolder = new MyTrendsViewHolder(item);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyTrendsViewHolder holder, int position) {
        MyTrendsBean.ResultListBean resultListBean = mDataList.get(position);
        // Uses the same getItemViewType value that chose the layout in onCreateViewHolder, so each
        // show method finds the views of its own layout.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 1:
                showTextTrends(holder, resultListBean, position);
                break;
            case 2:
                showImageTrends(holder, resultListBean, position);
                break;
            case 3:
                showVideoTrends(holder, resultListBean, position);
                break;
            case 4:
                showAudioTrends(holder, resultListBean, position);
                break;
        }
        // Runs after every show method, so the label list is hidden on every row whatever its
        // type.
        holder.rv_label.setVisibility(View.GONE);
    }

    /**
     * Fills the label list only when the bean has at least one label. A null bean, a null label
     * list or an empty one hides the list instead.
     */
    private void showLabel(MyTrendsViewHolder holder, MyTrendsBean.ResultListBean resultListBean, int position) {
        if (resultListBean != null && resultListBean.UserLabels != null && resultListBean.UserLabels.size() > 0) {
            mLabelList = new ArrayList<>();
            mLabelList.addAll(resultListBean.UserLabels);
            holder.rv_label.setVisibility(View.VISIBLE);
            initRv(holder.rv_label);
        } else {
            holder.rv_label.setVisibility(View.GONE);

        }
    }

    /**
     * 初始化列表视图
     */
    private void initRv(RecyclerView recyclerView) {
        // A new flexbox manager and a new label adapter are created on every call, so nothing
        // carries over from a recycled row.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        //换行，主轴为水平方向，起点在左端。
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //交叉轴对齐方式，子item拉伸填满
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        //主轴对齐方式 这里是起点对齐
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        // Gets mLabelList, which showLabel has just filled, so initRv must run after that copy is
        // made.
        UserLabelDyShowAdapter myAdapter = new UserLabelDyShowAdapter(mContext, mLabelList);
        recyclerView.setAdapter(myAdapter);
    }

    /**
     * 获取列表条目数量
     *
     * @return 数量
     */
    @Override
    public int getItemCount() {
        // A null data list reports zero rows, so nothing is bound.
        return (mDataList == null) ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gets the base class type 0. onCreateViewHolder maps 0 to the text layout,
        // and onBindViewHolder matches no case for it, so only the label list is hidden.
        MyTrendsBean.ResultListBean resultListBean = mDataList.get(position);
        if (resultListBean == null) {
            return super.getItemViewType(position);
        }
        return resultListBean.getDyType();
    }

    /**
     * 显示文字类型的动态信息
     *
     * @param resultListBean 文字内容
     */
    private void showTextTrends(final MyTrendsViewHolder holder, MyTrendsBean.ResultListBean resultListBean, int position) {
        // A null bean returns before any view is assigned.
        if (resultListBean == null) {
            return;
        }
        //头像布局赋值
        assignHeadLayoutValue(holder, resultListBean, position);
        //内容布局赋值
        assignContentLayoutValue(holder, resultListBean, position);
        //感兴趣和评论布局赋值
        assignSupportCommentValue(holder, resultListBean, position);
    }

    /**
     * 显示音频类型的动态信息
     *
     * @param resultListBean 音频内容
     */
    private void showAudioTrends(final MyTrendsViewHolder holder, MyTrendsBean.ResultListBean resultListBean, final int position) {
        if (resultListBean == null) {
            return;
        }
        //头像布局赋值
        assignHeadLayoutValue(holder, resultListBean, position);
        //内容布局赋值
        assignContentLayoutValue(holder, resultListBean, position);
        //音频布局赋值
        assignAudioValue(holder, resultListBean, position);
        //感兴趣和评论布局赋值
        assignSupportCommentValue(holder, resultListBean, position);
    }

    /**
     * 给音频内容布局赋值
     *
     * @param resultListBean 动态信息
     */
    private void assignAudioValue(final MyTrendsViewHolder holder, MyTrendsBean.ResultListBean resultListBean,
                                  final int position) {
        // The audio section is shown only when the bean has at least one URL entry. Otherwise it
        // is hidden.
        final List<UrlListBean> urlList = resultListBean.getUrlList();
        if (urlList != null && urlList.size() > 0) {
            holder.mLlAudioContentLayout.setVisibility(View.VISIBLE);

            // The audio state follows the bean's play state (0 stopped, 1 playing, 2 paused), which
            // the screen's player sets, so a rebound row keeps its icon.
            int playState = resultListBean.getPlayState();
            // For example, playState 1 gives STATE_AUDIO_PLAY, which shows the pause icon and the
            // elapsed time. Any value other than 1 or 2 gives STATE_AUDIO_PREPARE.
            int audioPlayState = playState == 1 ? STATE_AUDIO_PLAY : playState == 2 ? STATE_AUDIO_PAUSE : STATE_AUDIO_PREPARE;

            //记录当前条目的位置
            holder.mLbvAudioBackgroundLayout.setTag(Integer.valueOf(position));

            switch (audioPlayState) {
                case STATE_AUDIO_PREPARE:
                    // Prepare state: play icon, and the elapsed time is hidden.
                    holder.mIvAudioPlay.setImageResource(R.mipmap.icon_trends_audio_play);
                    holder.mTvAudioCurrentLength.setVisibility(View.GONE);
                    break;
                // Pause state keeps the play icon but leaves the elapsed time visible, so the
                // position reached stays on screen.
                case STATE_AUDIO_PAUSE:
                    holder.mIvAudioPlay.setImageResource(R.mipmap.icon_trends_audio_play);
                    holder.mTvAudioCurrentLength.setVisibility(View.VISIBLE);
                    break;
                case STATE_AUDIO_PLAY:
                    holder.mIvAudioPlay.setImageResource(R.mipmap.icon_trends_audio_pause);
                    holder.mTvAudioCurrentLength.setVisibility(View.VISIBLE);
                    break;
            }

            holder.mLlAudioContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The listener field is used without a null check. The row's own play icon,
                    // background, visualizer and elapsed-time views are passed along so the
                    // handler can update this row directly.
                    onAdapterItemClickListener.onAudioPlayClick(position, resultListBean,
                            holder.mIvAudioPlay, holder.mIvAudioBackground, holder.mLbvAudioBackgroundLayout, holder.mTvAudioCurrentLength);
                }
            });

        } else {
            holder.mLlAudioContentLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 显示视频类型的动态信息
     *
     * @param resultListBean 视频内容
     */
    private void showVideoTrends(final MyTrendsViewHolder holder, MyTrendsBean.ResultListBean resultListBean, int position) {
        if (resultListBean == null) {
            return;
        }
        //头像布局赋值
        assignHeadLayoutValue(holder, resultListBean, position);
        //内容布局赋值
        assignContentLayoutValue(holder, resultListBean, position);
        //视频布局赋值
        assignVideoValue(holder, resultListBean);
        //感兴趣和评论布局赋值
        assignSupportCommentValue(holder, resultListBean, position);
    }

    /**
     * 给视频内容布局赋值
     *
     * @param resultListBean 动态信息
     */
    private void assignVideoValue(MyTrendsViewHolder holder, MyTrendsBean.ResultListBean resultListBean) {
        // Only the first URL entry is used, both for the thumbnail and for the video opened on
        // tap.
        final List<UrlListBean> urlList = resultListBean.getUrlList();
        if (urlList != null && urlList.size() > 0) {
            holder.mRlVideoContentLayout.setVisibility(View.VISIBLE);
            // GlideUtil receives the whole UrlListBean rather than a URL string.
            GlideUtil.loadPicture(mContext, urlList.get(0), holder.mIvVideoContent);
            holder.mRlVideoContentLayout.setOnClickListener(view -> {
                enterPlayVideo(urlList.get(0).getUrl());
            });
        } else {
            holder.mRlVideoContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示图片类型的动态信息
     *
     * @param resultListBean 图片内容
     */
    private void showImageTrends(final MyTrendsViewHolder holder, MyTrendsBean.ResultListBean resultListBean, int position) {
        if (resultListBean == null) {
            return;
        }
        //头像布局赋值
        assignHeadLayoutValue(holder, resultListBean, position);
        //内容布局赋值
        assignContentLayoutValue(holder, resultListBean, position);
        //图片布局赋值
        assignImagesLayoutValue(holder, resultListBean);
        //感兴趣和评论布局赋值
        assignSupportCommentValue(holder, resultListBean, position);
    }

    /**
     * 给图片布局赋值
     *
     * @param resultListBean 动态信息
     */
    private void assignImagesLayoutValue(MyTrendsViewHolder holder, MyTrendsBean.ResultListBean resultListBean) {
        // The image section is shown only when the bean has at least one URL entry.
        final List<UrlListBean> urlList = resultListBean.getUrlList();
        if (urlList != null && urlList.size() > 0) {
            holder.mRlImageContentLayout.setVisibility(View.VISIBLE);
            // Holds the URL strings of the non-null entries, in order. This list goes to the
            // preview screen for both the single-image and the grid case.
            List<String> urls = new ArrayList<>();
            for (UrlListBean urlListBean : urlList) {
                if (urlListBean == null) {
                    continue;
                }
                urls.add(urlListBean.getUrl());
            }
            // The size check counts null entries too. Exactly one entry shows the single ImageView
            // and hides the grid, and two or more do the opposite.
            if (urlList.size() == 1) {
                holder.mGvImageContent.setVisibility(View.GONE);
                holder.mIvImageContent.setVisibility(View.VISIBLE);
                GlideUtil.loadPicture(mContext, urlList.get(0), holder.mIvImageContent);
                holder.mIvImageContent.setOnClickListener(view -> {
                    enterViewLargerImage(urls, 0);
                });
            } else {
                holder.mGvImageContent.setVisibility(View.VISIBLE);
                holder.mIvImageContent.setVisibility(View.GONE);
                // A new grid adapter is built from the full urlList on every bind.
                MyTrendsImageAdapter myTrendsAdapter = new MyTrendsImageAdapter(mContext, urlList);
                myTrendsAdapter.setOnItemClickListener(position -> {
                    // The grid's clicked position is used as the starting index in urls for the
                    // preview screen.
                    enterViewLargerImage(urls, position);
                });
                holder.mGvImageContent.setAdapter(myTrendsAdapter);
            }
        } else {
            holder.mRlImageContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 给感兴趣和评论布局赋值
     *
     * @param resultListBean 动态信息
     */
    private void assignSupportCommentValue(MyTrendsViewHolder holder, MyTrendsBean.ResultListBean resultListBean, int position) {
        resultListBean.getDyLikeList();
        resultListBean.getCommentList();
        Resources resources = mContext.getResources();
        // Shows the count followed by a localized word. For example, a like count of 5 shows 5
        // followed by the praise string.
        holder.mTvPraiseCount.setText(resultListBean.getDyLikes() + resources.getString(R.string.praise));
        holder.mTvCommentCount.setText(resultListBean.getDyComments() + resources.getString(R.string.comment));

    }

    /**
     * 进入话题热搜页
     *
     * @param topicTitle 话题名称
     */
    private void enterTrendsHotList(final String topicTitle) {
        // The topic is passed under the extra "topicTitle" with its enclosing # marks, since
        // onClick in assignContentLayoutValue only forwards text that starts and ends with #.
        Intent intent = new Intent(mContext, HotTopicActivity.class);
        intent.putExtra("topicTitle", topicTitle);
        mContext.startActivity(intent);
    }

    /**
     * 给内容布局赋值
     *
     * @param resultListBean 动态信息
     */
    private void assignContentLayoutValue(final MyTrendsViewHolder holder, final MyTrendsBean.ResultListBean resultListBean, final int position) {
        //动态内容
        String dyContent = resultListBean.getDyContent();
        // Empty or null content clears the text and hides the toggle. The stored text state for
        // this position is neither read nor changed.
        if (TextUtils.isEmpty(dyContent)) {
            holder.mTvContent.setText("");
            holder.mTvContentExpandOrCollapse.setVisibility(View.GONE);
        } else {
            //处理话题搜索
            holder.mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence span = ViewUtil.getSpannable(mContext, dyContent, R.color.color_30a0ff, new ViewUtil.OnSpanClickListener() {
                @Override
                public void onClick(String topic) {
                    // A topic must start and end with # and be longer than 2 characters. For
                    // example, "#ab#" (length 4) opens the topic page, while "##" (length 2) is
                    // ignored.
                    if (!TextUtils.isEmpty(topic) && topic.length() > 2 && topic.startsWith("#") && topic.endsWith("#")) {
                        enterTrendsHotList(topic);
                        // After opening the topic page, the TextView's vertical scroll is reset to
                        // the top of its first line, keeping the current horizontal offset.
                        Layout layout = holder.mTvContent.getLayout();
                        int scrollY = layout.getLineTop(0);
                        holder.mTvContent.scrollTo(holder.mTvContent.getScrollX(), scrollY);
                    }
                }
            });
            holder.mTvContent.setText(span);
            //增加点击事件
            holder.mTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Tapping the body text opens the post's detail page by its id.
                    enterTrendsDetail(resultListBean.getDyId());
                }
            });

            // Uses the adapter position as the key. A position never measured, or one cleared by
            // updateList, returns STATE_UN_KNOW.
            Integer textState = mTextStateList.get(position, STATE_UN_KNOW);
            if (textState == STATE_UN_KNOW) {
                // The line count is known only after layout, so measuring waits for the pre-draw
                // pass. The listener removes itself first, so it runs once per bind.
                holder.mTvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        holder.mTvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lineCount = holder.mTvContent.getLineCount();
                        // Example with a limit of 10: 14 lines are cut to 10, the full-text toggle
                        // is shown and COLLAPSED is stored. Exactly 10 lines stores NOT_OVERFLOW
                        // and hides the toggle.
                        if (lineCount > mContentLineLimitCount) {
                            holder.mTvContent.setMaxLines(mContentLineLimitCount);
                            holder.mTvContentExpandOrCollapse.setVisibility(View.VISIBLE);
                            holder.mTvContentExpandOrCollapse.setText(R.string.full_text);
                            mTextStateList.put(position, STATE_COLLAPSED);
                        } else {
                            holder.mTvContentExpandOrCollapse.setVisibility(View.GONE);
                            mTextStateList.put(position, STATE_NOT_OVERFLOW);
                        }
                        // Returning true lets the current frame draw with the line limit just set.
                        return true;
                    }
                });
                // Clears any limit left by a recycled row before the pre-draw pass, so
                // getLineCount sees every line of the new text.
                holder.mTvContent.setMaxLines(Integer.MAX_VALUE);
            } else {
                // Known states are reapplied without measuring again. NOT_OVERFLOW only hides the
                // toggle.
                switch (textState.intValue()) {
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
                }
            }
            // The state is read at click time rather than captured at bind time, so repeated taps
            // switch between collapsed and expanded.
            holder.mTvContentExpandOrCollapse.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Any state other than COLLAPSED or EXPANDED, such as NOT_OVERFLOW or
                    // STATE_UN_KNOW, leaves the click without effect.
                    int state = mTextStateList.get(position, STATE_UN_KNOW);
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
     * 给头像布局的控件赋值
     *
     * @param holder         ViewHolder
     * @param resultListBean 动态信息
     */
    private void assignHeadLayoutValue(MyTrendsViewHolder holder, MyTrendsBean.ResultListBean resultListBean, int position) {
        //头像
        String dyUserAvatar = resultListBean.getDyUserAvatar();
        // Loads the avatar as a circular image from the web URL.
        GlideUtil.loadWebPictureCircle(mContext, dyUserAvatar, holder.mIvAvatar);
        //昵称
        String dyUserName = resultListBean.getDyUserName();
        if (TextUtils.isEmpty(dyUserName)) {
            holder.mTvNickName.setText("");
        } else {
            holder.mTvNickName.setText(String.valueOf(dyUserName));
        }
        // The friend and self icons are hidden on every row.
        hideFriendRelationLabel(holder);

        //日期
        String dyCreateTime = resultListBean.getDyCreateTime();
        if (TextUtils.isEmpty(dyCreateTime)) {
            holder.mTvDateTime.setText("");
        } else {
            holder.mTvDateTime.setText(String.valueOf(dyCreateTime));
        }

        //浏览数
        int dyBrowses = resultListBean.getDyBrowses();
        //设置浏览数文字颜色
        holder.mTvViewedCount.setTextColor(mContext.getResources().getColor(R.color.color_999999));

        //设置浏览数左侧图标
        Drawable drawableUnChecked = mContext.getResources().getDrawable(R.mipmap.icon_trends_viewed_grey);
        holder.mTvViewedCount.setCompoundDrawablesWithIntrinsicBounds(drawableUnChecked, null, null, null);
        holder.mTvViewedCount.setText(String.valueOf(dyBrowses));

        //距离
        String dyDistanceStr = resultListBean.getDyDistanceStr();
        if (TextUtils.isEmpty(dyDistanceStr)) {
            holder.mTvDistance.setText("");
        } else {
            holder.mTvDistance.setText(dyDistanceStr);
        }

        //是否显示删除按钮
        int userId = mMyTrendsNavi.getUserId();
        int lookedUserId = mMyTrendsNavi.getLookedUserId();
        if (userId == lookedUserId) {
            holder.mIvDelete.setVisibility(View.VISIBLE);
            holder.mIvDelete.setOnClickListener(view -> {
                // Captures this bind's post id and position. The success handler in
                // realDeleteTrends removes the row by id.
                deleteTrend(resultListBean.getDyId(), position);
            });
        } else {
            holder.mIvDelete.setVisibility(View.GONE);
        }

        // The middle of the header also opens the detail page, the same as tapping the body text.
        holder.mRlHeadMiddleLayout.setOnClickListener(view -> {
            enterTrendsDetail(resultListBean.getDyId());
        });

        holder.mIvAvatar.setOnClickListener(view -> {
            // Opens the profile only when the bean has an IM id. Otherwise a toast is shown.
            enterUserProfile(resultListBean);
        });


    }

    /**
     * 删除动态
     *
     * @param dyId     动态Id
     * @param position 动态在集合中的位置
     */
    private void deleteTrend(int dyId, int position) {
        // Taps judged too quick by isFastDoubleClick are dropped before any dialog opens.
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(mContext);
        // Only confirming the dialog starts the request. Cancelling does nothing, and the string
        // passed to onSure is not used.
        commonDialog.doubleContentNoTitle(R.string.sure_to_delete_trends, new CommonDialog.ClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSure(String s) {
                realDeleteTrends(dyId, position);
            }
        });
        commonDialog.show();
    }

    private void enterViewLargerImage(List<String> urls, int position) {
        // The URL list goes under "list" and the start index under "position". The cast holds
        // because callers pass the ArrayList built in assignImagesLayoutValue.
        Intent intent = new Intent(mContext, SelectedPreviewActivity.class);
        intent.putExtra("list", (Serializable) urls);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }


    /**
     * 真正执行删除动态请求
     *
     * @param dyId     动态Id
     * @param position 动态在集合中的位置
     */
    private void realDeleteTrends(final int dyId, final int position) {
        // The loading dialog stays up until one of the two callbacks closes it.
        showLoading();
        // The user id is read from preferences as a long and narrowed to int. A missing value
        // gives 0.
        int userId = (int) SpUtil.getLong("userId", 0L);
        DeleteTrendsParams trendsParams = new DeleteTrendsParams(dyId, userId);
        String data = JsonUtil.toJson(trendsParams);
        // The same data string is stored in the params and signed together with the params'
        // timestamp, so the signature matches what is sent.
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(data);
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));
        // The request body is the JSON of the whole BaseParams, with the post parameters nested as
        // a string in its data field.
        NetworkHelper.getInstance().postAsync("http://trends.example/api/JJ_SendDynamic/DeleteDynamic", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onFail(String errorMsg) {
                // On failure the dialog closes and the error message is shown as a toast. The list
                // is left unchanged.
                closeLoading();
                ToastUtil.shortShow(errorMsg);
            }

            @Override
            public void onSuccess(String s) {
                closeLoading();
                ToastUtil.shortShow(R.string.delete_success);
                // Other screens are told about the deletion before the local row goes away. The
                // deleted trend's id decides which row is removed, since the list may have changed.
                EventBus.getDefault().post(new TrendsDeleteEvent(true, dyId));
                // Removes the first non-null entry whose id matches. If none matches, the list is
                // unchanged, but it is still refreshed.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i) != null && mDataList.get(i).getDyId() == dyId) {
                        mDataList.remove(i);
                        break;
                    }
                }
                // A full refresh is used, and the position-keyed text and audio states are
                // cleared so later items do not take on the states of the items before them.
                updateList();
            }
        });
    }

    /**
     * 进去播放视频页面
     *
     * @param videoPath 视频地址
     */
    private void enterPlayVideo(String videoPath) {
        Intent intent = new Intent();
        intent.setClass(mContext, FullVideoActivity.class);
        // The player screen gets the fixed attribute "2" along with the video path.
        intent.putExtra("videoAttribute", "2");
        intent.putExtra("videoPath", videoPath);
        mContext.startActivity(intent);
    }

    /**
     * 进入个人账户
     *
     * @param resultListBean 数据List中的对象
     */
    private void enterUserProfile(MyTrendsBean.ResultListBean resultListBean) {
        String imId = resultListBean.getImId();
        if (TextUtils.isEmpty(imId)) {
            ToastUtil.shortShow(R.string.no_im_account);
        } else {
            UserProfileActivity.start(mContext, imId);
        }
    }

    /**
     * 进入动态详情
     *
     * @param dyId 动态Id
     */
    private void enterTrendsDetail(int dyId) {
        // The navigator carries the post id and null as its second argument, sent under the
        // "keyNavigator" extra.
        TrendsDetailNavi trendsDetailNavi = new TrendsDetailNavi(dyId, null);
        Intent intent = new Intent(mContext, TrendsDetailActivity.class);
        intent.putExtra("keyNavigator", trendsDetailNavi);
        mContext.startActivity(intent);
    }

    /**
     * 更新列表
     */
    public void updateList() {
        // The text states are cleared before notifying, so every row rebinds as STATE_UN_KNOW and
        // measures its text again.
        mTextStateList.clear();
        notifyDataSetChanged();
    }

    private void hideFriendRelationLabel(MyTrendsViewHolder holder) {
        holder.mIvFriend.setVisibility(View.GONE);
        holder.mIvMyself.setVisibility(View.GONE);
    }

    public void showLoading() {
        // The dialog is created and switched to loading mode only once. Later calls just show it
        // again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new CommonDialog(mContext);
            mLoadingDialog.loading();
        }
        mLoadingDialog.show();
    }

    /**
     * 关闭加载弹出框
     */
    public void closeLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 点击事件监听
     */
    public interface OnAdapterItemClickListener {
        /**
         * Receives the tapped audio row's position, bean and views, so the handler can play the
         * audio and update that row's icon, visualizer and elapsed text itself.
         */
        void onAudioPlayClick(int position, MyTrendsBean.ResultListBean audioTrendsBean, ImageView ivAudioPlay, ImageView ivAudioBackground, LineBarVisualizer lbvAudioBackgroundLayout, TextView tvAudioCurrentLength);

        /**
         * item点击
         *
         * @param position position
         */
        void onItemClick(int position);
    }

    /**
     * Must be called before the user taps an audio row, because the click handler in
     * assignAudioValue uses this field without a null check.
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    /**
     * Stays null until setOnAdapterItemClickListener is called.
     */
    private OnAdapterItemClickListener onAdapterItemClickListener;

}

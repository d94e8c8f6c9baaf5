/*
 * Shows a list of posts as RecyclerView rows, picking a layout from each bean's dyType: 1 text, 2
 * image, 3 video, 4 audio. Every bind fills the header (avatar, name, time, views, distance), then
 * the text body with its fold control, then the media block for the type, then the like and
 * comment counts. mTextStateList remembers, per adapter position, whether the body text is
 * unmeasured, short, collapsed or expanded, and updateList clears it before a full rebind. Image,
 * video, detail, topic and profile taps start activities directly, while audio taps go to the
 * OnAdapterItemClickListener, so that listener must be set before an audio row is tapped.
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
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.model.bean.LabelConfigBean;
import com.evdalia.wddgsocial.main.mine.model.bean.MySupportsBean;
import com.evdalia.wddgsocial.main.mine.view.holder.MySupportsViewHolder;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;
import com.evdalia.wddgsocial.main.trends.model.bean.UrlListBean;
import com.evdalia.wddgsocial.main.trends.model.navigator.TrendsDetailNavi;
import com.evdalia.wddgsocial.main.trends.view.activity.HotTopicActivity;
import com.evdalia.wddgsocial.main.trends.view.activity.TrendsDetailActivity;
import com.evdalia.wddgsocial.others.imagedeal.SelectedPreviewActivity;
import com.evdalia.wddgsocial.others.viewimage.model.navigator.ViewImageNaviSer;
import com.evdalia.wddgsocial.video.utils.ViewUtil;
import com.evdalia.wddgsocial.video.view.activity.FullVideoActivity;
import com.evdalia.wddgsocial.video.view.visualizer.LineBarVisualizer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds MySupportsBean.ResultListBean items into MySupportsViewHolder rows, with the view type
 * taken straight from the bean's dyType.
 */
public class MySupportsAdapter extends RecyclerView.Adapter<MySupportsViewHolder> {
    /**
     * Holds a copy of one row's UserLabels, made by showLabel. initRv hands it to the label
     * adapter, so it must be filled before initRv runs.
     */
    private List<LabelConfigBean> mLabelList;
    private Activity mContext;
    private List<MySupportsBean.ResultListBean> mDataList;
    private OnAdapterItemClickListener onAdapterItemClickListener;
    /**
     * Fold threshold in lines. Measured text taller than this is cut to this many lines, and
     * collapsing cuts it back to the same count.
     */
    private int mContentLineLimitCount = 10; //内容折叠最多只显示行数
    /**
     * STATE_UN_KNOW is the default returned for a position with no entry, and it makes the next
     * bind measure the text again.
     */
    private final int STATE_UN_KNOW = -1, STATE_NOT_OVERFLOW = 1, STATE_COLLAPSED = 2, STATE_EXPANDED = 3;//文本内容状态 、折叠状态都收起 、展开状态都展开
    /**
     * Set from the bean's playState in assignAudioValue; these values only choose which icon and
     * length view to show.
     */
    private final int STATE_AUDIO_PREPARE = 0, STATE_AUDIO_PAUSE = 1, STATE_AUDIO_PLAY = 2;//音频播放 准备、暂停、播放状态
    /**
     * Keys are adapter positions, so a fold state belongs to a position and not to a bean. Entries
     * stay until updateList clears them all.
     */
    private SparseArray<Integer> mTextStateList;//标记文本动态的内容状态-->存放的是当前条目位置,对应的收起、展开状态

    /**
     * The list is kept by reference, so changes the caller makes to it show up after updateList or
     * another notify call.
     */
    public MySupportsAdapter(Activity context, List<MySupportsBean.ResultListBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
        mTextStateList = new SparseArray<>();
    }

    @NonNull
    @Override
    public MySupportsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Text layout by default, so a view type outside 1–4 still gets a view through the empty
        // default branch.
        View view = View.inflate(mContext, R.layout.layout_item_my_supports_text, null);

        // The cases match the dyType values returned by getItemViewType.
        switch (viewType) {
            case 1:
                view = View.inflate(mContext, R.layout.layout_item_my_supports_text, null);
                break;
            case 2:
                view = View.inflate(mContext, R.layout.layout_item_my_supports_image, null);
                break;
            case 3:
                view = View.inflate(mContext, R.layout.layout_item_my_supports_video, null);
                break;
            case 4:
                view = View.inflate(mContext, R.layout.layout_item_my_supports_audio, null);
                break;
            default:
                break;
        }

        return new MySupportsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MySupportsViewHolder holder, int position) {
        // A null bean gets view type 0 from getItemViewType, so no case below matches and the row
        // is left unbound.
        MySupportsBean.ResultListBean resultListBean = mDataList.get(position);

        switch (getItemViewType(position)) {
            case 1:
                showTextSupports(holder, resultListBean, position);
                break;
            case 2:
                showImageSupports(holder, resultListBean, position);
                break;
            case 3:
                showVideoSupports(holder, resultListBean, position);
                break;
            case 4:
                showAudioSupports(holder, resultListBean, position);
                break;
        }

        // The label strip is hidden on every row after binding, whatever the type.
        holder.rv_label.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no row is requested.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getItemViewType also reads the list and so needs it non-null. A null entry falls back to
        // the base adapter's type 0.
        MySupportsBean.ResultListBean resultListBean = mDataList.get(position);
        if (resultListBean == null) {
            return super.getItemViewType(position);
        }
        return resultListBean.getDyType();
    }

    /**
     * 显示标签
     */
    private void showLabel(MySupportsViewHolder holder, MySupportsBean.ResultListBean resultListBean) {
        // Labels show only for a non-null bean with at least one UserLabel; otherwise the strip is
        // hidden.
        if (resultListBean == null || resultListBean.UserLabels == null || resultListBean.UserLabels.size() <= 0) {
            holder.rv_label.setVisibility(View.GONE);
        } else {
            // A fresh list on each call keeps a later row from adding to labels handed out for an
            // earlier one.
            mLabelList = new ArrayList<>();
            mLabelList.addAll(resultListBean.UserLabels);
            holder.rv_label.setVisibility(View.VISIBLE);
            initRv(holder.rv_label);
        }
    }

    private void initRv(RecyclerView recyclerView) {
        // Labels flow left to right and wrap onto new lines, each line starting at the left edge.
        // Every call builds a new manager and adapter.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.STRETCH);
        manager.setJustifyContent(JustifyContent.FLEX_START);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new UserLabelDyShowAdapter(mContext, mLabelList));
    }

    /**
     * 显示音频动态
     */
    private void showAudioSupports(MySupportsViewHolder holder, MySupportsBean.ResultListBean resultListBean, int position) {
        // Same order as the other show methods: header, body text, then the media block, then the
        // counts.
        if (resultListBean == null) {
            return;
        }
        //头像、昵称、时间、观看人数
        assignHeadLayoutValue(holder, resultListBean, position);
        //显示内容
        assignContentLayoutValue(holder, resultListBean, position);
        //给音频背景赋值
        assignAudioValue(holder, resultListBean, position);
        //给点赞、评论赋值
        assignSupportCommentValue(holder, resultListBean, position);
    }

    /**
     * 显示视频动态
     */
    private void showVideoSupports(MySupportsViewHolder holder, MySupportsBean.ResultListBean resultListBean, int position) {
        // Same order as the audio row, with the video block in place of the audio block.
        if (resultListBean == null) {
            return;
        }
        //头像、昵称、时间、观看人数
        assignHeadLayoutValue(holder, resultListBean, position);
        //显示内容
        assignContentLayoutValue(holder, resultListBean, position);
        //给视频背景赋值
        assignVideoValue(holder, resultListBean);
        //给点赞、评论赋值
        assignSupportCommentValue(holder, resultListBean, position);
    }

    /**
     * 显示图片动态
     */
    private void showImageSupports(MySupportsViewHolder holder, MySupportsBean.ResultListBean resultListBean, int position) {
        // Same order again, with the image block as the media part.
        if (resultListBean == null) {
            return;
        }
        //头像、昵称、时间、观看人数
        assignHeadLayoutValue(holder, resultListBean, position);
        //显示内容
        assignContentLayoutValue(holder, resultListBean, position);
        //显示图片
        assignImagesLayoutValue(holder, resultListBean);
        //给点赞、评论赋值
        assignSupportCommentValue(holder, resultListBean, position);
    }

    /**
     * 显示文本动态
     */
    private void showTextSupports(MySupportsViewHolder holder, MySupportsBean.ResultListBean resultListBean, int position) {
        // Text rows have no media block; the read-more link is hidden instead.
        if (resultListBean == null) {
            return;
        }
        //头像、昵称、时间、观看人数
        assignHeadLayoutValue(holder, resultListBean, position);
        //显示内容
        assignContentLayoutValue(holder, resultListBean, position);
        //隐藏阅读全文
        holder.mTvTextLinkMore.setVisibility(View.GONE);
        //给点赞、评论赋值
        assignSupportCommentValue(holder, resultListBean, position);

    }

    /**
     * 显示音频布局控件值
     */
    private void assignAudioValue(MySupportsViewHolder holder, MySupportsBean.ResultListBean resultListBean, int position) {
        // The audio block is shown only when the bean has at least one URL.
        List<UrlListBean> urlList = resultListBean.getUrlList();
        if (urlList != null && urlList.size() > 0) {
            holder.mLlAudioContentLayout.setVisibility(View.VISIBLE);
            // Audio state follows the bean's play state (0 stopped, 1 playing, 2 paused), which the
            // screen's player sets.
            int playState = resultListBean.getPlayState();
            // Maps the bean's value to adapter constants: 1 gives STATE_AUDIO_PLAY (2), 2 gives
            // STATE_AUDIO_PAUSE (1), and 0 or any other value gives STATE_AUDIO_PREPARE (0).
            int state = playState == 1 ? STATE_AUDIO_PLAY : playState == 2 ? STATE_AUDIO_PAUSE : STATE_AUDIO_PREPARE;
            // The visualizer carries its row position as a tag, and the click below passes it to
            // the listener.
            holder.mLbvAudioBackgroundLayout.setTag(position);
            switch (state) {
                case STATE_AUDIO_PREPARE:
                    // Before playback the play icon shows and the elapsed-length text is hidden.
                    // Paused rows keep the play icon but show the length, and playing rows show
                    // the pause icon.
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
            }

            // The listener field is read at click time, not bind time, so
            // setOnAdapterItemClickListener may be called after binding but before any tap.
            holder.mLlAudioContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //音频播放click事件
                    onAdapterItemClickListener.onAudioPlayClick(position, resultListBean, holder.mIvAudioPlay, holder.mIvAudioBackground, holder.mLbvAudioBackgroundLayout, holder.mTvAudioCurrentLength);
                }
            });
        } else {
            // Rows without audio URLs hide the whole block.
            holder.mLlAudioContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示视频布局控件值
     */
    private void assignVideoValue(MySupportsViewHolder holder, MySupportsBean.ResultListBean resultListBean) {
        // Only the first URL is used, both for the thumbnail and for the video the tap opens.
        List<UrlListBean> urlList = resultListBean.getUrlList();
        if (urlList != null && urlList.size() > 0) {
            holder.mRlVideoContentLayout.setVisibility(View.VISIBLE);
            GlideUtil.loadPicture(mContext, urlList.get(0), holder.mIvVideoContent);
            holder.mRlVideoContentLayout.setOnClickListener((View v) -> {
                enterPlayVideo(urlList.get(0).getUrl());
            });
        } else {
            holder.mRlVideoContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示图片布局控件值
     */
    private void assignImagesLayoutValue(MySupportsViewHolder holder, MySupportsBean.ResultListBean resultListBean) {
        // Collects the non-null URL strings for the image viewer; null beans are skipped.
        List<UrlListBean> urlList = resultListBean.getUrlList();
        if (urlList != null && urlList.size() > 0) {
            holder.mRlImageContentLayout.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            for (UrlListBean bean : urlList) {
                if (bean != null) {
                    list.add(bean.getUrl());
                }
            }
            // A single URL uses the one large ImageView and hides the grid. Two or more use the
            // grid and hide the single view.
            if (urlList.size() == 1) {
                holder.mGvImageContent.setVisibility(View.GONE);
                holder.mIvImageContent.setVisibility(View.VISIBLE);
                GlideUtil.loadPicture(mContext, urlList.get(0), holder.mIvImageContent);
                holder.mIvImageContent.setOnClickListener((View v) -> {
                    enterViewLargerImage(list, 0);
                });
            } else {
                holder.mGvImageContent.setVisibility(View.VISIBLE);
                holder.mIvImageContent.setVisibility(View.GONE);
                // The grid adapter gets the bean list, and the position it reports is used as the
                // start index in the viewer.
                MySupportsImageAdapter mySupportsImageAdapter = new MySupportsImageAdapter(mContext, urlList);
                mySupportsImageAdapter.setOnItemClickListener((int position) -> {
                    enterViewLargerImage(list, position);
                });
                holder.mGvImageContent.setAdapter(mySupportsImageAdapter);
            }
        } else {
            holder.mRlImageContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 给动态点赞评论
     */
    private void assignSupportCommentValue(MySupportsViewHolder holder, MySupportsBean.ResultListBean resultListBean, int position) {
        // A null list counts as zero. The text is the count followed by the localized label, for
        // example 3 likes followed by the praise string.
        List<MySupportsBean.ResultListBean.DyLikeListBean> dyLikeList = resultListBean.getDyLikeList();
        List<MySupportsBean.ResultListBean.CommentListBean> commentList = resultListBean.getCommentList();
        Resources resources = mContext.getResources();

        holder.mTvPraiseCount.setText((dyLikeList == null ? 0 : dyLikeList.size()) + resources.getString(R.string.praise));
        holder.mTvCommentCount.setText((commentList == null ? 0 : commentList.size()) + resources.getString(R.string.comment));
    }

    /**
     * 跳转至热门话题
     */
    private void enterTrendsHotList(String topicTitle) {
        // The title comes from the clicked span and still includes its surrounding '#' characters.
        Intent intent = new Intent(mContext, HotTopicActivity.class);
        intent.putExtra("topicTitle", topicTitle);
        mContext.startActivity(intent);
    }
    /**
     * 给动态文本展开、折叠内容赋值
     */
    private void assignContentLayoutValue(MySupportsViewHolder holder, MySupportsBean.ResultListBean resultListBean, int position) {
        // Empty content clears the text and hides the fold button, and leaves the stored fold
        // state as it is.
        String dyContent = resultListBean.getDyContent();
        if (TextUtils.isEmpty(dyContent)) {
            holder.mTvContent.setText("");
            holder.mTvContentExpandOrCollapse.setVisibility(View.GONE);
        } else {
            // LinkMovementMethod is what lets clickable spans in the TextView receive taps.
            holder.mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            // ViewUtil.getSpannable builds the styled text in color_30a0ff; the callback receives
            // the text of the tapped span.
            holder.mTvContent.setText(ViewUtil.getSpannable(mContext, dyContent, R.color.color_30a0ff, new ViewUtil.OnSpanClickListener() {
                @Override
                public void onClick(String content) {
                    // A span counts as a topic only if it is longer than two characters and starts
                    // and ends with '#'. For example "#abc#" opens the topic list, while "##"
                    // fails the length check.
                    if (!TextUtils.isEmpty(content) && content.length() > 2 && content.startsWith("#") && content.endsWith("#")) {
                        enterTrendsHotList(content);
                        //文本滚动回第一行
                        Layout layout = holder.mTvContent.getLayout();
                        // LinkMovementMethod can scroll the TextView, so after opening the topic
                        // the text is scrolled back to its first line.
                        holder.mTvContent.scrollTo(holder.mTvContent.getScrollX(), layout.getLineTop(0));
                    }
                }
            }));
            // Tapping the body opens the detail screen for this post's dyId.
            holder.mTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterSupportsDetail(resultListBean.getDyId());
                }
            });

            // Unknown positions get measured after layout; known ones are drawn straight from the
            // stored state.
            int state = mTextStateList.get(position, STATE_UN_KNOW);
            if (state == STATE_UN_KNOW) {
                //在这个方法回调之前,所有的初始化效果都完成,此时文字也适配完毕,在这个方法中判断发文字是否超过了最大限制行数,展示全部/收起
                holder.mTvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        //先移除观察者,防止重复回调
                        holder.mTvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        //如果内容超过最大显示行,则进行折叠,没有则不进行操作
                        int realCount = holder.mTvContent.getLineCount();
                        int maxCount = mContentLineLimitCount;
                        // Traced: 14 lines is over 10, so the text is cut to 10 lines, the button
                        // reads full_text and COLLAPSED is stored. Exactly 10 lines is not over,
                        // so NOT_OVERFLOW is stored and the button is hidden.
                        if (realCount > maxCount) {
                            //设置只显示maxCount行
                            holder.mTvContent.setMaxLines(maxCount);
                            //设置控制内容展开折叠的按钮
                            holder.mTvContentExpandOrCollapse.setVisibility(View.VISIBLE);
                            holder.mTvContentExpandOrCollapse.setText(R.string.full_text);
                            //设置折叠状态
                            mTextStateList.put(position, STATE_COLLAPSED);
                        } else {
                            //隐藏展开收起按钮
                            holder.mTvContentExpandOrCollapse.setVisibility(View.GONE);
                            //设置无溢出状态
                            mTextStateList.put(position, STATE_NOT_OVERFLOW);
                        }
                        // Returning true lets this frame draw, with the max-lines change already
                        // applied.
                        return true;
                    }
                });
                //放开最大限制
                holder.mTvContent.setMaxLines(Integer.MAX_VALUE);
            } else {
                //给定了状态,按状态显示
                switch (state) {
                    // The state is known from an earlier measurement at this position, so no new
                    // pass is needed.
                    case STATE_NOT_OVERFLOW:
                        //隐藏展开收起按钮
                        holder.mTvContentExpandOrCollapse.setVisibility(View.GONE);
                        break;
                    case STATE_COLLAPSED:
                        //设置折叠状态,只显示n行
                        holder.mTvContent.setMaxLines(mContentLineLimitCount);
                        //按钮的状态--全文
                        holder.mTvContentExpandOrCollapse.setVisibility(View.VISIBLE);
                        holder.mTvContentExpandOrCollapse.setText(R.string.full_text);
                        break;
                    case STATE_EXPANDED:
                        //设置展开状态
                        holder.mTvContent.setMaxLines(Integer.MAX_VALUE);
                        //按钮状态--收起
                        holder.mTvContentExpandOrCollapse.setVisibility(View.VISIBLE);
                        holder.mTvContentExpandOrCollapse.setText(R.string.collapse);
                        break;
                }
            }

            // The state is read again at click time, so a measurement that finished after binding
            // is seen. NOT_OVERFLOW and unknown states leave the text unchanged.
            holder.mTvContentExpandOrCollapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int state = mTextStateList.get(position, STATE_UN_KNOW);
                    //判断状态是折叠还是展开
                    if (state == STATE_COLLAPSED) {
                        //当前是折叠,需要展开内容
                        holder.mTvContent.setMaxLines(Integer.MAX_VALUE);
                        holder.mTvContentExpandOrCollapse.setText(R.string.collapse);
                        //更改当前条目的状态
                        mTextStateList.put(position, STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        //当前是展开,需要折叠内容
                        holder.mTvContent.setMaxLines(mContentLineLimitCount);
                        holder.mTvContentExpandOrCollapse.setText(R.string.full_text);
                        //更改当前条目的状态
                        mTextStateList.put(position, STATE_COLLAPSED);
                    }
                }
            });
        }
    }

    /**
     * 显示头像上内容
     */
    private void assignHeadLayoutValue(MySupportsViewHolder holder, MySupportsBean.ResultListBean resultListBean, int position) {
        //加载头像
        String dyUserAvatar = resultListBean.getDyUserAvatar();
        // The avatar is loaded through GlideUtil as a circular image.
        GlideUtil.loadWebPictureCircle(mContext, dyUserAvatar, holder.mIvAvatar);
        //显示昵称
        String dyUserName = resultListBean.getDyUserName();
        if (TextUtils.isEmpty(dyUserName)) {
            holder.mTvNickName.setText("");
        } else {
            holder.mTvNickName.setText(String.valueOf(dyUserName));
        }
        //隐藏关系标记
        hideFriendRelationLabel(holder);
        // Empty name, time and distance each clear their TextView, so a recycled row does not show
        // the previous row's values.
        String dyCreateTime = resultListBean.getDyCreateTime();
        //显示发布时间
        if (TextUtils.isEmpty(dyCreateTime)) {
            holder.mTvDateTime.setText("");
        } else {
            holder.mTvDateTime.setText(String.valueOf(dyCreateTime));
        }
        //显示观看人数
        int dyBrowses = resultListBean.getDyBrowses();
        // The view-count color and its left icon are set again on every bind. The drawable uses
        // its intrinsic size.
        holder.mTvViewedCount.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_trends_viewed_grey);
        holder.mTvViewedCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        holder.mTvViewedCount.setText(String.valueOf(dyBrowses));
        //显示位置
        String dyDistanceStr = resultListBean.getDyDistanceStr();
        if (TextUtils.isEmpty(dyDistanceStr)) {
            holder.mTvDistance.setText("");
        } else {
            holder.mTvDistance.setText(dyDistanceStr);
        }
        //头像中间布局
        holder.mRlHeadMiddleLayout.setOnClickListener((View view) -> {
            enterSupportsDetail(resultListBean.getDyId());

        });
        //头像
        holder.mIvAvatar.setOnClickListener((View v) -> {
            enterUserProfile(resultListBean);

        });
    }

    /**
     * 跳转至图片大图显示
     */
    private void enterViewLargerImage(List<String> list, int position) {
        // The viewer activity takes its data from the "list" and "position" extras below.
        ViewImageNaviSer viewImageNaviSer = new ViewImageNaviSer();
        viewImageNaviSer.setPathList(list);
        viewImageNaviSer.setPosition(position);
        Intent intent = new Intent(mContext, SelectedPreviewActivity.class);
        // The cast works for the lists the image block builds, which are ArrayLists.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }

    /**
     * 跳转视频播放
     */
    private void enterPlayVideo(String videoPath) {
        // The player gets the video path plus a fixed videoAttribute extra.
        Intent intent = new Intent();
        intent.setClass(mContext, FullVideoActivity.class);
        intent.putExtra("videoAttribute", "2");
        intent.putExtra("videoPath", videoPath);
        mContext.startActivity(intent);

    }

    /**
     * 进入用户个人主页
     */
    private void enterUserProfile(MySupportsBean.ResultListBean resultListBean) {
        // The profile needs an IM id. Without one a short toast appears and nothing opens.
        String imId = resultListBean.getImId();
        if (TextUtils.isEmpty(imId)) {
            ToastUtil.shortShow(R.string.no_im_account);
        } else {
            UserProfileActivity.start(mContext, imId);
        }
    }

    /**
     * 详情
     *
     * @param dyId 动态id
     */
    private void enterSupportsDetail(int dyId) {
        // The navigator carries only the post id, with null as its second argument, and goes in
        // the "keyNavigator" extra.
        TrendsDetailNavi trendsDetailNavi = new TrendsDetailNavi(dyId, null);
        Intent intent = new Intent(mContext, TrendsDetailActivity.class);
        intent.putExtra("keyNavigator", trendsDetailNavi);
        mContext.startActivity(intent);
    }

    /**
     * 刷新数据源
     */
    public void updateList() {
        // Clearing the text state map before the refresh makes every row measure its text again.
        mTextStateList.clear();
        // Rebinds every row, so each text body goes through the pre-draw measurement again.
        notifyDataSetChanged();
    }

    /**
     * 隐藏关系标记
     */
    private void hideFriendRelationLabel(MySupportsViewHolder holder) {
        // Both relation icons are hidden on every row.
        holder.mIvFriend.setVisibility(View.GONE);
        holder.mIvMyself.setVisibility(View.GONE);
    }

    /**
     * 设置适配器的点击事件
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        // Needed before any audio row is tapped, since the audio click calls this listener.
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    public interface OnAdapterItemClickListener {
        void onItemClick(int position);

        /**
         * Gets the row's views along with the bean, so the listener can switch the play icon,
         * background, visualizer and elapsed-length text itself.
         */
        void onAudioPlayClick(int position, MySupportsBean.ResultListBean resultListBean, ImageView ivAudioPlay, ImageView ivAudioBackground, LineBarVisualizer mLineBarVisualizerBackground, TextView tvAudioCurrentLength);

    }

}

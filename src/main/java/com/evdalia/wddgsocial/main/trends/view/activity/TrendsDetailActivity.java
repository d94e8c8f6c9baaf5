/*
 * Shows one feed post with its author, text, media, like list and a paged comment list, and lets
 * the user like it, comment on it, reply to, delete or complain about a comment, share it, and
 * shield or report it. initActivity builds the request parameters from the navigator extra and
 * stored preferences. initView binds the views and shows a skeleton overlay. initListener wires
 * the clicks and creates the comment adapter, and initData requests the post and the first comment
 * page. The steps depend on earlier ones: initListener and initData read the views and parameter
 * objects that initActivity and initView create. Other state shared across these steps includes
 * mDetailTopBean, the comment list the adapter holds, the paging index in
 * mTrendsDetailBottomParams, and a single MediaPlayer whose phase is tracked in mState.
 */
package com.evdalia.wddgsocial.main.trends.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.common.custom.bottominput.BottomInputDialog;
import com.evdalia.wddgsocial.common.custom.visualizer.LineBarVisualizer;
import com.evdalia.wddgsocial.common.iml.OnShareClickListener;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.model.bean.LabelConfigBean;
import com.evdalia.wddgsocial.main.mine.model.bean.TeamShareBean;
import com.evdalia.wddgsocial.main.mine.view.adapter.UserLabelDyShowAdapter;
import com.evdalia.wddgsocial.main.sessions.contact.activity.SelectRecentSessionActivity;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;
import com.evdalia.wddgsocial.main.trends.controller.TrendsDetailController;
import com.evdalia.wddgsocial.main.trends.model.bean.ReportModel;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsCommentReplyBean;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsDetailBottomBean;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsDetailTopBean;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsListBean;
import com.evdalia.wddgsocial.main.trends.model.bean.UrlListBean;
import com.evdalia.wddgsocial.main.trends.model.navigator.SupportListNavi;
import com.evdalia.wddgsocial.main.trends.model.navigator.TrendsDetailNavi;
import com.evdalia.wddgsocial.main.trends.model.params.DeleteCommentParams;
import com.evdalia.wddgsocial.main.trends.model.params.PublicSubmitParams;
import com.evdalia.wddgsocial.main.trends.model.params.TrendsDetailBottomParams;
import com.evdalia.wddgsocial.main.trends.model.params.TrendsDetailLocationInfoParams;
import com.evdalia.wddgsocial.main.trends.model.params.TrendsDetailTopParams;
import com.evdalia.wddgsocial.main.trends.view.adapter.TrendsDetailAdapter;
import com.evdalia.wddgsocial.main.trends.view.adapter.TrendsDetailImageAdapter;
import com.evdalia.wddgsocial.main.trends.view.custom.CommentLongClickDialog;
import com.evdalia.wddgsocial.others.imagedeal.SelectedPreviewActivity;
import com.evdalia.wddgsocial.signin.view.activity.SignInActivity;
import com.evdalia.wddgsocial.video.utils.TimeUtil;
import com.evdalia.wddgsocial.video.utils.ViewUtil;
import com.evdalia.wddgsocial.video.view.activity.FullVideoActivity;
import com.evdalia.wddgsocial.video.view.dialog.MyDialog;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description：动态详情页
 */
public class TrendsDetailActivity extends BaseActivity {
    /**
     * View references filled by findViewById in initView. They stay null until then, so every
     * listener and assign method relies on initView having run first.
     */
    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    private ImageView mIvActionbarElliMenu;
    private SmartRefreshLayout mSrlRefreshLayout;
    private NestedScrollView mSvContent;
    private ImageView mIvAvatar;
    private TextView mTvNickName;
    private ImageView mIvFriends;
    private ImageView mIvMySelf;
    private TextView mTvDateTime;
    private TextView mTvViewedCount;
    private TextView mTvDistance;
    private LinearLayout mLlContentLayout;
    private TextView mTvContent;
    private TextView mTvContentExpandOrCollapse;
    private RelativeLayout mRlImageContentLayout;
    private GridView mGvImageContent;
    private ImageView mIvImageContent;
    private RelativeLayout mRlVideoContentLayout;
    private ImageView mIvVideoContent;
    private LinearLayout mLlAudioContentLayout;
    private ImageView mIvAudioPlay;
    private LineBarVisualizer barVisualizer;
    private ImageView mIvAudioBackground;
    private TextView mTvTextLinkMore;
    private LinearLayout mLlSupportListLayout;
    private TextView mTvSupportListContent;
    private RelativeLayout mRlCommentLayout;
    private TextView mTvCommentCount;
    private RecyclerView mRvCommentContent;
    private LinearLayout mLlCommentEmpty2RefreshLayout;
    private TextView mTvCommentEmpty2Refresh;
    private LinearLayout mLlEmpty2RefreshLayout;
    private TextView mTvEmpty2Refresh;
    private LinearLayout mLlBottomLayout;
    private ImageView mIvCommentAvatar;
    private TextView mTvCommentInput;
    private ImageView mIvShowComment;
    private TextView mTvBottomCommentCount;
    private ImageView mIvSupport;
    private TextView mTvBottomSupportCount;

    // 代理、商户角色类型
    private int mRoleTypeAgent = 2;
    /**
     * Both role values are compared with the post's role type in assignUserLayoutValue. A match
     * replaces the distance text with a role label, so type 2 shows the agent string and type 3
     * the manager string; any other type shows the server-formatted distance.
     */
    private int mRoleTypeMerchant = 3;

    /**
     * Created once in initActivity and handed by reference to TrendsDetailAdapter, so it is always
     * cleared and refilled in place, never reassigned. Replacing it would leave the adapter
     * drawing a stale list.
     */
    private List<TrendsDetailBottomBean.ResultListBean> mCommentList;
    // 正文内容相关
    private final int STATE_UN_KNOW = -1;
    /**
     * Expand/collapse states of the post text. The value -1 means "not measured yet" and makes
     * assignContentValue measure the laid-out line count before the first draw.
     */
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;
    /**
     * Keeps the measured state across pull-to-refresh. A later bind of the same post reuses it
     * instead of measuring again, so an expanded text stays expanded after a refresh.
     */
    private int mContentState = STATE_UN_KNOW;
    /**
     * Line cap used while collapsed. For example, a 14-line text is cut to 10 lines and shows the
     * full-text toggle, while an 8-line text shows neither.
     */
    private int mContentLineLimitCount = 10;
    // 音频
    private MediaPlayer mMediaPlayer;
    /**
     * Audio time label. It shows the full duration after preparing or stopping, and counts down
     * the remaining time while playing through mHandler.
     */
    private TextView tvCurrent;
    /**
     * Duration in milliseconds read from MediaPlayer.getDuration once the source is prepared.
     * mHandler subtracts the current position from it to get the remaining time.
     */
    private int mAudioDuration;
    /**
     * Recreated on every playStart because a cancelled java.util.Timer cannot schedule new tasks.
     * playPause and playStop cancel it.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * These three values only choose the play/pause icon and whether the time label is visible
     * when audio content is bound in assignMultiMediaValue. Playback itself is driven by mState.
     */
    private final int STATE_AUDIO_PREPARE = 0;
    private final int STATE_AUDIO_PAUSE = 1;
    private final int STATE_AUDIO_PLAY = 2;
    private int mStateAudio = STATE_AUDIO_PREPARE;
    /**
     * Player phase used by play, playStopAudio and playStop: -1 means no source is loaded (fresh
     * or reset player), 0 means playing, 1 means paused.
     */
    private int mState = -1; //播放器的状态
    // 对话框外部分享点击监听事件
    private OnShareClickListener shareListener = shareListener();


    /**
     * Read from the "keyNavigator" intent extra. It supplies the post id and the comment id list
     * that both request parameter objects are built from.
     */
    private TrendsDetailNavi mTrendsDetailNavi;
    private TrendsDetailController mTrendsDetailController;
    private TrendsDetailAdapter mTrendsDetailAdapter;
    /**
     * Request body for the post itself: post id, location and user id. It is serialised again on
     * each load, so changing it changes the next refresh.
     */
    private TrendsDetailTopParams mTrendsDetailTopParams;
    /**
     * Request body for comment pages. Its record index is the paging cursor moved by
     * preLoadCommentData and onLoadDataFail, and its comment id list can grow after a successful
     * submit.
     */
    private TrendsDetailBottomParams mTrendsDetailBottomParams;

    // 帖子详情顶部数据Bean实体类
    private TrendsDetailTopBean mDetailTopBean;
    // 动态多媒体数据类 2图片 ，3视频 , 4音频
    private List<UrlListBean> urlList;


    /**
     * Label chips for the post author. They lay out in a flexbox and are backed by mDataList.
     */
    private RecyclerView rv_label;
    private UserLabelDyShowAdapter labelAdapter;

    /**
     * Placeholder overlay shown in initView and hidden by MyHandler after a short delay,
     * independent of whether the network data has arrived.
     */
    private SkeletonScreen skeletonScreen;
    /**
     * Backing list for labelAdapter, created in initActivity and refilled in place by
     * addLoadLabelData.
     */
    private List<LabelConfigBean> mDataList;


    /**
     * Starts both requests at once: the post body and the first comment page (load type 0, which
     * clears the list and shows the loading indicator).
     */
    @Override
    public void initData() {
        loadDetailTopData();
        loadCommentListData(0);
    }

    /**
     * Wires every click and refresh handler. Most taps that need the post check mDetailTopBean
     * first and show a no-data toast while the post has not loaded.
     */
    @Override
    protected void initListener() {
        mIvActionbar.setOnClickListener(v -> {
            if (JinjinUtil.isFastDoubleClick()) return;
            onBackPressed();
        });
        mTvActionbarTitle.setText(R.string.trends_detail);
        mIvActionbarElliMenu.setOnClickListener(v -> {
            if (mDetailTopBean != null) {
                shareTrend();
            } else {
                ToastUtil.shortShow(R.string.no_data);
            }
        });
        // Pull-to-refresh reloads the post and restarts the comments from index 0 (type 1).
        // Load-more fetches the next page starting at the current list size (type 2).
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCommentListData(2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadDetailTopData();
                loadCommentListData(1);
            }
        });

        // The empty-state retry button repeats the initial load, including the full-screen loading
        // indicator.
        mTvEmpty2Refresh.setOnClickListener(v -> {
            if (JinjinUtil.isFastDoubleClick()) return;
            loadDetailTopData();
            loadCommentListData(0);
        });

        // The adapter is created only once, with the same mCommentList instance that the load
        // methods refill. A repeated call just redraws the list.
        if (mTrendsDetailAdapter == null) {
            mTrendsDetailAdapter = new TrendsDetailAdapter(mActivity, mCommentList);
            // A tap on a comment opens the reply input for that row (type 2). A long press opens
            // the delete or complaint options.
            mTrendsDetailAdapter.setOnItemClickListener(position -> commentTrends(position, 2));
            mTrendsDetailAdapter.setOnItemLongClickListener(position -> commentItemLongClick(position));
            mRvCommentContent.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvCommentContent.setAdapter(mTrendsDetailAdapter);
        } else {
            mTrendsDetailAdapter.notifyDataSetChanged();
        }
        mLlSupportListLayout.setOnClickListener(v -> {
            if (mDetailTopBean != null) {
                enterSupportList(mDetailTopBean.getDyId());
            } else {
                ToastUtil.shortShow(R.string.no_data);
            }
        });
        // The toggle acts only in the collapsed and expanded states. In the unknown or
        // not-overflowing states a tap changes nothing.
        mTvContentExpandOrCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContentState == STATE_COLLAPSED) {
                    mTvContent.setMaxLines(Integer.MAX_VALUE);
                    mTvContentExpandOrCollapse.setText(R.string.collapse);
                    mContentState = STATE_EXPANDED;
                } else if (mContentState == STATE_EXPANDED) {
                    mTvContent.setMaxLines(mContentLineLimitCount);
                    mTvContentExpandOrCollapse.setText(R.string.full_text);
                    mContentState = STATE_COLLAPSED;
                }
            }
        });
        mIvSupport.setOnClickListener(v -> {
            if (mDetailTopBean != null) {
                supportTrends(mDetailTopBean);
            } else {
                ToastUtil.shortShow(R.string.no_data);
            }
        });
        // Scrolls the content so the comment section header reaches the top. getTop is measured
        // inside the scroll view's content, so it can be used directly as the scroll target.
        mIvShowComment.setOnClickListener(v -> {
            int top = mRlCommentLayout.getTop();
            mSvContent.smoothScrollTo(0, top);
        });
        // Position -1 with type 1 means a comment on the post itself, so the input is opened
        // without a user name to reply to.
        mTvCommentInput.setOnClickListener(v -> {
            commentTrends(-1, 1);
        });
    }

    /**
     * The shield and report callbacks cast their data argument back to TrendsDetailTopBean, which
     * holds because shareTrend hands mDetailTopBean to the dialog. The type argument is passed on
     * as the list position.
     */
    private OnShareClickListener shareListener() {
        return new OnShareClickListener() {

            @Override
            public void onWXFriendClick(int trendId) {

            }

            @Override
            public void onWXCircleClick(int trendId) {

            }

            @Override
            public void onQQFriendClick(int trendId) {

            }

            @Override
            public void onShieldClick(Object trendId, int type) {
                TrendsDetailTopBean bean = (TrendsDetailTopBean) trendId;
                // Action code 8 selects the shield request in doReportDynimic, and code 6 below
                // selects the report screen.
                doReportDynimic(bean.getDyUserId(), bean.getDyId(), 8, type);
            }


            @Override
            public void onDelClick(int trendId, int type) {

            }

            @Override
            public void onWXWorkClick(int trendId) {

            }

            @Override
            public void onReportClick(Object data, int type) {
                TrendsDetailTopBean bean = (TrendsDetailTopBean) data;
                doReportDynimic(bean.getDyUserId(), bean.getDyId(), 6, type);
            }

            @Override
            public void onJinFriendClick(TrendsListBean trendId, int type) {
                shareJinFriend(trendId, type);
            }

            @Override
            public void onJinFriendClick(TeamShareBean trendId) {

            }
        };
    }

    /**
     * Binds all views, prepares the label list and covers the root with a shimmering skeleton. A
     * message posted 600 ms later hides it, while the shimmer itself cycles every 1200 ms.
     */
    @Override
    public void initView() {
        mIvActionbar = (ImageView) findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = (TextView) findViewById(R.id.tv_action_bar_title);
        mIvActionbarElliMenu = (ImageView) findViewById(R.id.iv_action_bar_elli_menu);
        mSrlRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh_layout);
        mSvContent = (NestedScrollView) findViewById(R.id.sv_trends_detail_content);
        mIvAvatar = (ImageView) findViewById(R.id.iv_trends_detail_avatar);
        mTvNickName = (TextView) findViewById(R.id.tv_trends_detail_nick_name);
        mIvFriends = (ImageView) findViewById(R.id.iv_trends_detail_friend);
        mIvMySelf = (ImageView) findViewById(R.id.iv_trends_detail_myself);
        mTvDateTime = (TextView) findViewById(R.id.tv_trends_detail_date_time);
        mTvViewedCount = (TextView) findViewById(R.id.tv_trends_detail_viewed_count);
        mTvDistance = (TextView) findViewById(R.id.tv_trends_detail_distance);
        mLlContentLayout = (LinearLayout) findViewById(R.id.ll_trends_detail_content_layout);
        mTvContent = (TextView) findViewById(R.id.tv_trends_detail_content);
        mTvContentExpandOrCollapse = (TextView) findViewById(R.id.tv_trends_detail_content_expand_or_collapse);
        mRlImageContentLayout = (RelativeLayout) findViewById(R.id.rl_trends_detail_image_content_layout);
        mGvImageContent = (GridView) findViewById(R.id.gv_trends_detail_image_content);
        mIvImageContent = (ImageView) findViewById(R.id.iv_trends_detail_image_content);
        mRlVideoContentLayout = (RelativeLayout) findViewById(R.id.rl_trends_detail_video_content_layout);
        mIvVideoContent = (ImageView) findViewById(R.id.iv_trends_detail_video_content);
        mLlAudioContentLayout = (LinearLayout) findViewById(R.id.ll_trends_detail_audio_content_layout);
        mIvAudioPlay = (ImageView) findViewById(R.id.iv_trends_detail_audio_play);
        barVisualizer = (LineBarVisualizer) findViewById(R.id.lbv_trends_detail_audio_background_layout);
        mIvAudioBackground = (ImageView) findViewById(R.id.iv_trends_detail_audio_background);
        tvCurrent = (TextView) findViewById(R.id.tv_trends_detail_audio_current_length);
        mTvTextLinkMore = (TextView) findViewById(R.id.tv_trends_detail_text_link_more);
        mLlSupportListLayout = (LinearLayout) findViewById(R.id.ll_tends_detail_support_list_layout);
        mTvSupportListContent = (TextView) findViewById(R.id.tv_trends_detail_support_list_content);
        mRlCommentLayout = (RelativeLayout) findViewById(R.id.rl_trends_detail_comment_layout);
        mTvCommentCount = (TextView) findViewById(R.id.tv_trends_detail_comment_count);
        mRvCommentContent = (RecyclerView) findViewById(R.id.rv_trends_detail_comment_content);
        mLlCommentEmpty2RefreshLayout = (LinearLayout) findViewById(R.id.ll_comment_empty_2_refresh_layout);
        mTvCommentEmpty2Refresh = (TextView) findViewById(R.id.tv_comment_empty_2_refresh);
        mLlEmpty2RefreshLayout = (LinearLayout) findViewById(R.id.ll_empty_2_refresh_layout);
        mTvEmpty2Refresh = (TextView) findViewById(R.id.tv_empty_2_refresh);
        mLlBottomLayout = (LinearLayout) findViewById(R.id.ll_trends_detail_bottom_layout);
        mIvCommentAvatar = (ImageView) findViewById(R.id.iv_trends_detail_comment_avatar);
        mTvCommentInput = (TextView) findViewById(R.id.tv_trends_detail_comment_input);
        mIvShowComment = (ImageView) findViewById(R.id.iv_trends_detail_show_comment);
        mTvBottomCommentCount = (TextView) findViewById(R.id.tv_trends_detail_bottom_comment_count);
        mIvSupport = (ImageView) findViewById(R.id.iv_trends_detail_support);
        mTvBottomSupportCount = (TextView) findViewById(R.id.tv_trends_detail_bottom_support_count);


        rv_label = (RecyclerView) findViewById(R.id.rv_label);
        View fl_root = findViewById(R.id.fl_root);
        // initRv hands mDataList to the label adapter, so initActivity must already have created
        // that list; otherwise the adapter would hold null.
        initRv(rv_label);
        skeletonScreen = Skeleton.bind(fl_root)
                .load(R.layout.activity_detail_view_skeleton)
                .duration(1200)
                .angle(15)
                .show();
        // The message id is not inspected by MyHandler. Any delivery hides the skeleton if the
        // activity still exists.
        new MyHandler(this).sendEmptyMessageDelayed(1, 600);
    }

    /**
     * Reads the navigator and builds both parameter objects before any request is sent. Without
     * the navigator extra, both parameter objects stay null.
     */
    @Override
    public void initActivity() {
        mActivity = this;
        Intent intent = getIntent();
        if (intent != null) {
            mTrendsDetailNavi = (TrendsDetailNavi) intent.getSerializableExtra("keyNavigator");
        }
        mTrendsDetailController = new TrendsDetailController(this);

        // 网络数据参数对象
        TrendsDetailLocationInfoParams locationInfoParams = new TrendsDetailLocationInfoParams();
        // Coordinates come from stored preferences, with fixed fallback floats when nothing is
        // stored, and are sent as strings.
        locationInfoParams.setLat(String.valueOf(SpUtil.getFloat("latitude", 31.35341f)));
        locationInfoParams.setLon(String.valueOf(SpUtil.getFloat("longitude", 120.96689f)));

        // The stored user id is a long narrowed to int for these requests. It reads as 0 when no
        // id has been stored.
        int userId = (int) SpUtil.getLong("userId", 0L);
        if (mTrendsDetailNavi != null) {
            mTrendsDetailTopParams = new TrendsDetailTopParams();
            mTrendsDetailTopParams.setDyId(mTrendsDetailNavi.getTrendsId());
            mTrendsDetailTopParams.setLocationInfo(locationInfoParams);
            mTrendsDetailTopParams.setUserId(userId);

            mTrendsDetailBottomParams = new TrendsDetailBottomParams();
            mTrendsDetailBottomParams.setCommentIdList(mTrendsDetailNavi.getCommentIdList());
            mTrendsDetailBottomParams.setDyId(mTrendsDetailNavi.getTrendsId());
            mTrendsDetailBottomParams.setLocationInfo(locationInfoParams);
            // Paging starts at record 0 with LIST_DATA_SIZE records per page. The comment id list
            // from the navigator goes to the server with every page request.
            mTrendsDetailBottomParams.setRecordIndex(0);
            mTrendsDetailBottomParams.setRecordSize(LIST_DATA_SIZE);
            mTrendsDetailBottomParams.setUserId(userId);
        }

        mCommentList = new ArrayList<>();
        mDataList = new ArrayList<>();
    }

    /**
     * 点赞与取消点赞
     */
    private void supportTrends(TrendsDetailTopBean bean) {
        showLoading();
        // The flag is captured before the request so the callback flips exactly the state the
        // request was built from.
        boolean flag = bean.isUserLikeFlag();
        BaseParams baseParams = mTrendsDetailController.getBaseParams(bean, flag);
        mTrendsDetailController.supportTrends("https://api.social.example/api/JJ_SendDynamic/LikeDynamic", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onSuccess(String data) {
                closeLoading();

                mDetailTopBean.setUserLikeFlag(!flag);
                List<TrendsDetailTopBean.DyLikeListBean> dyLikeList = mDetailTopBean.getDyLikeList();

                if (mDetailTopBean.isUserLikeFlag()) {
                    // An empty list is also replaced with a new ArrayList before the current
                    // user's entry is added.
                    if (dyLikeList == null || dyLikeList.size() <= 0) {
                        dyLikeList = new ArrayList<>();
                    }
                    TrendsDetailTopBean.DyLikeListBean dyLikeListBean = new TrendsDetailTopBean.DyLikeListBean();
                    dyLikeListBean.setUserAvatar(SpUtil.getString("userAvatar", ""));
                    dyLikeListBean.setUserId((int) SpUtil.getLong("userId", 0L));
                    dyLikeListBean.setUserName(SpUtil.getString("userNickName", ""));
                    dyLikeList.add(0, dyLikeListBean);
                    mDetailTopBean.setDyLikeList(dyLikeList);
                } else {
                    // findIndexByUserId returns -1 when the current user is not in the list; then
                    // only an error is logged and the list is left unchanged.
                    int index = mTrendsDetailController.findIndexByUserId(dyLikeList, (int) SpUtil.getLong("userId", 0L));
                    if (index != -1) {
                        dyLikeList.remove(index);
                    } else {
                        Logger.e("点赞列表数据有问题，检查接口返回数据");
                    }
                }
                assignSupportListValue(mDetailTopBean);
                assignBottomCommentValue(mDetailTopBean);
            }

            @Override
            public void onFail(String msg) {
                closeLoading();
                ToastUtil.shortShow(msg);
            }
        });
    }

    /**
     * 加载帖子内容
     */
    private void loadDetailTopData() {
        showLoading();
        String data = JsonUtil.toJson(mTrendsDetailTopParams);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(data);
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));

        mTrendsDetailController.loadDetailTopData("https://api.social.example/api/JJ_DynamicInfo/GetSingleDynamicInfo", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onSuccess(String data) {
                closeLoading();
                if ("null".equals(data) || "{}".equals(data)) {
                    showDataView(false);
                    showWarnDialog();
                } else if (TextUtils.isEmpty(data)) {
                    showDataView(false);
                } else {
                    TrendsDetailTopBean trendsDetailTopBean = JsonUtil.fromJson(data, TrendsDetailTopBean.class);
                    if (trendsDetailTopBean == null) {
                        showDataView(false);
                    } else {
                        showDataView(true);
                        mDetailTopBean = trendsDetailTopBean;
                        assignUserLayoutValue(trendsDetailTopBean);
                        // The text-link view and the label list are hidden on every successful
                        // load, whatever the bean contains.
                        mTvTextLinkMore.setVisibility(View.GONE);
                        assignContentValue(trendsDetailTopBean);
                        assignMultiMediaValue(trendsDetailTopBean);
                        assignSupportListValue(trendsDetailTopBean);
                        assignBottomCommentValue(trendsDetailTopBean);

                        rv_label.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            public void onFail(String msg) {
                closeLoading();
                showDataView(false);
            }
        });
    }

    /**
     * Fills the label chips from the bean's UserLabels, replacing mDataList's contents in place
     * because the adapter holds that list. A null bean or an empty label list hides the row.
     */
    private void addLoadLabelData(TrendsDetailTopBean trendsDetailTopBean) {
        if (trendsDetailTopBean != null && trendsDetailTopBean.UserLabels != null && trendsDetailTopBean.UserLabels.size() > 0) {
            rv_label.setVisibility(View.VISIBLE);
            mDataList.clear();
            mDataList.addAll(trendsDetailTopBean.UserLabels);
            labelAdapter.notifyDataSetChanged();
        } else {
            rv_label.setVisibility(View.GONE);
        }
    }

    /**
     * Confirming finishes the activity. Cancelling leaves the screen on its empty retry view.
     */
    private void showWarnDialog() {
        CommonDialog commonDialog = new CommonDialog(mActivity);
        commonDialog.singleContent(R.string.warn_tips, R.string.trends_was_deleted, new CommonDialog.ClickListener() {
            @Override
            public void onSure(String key) {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        commonDialog.show();
    }

    /**
     * 分享帖子
     */
    private void shareTrend() {
        // 未登录则跳转登录页
        if (!SpUtil.getBoolean("isSignIn")) {
            SignInActivity.start(mActivity);
        } else {
            if (mDetailTopBean != null) {
                MyDialog.showDynamicDetailShareDialog(this, mDetailTopBean, mIvImageContent, shareListener);
            }
        }
    }

    /**
     * 查看大图
     */
    private void enterViewLargerImage(List<String> largerImagePathList, int position) {
        // The list is sent as a Serializable extra, which works because callers pass an ArrayList.
        // The position is the index of the tapped image in that list.
        Intent intent = new Intent(mActivity, SelectedPreviewActivity.class);
        intent.putExtra("list", (Serializable) largerImagePathList);
        intent.putExtra("position", position);
        mActivity.startActivity(intent);
    }

    /**
     * 播放视频
     */
    private void enterPlayVideo(String path) {
        Intent intent = new Intent();
        intent.setClass(this, FullVideoActivity.class);
        intent.putExtra("videoAttribute", "2");
        intent.putExtra("videoPath", path);
        startActivity(intent);
    }

    /**
     * 评论列表项长按触发
     */
    private void commentItemLongClick(int position) {
        // A long press on your own comment offers delete, and one on anyone else's offers a
        // complaint. Ownership is decided by comparing the NIM account with the comment's
        // neteaseId. The dialog is shown first and then given its single option.
        if (JinjinUtil.isFastDoubleClick()) return;
        TrendsDetailBottomBean.ResultListBean bean = mCommentList.get(position);
        String neteaseId = bean.getNeteaseId();
        CommentLongClickDialog commentLongClickDialog = new CommentLongClickDialog(mActivity);
        commentLongClickDialog.show();
        if (NimUIKit.getAccount().equals(neteaseId)) {
            commentLongClickDialog.setOption(0, "删除", new CommentLongClickDialog.OptionListener() {
                @Override
                public void onOption(int option) {
                    deleteComment(position);
                }
            });
        } else {
            commentLongClickDialog.setOption(1, "投诉评论", new CommentLongClickDialog.OptionListener() {
                @Override
                public void onOption(int option) {
                    // The complaint opens the report screen with type 9, the comment's post id and
                    // the current user's id, with request code 93.
                    ReportModel reportModel = new ReportModel();
                    reportModel.setType(9);
                    reportModel.setDyId(bean.getDyId());
                    reportModel.setDyUserId(SpUtil.getLong("userId", 0L));
                    Intent intent = new Intent(mActivity, ReportActivity.class);
                    intent.putExtra("bean", reportModel);
                    intent.putExtra("position", position);
                    intent.putExtra("title", "投诉评论");
                    startActivityForResult(intent, 93);
                }
            });
        }
    }

    /**
     * 删除评论
     */
    private void deleteComment(int position) {
        showLoading();
        TrendsDetailBottomBean.ResultListBean bean = mCommentList.get(position);
        DeleteCommentParams deleteCommentParams = new DeleteCommentParams();
        deleteCommentParams.setCommentId(bean.getCommentId());
        deleteCommentParams.setDyId(mTrendsDetailNavi.getTrendsId());
        deleteCommentParams.setUserId((int) SpUtil.getLong("userId", 0L));
        String data = JsonUtil.toJson(deleteCommentParams);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(data);
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));
        mTrendsDetailController.deleteComment("https://api.social.example/api/JJ_SendDynamic/DeleteComment", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onSuccess(String data) {
                closeLoading();
                ToastUtil.shortShow(R.string.delete_comment_success);
                loadCommentListData(0);
            }

            @Override
            public void onFail(String msg) {
                closeLoading();
                ToastUtil.shortShow(R.string.delete_comment_fail);
            }
        });
    }

    private void enterSupportList(int destId) {
        SupportListNavi supportListNavi = new SupportListNavi(destId);
        Intent intent = new Intent(mActivity, SupportListActivity.class);
        intent.putExtra("keyNavigator", supportListNavi);
        mActivity.startActivity(intent);
    }

    /**
     * An empty IM account cannot open a profile, so a toast is shown instead.
     */
    private void enterUserProfile(String account) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.shortShow(R.string.no_im_account);
        } else {
            UserProfileActivity.start(mActivity, account);
        }
    }

    /**
     * 评论帖子
     */
    private void commentTrends(int position, int type) {
        BottomInputDialog bottomInputDialog = new BottomInputDialog(mActivity);
        String userName = (position >= 0) ? mCommentList.get(position).getUserName() : "";
        bottomInputDialog.setOnEventListener(new BottomInputDialog.OnEventListener() {
            @Override
            public void onCancel() {
                showKeyboard(false);
            }

            @Override
            public void onSubmit(String content) {
                showKeyboard(false);
                showLoading();
                BaseParams baseParams = mTrendsDetailController.getBasicParams(mDetailTopBean, mCommentList,
                        position, content, type);
                submitCommentReply(baseParams, type);
            }
        }, type, userName);
        bottomInputDialog.show();
    }

    /**
     * 提交评论回复
     */
    private void submitCommentReply(BaseParams baseParams, int type) {
        mTrendsDetailController.submitCommentReply("https://api.social.example/api/JJ_SendDynamic/CommentDynamic", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onSuccess(String data) {
                closeLoading();
                TrendsCommentReplyBean trendsCommentReplyBean = JsonUtil.fromJson(data, TrendsCommentReplyBean.class);
                if (trendsCommentReplyBean == null) {
                    if (type == 1) {
                        ToastUtil.shortShow(R.string.comment_error);
                    } else {
                        ToastUtil.shortShow(R.string.reply_error);
                    }
                } else {
                    List<Integer> commentIdList = mTrendsDetailBottomParams.getCommentIdList();
                    if (commentIdList != null) {
                        commentIdList.add(trendsCommentReplyBean.getComId());
                    }
                    loadCommentListData(0);
                }
            }

            @Override
            public void onFail(String msg) {
                closeLoading();
                ToastUtil.shortShow(msg);
            }
        });
    }

    /**
     * 加载评论列表数据
     *
     * @param loadType 0/3 首次加载，1 下拉刷新，2 加载更多
     */
    private void loadCommentListData(final int loadType) {
        preLoadCommentData(loadType);
        String data = JsonUtil.toJson(mTrendsDetailBottomParams);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(data);
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));
        mTrendsDetailController.loadCommentListData("https://api.social.example/api/JJ_DynamicInfo/GetSingleCommentList", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onSuccess(String data) {
                TrendsDetailBottomBean trendsDetailBottomBean = JsonUtil.fromJson(data, TrendsDetailBottomBean.class);
                if (trendsDetailBottomBean == null) {
                    onLoadDataFail(loadType);
                } else {
                    List<TrendsDetailBottomBean.ResultListBean> resultList = trendsDetailBottomBean.getResultList();
                    if (resultList != null && resultList.size() > 0) {
                        // The server's total count is stored in the field size, which
                        // onLoadDataSuccess then uses for the bottom badge and the header text.
                        size = trendsDetailBottomBean.getAllCount();
                        onLoadDataSuccess(loadType, resultList);
                        Resources resources = mActivity.getResources();
                        String str = resources.getString(R.string.pre_all_comment) + " " + size + resources.getString(R.string.strip);
                        mTvCommentCount.setText(str);

                    } else {
                        onLoadDataFail(loadType);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                onLoadDataFail(loadType);
            }
        });

    }

    /**
     * Total comment count reported by the last non-empty page. It is not the number of rows loaded
     * so far.
     */
    private int size;

    /**
     * 加载评论列表数据成功
     */
    private void onLoadDataSuccess(int loadType, List<TrendsDetailBottomBean.ResultListBean> resultList) {
        switch (loadType) {
            case 0:
            case 3:
                showDataCommentView(true);
                mCommentList.addAll(resultList);
                mTrendsDetailAdapter.notifyDataSetChanged();
                closeLoading();
                break;
            case 1:
                mCommentList.addAll(resultList);
                mTrendsDetailAdapter.notifyDataSetChanged();
                mSrlRefreshLayout.finishRefresh(1200);
                break;
            case 2:
                mCommentList.addAll(resultList);
                mTrendsDetailAdapter.notifyDataSetChanged();
                mSrlRefreshLayout.finishLoadMore(1200);
                break;
        }
        String count = String.valueOf(size);
        if (size >= 100) {
            count = getResources().getString(R.string.more_than_hundrend);
        }
        mTvBottomCommentCount.setText(count);

        Resources resources = mActivity.getResources();
        String str = resources.getString(R.string.pre_all_comment) + " " + size + resources.getString(R.string.strip);
        mTvCommentCount.setText(str);
    }

    /**
     * 加载评论列表数据失败
     */
    private void onLoadDataFail(int loadType) {
        int count = 0;
        Resources resources = mActivity.getResources();
        String str = resources.getString(R.string.pre_all_comment) + " ";
        switch (loadType) {
            case 0:
            case 3:
                mTrendsDetailBottomParams.setRecordIndex(0);
                closeLoading();
                showDataCommentView(false);
                break;
            case 1:
                mTrendsDetailBottomParams.setRecordIndex(0);
                showDataCommentView(false);
                mSrlRefreshLayout.finishRefresh(false);
                break;
            case 2:
                mTrendsDetailBottomParams.setRecordIndex(mCommentList.size());
                mSrlRefreshLayout.finishLoadMore(1200);
                count = mCommentList.size();
                break;
        }
        mTvCommentCount.setText(str + count + resources.getString(R.string.strip));
    }

    /**
     * 加载数据预处理工作
     */
    private void preLoadCommentData(int loadParams) {
        switch (loadParams) {
            case 0:
            case 3:
                mCommentList.clear();
                mTrendsDetailBottomParams.setRecordIndex(0);
                showLoading();
                break;

            case 1:
                mCommentList.clear();
                mTrendsDetailAdapter.notifyDataSetChanged();
                mTrendsDetailBottomParams.setRecordIndex(0);
                break;
            case 2:
                mTrendsDetailBottomParams.setRecordIndex(mCommentList.size());
                break;
        }
    }

    /**
     * 帖子发布者用户信息显示
     */
    private void assignUserLayoutValue(TrendsDetailTopBean trendsDetailTopBean) {
        if (mActivity == null || mActivity.isDestroyed()) return;
        String userAvatar = trendsDetailTopBean.getDyUserAvatar();
        GlideUtil.loadWebPictureCircle(mActivity, userAvatar, mIvAvatar);
        final String dyUserName = trendsDetailTopBean.getDyUserName();
        if (TextUtils.isEmpty(dyUserName)) {
            mTvNickName.setText(R.string.def_string);
        } else {
            mTvNickName.setText(dyUserName);
        }
        int dyRoleType = trendsDetailTopBean.getDyRoleType();
        if (dyRoleType == mRoleTypeAgent) {
            mTvDistance.setText(R.string.agent);
        } else if (dyRoleType == mRoleTypeMerchant) {
            mTvDistance.setText(R.string.manager);
        } else {
            String dyDistanceStr = trendsDetailTopBean.getDyDistanceStr();
            if (TextUtils.isEmpty(dyDistanceStr)) {
                mTvDistance.setText("");
            } else {
                mTvDistance.setText(dyDistanceStr);
            }
        }
        final String accountID = trendsDetailTopBean.getImId();
        // 无IM账号
        if (TextUtils.isEmpty(accountID)) {
            hideFriendRelationLabel();
        } else {
            // 判断是否是好友关系
            boolean friend = NIMClient.getService(FriendService.class).isMyFriend(accountID);
            if (friend) {
                showFriendRelationLabel(true); // 显示好友标签
            } else {
                // 是否是自己
                if (accountID.equals(SpUtil.getString("imId", ""))) {
                    showFriendRelationLabel(false); // 显示自己标签
                } else {
                    hideFriendRelationLabel();
                }
            }
        }
        String dyCreateTime = trendsDetailTopBean.getDyCreateTime();
        if (TextUtils.isEmpty(dyCreateTime)) {
            mTvDateTime.setText(R.string.def_string);
        } else {
            mTvDateTime.setText(dyCreateTime);
        }
        int dyBrowses = trendsDetailTopBean.getDyBrowses();

        // The viewed count is drawn blue with a blue icon on your own post and grey on anyone
        // else's.
        if (SpUtil.getString("imId", "").equals(accountID)) {
            mTvViewedCount.setTextColor(getResources().getColor(R.color.color_30a0ff));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_trends_viewed_blue);
            mTvViewedCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            mTvViewedCount.setTextColor(getResources().getColor(R.color.color_999999));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_trends_viewed_grey);
            mTvViewedCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        mTvViewedCount.setText(dyBrowses + getString(R.string.aft_viewed_count));

        mIvAvatar.setOnClickListener(v -> {
            enterUserProfile(accountID);
        });
    }

    /**
     * 正文内容
     */
    private void assignContentValue(TrendsDetailTopBean trendsDetailTopBean) {
        if (trendsDetailTopBean == null) return;
        String dyContent = trendsDetailTopBean.getDyContent();
        if (TextUtils.isEmpty(dyContent)) {
            mTvContent.setVisibility(View.GONE);
            mTvContentExpandOrCollapse.setVisibility(View.GONE);
            mContentState = STATE_UN_KNOW;
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTvContent.setText(ViewUtil.getSpannable(this, dyContent, R.color.color_30a0ff, new ViewUtil.OnSpanClickListener() {
                @Override
                public void onClick(String msg) {
                    // Only spans of the form "#topic#" with at least one character between the
                    // marks open the topic list. The layout's first line top is then used as the
                    // scroll target to undo the scroll the TextView makes after a link tap.
                    if (!TextUtils.isEmpty(msg) && msg.length() > 2 && msg.startsWith("#") && msg.endsWith("#")) {
                        enterTrendsHotList(msg);
                        // 点击超链接之前，获取当前TextView的Layout
                        Layout layout = mTvContent.getLayout();
                        // 点击超链接之后，textview会自动滚动到当前位置
                        // 当前位置在顶部。现在把textview滚动到此次点击的Y值
                        mTvContent.scrollTo(mTvContent.getScrollX(), layout.getLineTop(0));
                    }
                }
            }));
            if (mContentState == STATE_UN_KNOW) {
                // The line count is known only after layout, so it is read in a one-time pre-draw
                // callback. With more lines than the cap the text is collapsed and the toggle
                // shown; otherwise the text is left unlimited.
                mTvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself so the measurement runs once. Returning true
                        // lets the current frame draw.
                        mTvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (mTvContent.getLineCount() > mContentLineLimitCount) {
                            mTvContent.setMaxLines(mContentLineLimitCount);
                            mTvContentExpandOrCollapse.setVisibility(View.VISIBLE);
                            mTvContentExpandOrCollapse.setText(R.string.full_text);
                            mContentState = STATE_COLLAPSED;
                        } else {
                            mTvContentExpandOrCollapse.setVisibility(View.GONE);
                            mContentState = STATE_NOT_OVERFLOW;
                            mTvContent.setMaxLines(Integer.MAX_VALUE);
                        }
                        return true;
                    }
                });
            } else {
                // On a rebind, the stored state is applied directly, so the user's expand or
                // collapse choice survives a refresh without measuring again.
                switch (mContentState) {
                    case STATE_NOT_OVERFLOW:
                        mTvContentExpandOrCollapse.setVisibility(View.GONE);
                        break;
                    case STATE_COLLAPSED:
                        mTvContent.setMaxLines(mContentLineLimitCount);
                        mTvContentExpandOrCollapse.setVisibility(View.VISIBLE);
                        mTvContentExpandOrCollapse.setText(R.string.full_text);
                        break;
                    case STATE_EXPANDED:
                        mTvContent.setMaxLines(Integer.MAX_VALUE);
                        mTvContentExpandOrCollapse.setVisibility(View.VISIBLE);
                        mTvContentExpandOrCollapse.setText(R.string.collapse);
                        break;
                }
            }
        }
    }

    /**
     * 跳转话题榜
     */
    private void enterTrendsHotList(String topicTitle) {
        Intent intent=new Intent(this, HotTopicActivity.class);
        intent.putExtra("topicTitle",topicTitle);
        startActivity(intent);
    }

    /**
     * 多媒体数据相关
     */
    private void assignMultiMediaValue(TrendsDetailTopBean trendsDetailTopBean) {
        int dyType = trendsDetailTopBean.getDyType();
        urlList = trendsDetailTopBean.getUrlList();
        if (urlList != null && urlList.size() > 0) {
            switch (dyType) {
                case 2:
                    mRlImageContentLayout.setVisibility(View.VISIBLE);
                    mLlAudioContentLayout.setVisibility(View.GONE);
                    mRlVideoContentLayout.setVisibility(View.GONE);
                    final List<String> largerImagePathList = new ArrayList<>();
                    for (final UrlListBean urlListBean : urlList) {
                        if (urlListBean != null) {
                            largerImagePathList.add(urlListBean.getUrl());
                        }
                    }
                    // A single image uses the large ImageView. Two or more go into the grid, and a
                    // tapped cell opens the preview at that cell's index.
                    if (urlList.size() <= 1) {
                        UrlListBean urlListBean = urlList.get(0);
                        GlideUtil.loadPicture(mActivity, urlListBean, mIvImageContent);
                        mIvImageContent.setVisibility(View.VISIBLE);
                        mGvImageContent.setVisibility(View.GONE);
                        mIvImageContent.setOnClickListener(v -> {
                            enterViewLargerImage(largerImagePathList, 0);
                        });
                    } else {
                        mIvImageContent.setVisibility(View.GONE);
                        mGvImageContent.setVisibility(View.VISIBLE);
                        TrendsDetailImageAdapter trendsDetailImageAdapter = new TrendsDetailImageAdapter(mActivity, urlList);
                        trendsDetailImageAdapter.setOnItemClickListener(position -> {
                            enterViewLargerImage(largerImagePathList, position);
                        });

                        mGvImageContent.setAdapter(trendsDetailImageAdapter);
                    }
                    break;
                case 3:
                    mRlImageContentLayout.setVisibility(View.GONE);
                    mLlAudioContentLayout.setVisibility(View.GONE);
                    mRlVideoContentLayout.setVisibility(View.VISIBLE);
                    // The video area shows a cover loaded from the first URL bean, and a tap plays
                    // that URL full screen.
                    UrlListBean videoUrl = urlList.get(0);
                    GlideUtil.loadPicture(mActivity, videoUrl, mIvVideoContent);
                    mRlVideoContentLayout.setOnClickListener(v -> {
                        enterPlayVideo(videoUrl.getUrl());
                    });
                    break;
                case 4:
                    mRlImageContentLayout.setVisibility(View.GONE);
                    mLlAudioContentLayout.setVisibility(View.VISIBLE);
                    mRlVideoContentLayout.setVisibility(View.GONE);
                    final UrlListBean audioUrl = urlList.get(0);
                    switch (mStateAudio) {
                        case STATE_AUDIO_PREPARE:
                            mIvAudioPlay.setImageResource(R.mipmap.icon_trends_audio_play);
                            tvCurrent.setVisibility(View.GONE);
                            break;
                        case STATE_AUDIO_PAUSE:
                            mIvAudioPlay.setImageResource(R.mipmap.icon_trends_audio_play);
                            tvCurrent.setVisibility(View.VISIBLE);
                            break;
                        case STATE_AUDIO_PLAY:
                            mIvAudioPlay.setImageResource(R.mipmap.icon_trends_audio_pause);
                            tvCurrent.setVisibility(View.VISIBLE);
                            break;
                    }
                    barVisualizer.setColor(ContextCompat.getColor(this, R.color.white));
                    barVisualizer.setDensity(60f);

                    // A new player is made each time audio content is bound; the old one is
                    // stopped and released first.
                    if (mMediaPlayer != null) {
                        playStop();
                        mMediaPlayer.release();
                    }
                    // Prepare completion calls audioPrepared, which starts playback. Completion
                    // calls playStop, which resets the player to state -1, so the next tap
                    // prepares the source again.
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setLooping(false);
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            audioPrepared();
                        }
                    });
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            playStop();
                        }
                    });
                    // The play button toggles between prepare/start and pause. A tap on the rest
                    // of the voice area, handled by playStopAudio, starts a stopped voice or stops
                    // it.
                    mIvAudioPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            play();
                        }
                    });
                    mLlAudioContentLayout.setOnClickListener(v -> {
                        playStopAudio(audioUrl.getUrl());
                    });
                    break;
            }
        } else {
            mRlImageContentLayout.setVisibility(View.GONE);
            mLlAudioContentLayout.setVisibility(View.GONE);
            mRlVideoContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 底部评论相关
     */
    private void assignBottomCommentValue(TrendsDetailTopBean trendsDetailTopBean) {
        List<TrendsDetailTopBean.DyLikeListBean> dyLikeList = trendsDetailTopBean.getDyLikeList();
        if (dyLikeList != null && dyLikeList.size() > 0) {
            mTvBottomSupportCount.setVisibility(View.VISIBLE);
            int size = dyLikeList.size();
            String count = String.valueOf(size);
            if (size >= 100) {
                count = getResources().getString(R.string.more_than_hundrend);
            }
            mTvBottomSupportCount.setText(count);
        } else {
            mTvBottomSupportCount.setVisibility(View.GONE);
        }
        String userAvatar = SpUtil.getString("userAvatar", "");
        GlideUtil.loadWebPictureCircle(mActivity, userAvatar, mIvCommentAvatar);
        if (trendsDetailTopBean.isUserLikeFlag()) {
            mIvSupport.setImageResource(R.mipmap.icon_trends_praise);
        } else {
            mIvSupport.setImageResource(R.mipmap.icon_trends_un_praise);
        }
    }

    /**
     * 点赞列表相关
     */
    private void assignSupportListValue(TrendsDetailTopBean trendsDetailTopBean) {
        List<TrendsDetailTopBean.DyLikeListBean> dyLikeList = trendsDetailTopBean.getDyLikeList();
        if (dyLikeList != null && dyLikeList.size() > 0) {
            mLlSupportListLayout.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dyLikeList.size(); i++) {
                if (i > 60) break; // 最多显示61个用户名
                TrendsDetailTopBean.DyLikeListBean dyLikeListBean = dyLikeList.get(i);
                if (dyLikeListBean != null) {
                    sb.append(dyLikeListBean.getUserName());
                    sb.append(" | ");
                }
            }
            String content = sb.substring(0, sb.length() - 3);
            mTvSupportListContent.setText(content);
        } else {
            mLlSupportListLayout.setVisibility(View.GONE);
        }
    }

    private void playStopAudio(String audioUrl) {
        // A tap on the voice area starts a stopped voice and stops a playing or paused one.
        if (mState == -1) play(); else playStop();
    }

    /**
     * 显示好友标签
     *
     * @param isFriend 是好友true；是自己false显示
     */
    private void showFriendRelationLabel(boolean isFriend) {
        // Exactly one badge is visible: the friend badge when true, the self badge when false.
        mIvFriends.setVisibility(isFriend ? View.VISIBLE : View.GONE);
        mIvMySelf.setVisibility(isFriend ? View.GONE : View.VISIBLE);
    }

    /**
     * 隐藏两种标签
     */
    private void hideFriendRelationLabel() {
        mIvFriends.setVisibility(View.GONE);
        mIvMySelf.setVisibility(View.GONE);
    }

    /**
     * 显示或隐藏数据视图
     */
    private void showDataView(boolean isVisible) {
        // Switches between the post content plus bottom bar and the full-screen empty retry view.
        mSrlRefreshLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mLlBottomLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mLlEmpty2RefreshLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示或隐藏评论列表
     */
    private void showDataCommentView(boolean isVisible) {
        // Switches between the comment list with its count badge and the empty comment
        // placeholder.
        mRvCommentContent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mTvBottomCommentCount.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mLlCommentEmpty2RefreshLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean refreshData() {
        return false;
    }


    /**
     * Loads the first URL into the player and prepares it off the main thread; onPrepared then
     * starts playback. setDataSource requires an idle player, which a new or reset player is. On
     * an I/O or state error the trace is printed and mState stays -1, so the next tap tries again.
     */
    private void beforePrepared() {
        if (urlList != null && urlList.get(0) != null) {
            final String audioUrl = urlList.get(0).getUrl();
            try {
                mMediaPlayer.setDataSource(audioUrl);
                // prepare 通过异步的方式装载媒体资源
                mMediaPlayer.prepareAsync();
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the duration and shows it in full before starting, so the label reads the total
     * length until the first timer tick counts down.
     */
    private void audioPrepared() {
        mAudioDuration = mMediaPlayer.getDuration();
        // 显示音频时长
        tvCurrent.setText(TimeUtil.timeParse(mAudioDuration));
        playStart();
    }

    /**
     * Dispatches on mState: -1 prepares the source, which then starts playing; 0 pauses; 1 resumes
     * from the paused position.
     */
    private void play() {
        if (mState != -1) {
            if (mState == 0) {
                playPause();
            } else {
                playStart();
            }
        } else {
            beforePrepared();
        }
    }

    /**
     * Starts or resumes playback only if the player is not already playing. A new Timer fires
     * every 10 ms on its own thread, reading the position and sending it to mHandler so the label
     * is updated on the main thread. The visualizer is attached to the player's audio session and
     * the static background is hidden.
     */
    private void playStart() {
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mIvAudioBackground.setVisibility(View.GONE);
            barVisualizer.setPlayer(mMediaPlayer.getAudioSessionId());
            // 开始或恢复播放
            mMediaPlayer.start();
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    Bundle b = new Bundle();// 存放数据
                    b.putInt("msg", mMediaPlayer.getCurrentPosition());
                    msg.setData(b);
                    mHandler.sendMessage(msg); // 向Handler发送消息,更新UI
                }
            };
            mTimer.schedule(mTimerTask, 0, 10);
            mIvAudioPlay.setImageResource(R.mipmap.icon_trends_audio_pause);
            mState = 0;
        }
    }

    /**
     * Pauses only while playing. The visualizer is released and the timer cancelled so the
     * countdown freezes at the paused position.
     */
    private void playPause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            barVisualizer.release();
            // 暂停播放
            mMediaPlayer.pause();
            mTimer.cancel();
            mIvAudioPlay.setImageResource(R.mipmap.icon_trends_audio_play);
            mState = 1;
        }
    }


    /**
     * Acts in any phase except -1. reset returns the player to idle so beforePrepared can set a
     * data source again. Pending handler messages are removed so a late tick cannot overwrite the
     * label, which goes back to the full duration.
     */
    private void playStop() {
        if (mMediaPlayer != null && mState != -1) {
            barVisualizer.release();
            // 停止播放
            mMediaPlayer.stop();
            mTimerTask.cancel();
            mTimer.cancel();
            mMediaPlayer.reset();
            mHandler.removeCallbacksAndMessages(null);
            tvCurrent.setText(TimeUtil.timeParse(mAudioDuration));
            mIvAudioPlay.setImageResource(R.mipmap.icon_trends_audio_play);
            mState = -1;
        }
    }

    // 显示音频剩余时长
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            int position = b.getInt("msg");
            tvCurrent.setText(TimeUtil.timeParse(mAudioDuration - position));
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_trends_detail;
    }

    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            playStop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    //分享到金金好友
    private void shareJinFriend(TrendsListBean data, int index) {
        if (data != null) {
            Intent intent = new Intent(this, SelectRecentSessionActivity.class);
            intent.putExtra("shareData", JsonUtil.toJson(data));
            intent.putExtra("shareType", "10");
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Holds the last shield request body built by doReportDynimic.
     */
    private PublicSubmitParams publicSubmitParams;

    /**
     * @param uId   动态发布人ID
     * @param dyId  动态ID
     * @param type  8屏蔽 6举报
     * @param index 列表位置
     */
    private void doReportDynimic(long uId, long dyId, int type, int index) {
        if (type == 6) {//举报
            ReportModel reportModel = new ReportModel();
            reportModel.setType(type);
            reportModel.setDyId(dyId);
            reportModel.setDyUserId(uId);
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("bean", reportModel);
            intent.putExtra("position", index);
            intent.putExtra("title", "举报动态");
            startActivityForResult(intent, 93);
        } else if (type == 8) {     /*屏蔽*/
            publicSubmitParams = new PublicSubmitParams();
            publicSubmitParams.setBizID(dyId);
            publicSubmitParams.setUserId(SpUtil.getLong("userId", 0L));
            publicSubmitParams.setType(type);
            publicSubmitParams.setUrlList(null);
            publicSubmitParams.setContent("");
            publicSubmitParams.setSecType(0L);
            String data = JsonUtil.toJson(publicSubmitParams);
            BaseParams baseParams = BaseParams.createBasicParams();
            baseParams.setData(data);
            baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));

            mTrendsDetailController.doMakeShield("https://api.social.example/api/JJ_UserRelation/UserRelationAct", JsonUtil.toJson(baseParams), new NetworkCallback() {
                @Override
                public void onSuccess(String data) {
                    closeLoading();
                    ToastUtil.shortShow("提交成功");
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    closeLoading();
                    ToastUtil.shortShow(msg);
                }
            });
        }
    }

    // 延时隐藏骨架屏
    public static class MyHandler extends Handler {
        private final WeakReference<TrendsDetailActivity> activityWeakReference;

        MyHandler(TrendsDetailActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (activityWeakReference.get() != null) {
                activityWeakReference.get().skeletonScreen.hide();
            }
        }
    }

    /**
     * Gives the label list a wrapping flexbox layout and binds labelAdapter to mDataList. It must
     * run after mDataList is created and before addLoadLabelData uses labelAdapter.
     */
    private void initRv(RecyclerView rv) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(1);//设置是否换行
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setAlignItems(4);
        flexboxLayoutManager.setJustifyContent(0);
        rv.setLayoutManager(flexboxLayoutManager);
        labelAdapter = new UserLabelDyShowAdapter(this, mDataList);
        rv.setAdapter(labelAdapter);
    }
}

/*
 * Shows one post in detail: a header with author, time, distance, text and either pictures or a
 * video, the like state with a row of liker avatars, and a paged list of comments, plus actions to
 * like the post or a comment, write comments and replies in a bottom dialog, delete one's own
 * comments, report others' comments or the post, and share it. onCreate runs initView, then
 * initData (reads the "id" and "onlyId" extras and may fill the header from the model set's
 * current post), then getData for the first comment page, then initListener. The DynamicModelSet
 * from JinJinModelSet is shared state: it holds the current post, which setResultForAct writes
 * back before setting RESULT_OK, and the reviewList that mList is copied from after each load or
 * like. The video is stopped in onPause, onStop and onDestroy and started again in onResume.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.common.app.base.commonutils.TimeUtil;
import com.common.app.base.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.constant.Const;
import com.evdalia.baselib.data.GlideApp;
import com.evdalia.baselib.entity.request.dynamic.CpLikeRequestBean;
import com.evdalia.baselib.entity.request.dynamic.CpReviewsRequestBean;
import com.evdalia.baselib.entity.request.dynamic.CpSecReplyRequestBean;
import com.evdalia.baselib.entity.request.dynamic.ReportModel;
import com.evdalia.baselib.entity.response.dynamic.DetailCpReviewBean;
import com.evdalia.baselib.entity.response.dynamic.DetailHotReviewBean;
import com.evdalia.baselib.entity.response.dynamic.IfLikeResultBean;
import com.evdalia.baselib.entity.response.dynamic.LikeUserBean;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicBean;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicContentBean;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicPicBeean;
import com.evdalia.baselib.entity.response.dynamic.ReviewsBean;
import com.evdalia.baselib.entity.response.dynamic.ReviewsResultBean;
import com.evdalia.baselib.entity.response.user.UserInfoBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.moudlebase.route_service.ModuleRouteService;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.mutimodel.dynamicmodel.DynamicModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.baselib.utils.UserConvertCenter;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.ui.dynamic.like.LikeListActivity;
import com.evdalia.moudle.usermoudle.ui.dynamic.queuelist.HotReviewsReplyActivity;
import com.evdalia.moudle.usermoudle.ui.dynamic.queuelist.ReportActivity;
import com.evdalia.moudle.usermoudle.ui.picture.SelectedPreviewActivity;
import com.evdalia.moudle.usermoudle.util.Utils;
import com.evdalia.moudle.usermoudle.view.MyBottonDialog;
import com.evdalia.moudle.usermoudle.view.likeanim.PraiseButton;
import com.evdalia.moudle.usermoudle.view.video.MediaController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//主页动态的详情展示

public class MainDynamicDetailActivity extends BaseActivity {
    /**
     * Pull-down runs refresh() and pull-up loads the next comment page. Both gestures end in
     * getData's callbacks, which finish the refresh and the load-more state.
     */
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ReviewsListAdapter mAdapter;
    private final int LIKE_DYNAMIC = 1;
    private final int LIKE_REVIEWS = 2;
    private final int LIKE_SEC_REVIEWS = 3;
    private Context context;//上下文
    private DetailHotReviewBean reviewsBean;//一个评论
    /**
     * Adapter backing list for comments. It is cleared and refilled from the model set's
     * reviewList instead of being appended to, so its order and content follow that list.
     */
    private List<DetailHotReviewBean> mList = new ArrayList<>();//列表数据
    private RelativeLayout rlUSer;
    private WdToolBar wdToolBar;//返回
    private PLVideoTextureView videoView;
    private TextView tvContent;
    private ImageView coverImage;
    private ImageButton fullScreenImage;
    private TextView tvReviews;
    private FrameLayout video_layout;//视频区域的内容
    private View loadingView;
    private ImageButton stopPlayImage;//播放按钮
    private TextView tvReply;//回复数量
    private EditText etReviews;
    private TextView tvLike;
    private ImageView mHead;//头像
    private PraiseButton ivLikeAnim;//点赞动画
    private TextView tvCount;
    private ImageView btMsg;
    private TextView distanceNum;//距离
    private TextView tvTime;//时间
    private MainDynamicBean dynamicBean;//内容
    /**
     * Screen size in pixels, read once in initData. It sizes the single picture (80% of the width)
     * and the video box, and screenHeight / 3 is the keyboard threshold in showEdite.
     */
    private int screenHeight;//高
    private int screenWidth;//宽
    private TextView tvName;//昵称
    private RoundedImageView userHead;//投稿人头像
    private TextView userRole;//用户身份
    /**
     * Paging state for getData. page starts at 1, goes up by one on each load-more and back down
     * by one when that load fails. loadTimeString is reset to "" on refresh and replaced by the
     * server time from each response, then sent with the next request.
     */
    private int pageSize = 20;
    private int page = 1;
    private String loadTimeString = "";
    /**
     * Local copy of the post's like count, seeded from the content bean and moved by plus or minus
     * one on each like toggle. It is written back into the content bean so later screens see the
     * same number.
     */
    private int likeNum = 0;//点赞数量
    /**
     * Chooses what the editor's send button does: true sends doSecReply to replyContentId, false
     * sends doReviews on the post. It is set by the reply callbacks and cleared by the reply-count
     * tap or when the keyboard closes on an empty draft.
     */
    private boolean isSecReply = false;//是否三级回复
    /**
     * Target of a reply. These are filled by onReplyClick and onReplySecClick, and doSecReply
     * resets them to 0 and "" after a successful send.
     */
    private long replyContentId;//回复内容的id
    private long replyUserId;//要回复内容的人的id
    private long thisId;//动态的id
    private String replyUserName;//回复的人的名字
    private View emptyView;//空布局
    private FrameLayout flContent;//内容
    /**
     * When true, the cached current post is ignored and the header is built only after the server
     * copy arrives in getContentBean(2).
     */
    private boolean onlyId;//是否只要ID
    private MyBottonDialog editDialog;//输入评论dialog
    /**
     * Keyboard state last seen by the global-layout listener in showEdite. It is reset to false
     * each time a new editor dialog opens, so the first layout with the keyboard up counts as a
     * change.
     */
    private boolean mIsSoftKeyboardShowing;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;//评论键盘
    private FrameLayout imgLayout;//图片布局

    private RecyclerView imgRecycler;//多个图片布局
    private ImageView oneImg;//一张图片
    private MainDynamicImgAdapter imgAdapter;
    private RecyclerView likeRecycler;//点赞显示
    private DetailDynamicLikeAdapter likeAdapter;
    private LinearLayout llLike;
    private TextView tvMoreLike;//点赞查看全部
    private NestedScrollView scrollView;
    private AlertDialog reportReviewsAlert;
    private AlertDialog deleteReviewAlert;
    private AlertDialog shareDialog;
    private double lat;
    private double lng;
    private List<LikeUserBean> likelist = new ArrayList<>();
    private List<MainDynamicPicBeean> imgList = new ArrayList<>();
    private ReviewsBean mReview;
    /**
     * Debounce window in milliseconds for the full-screen button, measured against
     * lastItemClickTime.
     */
    private final long ITEM_CLICK_TIME_DIFF = 1000;
    private long lastItemClickTime = 0;//最后一次点击的时间
    /**
     * Send throttle shared by doReviews and doSecReply. A send is accepted only if more than 1500
     * ms have passed since the last accepted one of either kind; because it starts at 0, the first
     * send always passes.
     */
    private long lastTime = 0;//最后一次提交评论的时间
    /**
     * Aspect value of the video as text. changeVideoHeight parses it as a double, and a value
     * above 1 gets a wide box.
     */
    private String pil;//视频属性（宽高比）
    private String videoPath;//视频地址
    private String coverPath;//视频封面的地址
    /**
     * Set once a post report returns RESULT_OK. From then on setResultForAct adds the caller's
     * "position" extra to the result.
     */
    private boolean isReported=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. context must be set before initView, which passes it to layout
        // managers and adapters. The views must exist before initData, which may fill them right
        // away. getData starts the first comment page before the listeners are attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_main_dynamic_detail);
        setStatusWhite();
        context = this;
        initView();
        initData();
        getData();
        initListener();
    }

    /**
     * 初始化View
     */
    private void initView() {
        rlUSer = findViewById(R.id.rl_user);
        mHead = findViewById(R.id.iv_my_head);
        tvMoreLike = findViewById(R.id.tv_more_like);
        llLike = findViewById(R.id.ll_like);
        likeRecycler = findViewById(R.id.like_recycler);
        // Liker avatars are laid out in a grid of nine columns. The item animator is removed, so
        // notifyDataSetChanged redraws without change animations.
        likeRecycler.setLayoutManager(new GridLayoutManager(context, 9));
        likeRecycler.setItemAnimator(null);
        likeAdapter = new DetailDynamicLikeAdapter(this,likelist);
        likeRecycler.setAdapter(likeAdapter);
        flContent = findViewById(R.id.fl_content);
        scrollView = findViewById(R.id.scrollView);
        emptyView = findViewById(R.id.crime_set_empty_text_view);
        // Keeps the empty placeholder at 80% of the screen height; for example, a 2000 px screen
        // gives a 1600 px minimum.
        emptyView.setMinimumHeight((int) (PixelUtil.getScreenHeight(context) * 0.8));
        btMsg = findViewById(R.id.bt_msg);
        wdToolBar = findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent("详情");
        wdToolBar.setRightButtonIcon(getResources().getDrawable(R.mipmap.more_icon));
        // Opens the share/report dialog for the post's author and id. The button is made visible
        // in getContentBean's success callback, after dynamicBean has been loaded from the server.
        wdToolBar.getmRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog(dynamicBean.getCpContent().getiUserID(),thisId);
            }
        });
        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRefreshLayout = findViewById(R.id.smart_refresh);
        mRecyclerView = findViewById(R.id.recycler);
        //初始化适配器和必要属性
        mAdapter = new ReviewsListAdapter(this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Loading more needs an explicit pull because auto load-more is off. The list cannot be
        // touched while a load runs.
        mRefreshLayout.setEnableScrollContentWhenLoaded(false);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRecyclerView.setHasFixedSize(true);//是否固定大小
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setMinimumHeight((int) (PixelUtil.getScreenHeight(context) * 0.8));
        tvReviews = findViewById(R.id.tv_reviews);
        userRole = findViewById(R.id.user_role);
        userHead = findViewById(R.id.iv_head);//头像
        tvName = findViewById(R.id.user_name);//名字
        tvTime = findViewById(R.id.tv_time);//时间
        tvContent = findViewById(R.id.content);//内容
        tvCount = findViewById(R.id.tv_count);//评论的数量
        tvLike = findViewById(R.id.tv_like);//点赞的数量
        tvReply = findViewById(R.id.tv_reply);
        distanceNum = findViewById(R.id.distance);//距离
        ivLikeAnim = findViewById(R.id.iv_like_anim);
        // Hidden until a successful post like plays the animation; the animation's finish callback
        // hides it again.
        ivLikeAnim.setVisibility(View.GONE);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();//高
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();//宽
        // Viewer position used for the distance text in initContentInfo. It is read once here,
        // while doReviews reads the location again when it sends.
        lat = LocationHelper.getInstance(this).getmLocation().getLatitude();
        lng = LocationHelper.getInstance(this).getmLocation().getLongitude();

        // A missing "id" extra gives 0, and that value is used for every request on this screen.
        thisId = getIntent().getLongExtra("id", 0);//id
        onlyId = getIntent().getBooleanExtra("onlyId", false);//是否只要ID
        // With a cached post the header appears at once. getContentBean(2) then fetches the server
        // copy in both cases.
        if (!onlyId) {
            dynamicBean = JinJinModelSet.getInstance().getDynamicModelSet().getCurrentDynamic();
            initContentInfo();
        }
        // Type 2 marks the first load and type 1 a refresh. Only type 2 with onlyId rebuilds the
        // whole header, and only type 2 may auto-open the editor.
        getContentBean(2);
    }

    /**
     * 初始化获取到的数据
     */
    private void initContentInfo() {
        // The small avatar beside the comment entry is the logged-in user's own picture, not the
        // author's. The default head image is used while loading and on failure.
        GlideApp.with(this)
                .load(UserHelper.getInstance(context).getHeadPic())
                .placeholder(R.drawable.user_head_def)
                .error(R.drawable.user_head_def)
                .into(mHead);
        final MainDynamicContentBean contentBean = dynamicBean.getCpContent();  //内容
        //是否点赞
        if (dynamicBean.getIfLike() == 0) {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.user_weidianzan_new_icon), null, null, null);
        } else {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.user_yidianzan_new_icon), null, null, null);
        }
        if (contentBean != null) {
            // A friend (ifFriend == 1) whose info UserConvertCenter can resolve is shown by the
            // friend display name. Every other case shows the author's nickname.
            if (dynamicBean.getIfFriend() == 1) {
                if (UserConvertCenter.getInstance().getUserInfoSynByUserId(contentBean.getiUserID() + "") != null) {
                    tvName.setText(UserConvertCenter.getInstance().getFriendDisplayName(contentBean.getiUserID() + ""));
                } else {
                    tvName.setText(contentBean.getvUserNickName());
                }
            } else {
                tvName.setText(contentBean.getvUserNickName());
            }

            Glide.with(this).load(contentBean.getvUserAvatar())
                    .into(userHead);
            // Agent type 0 hides the role badge; any other value shows it.
            if (contentBean.getiAgentType() == 0) {
                userRole.setVisibility(View.GONE);
            } else {
                userRole.setVisibility(View.VISIBLE);
            }
            // The create time is first written as "yyyy-MM-dd HH:mm:ss" and then turned into
            // relative text by TimeUtil, using "MM-dd HH:mm" as the pattern passed with it.
            String strDate = TimeUtil.date2Str(contentBean.gettCreateTime(), "yyyy-MM-dd HH:mm:ss");
            tvTime.setText(TimeUtil.formatDateStr2Desc(strDate, "MM-dd HH:mm"));//时间
            // Argument order is the post's release longitude and latitude, then the viewer's
            // longitude and latitude.
            distanceNum.setText(JinJinModelSet.getInstance().getDynamicModelSet().getDitance(contentBean.getdReleaseLongitude(), contentBean.getdReleaseLatitude(), lng, lat));
            likeNum = contentBean.getiLikeCount();
            tvLike.setText(JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(likeNum));
            // This count comes from the post bean. getData later overwrites the same view with the
            // total from the comment page.
            tvReply.setText(dynamicBean.getCpReviewsCount() + "");
            if (TextUtils.isEmpty(contentBean.getvReleaseExplain())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setText(contentBean.getvReleaseExplain());
                tvContent.setVisibility(View.VISIBLE);
            }
            // Content type 1 builds the picture block and type 2 the video block. Any other type
            // leaves flContent as it was.
            if (contentBean.getiContentType() == 1) {
                initImgsView();

            } else if (contentBean.getiContentType() == 2) {
                initVideoView();
            }
        } else {
            tvReply.setText("0");
            distanceNum.setText("");
            tvLike.setText("0");
            tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of three layouts. With no picture list it shows a single image from the content
     * URL if that URL is not null, and otherwise hides the block. With exactly one picture it
     * shows that picture alone. With two or more it shows a three-column grid. A single image is
     * capped and loaded at 80% of the screen width; for example, 1080 px gives 864 x 864.
     */
    private void initImgsView() {
        View imgview = LayoutInflater.from(context).inflate(R.layout.user_layout_dynamic_imgs_include, null);
        imgview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The params are copied so a 10 dp top margin can be added to the inflated block.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(imgview.getLayoutParams());
        lp.setMargins(0, PixelUtil.dp2px(context, 10), 0, 0);
        imgview.setLayoutParams(lp);
        // Clears the container so that building the header again replaces the old block instead of
        // stacking a second one.
        flContent.removeAllViews();
        flContent.addView(imgview);
        oneImg = imgview.findViewById(R.id.iv_one_img);
        imgRecycler = imgview.findViewById(R.id.img_recycler);
        imgLayout = imgview.findViewById(R.id.img_layout);
        oneImg.setMaxWidth((int) (screenWidth * 0.8));
        oneImg.setMaxWidth((int) (screenWidth * 0.8));
        oneImg.setAdjustViewBounds(true);
        imgLayout.setVisibility(View.VISIBLE);
        if (dynamicBean.getCpContentPictures() == null || dynamicBean.getCpContentPictures().size() == 0) {
            if (dynamicBean.getCpContent().getvContentUrl() != null) {
                imgRecycler.setVisibility(View.GONE);
                oneImg.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(dynamicBean.getCpContent().getvContentUrl())
                        .placeholder(R.mipmap.user_pic_defaul)
                        .error(R.mipmap.user_pic_defaul)
                        .override((int) (screenWidth * 0.8), (int) (screenWidth * 0.8))
                        .into(oneImg);
                // A tap opens the preview screen with a one-item list under "list". ArrayList is
                // Serializable, so the cast passes it as an extra.
                oneImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> list = new ArrayList<String>();
                        list.add(dynamicBean.getCpContent().getvContentUrl());
                        Intent intent = new Intent(context, SelectedPreviewActivity.class);
                        intent.putExtra("list", (Serializable) list);
                        startActivity(intent);
                    }
                });
            } else {
                imgLayout.setVisibility(View.GONE);
                imgRecycler.setVisibility(View.GONE);
                oneImg.setVisibility(View.GONE);
            }
        } else if (dynamicBean.getCpContentPictures().size() == 1) {

            imgRecycler.setVisibility(View.GONE);
            oneImg.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(dynamicBean.getCpContentPictures().get(0).getiContentUrl())
                    .placeholder(R.mipmap.user_pic_defaul)
                    .error(R.mipmap.user_pic_defaul)
                    .override((int) (screenWidth * 0.8), (int) (screenWidth * 0.8))
                    .into(oneImg);
            oneImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> list = new ArrayList<String>();
                    list.add(dynamicBean.getCpContentPictures().get(0).getiContentUrl());
                    Intent intent = new Intent(context, SelectedPreviewActivity.class);
                    intent.putExtra("list", (Serializable) list);
                    startActivity(intent);
                }
            });
        } else {
            imgRecycler.setVisibility(View.VISIBLE);
            oneImg.setVisibility(View.GONE);
            imgRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            imgAdapter = new MainDynamicImgAdapter(this, dynamicBean.getCpContentPictures());
            imgRecycler.setAdapter(imgAdapter);
        }

    }


    @SuppressLint("WrongViewCast")
    private void initVideoView() {
        View view = LayoutInflater.from(context).inflate(R.layout.user_layout_dynamic_video_include, null);
        flContent.removeAllViews();
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(view.getLayoutParams());
        lp.setMargins(0, PixelUtil.dp2px(context, 10), 0, PixelUtil.dp2px(context, 10));
        view.setLayoutParams(lp);
        flContent.addView(view);
        video_layout = view.findViewById(R.id.video_layout);
        coverImage = view.findViewById(R.id.cover_image);
        stopPlayImage = view.findViewById(R.id.cover_stop_play);
        videoView = view.findViewById(R.id.video_texture_view);
        loadingView = view.findViewById(R.id.loading_view);
        fullScreenImage = view.findViewById(R.id.full_screen_image);
        MediaController mediaController = findViewById(R.id.media_controller);
        videoView.setAVOptions(Utils.createAVOptions());
        videoView.setBufferingIndicator(loadingView);
        videoView.setMediaController(mediaController);
        videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
        videoView.setLooping(true);
        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int i, int i1) {
                // Info code 3 hides the cover, the play button and the controller so the playing
                // video is uncovered.
                if (i == 3) {
                    coverImage.setVisibility(View.GONE);
                    stopPlayImage.setVisibility(View.GONE);
                    mediaController.hide();
                }
            }
        });
        fullScreenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: with a click accepted at 5000 ms, one at 5800 is ignored (800 is not
                // above 1000) and one at 6200 opens the full-screen screen.
                if (System.currentTimeMillis() - lastItemClickTime > ITEM_CLICK_TIME_DIFF) {
                    lastItemClickTime = System.currentTimeMillis();
                    Intent intent = new Intent();
                    intent.setClass(MainDynamicDetailActivity.this, FullVideoActivity.class);
                    String videoAttribute = dynamicBean.getCpContent().getvVideoAttribute();
                    String videoPath = dynamicBean.getCpContent().getvContentUrl();
                    intent.putExtra("videoAttribute", videoAttribute);
                    intent.putExtra("videoPath", videoPath);
                    intent.putExtra("videoSave", true);
                    startActivity(intent);
                }
            }
        });
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPlayVideo();
            }
        });
        // Kept in fields because changeVideoHeight reads pil and startPlayVideo reads videoPath.
        // video_layout is assigned above, so the resize can run here.
        pil = dynamicBean.getCpContent().getvVideoAttribute();
        videoPath = dynamicBean.getCpContent().getvContentUrl();
        changeVideoHeight();
    }

    /**
     * 停止播放
     */
    private void stopPlayVideo() {
        // The player exists only after a video post has been shown, so lifecycle calls on picture
        // posts do nothing.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * 开始播放
     */
    private void startPlayVideo() {

        // Playback starts only when a path is known and nothing is playing. stopPlayback comes
        // first so the previous session is reset before the path is set again.
        if (videoView != null) {
            if (videoPath != null && !videoView.isPlaying()) {
                videoView.stopPlayback();
                videoView.setVideoPath(videoPath);
                videoView.start();
            }

        }
    }

    /**
     * Width is the screen width minus 32 dp in every case. If pil parses to a value above 1, the
     * height is screenWidth / 16 * 9 using integer division; for example, 1080 / 16 = 67, times 9
     * = 603 px. A null pil, a value of 1 or less, or text that Double.valueOf rejects all give a
     * square box with height screenWidth.
     */
    private void changeVideoHeight() {
        FrameLayout.LayoutParams paramfs = (FrameLayout.LayoutParams) video_layout.getLayoutParams();
        try {
            if (pil != null && Double.valueOf(pil) > 1) {
                paramfs.width = (screenWidth - PixelUtil.dp2px(context, 32));
                paramfs.height = (screenWidth / 16 * 9);
            } else {
                paramfs.width = (screenWidth - PixelUtil.dp2px(context, 32));
                paramfs.height = (screenWidth);
            }
        } catch (NumberFormatException e) {
            paramfs.width = (screenWidth - PixelUtil.dp2px(context, 32));
            paramfs.height = (screenWidth);
        }

        video_layout.setLayoutParams(paramfs);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // Opens the full liker list, passing the post id as a string.
        tvMoreLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LikeListActivity.start(context, "" + thisId);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });//下拉刷新
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page goes up before the request. getData's error branch lowers it again so a
                // retry asks for the same page.
                page = page + 1;
                getData();
            }
        });//上拉
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Being logged in is tested by a non-null user bean. Without one, each action here
                // routes to the login screen with FLAG_ACTIVITY_SINGLE_TOP instead.
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    // A tap on the reply count always starts a top-level comment. A draft typed as
                    // a reply is cleared first so it is not posted on the post.
                    if (isSecReply) {
                        tvReviews.setText("");
                    }
                    isSecReply = false;
                    showEdite();

                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }

            }
        }); //评论
        btMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserHelper.getInstance(context).getUserBean() != null) {
                    // Tapping one's own post opens the user's own post page. Any other author goes
                    // through ModuleRouteService.getUserName with the author id as a string. The
                    // avatar row, name and head handlers below follow the same rule.
                    if (UserHelper.getInstance(context).getUserId() == dynamicBean.getCpContent().getiUserID()) {
                        ARouter.getInstance().build("/app/userDynamic").withLong("userId", UserHelper.getInstance(context).getUserId()).navigation(context);
                    } else {
                        ModuleRouteService.getUserName(dynamicBean.getCpContent().getiUserID() + "", MainDynamicDetailActivity.this.context);
                    }
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);

                }
            }
        });//跳入聊天
        rlUSer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance(context).getUserBean() != null) {
                    if (UserHelper.getInstance(context).getUserId() == dynamicBean.getCpContent().getiUserID()) {
                        ARouter.getInstance().build("/app/userDynamic").withLong("userId", UserHelper.getInstance(context).getUserId()).navigation(context);
                    } else {
                        ModuleRouteService.getUserName(dynamicBean.getCpContent().getiUserID() + "", MainDynamicDetailActivity.this.context);
                    }
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }
        }); //跳入详情

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance(context).getUserBean() != null) {
                    if (UserHelper.getInstance(context).getUserId() == dynamicBean.getCpContent().getiUserID()) {
                        if (UserHelper.getInstance(context).getUserId() == dynamicBean.getCpContent().getiUserID()) {
                            ARouter.getInstance().build("/app/userDynamic").withLong("userId", UserHelper.getInstance(context).getUserId()).navigation(context);
                        } else {
                            ARouter.getInstance().build("/app/userDynamic").withLong("userId", UserHelper.getInstance(context).getUserId()).navigation(context);
                        }
                    } else {
                        ModuleRouteService.getUserName(dynamicBean.getCpContent().getiUserID() + "", MainDynamicDetailActivity.this.context);
                    }
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }
        });
        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserHelper.getInstance(context).getUserBean() != null) {
                    if (UserHelper.getInstance(context).getUserId() == dynamicBean.getCpContent().getiUserID()) {
                        ARouter.getInstance().build("/app/userDynamic").withLong("userId", UserHelper.getInstance(context).getUserId()).navigation(context);
                    } else {
                        ModuleRouteService.getUserName(dynamicBean.getCpContent().getiUserID() + "", MainDynamicDetailActivity.this.context);
                    }
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }
        }); //头像
        tvReviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    showEdite();
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }
        }); //点击输入框区域
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    doLikeDynamic();
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }
        });

        mAdapter.setChildClickListener(new ReviewsListAdapter.OnChildClickListener() {
            @Override
            public void onItemLongClick(DetailHotReviewBean bean, int position) {
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    if (bean.getCpReview().getiUserID() == UserHelper.getInstance(context.getApplicationContext()).getUserId()) {
                        showDeleteReview(bean.getCpReview().getiUserID(), bean.getCpReview().getID());
                    } else {
                        showReportReviews(bean.getCpReview().getiUserID(), bean.getCpReview().getID(), 2, position);
                    }
                }
            }
            @Override
            public void onMoreReviewsClick(int position) {//跟多回复
              // Hands the tapped comment to the reply screen through the model set and opens it
              // with request code 9. onActivityResult then either refreshes the list or updates
              // that single row.
              JinJinModelSet.getInstance().getDynamicModelSet().setCurrentReview(mList.get(position));
                Intent intent = new Intent();
                intent.setClass(context, HotReviewsReplyActivity.class);
                intent.putExtra("id", mList.get(position).getCpReview().getID());
                intent.putExtra("onlyId", false);
                intent.putExtra("position", position);
                startActivityForResult(intent, 9);
            }

            @Override
            public void onLikeClick(View view, int position, DetailHotReviewBean bean) {//喜欢

                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    doLike(position, view);
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }

            @Override
            public void onReplyClick(int position, DetailHotReviewBean bean) {//点击二级评论
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    // Switches the editor to reply mode. If the target comment differs from the
                    // last one, the saved draft is cleared so text meant for one comment is not
                    // sent to another.
                    isSecReply = true;
                    if (bean.getCpReview().getID() != replyContentId) {
                        tvReviews.setText("");
                    }
                    replyContentId = bean.getCpReview().getID();
                    replyUserId = bean.getCpReview().getiUserID();
                    replyUserName = bean.getCpReview().getvUserNickName();
                    showEdite();
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }

            @Override
            public void onReplySecClick(DetailHotReviewBean bean) {//点击三级评论
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    // Same as onReplyClick: the target is taken from the bean's top-level review
                    // fields.
                    isSecReply = true;
                    if (bean.getCpReview().getID() != replyContentId) {
                        tvReviews.setText("");
                    }
                    replyContentId = bean.getCpReview().getID();
                    replyUserId = bean.getCpReview().getiUserID();
                    replyUserName = bean.getCpReview().getvUserNickName();
                    showEdite();
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }

            @Override
            public void onUserClidk(long userId) {//点击用户头像和用户名
                // Own id opens the user's post page; any other id goes through
                // ModuleRouteService.getUserName.
                if (UserHelper.getInstance(context).getUserBean() != null) {
                    if (UserHelper.getInstance(context).getUserId() == userId) {
                        ARouter.getInstance().build("/app/userDynamic").withLong("userId", userId).navigation(context);
                    } else {
                        ModuleRouteService.getUserName(userId + "", MainDynamicDetailActivity.this.context);
                    }
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }
        });

    }

    /**
     * 刷新
     */
    private void refresh() {
        // Goes back to page 1 and drops the paging time. It then reloads the post header (type 1)
        // and the first comment page.
        page = 1;
        loadTimeString = "";
        getContentBean(1);
        getData();
    }

    /**
     * Fetches the post for the current viewer. On success it stores the bean, reveals the share
     * button, updates the header, fills the liker row and publishes the result. On the first load,
     * a "flag" extra of 2 opens the editor 100 ms later. On error, the strings "2111" or "2112"
     * show a notice and log the user out; any other text is shown as a toast.
     */
    private void getContentBean(final int type) {
        JinJinModelSet.getInstance().getDynamicModelSet().getDynamicContentBean(UserHelper.getInstance(context).getUserId(), thisId, new DynamicModelSet.CompleteListListener() {
            @Override
            public void onComplete(Object object) {
                dynamicBean = (MainDynamicBean) object;
                dynamicBean.setId(thisId);
                wdToolBar.getmRightButton().setVisibility(View.VISIBLE);
                if (type == 2 && onlyId) {
                    initContentInfo();
                } else {
                    // On a refresh, or on a first load after a cached header, only name, avatar,
                    // like count and reply count are updated. The content block and like icon keep
                    // what initContentInfo set.
                    if (dynamicBean.getIfFriend() == 1) {
                        if (UserConvertCenter.getInstance().getUserInfoSynByUserId(dynamicBean.getCpContent().getiUserID() + "") != null) {
                            tvName.setText(UserConvertCenter.getInstance().getFriendDisplayName(dynamicBean.getCpContent().getiUserID() + ""));
                        } else {
                            tvName.setText(dynamicBean.getCpContent().getvUserNickName());
                        }
                    } else {
                        tvName.setText(dynamicBean.getCpContent().getvUserNickName());
                    }
                    Glide.with(context).load(dynamicBean.getCpContent().getvUserAvatar())
                            .into(userHead);
                    likeNum = dynamicBean.getCpContent().getiLikeCount();
                    tvLike.setText(JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(likeNum));
                    // On this path the reply count comes from the content bean's review count,
                    // while initContentInfo uses the post's review count.
                    tvReply.setText(dynamicBean.getCpContent().getiReviewCount() + "");
                }

                // Publishes the freshly loaded post to the model set and the caller before the
                // liker row is built.
                setResultForAct();

                // The liker row is shown only when the server returned at least one avatar. The
                // adapter's list is refilled in place so it keeps the same reference.
                if (dynamicBean.getLikeUserAvatar() != null && dynamicBean.getLikeUserAvatar().size() > 0) {
                    llLike.setVisibility(View.VISIBLE);
                    likelist.clear();
                    likelist.addAll(dynamicBean.getLikeUserAvatar());
                    likeAdapter.notifyDataSetChanged();
                } else {
                    llLike.setVisibility(View.GONE);
                }
                if (type == 2) {
                    if (getIntent().getIntExtra("flag", 0) == 2) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showEdite();
                            }
                        }, 100);
                    }
                }
            }

            @Override
            public void onError(String str) {
                if ("2111".equals(str) || "2112".equals(str)) {
                    ToastUtil.showToast(context, "账号异常");
                    ModuleRouteService.logout(context);
                } else {
                    ToastUtil.showToast(context, str);
                }
            }
        });
    }

    /**
     * 获取网络下来的评论
     */
    private void getData() {
        // Requests pageSize comments for the current page and paging time. On success the total is
        // shown in two places, mList is rebuilt from the model set's reviewList, the empty view is
        // toggled, the adapter gets the total and the server time is saved for the next page.
        JinJinModelSet.getInstance().getDynamicModelSet().getDanamicReviewData(UserHelper.getInstance(context).getUserId(), thisId, pageSize, page, loadTimeString, new DynamicModelSet.CompleteListListener() {
            @Override
            public void onComplete(Object object) {
                ReviewsResultBean reviewsResultBean = (ReviewsResultBean) object;
                tvReply.setText(reviewsResultBean.getResultPage().getTotal() + "");
                tvCount.setText("所有评论 " + reviewsResultBean.getResultPage().getTotal() + "条");
                mList.clear();
                mList.addAll(JinJinModelSet.getInstance().getDynamicModelSet().reviewList);
                // On page 1 an empty list shows the placeholder. On later pages an empty list
                // hides it and shows an "all loaded" toast instead.
                if (page == 1) {
                    if (mList == null || mList.size() < 1) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    if (mList == null || mList.size() == 0) {
                        emptyView.setVisibility(View.GONE);
                        ToastUtil.showToast(context, "就这么多啦");
                    }
                }
                mAdapter.setAdapterData(reviewsResultBean.getResultPage().getTotal());
                loadTimeString = reviewsResultBean.getTime();
                // Both states are finished because either the pull-down or the pull-up gesture can
                // lead here.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }

            @Override
            public void onError(String str) {
                ToastUtil.showToast(context, str);
                // Rolls back a failed load-more. A failed first page stays at 1.
                if (page > 1) {
                    page = page - 1;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * 喜欢热门评论
     */
    private void doLikeHot(final int position, final View view) {
        doLike(position, view);
    }
    /**
     * 喜欢
     */
    private void doLike(final int position, final View view) {
        // The tapped row is kept in a local so each async callback changes its own row.
        final DetailHotReviewBean reviewsBean = mList.get(position);
        // Request for a comment: viewer id, comment author id, type 2 and the comment id. The
        // server answers whether the comment is now liked.
        CpLikeRequestBean bean = new CpLikeRequestBean(
                UserHelper.getInstance(context).getUserId(),
                reviewsBean.getCpReview().getiUserID(),
                2,
                reviewsBean.getCpReview().getID()
        );
        JinJinModelSet.getInstance().getDynamicModelSet().toOrCanLike(bean)
                .subscribe(new BaseSubscriber<IfLikeResultBean>() {
                    @Override
                    public void onNextStep(IfLikeResultBean s) {
                        // Adjusts the local count to match the server flag; for example, 4 with
                        // the flag true becomes 5 with oneIfLike 1, and with the flag false
                        // becomes 3 with oneIfLike 0.
                        if (s.isbLikeFlag()) {
                            reviewsBean.getCpReview().setiLikeCount(reviewsBean.getCpReview().getiLikeCount() + 1);
                            reviewsBean.setOneIfLike(1);
                        } else {
                            reviewsBean.getCpReview().setiLikeCount(reviewsBean.getCpReview().getiLikeCount() - 1);
                            reviewsBean.setOneIfLike(0);
                        }
                        // The model set replaces its copy of the comment and returns its index.
                        // mList is refilled from the model set so that index matches the adapter
                        // row that is redrawn.
                        int p1=JinJinModelSet.getInstance().getDynamicModelSet().
                                updateReviewsList(reviewsBean.getCpReview().getID(),reviewsBean);
                        mList.clear();
                        mList.addAll(JinJinModelSet.getInstance().getDynamicModelSet().reviewList);
                        mAdapter.notifyItemChanged(p1);
                    }

                    @Override
                    public void onErrorStep(String str) {
                        if ("2111".equals(str) || "2112".equals(str)) {
                            ToastUtil.showToast(context, "账号异常");
                            ModuleRouteService.logout(context);
                        } else {
                            ToastUtil.showToast(context, str);
                        }
                    }
                });
    }

    private void doNewLike(final int position, final View view) {
        doLike(position, view);
    }

    /**
     * 点赞动态
     */
    private void doLikeDynamic() {
        // Request for the post itself: viewer id, author id, type 1 and the post id.
        CpLikeRequestBean bean = new CpLikeRequestBean(
                UserHelper.getInstance(context).getUserId(),
                dynamicBean.getCpContent().getiUserID(),
                1,
                thisId
        );
        JinJinModelSet.getInstance().getDynamicModelSet().toOrCanLike(bean)
                .subscribe(new BaseSubscriber<IfLikeResultBean>() {
                    @Override
                    public void onNextStep(IfLikeResultBean s) {
                        // A post with no likers yet gets an empty list so the viewer can be added
                        // to it.
                        if (dynamicBean.getLikeUserAvatar() == null) {
                            dynamicBean.setLikeUserAvatar(new ArrayList<LikeUserBean>());
                        }
                        LikeUserBean likeUserBean = new LikeUserBean(UserHelper.getInstance(context).getHeadPic(), UserHelper.getInstance(context).getUserId());
                        // The viewer's entry is removed first by equality with a bean built from
                        // the viewer's avatar and id. A like then puts it back at the front, and
                        // an unlike leaves it out.
                        dynamicBean.getLikeUserAvatar().remove(likeUserBean);
                        if (s.isbLikeFlag()) {
                            dynamicBean.getLikeUserAvatar().add(0, likeUserBean);
                            dynamicBean.setIfLike(1);
                            tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.user_yidianzan_new_icon), null, null, null);
                            // For example, 9 likes plus a like from the server becomes 10 and
                            // plays the animation; an unlike would give 8.
                            likeNum = likeNum + 1;
                            ivLikeAnim.setVisibility(View.VISIBLE);
                            ivLikeAnim.showClick(new PraiseButton.DoFinish() {
                                @Override
                                public void isFinish() {
                                    ivLikeAnim.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            dynamicBean.setIfLike(0);
                            likeNum = likeNum - 1;
                            tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.user_weidianzan_new_icon), null, null, null);
                        }
                        tvLike.setText(JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(likeNum));
                        // The new count is written into the bean so setResultForAct hands it to
                        // the caller.
                        dynamicBean.getCpContent().setiLikeCount(likeNum);
                        likelist.clear();
                        likelist.addAll(dynamicBean.getLikeUserAvatar());
                        // A new adapter is set on the liker grid, and the row is hidden when the
                        // last liker is removed.
                        likeAdapter = new DetailDynamicLikeAdapter(MainDynamicDetailActivity.this,likelist);
                        likeRecycler.setAdapter(likeAdapter);
                        if (likelist.size() == 0) {
                            llLike.setVisibility(View.GONE);
                        } else {
                            llLike.setVisibility(View.VISIBLE);
                        }
                        setResultForAct();
                    }

                    @Override
                    public void onErrorStep(String str) {
                        if ("2111".equals(str) || "2112".equals(str)) {
                            ToastUtil.showToast(context, "账号异常");
                            ModuleRouteService.logout(context);
                        } else {
                            ToastUtil.showToast(context, str);
                        }
                    }
                });
    }

    /**
     * 评论
     */
    private void doReviews(final String reviewtext) {
        // Rejects empty text with a toast. Otherwise it sends at most one comment per 1500 ms
        // window: a send at 10000 ms passes, one at 11000 is dropped silently, and one at 11600
        // passes. A progress dialog covers the request, and success clears the input, hides the
        // keyboard and reloads from page 1.
        if (TextUtils.isEmpty(reviewtext)) {
            ToastUtil.showToast(context, "回复内容不能为空");
        } else {
            long time = System.currentTimeMillis();
            if (time - lastTime > 1500) {
                lastTime = time;
                showActionDialog("请稍后...");
                double lng = LocationHelper.getInstance(context).getmLocation().getLongitude();
                double lat = LocationHelper.getInstance(context).getmLocation().getLatitude();
                CpReviewsRequestBean bean = new CpReviewsRequestBean(
                        thisId,
                        UserHelper.getInstance(context).getUserId(),
                        reviewtext,
                        lat == 0 ? 31.353411 : lat,
                        lng == 0 ? 120.966888 : lng
                );
                JinJinModelSet.getInstance().getDynamicModelSet().review(bean).subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNextStep(String s) {
                        etReviews.setText("");
                        hideInput();
                        setNewReviewData(s, reviewtext,
                                LocationHelper.getInstance(context).getmLocation().getLongitude(),
                                LocationHelper.getInstance(context).getmLocation().getLatitude()
                        );
                        dismissActionDialog();
                        refresh();
                    }

                    @Override
                    public void onErrorStep(String str) {
                        // The progress dialog is dismissed before the error handling, so it does
                        // not stay on screen after a failure.
                        dismissActionDialog();
                        if ("2111".equals(str) || "2112".equals(str)) {
                            ToastUtil.showToast(context, "账号异常");
                            ModuleRouteService.logout(context);
                        } else {
                            ToastUtil.showToast(context, str);
                        }
                    }
                });
            }
        }
    }

    /**
     * 次回复
     */
    private void doSecReply(long id, final String reviewtext) {
        // Same empty check and shared 1500 ms throttle as doReviews, but without a progress
        // dialog. The request carries the target comment id, the viewer, the text, the replied
        // user's id and the constant 1.
        if (TextUtils.isEmpty(reviewtext)) {
            ToastUtil.showToast(context, "回复内容不能为空");
        } else {
            long time = System.currentTimeMillis();
            if (time - lastTime > 1500) {
                lastTime = time;
                CpSecReplyRequestBean bean = new CpSecReplyRequestBean(
                        id,
                        UserHelper.getInstance(context).getUserId(),
                        reviewtext,
                        replyUserId,
                        1
                );
                JinJinModelSet.getInstance().getDynamicModelSet().reviewReply(bean).subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNextStep(String s) {
                        etReviews.setText("");
                        // After a successful reply the target is cleared, so the next reply must
                        // choose a comment again.
                        replyContentId = 0;
                        replyUserName = "";
                        replyUserId = 0;
                        refresh();
                        hideInput();
                    }

                    @Override
                    public void onErrorStep(String str) {
                        if ("2111".equals(str) || "2112".equals(str)) {
                            ToastUtil.showToast(context, "账号异常");
                            ModuleRouteService.logout(context);
                        } else {
                            ToastUtil.showToast(context, str);
                        }
                    }
                });

            }
        }
    }

    private void hideInput() {
        // Uses the editor field's window token. etReviews is created in showEdite, so this is
        // reached only after an editor has been opened.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etReviews.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * 显示输入框
     */
    public void showEdite() {
        // Builds a fresh bottom dialog on each call. It restores the saved draft, sets the hint
        // and the send action from isSecReply, and watches the layout to spot the keyboard
        // closing. On closing, the draft is saved into tvReviews and the dialog is dismissed.
        mIsSoftKeyboardShowing = false;
        View view = LayoutInflater.from(context).inflate(R.layout.user_view_for_detail_reviews_edit_bottom, null);
        final TextView tvSubmit = view.findViewById(R.id.send_comment);
        LinearLayout llSpace = view.findViewById(R.id.ll_space);
        etReviews = view.findViewById(R.id.et_reviews);
        // The window resizes for the keyboard, which lets the global-layout listener see the
        // visible frame shrink and grow.
        editDialog = new MyBottonDialog(context);
        editDialog.setContentView(view);
        editDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editDialog.setWindowAnimations(R.style.user_showdialog);
        editDialog.show();
        etReviews.requestFocus();
        llSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
            }
        });
        etReviews.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text turns the send button blue, white-text and clickable; empty text turns
                // it grey and not clickable.
                if (s.length() > 0) {
                    tvSubmit.setTextColor(Color.WHITE);
                    ViewCompat.setBackgroundTintList(tvSubmit, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.appblue)));
                    tvSubmit.setClickable(true);
                } else {
                    tvSubmit.setTextColor(getResources().getColor(R.color.user_color_666));
                    ViewCompat.setBackgroundTintList(tvSubmit, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.user_bg_f5)));
                    tvSubmit.setClickable(false);
                }
            }
        });
        // The watcher is attached before the draft is restored, so a restored draft also enables
        // the send button. The cursor is placed after the last character.
        if (!TextUtils.isEmpty(tvReviews.getText().toString())) {
            etReviews.setText(tvReviews.getText().toString());
            etReviews.setSelection(tvReviews.getText().toString().length());
        }
        // In reply mode the hint names the replied user and send targets replyContentId. Otherwise
        // send posts a new comment on the post.
        if (isSecReply) {
            etReviews.setHint("@" + replyUserName);
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSecReply(replyContentId, etReviews.getText().toString());
                }
            });
        } else {
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doReviews(etReviews.getText().toString());
                }
            });
        }
        // 键盘收起时保存输入内容并关闭输入框
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                // r will be populated with the coordinates of your view that area still visible.
                editDialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The keyboard counts as shown when more than a third of the screen is covered. On
                // a 1920 px screen the threshold is 640: a visible frame of 1100 px gives 820
                // (shown), and 1800 px gives 120 (hidden).
                int heightDifference = screenHeight - (r.bottom - r.top);
                boolean isShown = heightDifference > screenHeight / 3;
                Log.e("212112122121", String.valueOf(heightDifference));
                // Acts only when the state changes. A close keeps the draft in tvReviews, leaves
                // reply mode if the draft is empty, and dismisses the dialog 100 ms later.
                if ((mIsSoftKeyboardShowing && !isShown) || (!mIsSoftKeyboardShowing && isShown)) {
                    if (mIsSoftKeyboardShowing && !isShown) {
                        mIsSoftKeyboardShowing = false;
                        tvReviews.setText(etReviews.getText().toString());
                        if (TextUtils.isEmpty(etReviews.getText().toString())) {
                            isSecReply = false;
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                editDialog.dismiss();
                            }
                        }, 100);
                    }
                    mIsSoftKeyboardShowing = isShown;
                }
            }

        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
    }

    /**
     * 显示屏蔽弹窗
     */
    private void showReportReviews(final long reportUser, final long reportContent, final int reportType, final int position) {
        // Reuses the report dialog layout with the action labelled "屏蔽". Report type 1 reports the
        // post and any other type reports a comment at the given position. Either choice closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        View view = View.inflate(context, R.layout.user_dialog_report_reviews, null);
        builder.setView(view);
        builder.setCancelable(true);
        reportReviewsAlert = builder.create();
        reportReviewsAlert.show();
        TextView tvDel = view.findViewById(R.id.tv_report);
        tvDel.setText("屏蔽");
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportType == 1) {
                    doReportDynimic(reportUser, reportContent);
                } else {
                    doReport(reportUser, reportContent, position);
                }
                reportReviewsAlert.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportReviewsAlert.dismiss();
            }
        });
    }

    /**
     * Same layout as the report dialog, labelled "删除". Confirming deletes the comment and closes
     * the dialog.
     */
    private void showDeleteReview(final long userId, final long reviewId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        View view = View.inflate(context, R.layout.user_dialog_report_reviews, null);
        builder.setView(view);
        builder.setCancelable(true);
        deleteReviewAlert = builder.create();
        deleteReviewAlert.show();
        TextView tvDel = view.findViewById(R.id.tv_report);
        tvDel.setText("删除");
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDeleteReview(userId, reviewId);
                deleteReviewAlert.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteReviewAlert.dismiss();
            }
        });
    }

    private void doDeleteReview(long userId, long reviewId) {
        // Ids are sent as strings. Success shows a centred notice and reloads from page 1; failure
        // only shows the message.
        JinJinModelSet.getInstance().getDynamicModelSet().delectReview(userId + "", reviewId + "").subscribe(new BaseSubscriber<String>() {
            @Override
            public void onNextStep(String s) {
                ToastUtil.showCenterToast(context, "评论已删除");
                refresh();
            }

            @Override
            public void onErrorStep(String str) {
                ToastUtil.showCenterToast(context, str);
            }
        });

    }

    /**
     * 屏蔽评论
     */
    private void doReport(long reportUser, long reportContent, int position) {
        // Opens the report screen for a comment (type 2) with request code 94. The returned
        // position decides in onActivityResult whether the list refreshes.
        ReportModel reportModel = new ReportModel();
        reportModel.setIreportid(UserHelper.getInstance(context).getUserId());//举报人id
        reportModel.setIreportedid(reportUser);
        reportModel.setIreporttype(2);
        reportModel.setIreportedcontentid(reportContent);
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("bean", reportModel);
        intent.putExtra("title", "屏蔽");
        intent.putExtra("position", position);
        startActivityForResult(intent, 94);
    }

    /**
     * Opens the report screen for the post (type 1) with request code 93. A RESULT_OK marks the
     * post as reported.
     */
    private void doReportDynimic(long reportUser, long reportContent) {
        ReportModel reportModel = new ReportModel();
        reportModel.setIreportid(UserHelper.getInstance(context).getUserId());//举报人id
        reportModel.setIreportedid(reportUser);
        reportModel.setIreporttype(1);
        reportModel.setIreportedcontentid(reportContent);
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("bean", reportModel);
        intent.putExtra("title", "屏蔽");
        startActivityForResult(intent, 93);
    }

    /**
     * Writes the current post back to the model set as the current post and sets RESULT_OK with
     * the post id. After a report, the caller's "position" extra (default -1) is added. It runs
     * after each post load, post like and post report, so the last call decides what the caller
     * receives.
     */
    private void setResultForAct() {
        dynamicBean.setId(thisId);
        JinJinModelSet.getInstance().getDynamicModelSet().setCurrentDynamic(dynamicBean);
        Intent intent = new Intent();
        if(isReported){
            intent.putExtra("position",getIntent().getIntExtra("position",-1));
        }
        intent.putExtra("id", thisId);
        setResult(RESULT_OK, intent);
    }

    /**
     * 设置新的评论数据
     *
     */
    private void setNewReviewData(String id, String str, double longi, double lat) {
        // Long.valueOf throws NumberFormatException if the server returns a non-numeric id.
        long newId = Long.valueOf(id);
        DetailHotReviewBean bean = new DetailHotReviewBean();
        bean.setCpReviewreplyThreeDetails(new ArrayList<>());
        bean.setOneIfLike(0);
        bean.setReviewreplyFlag(false);
        // Comment fields are filled from the logged-in user's info, with zero likes and zero
        // replies.
        UserInfoBean user = UserHelper.getInstance(context).getUserBean().getUserinfo();
        DetailCpReviewBean cpBean = new DetailCpReviewBean();
        cpBean.setiLikeCount(0);
        cpBean.setCOUNT(0);
        cpBean.setdReviewLatitude(lat);
        cpBean.setdReviewLongitude(longi);
        cpBean.setvUserNickName(user.getVusernickname());
        cpBean.setiUserID(user.getIuserid());
        cpBean.setiAgentType(user.getIagenttype());
        cpBean.setID(newId);
        cpBean.setiContentID(thisId);
        cpBean.setvUserAvatar(user.getVuseravatar());
        cpBean.setvReviewText(str);
        bean.setCpReview(cpBean);
    }

    /**
     * 处理返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. 93 is the post report, 94 the comment report and 9
        // the reply screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 93) {//动态举报
                isReported=true;
                setResultForAct();
            } else if (requestCode == 94) {//评论举报
                int position = data.getIntExtra("position", -1);
                // A valid returned position triggers an animated refresh after a 400 ms delay.
                if (position >= 0) {
                    mRefreshLayout.autoRefresh(400);
                }
            } else if (requestCode == 9) {
                int posotion = data.getIntExtra("position", -1);//返回被改变的点赞位置
                // From the reply screen, a position of 0 or more means a full refresh. Otherwise
                // the returned id is looked up in the model set, and if found, only that row is
                // redrawn from the refreshed list.
                if (posotion >= 0) {
                    mRefreshLayout.autoRefresh(400);
                } else {
                    long id = data.getLongExtra("id", 0);
                    int p1 = JinJinModelSet.getInstance().getDynamicModelSet().
                            updateReviewsList(id);
                    if (p1 >= 0) {
                        mList.clear();
                        mList.addAll(JinJinModelSet.getInstance().getDynamicModelSet().reviewList);
                        mAdapter.notifyItemChanged(p1);
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each of pause, stop and destroy halts playback. stopPlayVideo is null-safe, so picture
        // posts are not affected.
        stopPlayVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPlayVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming restarts the video from its stored path. In onCreate's first resume the player
        // exists only when the cached header was a video post; with onlyId the video waits for a
        // cover tap or the next resume.
        startPlayVideo();
    }

    /**
     * Builds the share/report dialog for the post. The report entry is hidden on one's own post
     * and the delete entry is always hidden. Both share entries post a web card with the post's
     * share link, the author's avatar as thumbnail and a description, to the WEIXIN or
     * WEIXIN_CIRCLE target.
     */
    private void showShareDialog(final long reportUser, final long reportContent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        View view = View.inflate(this, R.layout.user_dialog_main_share_xx, null);
        builder.setView(view);
        builder.setCancelable(true);
        shareDialog = builder.create();
        shareDialog.show();
        TextView tvPyq = view.findViewById(R.id.tv_pyq);
        TextView tvWeChat = view.findViewById(R.id.tv_wechat);
        TextView tvDel = view.findViewById(R.id.tv_del);
        TextView tvReport = view.findViewById(R.id.tv_report);
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    doReportDynimic(reportUser, reportContent);
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
                shareDialog.dismiss();
            }
        });

        if (dynamicBean.getCpContent().getiUserID() == UserHelper.getInstance(context).getUserId()) {
            tvReport.setVisibility(View.GONE);
        } else {
            tvReport.setVisibility(View.VISIBLE);
        }
        tvDel.setVisibility(View.GONE);

        String shareDescription = "";
        MainDynamicContentBean contentBean = dynamicBean.getCpContent();  //内容

        if (contentBean != null) {
            // The description is the post text when present. Otherwise it is a template with the
            // author's nickname for pictures (type 1) or video (type 2); other types keep an empty
            // description.
            if (!TextUtils.isEmpty(contentBean.getvReleaseExplain())) {
                shareDescription = contentBean.getvReleaseExplain();
            }else {
                switch (contentBean.getiContentType()) {
                    case 1:
                        shareDescription="【"+contentBean.getvUserNickName()+"】发表了一张好玩的照片，大家都在看";
                        break;
                    case 2:
                        shareDescription="【"+contentBean.getvUserNickName()+"】发表了一个好玩的视频，大家都在看";
                        break;
                }
            }
                String shareUserHeaderImg = contentBean.getvUserAvatar();
                final String finalShareUserHeaderImg = shareUserHeaderImg;
                final String finalShareDescription = shareDescription;
            // The link is the SHARE_DYNAMIC base joined with "contentId=" and the post's encrypted
            // id.
            final String shareUrl=Const.SHARE_DYNAMIC+"contentId="+dynamicBean.getEncryptId();
                tvWeChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle("近近动态");
                        UMImage thumb = new UMImage(MainDynamicDetailActivity.this, finalShareUserHeaderImg);
                        web.setThumb(thumb);
                        web.setDescription(finalShareDescription);
                        new ShareAction(MainDynamicDetailActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).share();
                        shareDialog.dismiss();
                    }
                });
                tvPyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle("近近动态");
                        web.setThumb(new UMImage(MainDynamicDetailActivity.this, finalShareUserHeaderImg));
                        web.setDescription(finalShareDescription);
                        new ShareAction(MainDynamicDetailActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                        shareDialog.dismiss();
                    }
                });

        }

    }
}

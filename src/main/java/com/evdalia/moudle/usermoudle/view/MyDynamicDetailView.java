/*
 * Shows one feed post, either a video or a swipeable set of images, with its author, counts and
 * distance, and hosts the comment sheet, reply editor, like actions and report dialogs for it. The
 * host works in order: setType builds the player or pager inside containerView, setDetailVo binds
 * the post and seeds likeNum and reviewsNum, and the caller then drives playback or the image
 * carousel. Comments, likes and replies go through JinJinModelSet's dynamic model, and their
 * callbacks update the on-screen counters. The comment sheet and the edit dialog share the reply
 * state: isSecReply, replyContentId, replyUserName and the draft text in tvReviews.
 */
package com.evdalia.moudle.usermoudle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.common.app.base.util.ToastUtil;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.evdalia.baselib.entity.request.dynamic.CpLikeRequestBean;
import com.evdalia.baselib.entity.request.dynamic.CpReviewsRequestBean;
import com.evdalia.baselib.entity.request.dynamic.CpSecReplyRequestBean;
import com.evdalia.baselib.entity.request.dynamic.ReportModel;
import com.evdalia.baselib.entity.response.dynamic.CpContentpicture;
import com.evdalia.baselib.entity.response.dynamic.DynamicBean;
import com.evdalia.baselib.entity.response.dynamic.DynamicContentBean;
import com.evdalia.baselib.entity.response.dynamic.IfLikeResultBean;
import com.evdalia.baselib.entity.response.dynamic.ReviewsBean;
import com.evdalia.baselib.entity.response.dynamic.ReviewsResultBean;
import com.evdalia.baselib.entity.response.user.UserInfoBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.ui.dynamic.queuelist.AdapterForCommentList;
import com.evdalia.moudle.usermoudle.ui.dynamic.queuelist.AdapterViewPager;
import com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic.MainDynamicDetailActivity;
import com.evdalia.moudle.usermoudle.ui.dynamic.queuelist.ReportActivity;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

public class MyDynamicDetailView extends RelativeLayout {
    /**
     * Set by setType: 0 means the post is a video, and any other value means it is an image set.
     */
    public int type;
    private View rootView;
    private ImageView userHead;
    private TextView userName, brokerTag, distanceNum, addFriend;
    private TextView goodNum, commentNum, shareNum, content, goToCommend;
    private FrameLayout containerView;
    private ImageView closeAllDetail;
    private List<CpContentpicture> imgList;
    private ViewPager viewPager;
    /**
     * Index of the page the carousel moves to next. mRunnable advances it on the main-thread
     * Handler, and startLoop, stopLoop, initPLVideo and initViewPage reset it to 0.
     */
    private volatile int currentPosition;
    private View loadingView;
    private LinearLayout textLinear;
    /**
     * The post bound by setDetailVo. Comment loading, liking, commenting and reporting read its id
     * and author from here, so setDetailVo must run before any of them.
     */
    private DynamicBean mDynamicBean;
    private Context context;
    private PLVideoTextureView pLVideoView;
    private RecyclerView commentList;
    private EditText etReviews;
    private DanmakuView svDanmaku;
    /**
     * Local copies of the post's like and comment totals. They are seeded in setDetailVo, changed
     * by one on each like toggle or new comment, and shown through getLikeCount formatting.
     */
    private int likeNum, reviewsNum;
    private View emptyBg;
    private TextView tvReviews;//dialog中的回复输入框
    private TextView commentTotalNum;
    private AdapterForCommentList adapterForCommentList;
    private final int LIKE_DYNAMIC = 1;
    private final int LIKE_REVIEWS = 2;//点赞评论
    private final int LIKE_SEC_REVIEWS = 3;//点赞二级评论
    /**
     * Rebuilt each time the comment sheet opens. The close button dismisses the current instance.
     */
    private BottomSheetDialog reviewsSheet;
    /**
     * Rebuilt on each showEdite call. The reply callbacks and the keyboard listener dismiss
     * whichever instance is current.
     */
    private MyBottonDialog editDialog;
    /**
     * One list instance shared with each AdapterForCommentList created for the sheet. It is
     * cleared in place instead of replaced, so the adapter keeps pointing at the same list.
     */
    private List<ReviewsBean> reviewsList = new ArrayList<>();
    /**
     * 只有两级回复，点击回复二级回复的回复，那么回复的cpReviewreplyid
     */
    private long replyContentId;
    private String replyUserName;

    ReviewsBean reviewsBean;
    private AlertDialog reportDynamicAlert;
    private AlertDialog reportReviewsAlert;


    /**
     * Only assigns the context to the superclass. The layout is not inflated and no child views
     * are looked up here.
     */
    public MyDynamicDetailView(Context context) {
        super(context);
    }

    /**
     * The type argument is not stored. Like the one-argument constructor, it leaves the child
     * views unset.
     */
    public MyDynamicDetailView(Context context, int type) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public MyDynamicDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.user_fragment_for_dynamic_detail, this);

        svDanmaku = (DanmakuView) rootView.findViewById(R.id.sv_danmaku);
        goToCommend = (TextView) rootView.findViewById(R.id.go_to_commend);
        // Tapping the comment counter opens the comment sheet, which first goes through the login
        // check in showBottomSheetDialog.
        rootView.findViewById(R.id.comment_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetDialog();
            }
        });
        goToCommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        containerView = (FrameLayout) rootView.findViewById(R.id.container);
        imgList = new ArrayList();
        loadingView = rootView.findViewById(R.id.loading_view);
        goodNum = (TextView) findViewById(R.id.good_num);
        commentNum = (TextView) findViewById(R.id.comment_num);
        content = (TextView) findViewById(R.id.content);
        shareNum = (TextView) findViewById(R.id.share_num);
        closeAllDetail = (ImageView) findViewById(R.id.close_all_detail);
        userHead = (ImageView) findViewById(R.id.user_head);
        textLinear = (LinearLayout) findViewById(R.id.text_linear);
        userName = (TextView) findViewById(R.id.user_name);
        brokerTag = (TextView) findViewById(R.id.broker_tag);
        distanceNum = (TextView) findViewById(R.id.distance_num);
        addFriend = (TextView) findViewById(R.id.add_friend);
        //获取屏幕高度
        screenHeight = ((MainDynamicDetailActivity) context).getWindowManager().getDefaultDisplay().getHeight();
        setListener();
    }

    public MyDynamicDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Attaches the close, like, share and long-press-report handlers. It needs the child views
     * found by the attribute constructor, so it runs at the end of that constructor.
     */
    private void setListener() {
        closeAllDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainDynamicDetailActivity) context).finish();
            }
        });
        goodNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //点赞动态
                doLikeDynamic();
            }
        });
        shareNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showCenterToast(getContext(), "急什么呢，很快就会好的~");
            }
        });

        //长按举报
        containerView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showReportDynamic();
                // Returning false leaves the long press unconsumed, so the framework may still
                // deliver a regular click to containerView afterwards.
                return false;
            }
        });

    }

    /**
     * Returns null when the view is showing images, because initViewPage clears the player
     * reference.
     */
    public PLVideoTextureView getpLVideoView() {
        return pLVideoView;
    }

    /**
     * Type 0 builds a video player, and any other type builds an image pager from imgList. Either
     * way, the previous content of containerView is replaced.
     */
    public void setType(int type, List<CpContentpicture> imgList) {
        this.type = type;
        if (type == 0) {
            initPLVideo();
        } else {
            initViewPage(imgList);
        }

    }

    private void initPLVideo() {
        //当前是视频类型 移除viewpage
        if (containerView.getChildCount() > 0) {
            containerView.removeAllViews();
        }
        currentPosition = 0;
        // The loader stays visible until the player, which receives it as its buffering indicator,
        // hides it.
        loadingView.setVisibility(View.VISIBLE);
        pLVideoView = new PLVideoTextureView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        pLVideoView.setLayoutParams(params);
        pLVideoView.setDisplayAspectRatio(2);
        containerView.addView(pLVideoView);
        pLVideoView.setAVOptions(createAVOptions());
        pLVideoView.setBufferingIndicator(loadingView);
        pLVideoView.setOnErrorListener(mOnErrorListener);

    }


    /**
     * Logs the error code and returns false only for -3. The codes -2, -4 and any other value fall
     * through to return true.
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e("aaa", "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -3:
                    Log.e("aaa", "IO Error!");
                    return false;
                case -2:
                    Log.e("aaa", "failed to open player !");
                    break;
                case -4:
                    Log.e("aaa", "failed to seek !");
                    break;
                default:
                    Log.e("aaa", "unknown error !");
                    break;
            }
            return true;
        }

    };


    /**
     * A null list leaves the container and loading view untouched apart from the cleanup. An empty
     * list just hides the loader. A non-empty list gets a new ViewPager backed by
     * AdapterViewPager.
     */
    private void initViewPage(List<CpContentpicture> imageList) {
        if (containerView.getChildCount() > 0) {
            containerView.removeAllViews();
            // Video methods such as startViedo or isPlaying rely on this field. After switching to
            // images they would dereference null, so they must only be called after setType(0,
            // ...).
            pLVideoView = null;
        }
        if (imageList != null) {
            if (imageList.size() == 0) {
                loadingView.setVisibility(View.GONE);
            } else {
                // Drops any previous pager and resets the carousel index so that a reused view
                // starts again from page 0.
                if (viewPager != null) {
                    viewPager.removeAllViews();
                    viewPager = null;
                    currentPosition = 0;
                }
                viewPager = new ViewPager(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                viewPager.setLayoutParams(params);

                containerView.addView(viewPager);
                AdapterViewPager adapterViewPager = new AdapterViewPager(context, imageList, LayoutInflater.from(context));
                viewPager.setAdapter(adapterViewPager);
                loadingView.setVisibility(View.GONE);

            }
        }
    }


    /**
     * Replaces the contents of the existing imgList in place, keeping the same list instance.
     */
    public void setImgList(List imgList) {
        this.imgList.clear();
        this.imgList.addAll(imgList);
    }

    /**
     * 底部dialog
     */
    public void showBottomSheetDialog() {
        // Opens the sheet only for a logged-in user. Otherwise it routes to the login screen with
        // SINGLE_TOP, so an existing login activity on top is reused.
        if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
            showByBottomSheetDialog();
        } else {
            ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation((MainDynamicDetailActivity) context);
        }
    }

    /**
     * Builds a fresh comment sheet on each call. It resets reply state, inflates the list layout,
     * attaches a new adapter over reviewsList, requests comments, then configures and shows the
     * BottomSheetDialog.
     */
    private void showByBottomSheetDialog() {
        // Opening the sheet always starts in top-level comment mode with no reply target.
        isSecReply = false;
        replyContentId = 0;
        replyUserName = "";
        View view = LayoutInflater.from(getContext()).inflate(R.layout.user_view_for_detail_comment_list, null);
        emptyBg = view.findViewById(R.id.emptyBg);
        commentTotalNum = (TextView) view.findViewById(R.id.comment_total_num);
        commentList = (RecyclerView) view.findViewById(R.id.comment_list);
        commentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapterForCommentList = new AdapterForCommentList(context, reviewsList);
        commentList.setAdapter(adapterForCommentList);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView btSubmit = (TextView) view.findViewById(R.id.send_comment);
        tvReviews = (TextView) view.findViewById(R.id.tv_reviews);
        tvReviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEdite();
            }
        });
        btSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet's send button follows the reply mode at the moment of the tap. It
                // posts a second-level reply to replyContentId or a top-level comment, using the
                // draft in tvReviews.
                if (isSecReply) {
                    doSecReply(replyContentId, tvReviews.getText().toString());
                } else {
                    doReviews(tvReviews.getText().toString());
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reviewsSheet.dismiss();
            }
        });
        adapterForCommentList.setChildClickListener(new AdapterForCommentList.OnChildClickListener() {
            @Override
            public void onItemLongClick(ReviewsBean bean) {
                //长按举报
                showReportReviews(bean);
            }

            @Override
            public void onMoreReviewsClick(ReviewsBean bean) {

            }

            @Override
            public void onLikeClick(View view, int position, ReviewsBean bean) {
                doLike(position, view);
            }

            @Override
            public void onReplyClick(int position, ReviewsBean bean) {
                isSecReply = true;
                // Switching to a different comment clears the draft, while tapping the same
                // comment again keeps the unfinished text. For example, replyContentId 42 and a
                // tap on comment 42 keeps it, but a tap on 57 clears it.
                if (bean.getCpReview().getId() != replyContentId) {
                    tvReviews.setText("");
                }
                replyContentId = bean.getCpReview().getId();
                replyUserName = bean.getOneLevel().getVusernickname();
                showEdite();
            }

            @Override
            public void onReplySecClick(int position, ReviewsBean bean) {
                isSecReply = true;
                // Replies to a second-level reply reuse replyContentId, but take their id from
                // getCpReviewreply instead of getCpReview. The draft-clearing check works the same
                // way.
                if (bean.getCpReviewreply().getId() != replyContentId) {
                    tvReviews.setText("");
                }
                replyContentId = bean.getCpReviewreply().getId();
                replyUserName = bean.getTwoLevel().getVusernickname();
                showEdite();
            }

            @Override
            public void onUserClidk(ReviewsBean bean) {

            }
        });
        // getData is called only after commentTotalNum, emptyBg and adapterForCommentList are
        // assigned, because its callback writes to all three.
        getData();
        reviewsSheet = new BottomSheetDialog(context);
        reviewsSheet.setCancelable(true);
        reviewsSheet.setContentView(view);
        View parent = (View) view.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Measuring with 0 specs (UNSPECIFIED) gives the content's natural height, which then
        // becomes the sheet's initial peek height.
        view.measure(0, 0);
        behavior.setPeekHeight(view.getMeasuredHeight());
        Window window = reviewsSheet.getWindow();
        // With ADJUST_NOTHING the sheet does not move for the keyboard. Typing happens in the
        // separate edit dialog, which uses ADJUST_RESIZE.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        WindowManager.LayoutParams lp = window.getAttributes();
        // A dimAmount of 0 leaves the content behind the sheet undimmed. The transparent
        // background on design_bottom_sheet lets the inflated layout supply its own background.
        lp.dimAmount = 0;
        window.setAttributes(lp);
        window.findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        reviewsSheet.show();
    }

    //评论  dialog
    private int screenHeight;//屏幕高度
    /**
     * Tracks the last keyboard state seen by the layout listener, so that only the change from
     * shown to hidden triggers the copy-back and dismiss.
     */
    private boolean mIsSoftKeyboardShowing;//键盘是否显示
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;

    /**
     * Opens a bottom edit dialog, focuses its EditText and copies the current draft into it with
     * the cursor at the end. It then binds send to a reply or a comment based on isSecReply at
     * open time, and installs a listener that closes the dialog when the keyboard goes away.
     */
    public void showEdite() {
        mIsSoftKeyboardShowing = false;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.user_view_for_detail_reviews_edit_bottom, null);
        TextView tvSubmit = (TextView) view.findViewById(R.id.send_comment);
        etReviews = (EditText) view.findViewById(R.id.et_reviews);
        editDialog = new MyBottonDialog(getContext());
        editDialog.setContentView(view);
        editDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editDialog.setWindowAnimations(R.style.user_showdialog); //添加动画
        editDialog.show();
        etReviews.requestFocus();
        // Carries the draft across openings. The keyboard listener copies etReviews back into
        // tvReviews when the keyboard hides, so the text survives the dialog closing.
        if (!TextUtils.isEmpty(tvReviews.getText().toString())) {
            etReviews.setText(tvReviews.getText().toString());
            etReviews.setSelection(tvReviews.getText().toString().length());
        }
        if (isSecReply) {
            etReviews.setHint("@" + replyUserName);
            tvSubmit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSecReply(replyContentId, etReviews.getText().toString());
                }
            });

        } else {
            tvSubmit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doReviews(etReviews.getText().toString());
                }
            });
        }
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                editDialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // heightDifference is the part of the screen not in the visible frame. With
                // screenHeight 1920 the threshold is 640. A visible frame of 1000 gives 920, which
                // counts as the keyboard shown, and a frame of 1850 gives 70, which counts as
                // hidden.
                int heightDifference = screenHeight - (r.bottom - r.top);
                boolean isKeyboardShowing = heightDifference > screenHeight / 3;//可视区域比屏幕高度少了三分之一以上，就粗略地认为被键盘遮挡了
                Log.e("212112122121", String.valueOf(heightDifference));
                /** two situation:
                 * 1.Had shown,now disappeared
                 * 2.Never shown or other situations,now just showing
                 */
                if ((mIsSoftKeyboardShowing && !isKeyboardShowing) || (!mIsSoftKeyboardShowing && isKeyboardShowing)) {
                    if (mIsSoftKeyboardShowing && !isKeyboardShowing) {
                        mIsSoftKeyboardShowing = false;
                        tvReviews.setText(etReviews.getText().toString());//回复内容赋值回去
                        if (TextUtils.isEmpty(etReviews.getText().toString())) {
                            // An empty draft ends reply mode, so the next send from the sheet
                            // posts a top-level comment instead of a reply.
                            isSecReply = false;
                        }
                        // The dismiss is posted 100 ms later, which takes it out of the current
                        // layout callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                editDialog.dismiss();
                            }
                        }, 100);//延迟100毫秒关闭输入弹框
                    }
                    // Records the new state after a change in either direction. This covers both
                    // the first appearance of the keyboard and its later disappearance.
                    mIsSoftKeyboardShowing = isKeyboardShowing;
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);//设置键盘监听
    }

    /**
     * 举报评论
     *
     * @param bean
     */
    private void doReport(ReviewsBean bean) {
        // Reports a top-level comment as type 2. The reporter is the current user, the reported
        // user is the comment's first-level author, and the content id is the review id.
        ReportModel reportModel = new ReportModel();
        //举报人id
        reportModel.setIreportid(UserHelper.getInstance(context).getUserId());
        //谁被举报
        reportModel.setIreportedid(bean.getOneLevel().getIuserid());
        //举报类型  1 动态举报  2评论举报  3官方类型
        reportModel.setIreporttype(2);
        //动态举报为cp_content的id  评论举报的话得传reviewid
        reportModel.setIreportedcontentid(bean.getCpReview().getId());
        ReportActivity.start(context, reportModel);
    }

    /**
     * 举报动态
     */
    private void doReportDynimic() {
        // Reports the post itself as type 1, using the post author's user id and the post id. It
        // requires mDynamicBean to be set.
        ReportModel reportModel = new ReportModel();
        //举报人id
        reportModel.setIreportid(UserHelper.getInstance(context).getUserId());
        //谁被举报
        reportModel.setIreportedid(mDynamicBean.getUserMessage().getIuserid());
        //举报类型  1 动态举报  2评论举报  3官方类型
        reportModel.setIreporttype(1);
        //动态举报为cp_content的id  评论举报的话得传reviewid
        reportModel.setIreportedcontentid(mDynamicBean.getId());
        ReportActivity.start(context, reportModel);
    }


    /**
     * Requests page 1 of the post's comments, 20 per page, for the current user. On success it
     * sets the total text and reviewsNum from the page total, clears reviewsList in place and
     * notifies the adapter. It then shows emptyBg based on whether reviewsList is empty and
     * refreshes the comment counter. Errors show a toast.
     */
    private void getData() {
        JinJinModelSet.getInstance()
                .getDynamicModelSet()
                .getReviews("" + UserHelper.getInstance(context).getUserId(), "" + mDynamicBean.getId(), 20, 1, "")
                .subscribe(new BaseSubscriber<ReviewsResultBean>() {
                    @Override
                    public void onNextStep(ReviewsResultBean reviewsResultBean) {
                        commentTotalNum.setText("共" + reviewsResultBean.getResultPage().getTotal() + "条评论");
                        reviewsList.clear();
                        adapterForCommentList.notifyDataSetChanged();
                        boolean isEmpty = reviewsList.isEmpty();
                        emptyBg.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                        reviewsNum = reviewsResultBean.getResultPage().getTotal();
                        commentNum.setText(JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(reviewsNum));
                    }

                    @Override
                    public void onErrorStep(String str) {
                        ToastUtil.showToast(getContext(), str);
                    }
                });
    }

    /**
     * 点赞评论  被点赞对象为评论的发布者
     *
     * @param position
     * @param view
     */
    private void doLike(int position, View view) {
        // reviewsBean is local to this call, so each callback updates the bean of its own row.
        final ReviewsBean reviewsBean = reviewsList.get(position);
        // Like type 2 targets a comment. The liked user is the comment author and the target id is
        // the review id, whereas doLikeDynamic sends type 1 with the post id.
        CpLikeRequestBean bean = new CpLikeRequestBean(UserHelper.getInstance(context).getUserId(), reviewsBean.getCpReview().getIuserid(), 2, reviewsBean.getCpReview().getId());
        JinJinModelSet.getInstance()
                .getDynamicModelSet()
                .toOrCanLike(bean)
                .subscribe(new BaseSubscriber<IfLikeResultBean>() {
                    @Override
                    public void onNextStep(IfLikeResultBean s) {
                        // The server returns the new like state, so one call either adds or
                        // removes the like. For example, a count of 5 with bLikeFlag true becomes
                        // 6 with the lit icon, and with false becomes 4 with the grey icon.
                        if (s.isbLikeFlag()) {
                            reviewsBean.getCpReview().setIlikecount(reviewsBean.getCpReview().getIlikecount() + 1);//点赞数量+1
                            reviewsBean.setOneIfLike(1);//自己已经点赞
                            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.user_good_light), null, null);
                        } else {
                            reviewsBean.getCpReview().setIlikecount(reviewsBean.getCpReview().getIlikecount() - 1);//点赞数量-1
                            reviewsBean.setOneIfLike(0);//自己没有点赞
                            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.user_good_gery), null, null);
                        }
                        reviewsList.set(position, reviewsBean);

                        ((TextView) view).setText(JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(reviewsBean.getCpReview().getIlikecount()));
                    }

                    @Override
                    public void onErrorStep(String str) {
                        ToastUtil.showToast(getContext(), str);
                    }
                });

    }

    /**
     * 点赞动态主体  被点赞对象为动态
     */

    private void doLikeDynamic() {
        // Toggles the like on the post. The server decides whether this call liked or unliked, and
        // likeNum moves by one in that direction before the counter is reformatted.
        CpLikeRequestBean bean = new CpLikeRequestBean(UserHelper.getInstance(context).getUserId(), mDynamicBean.getUserMessage().getIuserid(), 1, mDynamicBean.getId());
        JinJinModelSet.getInstance()
                .getDynamicModelSet()
                .toOrCanLike(bean)
                .subscribe(new BaseSubscriber<IfLikeResultBean>() {
                    @Override
                    public void onNextStep(IfLikeResultBean s) {
                        if (s.isbLikeFlag()) {
                            goodNum.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.user_good_light), null, null);
                            likeNum += 1;
                        } else {
                            likeNum -= 1;
                            goodNum.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.user_good_gery), null, null);
                        }
                        goodNum.setText(JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(likeNum));
                    }

                    @Override
                    public void onErrorStep(String str) {
                        ToastUtil.showToast(getContext(), str);
                    }
                });

    }


    /**
     * 评论动态主体
     */

    private void doReviews(String reviewtext) {
        // Empty text shows a toast and sends nothing.
        if (TextUtils.isEmpty(reviewtext)) {
            ToastUtil.showToast(getContext(), "回复内容不能为空");
        } else {
            CpReviewsRequestBean bean = new CpReviewsRequestBean(mDynamicBean.getId(), UserHelper.getInstance(context).getUserId(), reviewtext);
            JinJinModelSet.getInstance()
                    .getDynamicModelSet()
                    .review(bean)
                    .subscribe(new BaseSubscriber<String>() {
                        @Override
                        public void onNextStep(String s) {
                            // After a successful post, reviewsNum goes up by one at once. When the
                            // response to getData arrives, it overwrites reviewsNum with the
                            // server total.
                            editDialog.dismiss();
                            getData();
                            reviewsNum += 1;
                            commentNum.setText(JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(reviewsNum));
                        }

                        @Override
                        public void onErrorStep(String str) {
                            ToastUtil.showToast(getContext(), str);
                        }
                    });
        }
    }

    /**
     * 回复二级评论
     */
    private boolean isSecReply = false;

    private void doSecReply(long id, String reviewtext) {
        // Same empty-text rule as doReviews. The id is the target comment or reply id held in
        // replyContentId.
        if (TextUtils.isEmpty(reviewtext)) {
            ToastUtil.showToast(getContext(), "回复内容不能为空");
        } else {
            CpSecReplyRequestBean bean = new CpSecReplyRequestBean(id, UserHelper.getInstance(context).getUserId(), reviewtext);
            JinJinModelSet.getInstance()
                    .getDynamicModelSet()
                    .reviewReply(bean)
                    .subscribe(new BaseSubscriber<String>() {
                        @Override
                        public void onNextStep(String s) {
                            // After a successful reply, the target is cleared and reply mode ends.
                            isSecReply = false;
                            replyContentId = 0;
                            replyUserName = "";
                            getData();
                            editDialog.dismiss();
                        }

                        @Override
                        public void onErrorStep(String str) {
                            ToastUtil.showToast(getContext(), str);
                        }
                    });
        }
    }


    /**
     * Shows a report or cancel dialog for one comment. Report calls doReport with the long-pressed
     * bean and closes the dialog, and cancel just closes it.
     */
    private void showReportReviews(ReviewsBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        View view = View.inflate(context, R.layout.user_dialog_report_reviews, null);
        builder.setView(view);
        builder.setCancelable(true);
        reportReviewsAlert = builder.create();
        reportReviewsAlert.show();
        view.findViewById(R.id.tv_report).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //举报
                doReport(bean);
                reportReviewsAlert.dismiss();
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reportReviewsAlert.dismiss();
            }
        });
    }

    /**
     * 举报动态
     */
    private void showReportDynamic() {
        // Tapping anywhere on the dialog's root view files the post report and dismisses the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        View view = View.inflate(context, R.layout.user_dialog_report_dynamic, null);
        builder.setView(view);
        builder.setCancelable(true);
        reportDynamicAlert = builder.create();
        reportDynamicAlert.show();
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //举报
                doReportDynimic();
                //dismiss
                reportDynamicAlert.dismiss();
            }
        });
    }

    /**
     * These playback methods need the player built by setType(0, ...). In image mode pLVideoView
     * is null.
     */
    public Boolean isPlaying() {
        return pLVideoView.isPlaying();

    }

    public void setPlayPath(String path) {
        pLVideoView.setVideoPath(path);
    }

    /**
     * Stops any current playback before loading the new path, then reapplies aspect ratio mode 2
     * and starts playing.
     */
    public void startViedo(String path) {
        pLVideoView.stopPlayback();
        pLVideoView.setVideoPath(path);
        pLVideoView.setDisplayAspectRatio(2);
        pLVideoView.start();
    }

    public void stopViedo() {
        pLVideoView.stopPlayback();
    }

    public void pauseVideo() {
        pLVideoView.pause();
    }

    /**
     * Carousel step in milliseconds, used both for the first delay and for each later step.
     */
    private int interval = 3000;

    /**
     * The isLooping flag and the viewPager check stop a second start from posting a duplicate
     * runnable and keep the loop from running in video mode. The first page change comes one
     * interval after the call.
     */
    public void startLoop() {
        if (!isLooping && viewPager != null) {
            mHandler.postDelayed(mRunnable, interval);
            currentPosition = 0;
            isLooping = true;
        }
    }

    /**
     * Removes the pending step and rewinds the index, so the next startLoop counts from page 0
     * again.
     */
    public void stopLoop() {
        if (isLooping && viewPager != null) {
            mHandler.removeCallbacks(mRunnable);
            isLooping = false;
            currentPosition = 0;
        }

    }

    public boolean isLooping;
    Handler mHandler = new Handler();

    //轮播：每隔interval毫秒切换到下一页
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The step is rescheduled before the page changes, which keeps it running every
            // interval until stopLoop removes it. Starting at 0, it moves to page 1 after 3000 ms
            // and page 2 after 6000 ms.
            mHandler.postDelayed(this, interval);
            currentPosition++;
            viewPager.setCurrentItem(currentPosition, true);
        }
    };



    /**
     * 加载内容
     *
     * @param dynamicBean
     */

    public void setDetailVo(DynamicBean dynamicBean) {
        // Binds a post to the view. It stores the bean, seeds the like and comment counters from
        // the content, fills the text and author info, computes the distance and shows the
        // add-friend button when getIfFriend is 0.
        mDynamicBean = dynamicBean;
        DynamicContentBean dynamicContentBean = dynamicBean.getCpContent();
        likeNum = dynamicContentBean.getIlikecount();
        reviewsNum = dynamicContentBean.getIreplycount();
        content.setText(dynamicBean.getCpContent().getVreleaseexplain());
        goodNum.setText(JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(likeNum));
        commentNum.setText(JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(reviewsNum));
        UserInfoBean userInfoBean = dynamicBean.getUserMessage();
        if (userInfoBean != null) {

            // The avatar is loaded only when a URL exists, so a null avatar leaves userHead
            // unchanged.
            if (userInfoBean.getVuseravatar() != null) {
                Glide.
                        with(context)
                        .load(userInfoBean.getVuseravatar())
                        .into(userHead);
            }
            userName.setText(userInfoBean.getVusernickname());
        }

        // The distance runs from the post's release coordinates to the device's current location
        // held by LocationHelper, and getDitance formats it.
        distanceNum.setText(JinJinModelSet.getInstance().getDynamicModelSet().getDitance(dynamicContentBean.getDreleaselongitude(), dynamicContentBean.getDreleaselatitude(), LocationHelper.getInstance(context).getmLocation().getLongitude(), LocationHelper.getInstance(context).getmLocation().getLatitude()));
        if (dynamicBean.getIfFriend() == 0) {
            addFriend.setVisibility(VISIBLE);
        } else {
            addFriend.setVisibility(GONE);
        }

    }


    /**
     * Builds the player options used by initPLVideo. It sets timeout 10000 and turns off the
     * live-streaming and mediacodec flags. disableLog picks the log level: 0 while it is false, 5
     * if it were true.
     */
    public static AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10000);
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", 0);
        options.setInteger("prefer-format", 2);

        boolean disableLog = false;
        options.setInteger("log-level", disableLog ? 5 : 0);
        return options;
    }
}

/*
 * Shows one top-level review passed in through the launching Intent, with a paged list of its
 * replies. From this screen the user can like the review or a reply, write a reply to the review
 * or to a reply, and report either one. onCreate builds the views, fills the header from the
 * passed bean, fetches the first page and then wires the listeners. getData pages through replies
 * using page, pageSize and a server time token; pull-to-refresh resets that state and load-more
 * advances it. Reply taps set the shared target fields (isSecReply, replyContentId, replyUserId,
 * replyUserName), the bottom editor dialog reads them, doSecReply sends them, and a successful
 * send clears them.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.queuelist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.common.app.base.commonutils.TimeUtil;
import com.common.app.base.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.data.GlideApp;
import com.evdalia.baselib.entity.request.dynamic.CpLikeRequestBean;
import com.evdalia.baselib.entity.request.dynamic.CpSecReplyRequestBean;
import com.evdalia.baselib.entity.request.dynamic.ReportModel;
import com.evdalia.baselib.entity.response.dynamic.IfLikeResultBean;
import com.evdalia.baselib.entity.response.dynamic.ReviewsBean;
import com.evdalia.baselib.entity.response.dynamic.SecReviewsResultBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.moudlebase.route_service.ModuleRouteService;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.view.MyBottonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs a ReviewsBean under the extra "bean"; without it initData dereferences null and throws
 * NullPointerException on the first header lookup.
 */
public class ReviewsReplyActivity extends BaseActivity {
    private WdToolBar wdToolBar;
    /**
     * Like-type codes sent in CpLikeRequestBean: 2 for the top review in doLike and 3 for a reply
     * row in doSecLike.
     */
    private final int LIKE_REVIEWS = 2;
    private final int LIKE_SEC_REVIEWS = 3;

    private TextView tvLike;    //点赞
    private TextView tvTime, tvName, tvContent, tvCount, tvReviews;
    private ImageView headPic, myHead;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The adapter holds this same list object, so getData changes it in place and then calls
     * notifyDataSetChanged; replacing the field with a new list would detach it from the adapter.
     */
    private List<ReviewsBean> mList = new ArrayList<>();
    private AdapterForSecReviewsList mAdapter;
    private Context context;
    /**
     * Comes from the Intent; doLike changes its like count and like flag in place after each
     * toggle.
     */
    private ReviewsBean mReview;
    /**
     * page is 1-based; a response for page 1 replaces the list instead of appending to it.
     */
    private int pageSize = 20, page = 1;
    /**
     * Sent empty for the first page and after a refresh or a successful reply, then overwritten
     * with the time field of every successful response and sent with the next page request.
     */
    private String loadTimeString = "";
    private MyBottonDialog editDialog;
    private EditText etReviews;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;
    /**
     * Set by a reply tap on a row; doSecReply sends type 2 when true and 1 when false. It is
     * cleared after a successful send, or when the keyboard closes with an empty editor.
     */
    private boolean isSecReply = false;//是不是二次回复
    /**
     * Start at 0 and are set back to 0 after a successful reply; replyContentId is used only to
     * notice that the user switched to replying to a different row.
     */
    private long replyContentId, replyUserId;
    private String replyUserName;
    /**
     * Read once in initData and compared against the editor dialog's visible frame to detect the
     * keyboard.
     */
    private int screenHeight;//屏幕高度
    /**
     * Last keyboard state seen by the layout listener; showEdite resets it to false so the first
     * opening of the keyboard counts as a change.
     */
    private boolean mIsSoftKeyboardShowing;//是否显示输入法标志
    private AlertDialog reportReviewsAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: initView creates the views that initData fills, getData needs
        // mReview from initData, and initListener registers on the adapter created in initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_reviews_reply);
        setStatusWhite();
        context = this;
        initView();
        initData();
        getData();
        initListener();
    }

    private void initView() {
        wdToolBar = findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent("查看回复");
        wdToolBar.setRightButtonIcon(getResources().getDrawable(R.mipmap.more_icon));
        wdToolBar.getmRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting requires a logged-in user; the toolbar's right button reports the top
                // review with type 2.
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    showReportReviews(mReview.getCpReview().getIuserid(), mReview.getCpReview().getId(), 2);
                } else {
                    // Not logged in: the login route opens with FLAG_ACTIVITY_SINGLE_TOP, so an
                    // instance already on top of the stack is reused instead of a second one being
                    // pushed.
                    ARouter.getInstance()
                            .build("/app/loginAction")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(context);
                }
            }
        });
        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headPic = findViewById(R.id.user_head_image);
        tvName = findViewById(R.id.user_name);
        tvTime = findViewById(R.id.release_time);
        tvContent = findViewById(R.id.content);
        tvLike = findViewById(R.id.good_flag);

        tvCount = findViewById(R.id.tv_count);
        tvReviews = findViewById(R.id.tv_reviews);

        mRefreshLayout = findViewById(R.id.smart_refresh);
        mRecyclerView = findViewById(R.id.recycler);
        // The adapter receives mList itself, which is why the list must only be changed in place.
        mAdapter = new AdapterForSecReviewsList(this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // After a page loads the content is not scrolled automatically, and touches on the content
        // are ignored while a load is running.
        mRefreshLayout.setEnableScrollContentWhenLoaded(false);
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setNestedScrollingEnabled(false);

        myHead = findViewById(R.id.iv_my_head);
    }

    private void initData() {
        // Full display height in pixels, fixed for the life of this screen.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        mReview = (ReviewsBean) getIntent().getSerializableExtra("bean");
        Glide.with(context)
                .load(mReview.getOneLevel().getVuseravatar())
                .into(headPic);
        tvName.setText(mReview.getOneLevel().getVusernickname());
        // The creation timestamp is formatted to a full date-time string, and TimeUtil then turns
        // it into the short description shown, using the "MM-dd HH:mm" pattern.
        String strDate = TimeUtil.date2Str(mReview.getCpReview().getTcreatetime(), "yyyy-MM-dd HH:mm:ss");
        tvTime.setText(TimeUtil.formatDateStr2Desc(strDate, "MM-dd HH:mm"));
        tvContent.setText(mReview.getCpReview().getVreviewtext());
        // The count is concatenated to a String because setText(int) would treat a bare int as a
        // resource id.
        tvLike.setText("" + mReview.getCpReview().getIlikecount());
        // A flag of 0 shows the not-liked icon; any other value shows the liked icon.
        if (mReview.getOneIfLike() == 0)
            tvLike.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources()
                            .getDrawable(R.mipmap.user_weidianzan_new_icon_small)
                    , null, null, null);
        else
            tvLike.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources()
                            .getDrawable(R.mipmap.user_yidianzan_new_icon_small)
                    , null, null, null);
        // The current user's avatar, with the default head image used both while loading and when
        // loading fails.
        GlideApp.with(this)
                .load(UserHelper.getInstance(context).getHeadPic())
                .placeholder(R.drawable.user_head_def)
                .error(R.drawable.user_head_def).into(myHead);
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page and the time token makes the next response clear the list, so a
                // refresh replaces the data.
                page = 1;
                loadTimeString = "";
                getData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the request and is stepped back when the request fails.
                page++;
                getData();
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and avatar both open the top reviewer's user page.
                ARouter.getInstance()
                        .build("/app/userDynamic")
                        .withLong("userId", mReview.getOneLevel().getIuserid())
                        .navigation(context);
            }
        });
        headPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/app/userDynamic")
                        .withLong("userId", mReview.getOneLevel().getIuserid())
                        .navigation(context);
            }
        });
        tvReviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    // The editor opens without touching isSecReply, so a reply target chosen
                    // earlier and still set stays in effect.
                    showEdite();
                } else {
                    ARouter.getInstance()
                            .build("/app/loginAction")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(context);
                }

            }
        });
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    doLike();
                } else {
                    ARouter.getInstance()
                            .build("/app/loginAction")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(context);
                }
            }
        });
        mAdapter.setChildClickListener(new AdapterForSecReviewsList.OnChildClickListener() {
            @Override
            public void onItemLongClick(ReviewsBean bean, int position) {
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    // A long press reports that reply with type 5, only when logged in; for a
                    // logged-out user nothing happens.
                    showReportReviews(bean.getUser().getIuserid(), bean.getCpReviewReply().getId(), 5);
                }
            }

            @Override
            public void onLikeClick(View view, int position, ReviewsBean bean) {
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null)
                    doSecLike(position, view);
                else
                    ARouter.getInstance()
                            .build("/app/loginAction")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(context);
            }

            @Override
            public void onReplySecClick(ReviewsBean bean) {
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    isSecReply = true;
                    // Clears the saved draft only when the target row changes. Example: reply to
                    // row id 10, close the keyboard after typing "hi", and the draft is kept; tap
                    // reply on id 11 and it is cleared; tap id 10 again and whatever draft exists
                    // is kept.
                    if (bean.getCpReviewReply().getId() != replyContentId)
                        tvReviews.setText("");
                    replyContentId = bean.getCpReviewReply().getId();
                    replyUserId = bean.getUser().getIuserid();
                    replyUserName = bean.getUser().getVusernickname();
                    showEdite();
                } else {
                    ARouter.getInstance()
                            .build("/app/loginAction")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(context);
                }
            }

            @Override
            public void onUserClidk(long userId) {
                ARouter.getInstance()
                        .build("/app/userDynamic")
                        .withLong("userId", userId)
                        .navigation(context);
            }
        });
    }

    private void getData() {
        // The user id and review id are sent as strings, together with the paging state in its
        // current values.
        JinJinModelSet.getInstance().getDynamicModelSet().getReviewReplys(
                UserHelper.getInstance(context).getUserId() + "", mReview.getCpReview().getId() + "",
                pageSize, page, loadTimeString
        ).subscribe(new BaseSubscriber<SecReviewsResultBean>() {
            @Override
            public void onNextStep(SecReviewsResultBean reviewsResultBean) {
                // Page 1 clears the list first; a later page that returns null or no items only
                // shows an end-of-list toast and leaves the list unchanged.
                if (page == 1)
                    mList.clear();
                else if (reviewsResultBean.getResultPage().getDatas() == null || reviewsResultBean.getResultPage().getDatas().size() == 0) {
                    ToastUtil.showToast(context, "就这么多啦");
                }
                if (reviewsResultBean.getResultPage().getDatas() != null)
                    mList.addAll(reviewsResultBean.getResultPage().getDatas());
                // The header total comes from the server's count, not from the size of mList.
                tvCount.setText("全部回复(" + reviewsResultBean.getResultPage().getTotal() + ")");
                mAdapter.notifyDataSetChanged();
                // Stores the server time from this response for the next page request.
                loadTimeString = reviewsResultBean.getTime();
                // Both finish calls run because the same callback handles a refresh and a
                // load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();

            }

            @Override
            public void onErrorStep(String errorMsg) {
                ToastUtil.showToast(context, errorMsg);
                // Steps back the page that load-more advanced; page 1 is never lowered.
                if (page > 1)
                    page--;
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // etReviews is assigned only in showEdite, so this must run only after the editor has been
        // opened at least once.
        imm.hideSoftInputFromWindow(etReviews.getWindowToken(), 0); //强制隐藏键盘

    }


    /**
     * Each call inflates a new editor view and dialog and overwrites editDialog and etReviews; the
     * draft text lives in tvReviews between openings.
     */
    public void showEdite() {
        mIsSoftKeyboardShowing = false;
        View view = LayoutInflater.from(context).inflate(R.layout.user_view_for_detail_reviews_edit_bottom, null);
        TextView tvSubmit = (TextView) view.findViewById(R.id.send_comment);
        LinearLayout llSpace = (LinearLayout) view.findViewById(R.id.ll_space);
        etReviews = (EditText) view.findViewById(R.id.et_reviews);
        editDialog = new MyBottonDialog(context);
        editDialog.setContentView(view);
        // With ADJUST_RESIZE the dialog window shrinks when the keyboard opens, and that smaller
        // visible frame is what the layout listener measures.
        editDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editDialog.setWindowAnimations(R.style.user_showdialog);
        editDialog.show();

        etReviews.requestFocus();
        llSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the empty area only hides the keyboard; the layout listener then sees it
                // close, saves the draft and dismisses the dialog.
                hideInput();

            }
        });
        // Restores the saved draft and puts the cursor at the end of it.
        if (!TextUtils.isEmpty(tvReviews.getText().toString())) {
            etReviews.setText(tvReviews.getText().toString());
            etReviews.setSelection(tvReviews.getText().toString().length());

        }

        if (isSecReply) {
            etReviews.setHint("@" + replyUserName);
        }
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first argument is always the top review's id, even for a reply to a reply;
                // the reply target travels in replyUserId and isSecReply.
                doSecReply(mReview.getCpReview().getId(), etReviews.getText().toString());
            }
        });
        // Runs on every layout pass of the editor view and acts only when the measured keyboard
        // state differs from the last one.
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isKeyboardShowing;//是否显示输入法
                //获取root在窗体的可视区域
                Rect r = new Rect();
                editDialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = screenHeight - (r.bottom - r.top);
                //若不可视区域高度大于1/3屏幕高度，则键盘显示
                if (rootInvisibleHeight > screenHeight / 3) {
                    isKeyboardShowing = true;
                } else {
                    isKeyboardShowing = false;
                }
                Log.e("212112122121", String.valueOf(rootInvisibleHeight));
                // The condition is true only on a change of state in either direction; repeated
                // layouts in the same state do nothing.
                if (mIsSoftKeyboardShowing && !isKeyboardShowing || !mIsSoftKeyboardShowing && isKeyboardShowing) {
                    //键盘显示状态发生变化，收起时关闭输入框
                    if (mIsSoftKeyboardShowing && !isKeyboardShowing) {
                        mIsSoftKeyboardShowing = false;
                        // The editor text is kept in tvReviews as the draft, and showEdite copies
                        // it back the next time it opens.
                        tvReviews.setText(etReviews.getText().toString());
                        // An empty editor drops the reply-to-reply target, so the next opening
                        // replies to the top review.
                        if (TextUtils.isEmpty(etReviews.getText().toString()))
                            isSecReply = false;
                        // The dismissal is posted 100 ms later on a Handler tied to the current
                        // thread's looper instead of being done inside the layout callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                editDialog.dismiss();
                            }
                        }, 100);
                    }
                    // Records the new state so that only the next change triggers again.
                    mIsSoftKeyboardShowing = isKeyboardShowing;
                }
            }
        };
        // The listener is attached to the freshly inflated view, so each opening of the editor
        // registers its own listener.
        view.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);

    }

    private void doLike() {
        // The server toggles the like; the result flag tells whether the review is liked after the
        // call.
        CpLikeRequestBean bean = new CpLikeRequestBean(
                UserHelper.getInstance(context).getUserId(),
                mReview.getCpReview().getIuserid(), LIKE_REVIEWS,
                mReview.getCpReview().getId()
        );
        JinJinModelSet.getInstance().getDynamicModelSet().toOrCanLike(bean).subscribe(new BaseSubscriber<IfLikeResultBean>() {
            @Override
            public void onNextStep(IfLikeResultBean result) {
                // The count is adjusted locally instead of being fetched again: a count of 5
                // becomes 6 on like, or 4 on unlike.
                if (result.isbLikeFlag()) {
                    mReview.getCpReview().setIlikecount(mReview.getCpReview().getIlikecount() + 1);
                    mReview.setOneIfLike(1);

                    tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.user_yidianzan_new_icon_small), null, null, null);
                } else {
                    mReview.getCpReview().setIlikecount(mReview.getCpReview().getIlikecount() - 1);
                    mReview.setOneIfLike(0);
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.user_weidianzan_new_icon_small), null, null, null);
                }
                tvLike.setText("" + mReview.getCpReview().getIlikecount());
                // RESULT_OK tells the launching screen that the review's like state changed.
                setResult(RESULT_OK);
            }

            @Override
            public void onErrorStep(String errorMsg) {
                // Either of these two error codes shows a toast and logs the user out through
                // ModuleRouteService; any other message is only shown as a toast.
                if ("2111".equals(errorMsg) || "2112".equals(errorMsg)) {
                    ToastUtil.showToast(context, "账号异常");
                    ModuleRouteService.logout(context);
                } else
                    ToastUtil.showToast(context, errorMsg);
            }
        });
    }

    /**
     * Holds the row tapped most recently; the callback in doSecLike uses its own final copy, so a
     * later tap cannot change which row an earlier response updates.
     */
    ReviewsBean likeReviewsBean;

    private void doSecLike(int position, View view) {
        // position must be a valid index into mList, or get throws IndexOutOfBoundsException.
        likeReviewsBean = mList.get(position);
        final ReviewsBean tapped = likeReviewsBean;
        CpLikeRequestBean bean = new CpLikeRequestBean(
                UserHelper.getInstance(context).getUserId(),
                tapped.getCpReviewReply().getIuserid(), LIKE_SEC_REVIEWS,
                tapped.getCpReviewReply().getId()
        );
        JinJinModelSet.getInstance().getDynamicModelSet().toOrCanLike(bean).subscribe(new BaseSubscriber<IfLikeResultBean>() {
            @Override
            public void onNextStep(IfLikeResultBean result) {
                // The tapped view is cast to TextView, so the adapter must pass the TextView that
                // holds the like icon and count.
                if (result.isbLikeFlag()) {
                    tapped.getCpReviewReply().setIlikecount(tapped.getCpReviewReply().getIlikecount() + 1);
                    tapped.setIfLike(1);
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.mipmap.user_yidianzan_new_icon_small), null, null, null);
                } else {
                    tapped.getCpReviewReply().setIlikecount(tapped.getCpReviewReply().getIlikecount() - 1);
                    tapped.setIfLike(0);
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.mipmap.user_weidianzan_new_icon_small), null, null, null);
                }
                // The row object was already changed in place; the set keeps its current list slot
                // pointing at it. Only the tapped view is redrawn, not the whole adapter.
                int index = mList.indexOf(tapped);
                if (index >= 0)
                    mList.set(index, tapped);

                ((TextView) view).setText("" + tapped.getCpReviewReply().getIlikecount());
            }

            @Override
            public void onErrorStep(String errorMsg) {
                if ("2111".equals(errorMsg) || "2112".equals(errorMsg)) {
                    ToastUtil.showToast(context, "账号异常");
                    ModuleRouteService.logout(context);
                } else
                    ToastUtil.showToast(context, errorMsg);
            }
        });
    }

    private void doSecReply(long id, String reviewtext) {
        // Empty text shows a toast and sends nothing.
        if (TextUtils.isEmpty(reviewtext)) {
            ToastUtil.showToast(context, "回复内容不能为空");
            return;
        }
        // Type 2 marks a reply to a reply and type 1 a reply to the top review; the current user
        // is the author.
        CpSecReplyRequestBean bean = new CpSecReplyRequestBean(id,
                UserHelper.getInstance(context)
                        .getUserId(), reviewtext,
                replyUserId, isSecReply ? 2 : 1);

        JinJinModelSet.getInstance().getDynamicModelSet().reviewReply(bean).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onNextStep(String reply) {
                // On success the reply target and editor text are cleared, and the paging state is
                // reset so that getData reloads page 1 and the new reply appears.
                isSecReply = false;
                etReviews.setText("");
                replyContentId = 0;
                replyUserName = "";
                replyUserId = 0;
                page = 1;
                loadTimeString = "";
                getData();
                hideInput();
                // Tells the launching screen that the review's replies changed.
                setResult(RESULT_OK);
            }

            @Override
            public void onErrorStep(String errorMsg) {
                // On failure the editor text and reply target are kept, so the user can send
                // again.
                ToastUtil.showToast(context, errorMsg);
            }
        });
    }

    /**
     * type is passed unchanged to doReport: 2 for the top review from the toolbar and 5 for a
     * reply from a long press.
     */
    private void showReportReviews(long reportUser, long reportContentId, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        View view = View.inflate(context, R.layout.user_dialog_report_reviews, null);
        builder.setView(view);
        builder.setCancelable(true);
        reportReviewsAlert = builder.create();
        reportReviewsAlert.show();

        view.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report screen first, then closes this choice dialog.
                doReport(reportUser, reportContentId, type);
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

    private void doReport(long reportUser, long reportContentId, int type) {
        // The reporter is the current user; the reported user, content id and type come from the
        // caller, and ReportActivity receives the filled model.
        ReportModel reportModel = new ReportModel();
        reportModel.setIreportid(UserHelper.getInstance(context).getUserId());
        reportModel.setIreportedid(reportUser);
        reportModel.setIreporttype(type);
        reportModel.setIreportedcontentid(reportContentId);
        ReportActivity.start(context, reportModel);
    }
}

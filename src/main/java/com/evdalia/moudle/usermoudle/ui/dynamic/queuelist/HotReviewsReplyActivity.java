/*
 * Shows one review at the top of the screen and a paged list of replies to it, and lets the
 * signed-in user like the review or a reply, write replies in a bottom dialog, and open a report
 * or delete flow for an entry. The header review comes from one of two places. It can be the
 * review already stored in the shared dynamic model set, or, when the intent sets onlyId, it is
 * built from the first page the server returns. Paging state (page, loadTimeString, mList) and the
 * reply target fields are shared by refresh, load-more, reply, delete and report results, and each
 * of these restarts loading through getData. After every successful load, and after like and
 * report results, setResultForAct writes the review with its first three replies back to the model
 * set and sets an activity result for the caller.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.queuelist;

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
import android.support.v7.app.AlertDialog;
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
import com.evdalia.baselib.entity.response.dynamic.DetailCpReviewBean;
import com.evdalia.baselib.entity.response.dynamic.DetailHotReviewBean;
import com.evdalia.baselib.entity.response.dynamic.IfLikeResultBean;
import com.evdalia.baselib.entity.response.dynamic.ReviewsBean;
import com.evdalia.baselib.entity.response.dynamic.SecReviewsResultBean;
import com.evdalia.baselib.entity.response.user.FriendBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.moudlebase.route_service.ModuleRouteService;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.utils.UserConvertCenter;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.view.MyBottonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps all screen state in fields, so callbacks from network subscribers, dialogs and the adapter
 * read and change the same page counter, list and reply target.
 */
public class HotReviewsReplyActivity extends BaseActivity {
    private Context context;
    private WdToolBar wdToolBar;
    private ImageView headPic;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvContent;
    private TextView tvLike;
    private TextView tvCount;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tvReviews;
    private EditText etReviews;
    /**
     * getData compares its type argument with this value. Only the first call from initData passes
     * it (and the retry set up in getData's error path), so only that response may build the
     * header review when the screen was opened with just an id. Refresh, load-more, reply and
     * delete pass 1.
     */
    private final int LIKE_REVIEWS = 2;
    private final int LIKE_SEC_REVIEWS = 3;
    /**
     * Header review. It is either taken from the model set or rebuilt by setmReview, changed in
     * place by doLike and setResultForAct, then stored back into the model set.
     */
    private DetailHotReviewBean mReview;
    private RecyclerView mRecyclerView;
    private AdapterForSecReviewsList mAdapter;
    /**
     * Backing list shared with the adapter. It is cleared when page 1 arrives and appended to on
     * later pages, and its indexes are the positions used by doSecLike and onActivityResult.
     */
    private List<ReviewsBean> mList = new ArrayList<>();
    private int pageSize = 20;
    /**
     * Page number sent to the server, starting at 1. Refresh, a sent reply and a delete set it
     * back to 1.
     */
    private int page = 1;
    /**
     * Time marker sent with each page request and replaced by the time field of each response. It
     * is reset to empty together with page = 1 so a reload starts fresh.
     */
    private String loadTimeString = "";
    /**
     * Id of the header review, read from the intent extra "id" with 0 as the default when the
     * extra is absent.
     */
    private long thisId;
    private boolean onlyId;
    private ImageView myHead;
    private MyBottonDialog editDialog;
    /**
     * Display height in pixels, used as the full-height baseline when the edit dialog's visible
     * frame is measured to detect the soft keyboard.
     */
    private int screenHeight;
    /**
     * Last keyboard state seen by the global layout listener, so that listener only acts when the
     * state changes.
     */
    private boolean mIsSoftKeyboardShowing;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;
    ReviewsBean likeReviewsBean;
    private boolean isSecReply = false;
    /**
     * Author of the header review. replyUserId falls back to this value whenever no reply is being
     * answered.
     */
    private long mUserId;
    private long replyUserId;//回复人的ID
    private long replyContentId;//回复内容的ID
    private String replyUserName;//回复人的名字
    /**
     * Time in milliseconds of the last reply request sent, used by doSecReply to drop repeated
     * taps.
     */
    private long lastTime = 0L;
    private AlertDialog reportReviewsAlert;
    /**
     * Set when ReportActivity returns OK without a position, which is the header review case. From
     * then on setResultForAct also hands the caller its original list position.
     */
    private boolean isReported = false;
    private AlertDialog deleteReviewAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context is assigned before initView because initView passes it to the refresh header and
        // footer. initData runs last because it fills the views that initView looked up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_reviews_reply);
        setStatusWhite();
        context=this;
        initView();
        initData();
    }

    private void initView() {
        wdToolBar = findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent("查看回复");
        wdToolBar.setRightButtonIcon(getResources().getDrawable(R.mipmap.more_icon));
        // The right toolbar button starts hidden. getData shows it only when the header author is
        // not the current user.
        wdToolBar.getmRightButton().setVisibility(View.GONE);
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
        // The adapter holds the same mList instance, so later changes to mList only need a
        // notifyDataSetChanged to show up.
        mAdapter = new AdapterForSecReviewsList(this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // While loading, the content is disabled and is not scrolled when the load finishes, so
        // the list stays where it was during paging.
        mRefreshLayout.setEnableScrollContentWhenLoaded(false);
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off and the size is fixed, so the RecyclerView does not
        // compete with SmartRefreshLayout for drag gestures.
        mRecyclerView.setNestedScrollingEnabled(false);

        myHead = findViewById(R.id.iv_my_head);
    }

    private void initData() {
        // Height in pixels of the default display. The keyboard check compares later layout frames
        // against it.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        onlyId = getIntent().getBooleanExtra("onlyId", false);
        // With onlyId only the id is known, so the header stays empty until the first response
        // arrives. Otherwise the header is filled at once from the model set.
        if (onlyId) {
            thisId = getIntent().getLongExtra("id", 0);
        } else {
            // Relies on the caller having stored the current review in the model set before
            // starting this screen.
            mReview = JinJinModelSet.getInstance().getDynamicModelSet().getCurrentReview();
            thisId = getIntent().getLongExtra("id", 0);
            mUserId = mReview.getCpReview().getiUserID();
            // By default a reply is addressed to the header review's author.
            replyUserId = mUserId;

            initContent();
        }
        // First page load. This is the only call that passes LIKE_REVIEWS, so in onlyId mode it
        // also builds the header and wires the listeners.
        getData(LIKE_REVIEWS);
    }

    /**
     * Fills the header views from mReview and then calls initListener. Listeners are therefore
     * attached only once a header exists, which in onlyId mode means after the first successful
     * load.
     */
    private void initContent() {

        Glide.with(context).load(mReview.getCpReview().getvUserAvatar())
                .into(headPic);

        // For friends the display name comes from UserConvertCenter. If that user is not cached
        // yet, the nickname is shown first and replaced when the async lookup returns.
        if (mReview.getOneIfFriend() == 1) {
            if (UserConvertCenter.getInstance().getUserInfoSynByUserId(mReview.getCpReview().getiUserID() + "") != null) {
                tvName.setText(UserConvertCenter.getInstance().getFriendDisplayName(mReview.getCpReview().getiUserID() + ""));
            } else {
                tvName.setText(mReview.getCpReview().getvUserNickName());
                UserConvertCenter.getInstance().getUserInfoByUserId(mReview.getCpReview().getiUserID() + "",
                        new UserConvertCenter.OnLoadUserInfoSuccess() {
                            @Override
                            public void onLoadUserInfo(FriendBean userInfoBean) {
                                tvName.setText(UserConvertCenter.getInstance().getFriendDisplayName(userInfoBean));
                            }
                        });
            }
        } else {
            tvName.setText(mReview.getCpReview().getvUserNickName());
        }

        // The create time is formatted to a full date string and then converted into a display
        // form based on "MM-dd HH:mm".
        String strDate = TimeUtil.date2Str(mReview.getCpReview().gettCreateTime(),"yyyy-MM-dd HH:mm:ss");
        tvTime.setText(TimeUtil.formatDateStr2Desc(strDate,"MM-dd HH:mm"));
        tvContent.setText(mReview.getCpReview().getvReviewText());
        tvLike.setText(mReview.getCpReview().getiLikeCount() + "");
        // OneIfLike 0 means not liked and picks the empty icon. Any other value shows the liked
        // icon.
        if (mReview.getOneIfLike() == 0) {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.user_weidianzan_new_icon_small)
                    , null, null, null);
        } else {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.user_yidianzan_new_icon_small)
                    , null, null, null);
        }
        //设置当前用户头像
        GlideApp.with(this)
                .load(UserHelper.getInstance(context).getHeadPic())
                .placeholder(R.drawable.user_head_def)
                .error(R.drawable.user_head_def)
                .into(myHead);
        // Called from here and not from onCreate, so that clicks never reach mReview before it is
        // set.
        initListener();
    }


    private void initListener() {
        wdToolBar.getmRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    // Reports the header review with type 2 and position -1. Because of the -1,
                    // doReport adds no position extra, and onActivityResult then treats the result
                    // as a report of the header.
                    showReportReviews(mReview.getCpReview().getiUserID(), thisId, 2, -1);
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }
        });


        // Pull-to-refresh resets paging and reloads from page 1 with type 1, so the header is not
        // rebuilt.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadTimeString = "";
                getData(1);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number goes up before the request is made, and it is rolled back if
                // the request fails.
                page++;
                getData(1);
            }
        });

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the author opens the user's own dynamic page when the author is the
                // signed-in user, opens the other user's page through ModuleRouteService
                // otherwise, and opens login when signed out.
                if (UserHelper.getInstance(context).getUserBean() != null) {
                    if (UserHelper.getInstance(context).getUserId() == mReview.getCpReview().getiUserID()) {
                        ARouter.getInstance().build("/app/userDynamic")
                                .withLong("userId", mReview.getCpReview().getiUserID())
                                .navigation(context);
                    } else {
                        ModuleRouteService.getUserName(mReview.getCpReview().getiUserID() + "", context);
                    }
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }
        });

        headPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance(context).getUserBean() != null) {
                    if (UserHelper.getInstance(context).getUserId() == mReview.getCpReview().getiUserID()) {
                        ARouter.getInstance().build("/app/userDynamic")
                                .withLong("userId", mReview.getCpReview().getiUserID())
                                .navigation(context);
                    } else {
                        ModuleRouteService.getUserName(mReview.getCpReview().getiUserID() + "", context);
                    }
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }
        });
        // tvReviews shows the saved draft text. Tapping it opens the editor, which copies that
        // draft back into the input.
        tvReviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    showEdite();
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }
        });
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    doLike();
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }
        });
        mAdapter.setChildClickListener(new AdapterForSecReviewsList.OnChildClickListener() {
            @Override
            public void onItemLongClick(ReviewsBean bean, int position) {
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    if (bean.getUser().getIuserid() == UserHelper.getInstance(context.getApplicationContext()).getUserId()) {
                        showDeleteReview(bean.getUser().getIuserid(), bean.getCpReviewReply().getId());
                    } else {
                        showReportReviews(bean.getUser().getIuserid(), bean.getCpReviewReply().getId(), 5, position);
                    }
                }
            }

            @Override
            public void onLikeClick(View view, int position, ReviewsBean bean) {
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    // Passes the tapped like view so doSecLike can update its icon and count
                    // directly, without rebinding the row.
                    doSecLike(position, view);
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }

            @Override
            public void onReplySecClick(ReviewsBean bean) {
                if (UserHelper.getInstance(context.getApplicationContext()).getUserBean() != null) {
                    isSecReply = true;
                    // Choosing a different reply to answer throws away the draft written for the
                    // previous target. Answering the same reply again keeps it.
                    if(bean.getCpReviewReply().getId()!=replyContentId){
                        tvReviews.setText("");
                    }
                    replyContentId = bean.getCpReviewReply().getId();
                    replyUserId = bean.getUser().getIuserid();
                    replyUserName = bean.getUser().getVusernickname();
                    showEdite();
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }

            @Override
            public void onUserClidk(long userId) {
                if (UserHelper.getInstance(context).getUserBean() != null) {
                    if (UserHelper.getInstance(context).getUserId() == userId) {
                        ARouter.getInstance().build("/app/userDynamic")
                                .withLong("userId", userId)
                                .navigation(context);
                    } else {
                        ModuleRouteService.getUserName(userId + "", context);
                    }
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
                }
            }
        });
    }

    /**
     * Requests one page of replies for thisId, using the current page, page size and time marker.
     * On success it merges the data into mList, updates the count and toolbar, stores the new time
     * marker and publishes the result through setResultForAct.
     */
    private void getData(int type) {
        JinJinModelSet.getInstance().getDynamicModelSet().getReviewReplys(UserHelper.getInstance(context).getUserId()+ "", thisId + "", pageSize, page, loadTimeString)
                .subscribe(new BaseSubscriber<SecReviewsResultBean>() {
                    @Override
                    public void onNextStep(SecReviewsResultBean reviewsResultBean) {
                        // Only the first load in onlyId mode builds mReview, the reply target and
                        // the header views from the response.
                        if (type == LIKE_REVIEWS && onlyId) {
                            setmReview(reviewsResultBean);
                            mUserId = reviewsResultBean.getCpReviewUser().getIuserid();
                            replyUserId = mUserId;
                            initContent();
                        }
                        // Page 1 replaces the whole list. A later page that comes back empty keeps
                        // the list and shows a toast instead.
                        if (page == 1) {
                            mList.clear();
                        } else if (null == reviewsResultBean.getResultPage().getDatas() ||
                                reviewsResultBean.getResultPage().getDatas().size() == 0) {
                            ToastUtil.showToast(context, "就这么多啦");
                        }
                        if (reviewsResultBean.getResultPage().getDatas() != null) {
                            mList.addAll(reviewsResultBean.getResultPage().getDatas());
                        }

                        // The reply count shown comes from the server total, not from
                        // mList.size().
                        tvCount.setText("全部回复(" + reviewsResultBean.getResultPage().getTotal() + ")");
                        // The report button is hidden on the user's own review and shown for
                        // anyone else's.
                        if (reviewsResultBean.getCpReviewUser().getIuserid() == UserHelper.getInstance(context).getUserId()) {
                            wdToolBar.getmRightButton().setVisibility(View.GONE);
                        } else {
                            wdToolBar.getmRightButton().setVisibility(View.VISIBLE);
                        }

                        mAdapter.notifyDataSetChanged();
                        // The next page request sends this marker. A refresh clears it first.
                        loadTimeString = reviewsResultBean.getTime();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        // Every successful load republishes the first three replies to the caller.
                        setResultForAct();
                    }

                    @Override
                    public void onErrorStep(String message) {
                        ToastUtil.showToast(context, message);
                        if (page > 1) {
                            page--;
                        }
                        // If the first load fails in onlyId mode, initContent never ran, so no
                        // refresh listener exists yet. This installs one that retries with
                        // LIKE_REVIEWS, so a pull-to-refresh can still build the header.
                        if (type == LIKE_REVIEWS && onlyId) {
                            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                @Override
                                public void onRefresh(RefreshLayout refreshlayout) {
                                    page = 1;
                                    loadTimeString = "";
                                    getData(LIKE_REVIEWS);
                                }
                            });
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }
                });
    }

    /**
     * Builds a new header review from the reply-list response. The id is thisId, the text, time,
     * location and like count come from the response review, and the author fields come from the
     * response's review user.
     */
    private void setmReview(SecReviewsResultBean reviewsResultBean) {
        mReview = new DetailHotReviewBean();
        mReview.setOneIfLike(reviewsResultBean.getCpReviewIfLike());
        DetailCpReviewBean cpReviewBean = new DetailCpReviewBean();
        cpReviewBean.setID(thisId);
        cpReviewBean.setiContentID(reviewsResultBean.getCpReview().getIcontentid());
        cpReviewBean.setvReviewText(reviewsResultBean.getCpReview().getVreviewtext());
        cpReviewBean.settCreateTime(reviewsResultBean.getCpReview().getTcreatetime());
        cpReviewBean.setdReviewLongitude(reviewsResultBean.getCpReview().getDreviewlongitude());
        cpReviewBean.setdReviewLatitude(reviewsResultBean.getCpReview().getDreviewlatitude());
        cpReviewBean.setiLikeCount(reviewsResultBean.getCpReview().getIlikecount());
        cpReviewBean.setiUserID(reviewsResultBean.getCpReviewUser().getIuserid());
        cpReviewBean.setvUserAvatar(reviewsResultBean.getCpReviewUser().getVuseravatar());
        cpReviewBean.setvUserNickName(reviewsResultBean.getCpReviewUser().getVusernickname());
        cpReviewBean.setiAgentType(reviewsResultBean.getCpReviewUser().getIagenttype());
        mReview.setCpReview(cpReviewBean);
    }

    /**
     * Uses etReviews, which showEdite assigns, so this must only run after the editor has been
     * opened.
     */
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etReviews.getWindowToken(), 0);
    }

    /**
     * Each call inflates a new bottom dialog and overwrites etReviews, editDialog and the layout
     * listener fields. The listener closes the dialog when the keyboard hides and copies the typed
     * text into tvReviews as a draft.
     */
    public void showEdite() {
        // Starting from false means the first keyboard appearance counts as a state change and is
        // recorded.
        mIsSoftKeyboardShowing = false;
        View view = LayoutInflater.from(context).inflate(R.layout.user_view_for_detail_reviews_edit_bottom, null);
        final TextView tvSubmit = view.findViewById(R.id.send_comment);
        LinearLayout llSpace = view.findViewById(R.id.ll_space);
        etReviews = view.findViewById(R.id.et_reviews);
        editDialog = new MyBottonDialog(context);
        editDialog.setContentView(view);
        // With adjust-resize the dialog window shrinks when the keyboard opens, which makes its
        // visible frame measurable.
        editDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editDialog.setWindowAnimations(R.style.user_showdialog);
        editDialog.show();
        etReviews.requestFocus();
        etReviews.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The send button is coloured and clickable only while the input has text. For
                // example, typing "a" enables it and deleting it disables it again.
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
        // Tapping the empty area hides the keyboard. The layout listener then sees the keyboard
        // close and dismisses the dialog.
        llSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
            }
        });
        // Restores the draft and puts the cursor after its last character.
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
                // Replies are posted against the header review id. replyUserId and isSecReply
                // decide who the reply is addressed to.
                doSecReply( mReview.getCpReview().getID(), etReviews.getText().toString());
            }
        });
        // Close the dialog once the soft keyboard is hidden, keeping the typed text as a draft
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isShowing;
                Rect r = new Rect();
                editDialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Worked example: with screenHeight 1920 and a visible frame 1000 tall, the
                // difference is 920. That is more than 640 (a third of 1920), so the keyboard
                // counts as shown. A frame 1850 tall gives 70 and counts as hidden.
                int heightDifference = screenHeight - (r.bottom - r.top);
                isShowing = heightDifference > screenHeight / 3;
                Log.e("212112122121", String.valueOf(heightDifference));
                // Acts only when the measured state differs from the stored one, so repeated
                // layouts with the keyboard in the same state change nothing.
                if ((mIsSoftKeyboardShowing && !isShowing) || (!mIsSoftKeyboardShowing && isShowing)) {
                    if (mIsSoftKeyboardShowing && !isShowing) {
                        mIsSoftKeyboardShowing = false;
                        tvReviews.setText(etReviews.getText().toString());
                        // Closing with an empty draft drops the reply-to-reply target, so the next
                        // editor addresses the header author again.
                        if (TextUtils.isEmpty(etReviews.getText().toString())) {
                            isSecReply = false;
                        }
                        // Dismisses the dialog 100 ms later on the thread that runs this listener,
                        // instead of inside the layout pass.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                editDialog.dismiss();
                            }
                        }, 100);
                    }
                    mIsSoftKeyboardShowing = isShowing;
                }
            }
        };
        // The listener is attached to the dialog's own content view tree, so it follows that
        // dialog's layouts.
        view.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);


    }

    /**
     * Toggles the like on the header review with type 2. The server's bLikeFlag tells whether the
     * review is now liked, and the local count moves by one to match. For example, 5 becomes 6 on
     * like and 4 on unlike.
     */
    private void doLike() {
        CpLikeRequestBean bean = new CpLikeRequestBean(
                UserHelper.getInstance(context).getUserId(), mReview.getCpReview().getiUserID(),
                2, thisId
        );
        JinJinModelSet.getInstance().getDynamicModelSet().toOrCanLike(bean)
                .subscribe(new BaseSubscriber<IfLikeResultBean>() {
                    @Override
                    public void onNextStep(IfLikeResultBean s) {
                        if (s.isbLikeFlag()) {
                            mReview.getCpReview().setiLikeCount(mReview.getCpReview().getiLikeCount() + 1);
                            mReview.setOneIfLike(1);
                            tvLike.setCompoundDrawablesWithIntrinsicBounds(
                                    getResources().getDrawable(R.mipmap.user_yidianzan_new_icon_small)
                                    , null, null, null);
                        } else {
                            mReview.getCpReview().setiLikeCount(mReview.getCpReview().getiLikeCount() - 1);
                            mReview.setOneIfLike(0);
                            tvLike.setCompoundDrawablesWithIntrinsicBounds(
                                    getResources().getDrawable(R.mipmap.user_weidianzan_new_icon_small)
                                    , null, null, null);
                        }
                        tvLike.setText(mReview.getCpReview().getiLikeCount() + "");
                        // Publishes the new count and like flag to the caller through the model
                        // set.
                        setResultForAct();
                    }

                    @Override
                    public void onErrorStep(String message) {
                        // Two specific error messages are treated as an account problem and log
                        // the user out. Any other message is only shown.
                        if ("2111".equals(message) || "2112".equals(message)) {
                            ToastUtil.showToast(context, "账号异常");
                            ModuleRouteService.logout(context);
                        } else {
                            ToastUtil.showToast(context, message);
                        }
                    }
                });
    }

    /**
     * Toggles the like on the reply at this position with type 3. It updates that reply's count
     * and flag in mList and writes the icon and count straight into the tapped TextView.
     */
    private void doSecLike(int position, View view) {
        final ReviewsBean reviewsBean = mList.get(position);
        likeReviewsBean = reviewsBean;
        CpLikeRequestBean bean = new CpLikeRequestBean(
                UserHelper.getInstance(context).getUserId(), reviewsBean.getCpReviewReply().getIuserid(),
                3, reviewsBean.getCpReviewReply().getId());
        JinJinModelSet.getInstance().getDynamicModelSet().toOrCanLike(bean)
                .subscribe(new BaseSubscriber<IfLikeResultBean>() {
                    @Override
                    public void onNextStep(IfLikeResultBean s) {
                        if (s.isbLikeFlag()) {
                            reviewsBean.getCpReviewReply().setIlikecount(reviewsBean.getCpReviewReply().getIlikecount() + 1);
                            reviewsBean.setIfLike(1);
                            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(
                                    getResources().getDrawable(R.mipmap.user_yidianzan_new_icon_small)
                                    , null, null, null);
                        } else {
                            reviewsBean.getCpReviewReply().setIlikecount(reviewsBean.getCpReviewReply().getIlikecount() - 1);
                            reviewsBean.setIfLike(0);
                            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(
                                    getResources().getDrawable(R.mipmap.user_weidianzan_new_icon_small)
                                    , null, null, null);
                        }
                        // Stores the changed bean back at the same index so the adapter shows the
                        // new state if the row is rebound.
                        mList.set(position, reviewsBean);
                        ((TextView) view).setText(reviewsBean.getCpReviewReply().getIlikecount() + "");
                    }

                    @Override
                    public void onErrorStep(String message) {
                        if ("2111".equals(message) || "2112".equals(message)) {
                            ToastUtil.showToast(context, "账号异常");
                            ModuleRouteService.logout(context);
                        } else {
                            ToastUtil.showToast(context, message);
                        }
                    }
                });
    }

    /**
     * Sends a reply to the review with the given id. Empty text only shows a toast. A tap within
     * 1500 ms of the last send is dropped without notice. For example, with lastTime 10000, a tap
     * at 11000 (difference 1000) is ignored and a tap at 11600 (difference 1600) is sent.
     */
    private void doSecReply(long id, String reviewtext ) {
        if (TextUtils.isEmpty(reviewtext)) {
            ToastUtil.showToast(context, "回复内容不能为空");
        } else {
            long time = System.currentTimeMillis();
            if (time - lastTime > 1500) {
                lastTime = time;
                showActionDialog("请稍后...");
                CpSecReplyRequestBean bean = new CpSecReplyRequestBean(
                        id,UserHelper.getInstance(context).getUserId(),
                        reviewtext,replyUserId,isSecReply?2:1);
                JinJinModelSet.getInstance().getDynamicModelSet().reviewReply(bean)
                        .subscribe(new BaseSubscriber<String>() {
                            @Override
                            public void onNextStep(String s) {
                                // After a successful send the reply target goes back to the header
                                // author, the input is cleared, and the list reloads from page 1
                                // so the new reply shows up.
                                isSecReply = false;
                                etReviews.setText("");
                                replyContentId = 0;
                                replyUserName = "";
                                replyUserId = mUserId;
                                dismissActionDialog();
                                page = 1;
                                loadTimeString = "";
                                getData(1);
                                hideInput();
                            }

                            @Override
                            public void onErrorStep(String message) {
                                dismissActionDialog();
                                if ("2111".equals(message) || "2112".equals(message)) {
                                    ToastUtil.showToast(context, "账号异常");
                                    ModuleRouteService.logout(context);
                                } else {
                                    ToastUtil.showToast(context, message);
                                }
                            }
                        });
            }
        }
    }
    /**
     * Opens a two-button dialog whose action launches the report flow for the given user and
     * content. type and position are passed through unchanged.
     */
    private void showReportReviews(final long reportUser,final long reportContentId,final int type,final int position) {
        AlertDialog.Builder b = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        View view = View.inflate(context, R.layout.user_dialog_report_reviews, null);
        b.setView(view);
        b.setCancelable(true);
        reportReviewsAlert = b.create();
        reportReviewsAlert.show();
        TextView tvDel = view.findViewById(R.id.tv_report);
        tvDel.setText("屏蔽");
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doReport(reportUser, reportContentId, type, position);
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
     * Builds a ReportModel with the current user as reporter and opens ReportActivity with request
     * code 93. The position extra is added only for list entries (position 0 or more), and
     * onActivityResult relies on that.
     */
    private void doReport( long reportUser, long reportContentId,int type,int position) {
        ReportModel reportModel=new ReportModel();
        reportModel.setIreportid(UserHelper.getInstance(context).getUserId());
        reportModel.setIreportedid(reportUser);
        reportModel.setIreporttype(type);
        reportModel.setIreportedcontentid(reportContentId);
        Intent intent=new Intent(context,ReportActivity.class);
        intent.putExtra("bean",reportModel);
        intent.putExtra("title","屏蔽");
        if(position>=0) {
            intent.putExtra("position", position);
        }
        startActivityForResult(intent,93);
    }


        /**
         * Reuses the report dialog layout with a different label, and deletes the current user's
         * own reply when confirmed.
         */
        private void showDeleteReview(final long userId, final long reviewId){
        AlertDialog.Builder b = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        View view = View.inflate(context, R.layout.user_dialog_report_reviews, null);
        b.setView(view);
        b.setCancelable(true);
        deleteReviewAlert = b.create();
        deleteReviewAlert.show();
        TextView tvDel = view.findViewById(R.id.tv_report);
        tvDel.setText("删除");
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDeleteReview(userId,reviewId);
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

    /**
     * Deletes the reply on the server and, on success, reloads from page 1 so the list and total
     * match the server.
     */
    private void doDeleteReview( long userId, long reviewId){
        JinJinModelSet.getInstance().getDynamicModelSet().delectReviewReply(userId+"",reviewId+"")
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNextStep(String s) {
                        ToastUtil.showCenterToast(context,"评论已删除");
                        page = 1;
                        loadTimeString = "";
                        getData(1);
                    }

                    @Override
                    public void onErrorStep(String message) {
                        ToastUtil.showCenterToast(context,message);
                    }
                });
    }

    /**
     * Copies up to the first three replies into a new list on mReview, mapping each reply's user
     * and replied user into the two-level fields. For example, 5 loaded replies give 3 and 2 give
     * 2. The review is then stored in the model set, and an OK result carries thisId, plus the
     * caller's position once the header was reported.
     */
    private void setResultForAct() {
        int max = 3;
        if (mList.size() <= 3) {
            max = mList.size();
        }
        // A new list is assigned each time, so the replies published earlier are replaced rather
        // than added to.
        mReview.setCpReviewreplyThreeDetails(new ArrayList<ReviewsBean>());
        for (int i = 0; i < max; i++) {
            if (null != mList.get(i)) {
                ReviewsBean rb = new ReviewsBean();
                rb.setCpReviewreply(mList.get(i).getCpReviewReply());
                rb.setTwoLevelReply(mList.get(i).getUser());
                rb.setTwoLevelReplied(mList.get(i).getReplyUser());
                mReview.getCpReviewreplyThreeDetails().add(rb);
            }
        }
        JinJinModelSet.getInstance().getDynamicModelSet().setCurrentReview(mReview);
        Intent intent = new Intent();
        if (isReported) {
            intent.putExtra("position", getIntent().getIntExtra("position", -1));
        }
        intent.putExtra("id", thisId);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isOk = Activity.RESULT_OK == resultCode;
        // Only results from the report flow (code 93) that returned OK are handled here.
        if (requestCode == 93 & isOk) {
            int position = data.getIntExtra("position", -1);
            // A position of 0 or more means a reply in the list was reported, so it is removed
            // locally. -1 means the header review was reported and marks isReported before
            // republishing.
            if (position >= 0) {
                mList.remove(position);
                mAdapter.notifyDataSetChanged();
                setResultForAct();
            } else {
                isReported = true;
                setResultForAct();
            }
        }
    }
}

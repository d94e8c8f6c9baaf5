/*
 * Shows a pull-to-refresh feed of posts with a rotating banner header, and routes taps on posts to
 * the detail, like, share, report, delete and block flows. A refresh first asks the shared dynamic
 * model for post ids near the current coordinates. getDataByIds then pages post content and
 * refills mList, the list the adapter renders, and the state returned with each page decides what
 * the next load-more gesture does. The model also keeps its own post list and an id-to-position
 * index. Likes, deletions and results from the detail and report screens are applied there and
 * copied back into mList before the adapter is notified. EventBus events bring new locations and
 * scroll or refresh requests, and are received between onCreateView and onDestroy.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.app.base.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.evdalia.baselib.base.BaseTabFragment;
import com.evdalia.baselib.constant.Const;
import com.evdalia.baselib.data.GlideApp;
import com.evdalia.baselib.entity.ADEntity;
import com.evdalia.baselib.entity.MessageEvent;
import com.evdalia.baselib.entity.MyLocationBean;
import com.evdalia.baselib.entity.MyLocationEvent;
import com.evdalia.baselib.entity.request.dynamic.CpLikeRequestBean;
import com.evdalia.baselib.entity.request.dynamic.ReportModel;
import com.evdalia.baselib.entity.response.dynamic.DynamicBean;
import com.evdalia.baselib.entity.response.dynamic.IfLikeResultBean;
import com.evdalia.baselib.entity.response.dynamic.LikeUserBean;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicBean;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicContentBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.moudlebase.route_service.ModuleRouteService;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.mutimodel.dynamicmodel.DynamicModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.utils.NetWorkUtil;
import com.evdalia.baselib.utils.UserConvertCenter;
import com.evdalia.baselib.widget.dialog.ui.listener.OnBtnClickL;
import com.evdalia.baselib.widget.dialog.ui.widget.MaterialDialog;
import com.evdalia.baselib.widget.dialog.ui.widget.NormalDialog;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.ui.dynamic.like.LikeListActivity;
import com.evdalia.moudle.usermoudle.ui.dynamic.queuelist.ReportActivity;
import com.evdalia.moudle.usermoudle.utils.ads.ADInfo;
import com.evdalia.moudle.usermoudle.utils.ads.MyCycleViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class MainDynamicFragment extends BaseTabFragment {
    private View baseView;
    private View emptyBg;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView nearbyList;

    /**
     * Entry for the current user in a post's liker avatar list, rebuilt from the user's avatar and
     * id on each like result.
     */
    private LikeUserBean mLikeBean;

    private MainDynamicAdapter adapterForNearbyDynamic;

    private final int INDEX_NUM = 20;
    private final int INDEX_NUM_MAX = 100;

    /**
     * These four values are passed as the load type to getDynamicIds and compared with the state
     * returned by getDynamicListByIds; the load-more listener branches on them.
     */
    private final int LOADMORE_IDS = 0;
    private final int LOADMORE_NONE = 1;
    private final int LOADMORE_100 = 2;
    private final int REFRESH_NEW = 3;

    private boolean loadMore100;
    /**
     * Minimum gap in milliseconds between two pull-to-refresh requests, measured from the last
     * refresh that returned ids.
     */
    private final long REFRESH_TIME_DIFF = 3000;
    /**
     * Minimum gap in milliseconds between opening the detail or video screens; the reply, item and
     * video tap handlers all share it through lastItemClickTime.
     */
    private final long ITEM_CLICK_TIME_DIFF = 1000;
    private long lastRefreshTime = 0;
    private long lastItemClickTime = 0;
    /**
     * Page index sent to getDataByIds; a fresh refresh resets it to 0, and it advances after each
     * page arrives.
     */
    private int nowPage = 1;
    private int pageSize = INDEX_NUM;
    /**
     * Starts as LOADMORE_NONE, so a load-more gesture before the first page arrives only shows the
     * end-of-list toast.
     */
    private int loadMore = LOADMORE_NONE;
    private AlertDialog reportReviewsAlert;
    private MainDynamicBean dynamicBean;
    /**
     * A value of 0 means no location is known yet; getData sends fixed fallback coordinates in
     * that case.
     */
    private double lng = 0;
    private double lat = 0;

    /**
     * This is the list instance the adapter is built with in initView, so every update clears and
     * refills it in place instead of assigning a new list.
     */
    private List<MainDynamicBean> mList = new ArrayList<>();
    /**
     * Post ids gathered from getDynamicIds; a fresh refresh clears it, and each load appends to
     * it.
     */
    private List<DynamicBean> allList = new ArrayList<>();
    private MessageEvent messageEvent = new MessageEvent(12);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.user_fragment_for_nearby, null);
        // The guard stops a recreated view from registering the same subscriber twice, which
        // EventBus rejects with an exception; it is unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first, because initListener attaches listeners to the views and the
        // adapter that initView creates.
        initView();
        initListener();
        return baseView;
    }

    private void initView() {
        // Seeds the coordinates from the last cached location if there is one; otherwise lng and
        // lat stay 0 until a location event arrives.
        MyLocationBean locationBean = LocationHelper.getInstance(getContext()).getmLocation();
        if (locationBean != null) {
            lng = locationBean.getLongitude();
            lat = locationBean.getLatitude();
        }
        emptyBg = baseView.findViewById(R.id.emptyBg);
        refreshLayout = baseView.findViewById(R.id.refresh_layout);
        nearbyList = baseView.findViewById(R.id.nearby_list);
        nearbyList.setLayoutManager(new LinearLayoutManager(getContext()));
        nearbyList.setItemAnimator(new DefaultItemAnimator());
        adapterForNearbyDynamic = new MainDynamicAdapter(getActivity(), mList);
        // The banner layout becomes the adapter header at position 0, which is why list index p is
        // notified as adapter position p + 1 elsewhere.
        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.user_home_head, nearbyList, false);
        adapterForNearbyDynamic.setHeaderView(bannerView, 0);
        nearbyList.setAdapter(adapterForNearbyDynamic);
        // After a load-more the content is not scrolled, and touches on the content are disabled
        // while loading, so rows cannot be tapped while mList is being refilled.
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Replaces the animator set above with none, so item changes redraw without animation.
        nearbyList.setItemAnimator(null);
        // Network type 0 counts as offline: the empty background is shown and works as a retry
        // button. Otherwise the header starts refreshing, and the refresh listener set in
        // initListener does the fetching.
        if (NetWorkUtil.getNetWorkType(getContext()) == 0) {
            emptyBg.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the scroll listener that initListener added before the view is torn down.
        nearbyList.removeOnScrollListener(onScrollListener);
        super.onDestroyView();
    }

    private void initListener() {
        emptyBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when a network is present; otherwise the background stays visible.
                if (NetWorkUtil.getNetWorkType(getContext()) != 0) {
                    emptyBg.setVisibility(View.GONE);
                    refreshLayout.autoRefresh();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Throttles refresh. Example: a refresh that succeeded at t=10000 ms blocks new
                // requests until t passes 13000, so a pull at 12000 only closes the header. Failed
                // refreshes never set lastRefreshTime, so they do not start the throttle.
                if (System.currentTimeMillis() - lastRefreshTime > REFRESH_TIME_DIFF) {
                    // Banner and feed load independently; a banner failure only shows a toast.
                    getBanner();
                    getData(REFRESH_NEW);
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // LOADMORE_IDS pages through ids already fetched, LOADMORE_100 asks the model for
                // more ids first, and LOADMORE_NONE ends with an end-of-list toast.
                if (loadMore == LOADMORE_IDS) {
                    getDataByIds();
                } else if (loadMore == LOADMORE_NONE) {
                    ToastUtil.showToast(getContext(), "已经到底啦~");
                    refreshlayout.finishLoadmore();
                } else if (loadMore == LOADMORE_100) {
                    getData(LOADMORE_100);
                }
            }
        });

        adapterForNearbyDynamic.setOnAdapterItemClickListener(new MainDynamicAdapter.OnAdapterItemClickListener() {
            @Override
            public void onSendMsg(long userId) {
                // Only a logged-in user can send a message. A tap on one's own post opens one's
                // own dynamic page instead of calling ModuleRouteService.getUserName.
                if (UserHelper.getInstance(getContext()).getUserBean()!=null) {
                    if (UserHelper.getInstance(getContext()).getUserId()==userId) {
                        ARouter.getInstance().build("/app/userDynamic")
                                .withLong("userId",userId)
                                .navigation(getContext());
                    } else {
                        ModuleRouteService.getUserName(userId+"",getContext());
                    }
                } else {
                    ARouter.getInstance().build("/app/loginAction")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(getContext());
                }
            }

            @Override
            public void onUserInfoClick(long userId) {
                // Opens the tapped user's dynamic page without a login check.
                ARouter.getInstance().build("/app/userDynamic")
                        .withLong("userId", userId)
                        .navigation(getActivity());
            }

            @Override
            public void onXxClick(int position, MainDynamicBean bean) {
                showShareDialog(position, bean);
            }

            @Override
            public void onGoLikeList(long contentId) {
                LikeListActivity.start(getContext(), "" + contentId);
            }

            @Override
            public void onGoReplyClick(int position) {
                // Replies need a login. The detail screen is opened with flag 2 and request code
                // 12, and onActivityResult handles what it returns.
                if (UserHelper.getInstance(getContext()).getUserBean()!=null) {
                    if (System.currentTimeMillis() - lastItemClickTime > ITEM_CLICK_TIME_DIFF) {
                        lastItemClickTime = System.currentTimeMillis();
                        // The model's current dynamic is set to the tapped post before launching,
                        // alongside its id in the intent.
                        JinJinModelSet.getInstance().getDynamicModelSet().setCurrentDynamic(mList.get(position));
                        Intent intent = new Intent();
                        intent.setClass(getContext(), MainDynamicDetailActivity.class);
                        intent.putExtra("id", mList.get(position).getId());
                        intent.putExtra("flag", 2);
                        startActivityForResult(intent, 12);
                    }
                } else {
                    ARouter.getInstance().build("/app/loginAction")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(getContext());
                }
            }

            @Override
            public void onLoacationClick() {
                loadLocation();
            }

            @Override
            public void onAdvItemClick(String url) {
                // Opens the ad URL in the web view route as given, without the query parameters
                // that banner taps add.
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                ARouter.getInstance().build("/app/webView")
                        .withBundle("bundle", bundle)
                        .navigation(getActivity());
            }

            @Override
            public void onLikeClick(View view, int position, MainDynamicBean data) {
                // Liking needs a login; guests are sent to the login route.
                if (UserHelper.getInstance(getActivity().getApplicationContext()).getUserBean()!=null) {
                    doLikeDynamic(position, data);

                } else {
                    goLogin();
                }
            }

            @Override
            public void onItemClick(int postion) {
                // Shares the 1000 ms window with reply and video taps. Example: a reply tap at
                // t=5000 makes an item tap at t=5800 do nothing.
                if (System.currentTimeMillis() - lastItemClickTime > ITEM_CLICK_TIME_DIFF) {
                    lastItemClickTime = System.currentTimeMillis();
                    Intent intent = new Intent();
                    intent.setClass(getContext(), MainDynamicDetailActivity.class);
                    JinJinModelSet.getInstance().getDynamicModelSet().setCurrentDynamic(mList.get(postion));
                    intent.putExtra("id", mList.get(postion).getId());
                    // The position travels with the intent; onActivityResult removes the entry
                    // when the result carries a non-negative position.
                    intent.putExtra("position",postion);
                    startActivityForResult(intent, 12);
                }
            }

            @Override
            public void onReportClick(MainDynamicBean bean) {

            }

            @Override
            public void onFullVideoClick(int pos) {
                if (System.currentTimeMillis() - lastItemClickTime > ITEM_CLICK_TIME_DIFF) {
                    lastItemClickTime = System.currentTimeMillis();
                    Intent intent = new Intent();
                    intent.setClass(getContext(), FullVideoActivity.class);
                    // Video attribute and URL come from the post content, and the player is opened
                    // with saving enabled.
                    String videoAttribute= mList.get(pos).getCpContent().getvVideoAttribute();
                    String videoPath=mList.get(pos).getCpContent().getvContentUrl();
                    intent.putExtra("videoAttribute",videoAttribute);
                    intent.putExtra("videoPath",videoPath);
                    intent.putExtra("videoSave",true);
                    startActivity(intent);

                }

            }
        });


        nearbyList.addOnScrollListener(onScrollListener);

    }

    private void loadLocation() {
        // RxPermissions emits one Boolean for the combined request, true only when both location
        // permissions are granted.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            //定位权限获取成功
                            ARouter.getInstance().build("/app/location")
                                    .navigation(getActivity());

                        } else {
                            //定位权限获取失败
                            MaterialDialog dialog = (MaterialDialog) new MaterialDialog(getActivity())
                                    .title("权限申请")
                                    .content("在设置-应用-近近-权限中开启获取定位权限，以正常使用近近功能")
                                    .btnNum(2)
                                    .btnText("取消");
                            // The second btnText call replaces the single label with two labels,
                            // one for cancel and one for opening settings.
                            dialog.btnText("取消", "去设置");
                            dialog.setOnBtnClickL(new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            }, new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    // Opens this app's system details page, where the permission
                                    // can be switched on by hand.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", getContext().getPackageName(), null));
                                    startActivity(intent);
                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }

    private void goLogin() {
        ARouter.getInstance().build("/app/loginAction")
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(getActivity());
    }

    /**
     * Runs on the main thread. A usable location replaces the coordinates; after 100 ms the list
     * scrolls to the top and refreshes with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEventMessage(MyLocationEvent event) {
        MyLocationBean locationbean = event.getLocationbean();
        if (locationbean != null) {
            lng = locationbean.getLongitude();
            lat = locationbean.getLatitude();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nearbyList.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                }
            }, 100);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventMessage(MessageEvent event) {

        // Message 11 only scrolls to the top, and 15 also refreshes; other codes are ignored.
        if (event.getMessage() == 11) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nearbyList.scrollToPosition(0);
                }
            }, 100);
        } else if(event.getMessage()== 15){
            refreshLayout.autoRefresh();
            nearbyList.scrollToPosition(0);
        }
    }

    private void getData(int load_type) {
        // When lng or lat is still 0, a fixed fallback coordinate is sent for it instead.
        JinJinModelSet.getInstance().getDynamicModelSet().getDynamicIds(UserHelper.getInstance(getContext())
                .getUserId() + "", lng == 0 ? 120.966888 : lng, lat == 0 ? 31.353411 : lat, load_type,
                new DynamicModelSet.CompleteListListener() {
                    @Override
                    public void onComplete(Object object) {
                        // Only a fresh refresh resets paging: nowPage goes back to 0 and the id
                        // list is emptied before the new ids are appended. LOADMORE_100 keeps both
                        // and appends.
                        if (load_type == REFRESH_NEW) {
                            // Set only on success, so the throttle counts from the last refresh
                            // that returned ids.
                            lastRefreshTime = System.currentTimeMillis();
                            nowPage = 0;
                            allList.clear();
                        }
                        allList.addAll((List<DynamicBean>)object);
                        // Ids alone are not shown, so the content page for the current nowPage is
                        // fetched right away.
                        getDataByIds();

                    }

                    @Override
                    public void onError(String message) {
                        // Both indicators are closed because this path serves both refresh and
                        // load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        ToastUtil.showToast(getContext(), message);
                    }
                });
    }

    private void getDataByIds() {
        JinJinModelSet.getInstance().getDynamicModelSet().getDynamicListByIds(UserHelper.getInstance(getContext())
                .getUserId() + "", nowPage,
                new DynamicModelSet.CompleteMainDynamicListListener() {
                    @Override
                    public void onComplete(List<MainDynamicBean> list, int state) {
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        // nowPage advances before the check, so nowPage == 1 means page 0 just
                        // arrived after a fresh refresh and the adapter gets a full updateList.
                        // Later pages use notifyDataSetChanged.
                        nowPage++;
                        // The returned list replaces mList completely, so it holds the whole feed
                        // to show, not just the new page.
                        mList.clear();
                        mList.addAll(list);
                        if (nowPage==1) {
                            adapterForNearbyDynamic.updateList();
                        }else{
                            adapterForNearbyDynamic.notifyDataSetChanged();
                        }
                        // The state chosen by the model becomes the next load-more action.
                        loadMore = state;
                    }

                    @Override
                    public void onError(String message) {
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        // Codes 2111 and 2112 are handled as an account problem: a toast, then
                        // logout through the route service. Other messages are only shown.
                        if ("2111".equals(message) || "2112".equals(message)) {
                            ToastUtil.showToast(getActivity(), "账号异常");
                            ModuleRouteService.logout(getActivity());
                        } else {
                            ToastUtil.showToast(getContext(), message);
                        }
                    }
                });
    }

    private void doLikeDynamic(int position, MainDynamicBean mdynamicBean) {
        // The post is kept in a local so the async callback below uses the post that was tapped.
        MainDynamicBean dynamicBean = mdynamicBean;
        // Request fields are the current user, the post author, a fixed type 1 and the post id;
        // the reply says whether the post is now liked.
        CpLikeRequestBean bean = new CpLikeRequestBean(UserHelper.getInstance(getContext()).getUserId(),
                dynamicBean.getCpContent().getiUserID(), 1, dynamicBean.getId());
        JinJinModelSet.getInstance().getDynamicModelSet()
                .toOrCanLike(bean)
                .subscribe(new BaseSubscriber<IfLikeResultBean>() {
                    @Override
                    public void onNextStep(IfLikeResultBean result) {
                        // Removing the entry below relies on LikeUserBean equality to match an
                        // entry added by an earlier like.
                        mLikeBean = new LikeUserBean(UserHelper
                                .getInstance(getContext()).getHeadPic(),
                                UserHelper.getInstance(getContext()).getUserId());
                        if (dynamicBean.getLikeUserAvatar() == null) {
                            dynamicBean.setLikeUserAvatar(new ArrayList<LikeUserBean>());
                        }
                        // Any existing entry for this user is dropped first, so a like never
                        // duplicates the avatar and an unlike leaves it removed.
                        dynamicBean.getLikeUserAvatar().remove(mLikeBean);
                        if (result.isbLikeFlag()) {
                            dynamicBean.getLikeUserAvatar().add(0, mLikeBean);
                            // Example: on a like, a count of 4 becomes 5 and ifLike becomes 1; on
                            // an unlike, 5 becomes 4 and ifLike becomes 0.
                            dynamicBean.getCpContent().setiLikeCount(dynamicBean.getCpContent().getiLikeCount() + 1);
                            dynamicBean.setIfLike(1);
                        } else {
                            dynamicBean.getCpContent().setiLikeCount(dynamicBean.getCpContent().getiLikeCount() - 1);
                            dynamicBean.setIfLike(0);
                        }
                        mList.clear();
                        // The model merges the changed post into its own list, and mList is then
                        // refilled from that result.
                        mList.addAll(JinJinModelSet.getInstance().getDynamicModelSet().updateDynamicList(dynamicBean.getCpContent().getID(), dynamicBean));
                        // indexMap lists every position holding this content id. Each is shifted
                        // by one for the banner header and redrawn alone, so the whole list is not
                        // rebound.
                        List<Integer> ps = JinJinModelSet.getInstance()
                                .getDynamicModelSet().indexMap.get("" + dynamicBean.getCpContent().getID());
                        for (Integer p : ps) {
                            adapterForNearbyDynamic.notifyItemChanged(p + 1);
                        }

                    }

                    @Override
                    public void onErrorStep(String message) {
                        ToastUtil.showToast(getContext(), message);
                    }
                });
    }


    /**
     * Options dialog for a post, kept in reportReviewsAlert so the button handlers can close it.
     */
    private void showReportReviews(int position, MainDynamicBean bean) {
        //评论
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);
        View view = View.inflate(getContext(), R.layout.user_dialog_main_xx, null);
        builder.setView(view);
        builder.setCancelable(true);
        reportReviewsAlert = builder.create();
        reportReviewsAlert.show();
        TextView tvDel = view.findViewById(R.id.tv_del);
        TextView tvBlack = view.findViewById(R.id.tv_black);
        TextView tvReport = view.findViewById(R.id.tv_report);
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReportDynimic(bean, position);
                reportReviewsAlert.dismiss();
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportReviewsAlert.dismiss();
                // The options dialog closes first, and deletion then asks for its own
                // confirmation.
                deleteContent(bean.getId(), position);
            }
        });
        tvBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportReviewsAlert.dismiss();
                showBlackDialog(bean.getCpContent().getiUserID());
            }
        });
        // The author sees only delete; anyone else sees only report, whether or not ifFriend is 1.
        // The block option is wired up but hidden in every branch.
        if (bean.getCpContent().getiUserID() == UserHelper.getInstance(getContext()).getUserId()) {
            tvDel.setVisibility(View.VISIBLE);
            tvBlack.setVisibility(View.GONE);
            tvReport.setVisibility(View.GONE);
        } else if (bean.getIfFriend() == 1) {
            tvBlack.setVisibility(View.GONE);
            tvDel.setVisibility(View.GONE);
            tvReport.setVisibility(View.VISIBLE);
        } else {
            tvBlack.setVisibility(View.GONE);
            tvDel.setVisibility(View.GONE);
            tvReport.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Packs the reporter, the reported user, type 1 and the content id into a ReportModel. The
     * report screen returns under request code 23 with the position, so onActivityResult can drop
     * the post.
     */
    private void doReportDynimic(MainDynamicBean bean, int position) {
        ReportModel reportModel = new ReportModel();
        reportModel.setIreportid(UserHelper.getInstance(getContext()).getUserId());
        reportModel.setIreportedid(bean.getCpContent().getiUserID());
        reportModel.setIreporttype(1);
        reportModel.setIreportedcontentid(bean.getId());
        Intent intent = new Intent(getActivity(), ReportActivity.class);
        intent.putExtra("bean", reportModel);
        intent.putExtra("position", position);
        intent.putExtra("title", "屏蔽");
        startActivityForResult(intent, 23);
    }

    /**
     * Nothing is sent until the second button is confirmed; the first button only dismisses.
     */
    private void deleteContent(long contentId, int position) {
        NormalDialog normalDialog = new NormalDialog(getContext());
        normalDialog.content("确定删除此条动态？");
        normalDialog.show();
        normalDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                normalDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                JinJinModelSet.getInstance().getDynamicModelSet().deleteDynamic(UserHelper
                        .getInstance(getContext()).getUserId() + "", contentId + "")
                        .subscribe(new BaseSubscriber<String>() {
                            @Override
                            public void onNextStep(String result) {
                                ToastUtil.showCenterToast(getContext(), "删除成功");
                                mList.clear();
                                // Removal is by list position, not by content id, so the position
                                // has to still match the model's list when the server answers.
                                mList.addAll(JinJinModelSet.getInstance().getDynamicModelSet().removeDynamicById(position));
                                adapterForNearbyDynamic.notifyDataSetChanged();
                            }

                            @Override
                            public void onErrorStep(String message) {
                                ToastUtil.showCenterToast(getContext(), message);
                            }
                        });
                // The dialog closes as soon as the request starts; the result arrives later
                // through the subscriber.
                normalDialog.dismiss();
            }
        });
    }

    private void showBlackDialog(long userId) {
        NormalDialog normalDialog = new NormalDialog(getContext());
        normalDialog.content("拉黑后，对方将不能给您发送私信、点赞、评论。可在“私信—关系—黑名单”中解除。确定拉黑该好友？");
        normalDialog.show();
        normalDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                normalDialog.dismiss();

            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The local blacklist check skips the server call for a user who is already
                // blocked.
                if (!UserConvertCenter.getInstance().isBlack("" + userId)) {
                    JinJinModelSet.getInstance().getUserModelSet().pullBlack(UserHelper.getInstance(getContext())
                            .getUserId() + "", userId + "").subscribe(new BaseSubscriber<String>() {
                        @Override
                        public void onNextStep(String result) {
                            ToastUtil.showToast(getContext(), "拉黑成功");
                            // After blocking, the feed reloads from the top and the locally stored
                            // remark for that user is removed.
                            nearbyList.scrollToPosition(0);
                            refreshLayout.autoRefresh();
                            UserConvertCenter.getInstance().deleteFriendRemarkByNim(String.valueOf(userId));
                        }

                        @Override
                        public void onErrorStep(String message) {
                            ToastUtil.showToast(getContext(), message);
                        }
                    });
                } else {
                    ToastUtil.showToast(getContext(), "对方已经在黑名单中");

                }
                normalDialog.dismiss();
            }
        });
    }


    /**
     * Reuses reportReviewsAlert for the share and options dialog and does nothing when the
     * fragment is detached. Report and delete both need a login.
     */
    private void showShareDialog(int position, MainDynamicBean bean) {
        Log.e("MainDynamicFragment", new Gson().toJson(bean));

        Activity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);
            View view = View.inflate(getContext(), R.layout.user_dialog_main_share_xx, null);
            builder.setView(view);
            builder.setCancelable(true);
            reportReviewsAlert = builder.create();
            reportReviewsAlert.show();
            TextView tvPyq = view.findViewById(R.id.tv_pyq);
            TextView tvWeChat = view.findViewById(R.id.tv_wechat);
            TextView tvDel = view.findViewById(R.id.tv_del);
            TextView tvReport = view.findViewById(R.id.tv_report);
            tvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserHelper.getInstance(getActivity().getApplicationContext()).getUserBean()!=null) {
                        doReportDynimic(bean, position);

                    } else {
                        goLogin();
                    }
                    reportReviewsAlert.dismiss();
                }
            });
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserHelper.getInstance(getActivity().getApplicationContext()).getUserBean()!=null) {
                        deleteContent(bean.getId(), position);

                    } else {
                        goLogin();
                    }
                    reportReviewsAlert.dismiss();
                }
            });
            // The description is the post's own text when present. Otherwise it is a generated
            // line naming the author for content type 1 (photo) or 2 (video), and any other type
            // leaves it empty.
            String shareDescription = "";
            String shareUserHeaderImg = "";
            MainDynamicContentBean contentBean = bean.getCpContent();
            if (contentBean != null) {
                if (!TextUtils.isEmpty(contentBean.getvReleaseExplain())) {
                    shareDescription = contentBean.getvReleaseExplain();
                } else {
                    switch (contentBean.getiContentType()) {
                        case 1:
                            shareDescription = "【" + contentBean.getvUserNickName() + "】" + "发表了一张好玩的照片，大家都在看";
                            break;
                        case 2:
                            shareDescription = "【" + contentBean.getvUserNickName() + "】" + "发表了一个好玩的视频，大家都在看";
                            break;
                    }
                }
                // Copied into effectively final locals because the click listeners below capture
                // them.
                String finalShareUserHeaderImg = shareUserHeaderImg = contentBean.getvUserAvatar();
                String finalShareDescription = shareDescription;
                // The share link puts the post's encrypted id after the SHARE_DYNAMIC base as a
                // contentId parameter.
                String shareUrl = Const.SHARE_DYNAMIC + "contentId=" + bean.getEncryptId();
                tvWeChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both share buttons send the same web card: the link, a fixed title, the
                        // author's avatar as thumbnail, and the description. Only the platform
                        // differs, WeChat chat here and Moments below, and neither button is wired
                        // when the post has no content.
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle("近近动态");//标题
                        UMImage thumb = new UMImage(activity, finalShareUserHeaderImg);
                        web.setThumb(thumb);  //缩略图
                        web.setDescription(finalShareDescription);//描述
                        new ShareAction(activity).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .share();
                        reportReviewsAlert.dismiss();
                    }
                });
                tvPyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle("近近动态");//标题
                        web.setThumb(new UMImage(activity, finalShareUserHeaderImg));
                        web.setDescription(finalShareDescription);
                        new ShareAction(activity).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .share();
                        reportReviewsAlert.dismiss();
                    }
                });
            }
            // Without content the dialog falls back to report; delete appears only for the
            // viewer's own post.
            if (contentBean != null && contentBean.getiUserID() == UserHelper.getInstance(getContext()).getUserId()) {
                tvDel.setVisibility(View.VISIBLE);
                tvReport.setVisibility(View.GONE);
            } else {
                tvDel.setVisibility(View.GONE);
                tvReport.setVisibility(View.VISIBLE);
            }
        }
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Unregistered in onDestroy rather than onDestroyView, pairing with the guarded register in
     * onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void retryClick() {

    }

    public static MainDynamicFragment newInstance() {
        MainDynamicFragment fragment = new MainDynamicFragment();
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 12 is the detail screen. A non-negative position extra removes that entry from
        // the model. Otherwise the id extra (0 if absent) resyncs that post, and its positions are
        // redrawn shifted by one for the header.
        if (resultCode == Activity.RESULT_OK&&requestCode==12) {
            int posotion = data.getIntExtra("position", -1);
            if (posotion >= 0) {
                mList.clear();
                mList.addAll(JinJinModelSet.getInstance().getDynamicModelSet().removeDynamicById(posotion));
                adapterForNearbyDynamic.notifyDataSetChanged();
            } else {
                long id = data.getLongExtra("id",0);
                mList.clear();
                mList.addAll(JinJinModelSet.getInstance().getDynamicModelSet().updateDynamicList(id));

                List<Integer> ps = JinJinModelSet.getInstance()
                        .getDynamicModelSet().indexMap.get("" + id);
                for (int p : ps) {
                    adapterForNearbyDynamic.notifyItemChanged(p + 1);
                }

            }

        }else if(resultCode==Activity.RESULT_OK&&requestCode==23){

            // Request 23 is the report screen; a non-negative position removes the post, and -1
            // leaves the list unchanged.
            int position = data.getIntExtra("position", -1);
            if (position >= 0) {
                mList.clear();
                mList.addAll(JinJinModelSet.getInstance().getDynamicModelSet().removeDynamicById(position));
                adapterForNearbyDynamic.notifyDataSetChanged();
            }
        }
    }

    /**
     * Page views for the banner, including the two wrap-around copies that initialize adds.
     */
    private List<ImageView> views = new ArrayList<ImageView>();

    //轮播图
    private View bannerView;//轮播的父布局
    /**
     * One ADInfo per banner entity, in server order; cleared and rebuilt on each banner load.
     */
    private List<ADInfo> infos = new ArrayList<>();
    private MyCycleViewPager cycleViewPager;

    /**
     * Taps act only while the pager is cycling. An ad with id "2" opens the feedback route. Any
     * other ad with a non-empty URL opens in the web view with uid, appver=-1 and the platform
     * constant appended as a query string.
     */
    private MyCycleViewPager.ImageCycleViewListener mAdCycleViewListener = new MyCycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                if (info != null && "2".equals(info.getId())) {//意见反馈
                    ARouter.getInstance().build("/app/feedback").navigation(getActivity());
                } else {
                    if (info.getUrl() != null && !info.getUrl().equals("")) {
                        Bundle bundle = new Bundle();
                        String param = "?uid=" + UserHelper.getInstance(getContext()).getUserId() + "&appver=-1&plantform=" + Const.PLANT_FORM;
                        bundle.putString("url", info.getUrl() + param);
                        bundle.putString("title", "近近");
                        ARouter.getInstance().build("/app/webView")
                                .withBundle("bundle", bundle)
                                .navigation(getActivity());
                    } else {
                        Log.e("", "广告地址为空");
                    }
                }
            }
        }
    };

    /**
     * Only a non-empty list rebuilds the banner, so an empty response keeps the previous slides.
     */
    private void getBanner() {
        JinJinModelSet.getInstance().getDynamicModelSet().banner()
                .subscribe(new BaseSubscriber<List<ADEntity>>() {
                    @Override
                    public void onNextStep(List<ADEntity> adEntities) {
                        if (adEntities != null && adEntities.size() > 0) {
                            initialize(bannerView, adEntities, true, 0);
                        }
                    }

                    @Override
                    public void onErrorStep(String message) {
                        ToastUtil.showToast(getContext(), message);
                    }
                });
    }

    /**
     * 初始化轮播器
     */
    @SuppressLint("NewApi")
    private void initialize(View view, List<ADEntity> ads, boolean isGone, int setPageMargin) {
        Log.d("zhangsan", "1");
        // Skipped when detached, since the image views are inflated and loaded through the
        // activity.
        if (getActivity() != null) {
            infos.clear();
            cycleViewPager = view.findViewById(R.id.fragment_cycle_viewpager_content);
            for (int i = 0; i < ads.size(); i++) {
                ADInfo info = new ADInfo();
                info.setUrl(ads.get(i).getvHtmlUrl());
                info.setContent(ads.get(i).getvPictureUrl());
                info.setTitle(ads.get(i).getvBannerTitle());
                info.setId(ads.get(i).getID() + "");
                infos.add(info);

            }
            cycleViewPager.setIndicatorGone(isGone);
            views.clear();
            // Wrap-around padding for a looping pager: the last image goes first and the first
            // image goes last. Example: ads A, B, C give the views C, A, B, C, A. infos must not
            // be empty here, which the size check in getBanner ensures.
            views.add(getImageView(infos.get(infos.size() - 1).getContent()));
            for (int i = 0; i < infos.size(); i++) {
                views.add(getImageView(infos.get(i).getContent()));
            }
            views.add(getImageView(infos.get(0).getContent()));
            cycleViewPager.setCycle(true);
            cycleViewPager.setData(views, infos, mAdCycleViewListener, setPageMargin);
            cycleViewPager.setWheel(true);
            cycleViewPager.setTime(5000);
        }
    }

    /**
     * Inflates a new banner ImageView and has Glide load the URL into it, center-cropped, in the
     * background.
     */
    public ImageView getImageView(String url) {
        ImageView imageView = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.user_view_banner, null);
        GlideApp.with(getActivity()).load(url).centerCrop().into(imageView);

        return imageView;
    }

    /**
     * Double-tapping the current tab scrolls the list to the top after a 100 ms delay.
     */
    @Override
    public void onCurrentTabDoubleTap() {
        super.onCurrentTabDoubleTap();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nearbyList.scrollToPosition(0);
            }
        }, 100);

    }
}

/*
 * Shows the signed-in user's profile header and a menu of profile screens, and sends signed-out
 * users to the login screen instead. onViewCreated registers for EventBus events, binds the views,
 * and then runs initData, getUserInfo and initListener in that order. initData paints the header
 * from the UserBean cached by UserHelper. getUserInfo fetches fresh profile data and writes it
 * back into that cache. The isLogin and userBean fields are filled by these two methods and read
 * by the click handlers, and onUserInfoEvent repaints the header when a matching event arrives.
 */
package com.evdalia.wddgsocial.action.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.entity.MessageEvent;
import com.evdalia.baselib.entity.response.user.SearchUserInfoBean;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.entity.response.user.UserInfoBean;
import com.evdalia.baselib.entity.response.user.VinNo;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.moudlebase.route_service.ModuleRouteService;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.moudle.usermoudle.ui.picture.SelectedPreviewActivity;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.action.login.LoginActivity;
import com.evdalia.wddgsocial.base.BaseFragment;
import com.evdalia.wddgsocial.util.LogInOutUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MeFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView backIcon;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvJinId;


    private TextView tv_dynamics;
    private TextView tv_like;
    private TextView tv_setting;
    private ImageView ivSex;
    private TextView tvExp;
    private LinearLayout llExp;
    private TextView tv_personal_info;
    private ImageView iv_zxing;
    private TextView tv_inviting_users;
    //  我的邀请员
    private TextView tv_my_referee;
    private RelativeLayout rlHeadView;
    /**
     * Snapshot of the login state, taken by initData and getUserInfo; every click handler branches
     * on it rather than asking LogInOutUtil again.
     */
    private boolean isLogin;

    private String mParam1;
    private String mParam2;

    /**
     * Cached profile read from UserHelper; it may be null, or hold null user info, so each reader
     * checks both before use.
     */
    private UserBean userBean;






    public MeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MeFragment.
     */
    public static MeFragment newInstance() {
        // An empty Bundle is attached, so getArguments() in onCreate is non-null but both
        // getString calls return null.
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated can run again when the view is rebuilt while the fragment stays attached,
        // and registration is only undone in onDetach. EventBus throws if the same subscriber
        // registers twice, so the check prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        backIcon = view.findViewById(R.id.back);
        ivHead =  view.findViewById(R.id.imageView1);
        iv_zxing =  view.findViewById(R.id.iv_zxing);
        ivSex = view.findViewById(R.id.iv_sex);
        tvName =  view.findViewById(R.id.tv_name);

        tv_dynamics =  view.findViewById(R.id.tv_dynamics);
        tv_like =  view.findViewById(R.id.tv_like);
        tv_setting =  view.findViewById(R.id.tv_setting);
        tv_inviting_users=view.findViewById(R.id.tv_inviting_users);
        tv_personal_info=view.findViewById(R.id.tv_personal_info);
        tv_my_referee = view.findViewById(R.id.tv_my_referee);
        tvExp=view.findViewById(R.id.tv_exp);
        tvJinId=view.findViewById(R.id.tv_jin_id);
        llExp=view.findViewById(R.id.ll_exp);
        rlHeadView = view.findViewById(R.id.head_view);


        // initData writes into the views bound above, so it must follow the findViewById calls.
        // initListener reads isLogin and userBean, which initData and getUserInfo set first.
        initData();
        getUserInfo();
        initListener();
    }

    private void initData() {
        isLogin = LogInOutUtil.isUserLogin();
        // If the user is logged in but the cache has no user info, nothing here touches the views,
        // so they keep their layout defaults.
        if (isLogin) {
            userBean = UserHelper.getInstance(getContext()).getUserBean();
            if (userBean != null&&userBean.getUserinfo()!=null) {
                // The default avatar serves both as placeholder and on load failure.
                // DiskCacheStrategy.ALL keeps the source image and the center-cropped result on
                // disk.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.touxiang_icon)
                        .error(R.drawable.touxiang_icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(getContext()).load(userBean.getUserinfo().getVuseravatar()).apply(options).into(ivHead);
                tvName.setText(userBean.getUserinfo().getVusernickname());
                // Only values 0 and 1 get a gender icon, each with its own image; any other value
                // hides the icon entirely.
                if (userBean.getUserinfo().getIgender() == 0) {
                    ivSex.setVisibility(View.VISIBLE);
                    ivSex.setImageResource(R.mipmap.xingbienv_icon);
                } else if (userBean.getUserinfo().getIgender() == 1) {
                    ivSex.setVisibility(View.VISIBLE);
                    ivSex.setImageResource(R.mipmap.xingbeinan_icon);
                } else {
                    ivSex.setVisibility(View.GONE);
                }
                tvJinId.setVisibility(View.VISIBLE);
                tvJinId.setText("近近号："+userBean.getUserinfo().getIuserno());
                // Concatenating with an empty string makes the value text. If the value were an
                // int, passing it directly would pick the setText overload that takes a resource
                // id.
                tvExp.setText(""+userBean.getUserinfo().getUserexp());
                llExp.setVisibility(View.VISIBLE);
            }
        } else {
            // Logged-out state resets every header field, including hiding the number and the exp
            // row, so a view left from an earlier login shows nothing stale.
            ivHead.setImageResource(R.drawable.touxiang_icon);
            tvName.setText("未登录");
            ivSex.setVisibility(View.GONE);
            tvJinId.setVisibility(View.GONE);
            tvExp.setText("0");
            tvJinId.setText("");
            llExp.setVisibility(View.GONE);
        }
    }


    private void initListener() {
        llExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyExpxActicity.class));
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The header area acts only for logged-out users; a tap while logged in does nothing here.
        rlHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin)
                    goLogin();

            }
        });
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    if (userBean == null || userBean.getUserinfo() == null) {
                        return;
                    }
                    // The preview screen takes a list, so the single avatar URL is wrapped in an
                    // ArrayList, which is Serializable, under the "list" extra.
                    List<String> list = new ArrayList<>();
                    list.add(userBean.getUserinfo().getVuseravatar());
                    Intent intent = new Intent(getActivity(), SelectedPreviewActivity.class);
                    intent.putExtra("list", (Serializable) list);
                    startActivity(intent);
                } else {
                    goLogin();
                }
            }
        });
        tv_personal_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    MeInfoActivity.start(getContext());
                } else {
                    goLogin();
                }

            }
        });
        tv_dynamics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    // The user id comes from UserHelper directly, not from the userBean field.
                    MyDynamicActivity.start(getContext(), "1", UserHelper.getInstance(getContext()).getUserId());
                } else {
                    goLogin();
                }
            }
        });
        tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    MyLikeDynamicActivity.start(getContext(), "2", UserHelper.getInstance(getContext()).getUserId());
                } else {
                    goLogin();
                }
            }
        });
        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    MeSettingActivity.start(getContext());
                } else {
                    goLogin();
                }

            }
        });
        iv_zxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin) {
                    // The bean is re-read from UserHelper rather than taken from the field, so a
                    // copy refreshed by getUserInfo is used. If it or its info is null, the tap
                    // does nothing.
                    UserBean userBean = UserHelper.getInstance(getContext()).getUserBean();
                    if (userBean != null&&userBean.getUserinfo()!=null) {
                        MyZxingActivity.start(getContext(), userBean.getUserinfo());
                    }
                } else {
                    goLogin();
                }

            }
        });

        tv_inviting_users.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    UserBean userBean = UserHelper.getInstance(getContext()).getUserBean();
                    if (userBean != null&&userBean.getUserinfo()!=null) {
                        InvitingUsersActivity.start(getContext(), userBean.getUserinfo());
                    }
                } else {
                    goLogin();
                }
            }
        });

        tv_my_referee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin) {
                    // The loading dialog opens before the request, and both callbacks of
                    // checkFillInvNo dismiss it.
                    showLoadingDialog();
                    checkFillInvNo();

                } else {
                    goLogin();
                }

            }
        });





    }


    /**
     * 查询是否填写邀请人
     */
    private void checkFillInvNo() {
        // The current user id is sent as a String. On success the returned VinNo is handed
        // unchanged to MyRefereeActivity.
        JinJinModelSet.getInstance().getUserModelSet()
                .checkFillInvNo(String.valueOf(UserHelper.getInstance(getContext()).getUserId()))
                .subscribe(new BaseSubscriber<VinNo>() {
                    @Override
                    public void onNextStep(VinNo vinNo) {
                        dismissLoadingDialog();
                        MyRefereeActivity.start(getContext(),vinNo);
                    }

                    @Override
                    public void onErrorStep(String msg) {
                        dismissLoadingDialog();
                        // An empty error message only closes the dialog, with no toast.
                        if(!TextUtils.isEmpty(msg)){
                            ToastUtil.showToast(getContext(),msg);
                        }
                    }
                });
    }


    /**
     * Re-reads the login state and cached bean, then requests the profile with the same user id in
     * both arguments. A successful result replaces only the user info on the cached bean and saves
     * it back. No view is repainted here; the header changes on the next initData call.
     */
    public void getUserInfo() {
        isLogin = LogInOutUtil.isUserLogin();
        if (isLogin) {
            userBean = UserHelper.getInstance(getContext()).getUserBean();
            if (userBean != null&&userBean.getUserinfo()!=null) {
                //更新用户信息
                JinJinModelSet.getInstance().getUserModelSet().searchUserInfo(userBean.getUserinfo().getIuserid(),userBean.getUserinfo().getIuserid())
                        .subscribe(new BaseSubscriber<SearchUserInfoBean>() {
                            @Override
                            public void onNextStep(SearchUserInfoBean searchUserInfoBean) {
                                UserInfoBean uib = searchUserInfoBean.getUsUserinfo();
                                userBean.setUserinfo(uib);
                                UserHelper.getInstance(getActivity()).setUserBean(userBean);
                            }
                            @Override
                            public void onErrorStep(String msg) {
                                // Only these two exact message strings lead to a toast and a
                                // logout through ModuleRouteService; all other errors are ignored.
                                if("2111".equals(msg) || "2112".equals(msg)){
                                    ToastUtil.showToast(getActivity(),"账号异常");
                                    ModuleRouteService.logout(getActivity());
                                }
                            }
                        });
            }
        }
    }

    private void goLogin() {
        // Every guarded handler funnels here when isLogin is false.
        LoginActivity.start(getActivity(), true);
    }


    /**
     * Delivered on the main thread because initData changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN
    )
    public void onUserInfoEvent(MessageEvent event) {
        // Messages 3 and 6 trigger a repaint from the cached bean; other messages are ignored.
        if (event != null&&(event.getMessage() == 3)||event.getMessage() == 6) {
            initData();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the guarded register in onViewCreated. The subscription lasts from the first
        // view creation until detach, not just while a view exists.
        EventBus.getDefault().unregister(this);
    }

}

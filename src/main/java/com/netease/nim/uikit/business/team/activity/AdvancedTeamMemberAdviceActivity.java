/*
 * Screen for managing mutes in one team. It lists members who are muted one by one, each with an
 * unmute action, and offers a toggle that mutes or unmutes the whole team. onCreate reads the team
 * id, builds the toolbar and views, loads the muted members and the current all-mute state, then
 * registers observers that onDestroy removes again. Requests go through the SDK's TeamService; a
 * result code of 200 means success, and the adapter and panel visibility are updated from that. On
 * back, a boolean flag is returned under EXTRA_DATA.
 */
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.common.app.base.util.ToastUtil;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.business.team.adapter.LinearSpacingItemDecoration;
import com.netease.nim.uikit.business.team.adapter.TeamMemberAdviceAdapter;
import com.netease.nim.uikit.business.team.model.TeamMemberItem;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.evdalia.baselib.widget.WdToolBar;

import java.util.ArrayList;
import java.util.List;

public class AdvancedTeamMemberAdviceActivity extends UI {
    private WdToolBar wdToolBar;
    private RecyclerView rcv_container;
    private ToggleButton tb_advice;//群体禁言按钮
    private LinearLayout ll_team_member_advice;
    /**
     * This key is private, so the team id only arrives when the screen is opened through
     * startActivity.
     */
    private static final String EXTRA_ID = "EXTRA_ID";

    /**
     * Result key for the boolean that onBackPressed sends back with RESULT_OK.
     */
    public static final String EXTRA_DATA = "EXTRA_DATA";

    public static void startActivity(Activity context, String tid) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ID, tid);
        intent.setClass(context, AdvancedTeamMemberAdviceActivity.class);
        context.startActivity(intent);
    }

    private String teamId;

    private TeamMemberAdviceAdapter mAdapter;
    private List<TeamMemberItem> mDataList = new ArrayList<>();
    private List<String> mMuteMemberAccountList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_team_member_advice);

        // teamId must be set before findViews and initData, because the toggle request and the
        // muted-member query both read it.
        parseIntentData();

        initWdToolBar();
        findViews();
        initData();
        // Registration must be paired with the unregister call in onDestroy, using the same
        // observer instances.
        registerObservers(true);
    }

    private boolean isMemberChange = false;

    @Override
    public void onBackPressed() {
        // The result is set on every back navigation, including the toolbar button, which routes
        // through this method.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATA, isMemberChange);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    private void initWdToolBar() {
        wdToolBar = (WdToolBar) findViewById(R.id.toolbar);
        wdToolBar.setMyTitleContent("设置群内禁言");
        wdToolBar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void parseIntentData() {
        teamId = getIntent().getStringExtra(EXTRA_ID);
    }

    private void findViews() {
        tb_advice = (ToggleButton) findViewById(R.id.tb_advice);

        rcv_container = (RecyclerView) findViewById(R.id.rcv_container);

        ll_team_member_advice = (LinearLayout) findViewById(R.id.ll_team_member_advice);

        rcv_container.setLayoutManager(new LinearLayoutManager(this));
        rcv_container.addItemDecoration(new LinearSpacingItemDecoration(this));

        // The adapter wraps mDataList, the same list that initData fills afterwards, so initData
        // must run after this assignment.
        rcv_container.setAdapter(mAdapter = new TeamMemberAdviceAdapter(this, mDataList, new TeamMemberAdviceAdapter.TeamMemberMuteCallback() {
            @Override
            public void removeMuteMember(final int position, String teamId, String account) {
                // The teamId used here is the callback's parameter, which shadows the field.
                // Passing false lifts the mute for that single account.
                NIMClient.getService(TeamService.class).muteTeamMember(teamId, account, false).setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int resultCode, Void aVoid, Throwable throwable) {
                        if (resultCode == ResponseCode.RES_SUCCESS) {
                            ToastUtil.showToast(AdvancedTeamMemberAdviceActivity.this, "取消禁言成功");
                            // The position captured when the unmute was requested is the one
                            // refreshed. The panel is then hidden once the adapter's count reaches
                            // zero.
                            mAdapter.refreshMuteMember(position);
                            refreshMuteMemberRemoved(mAdapter.getCount());
                            isMemberChange = true;
                        } else {
                            ToastUtil.showToast(AdvancedTeamMemberAdviceActivity.this, "取消禁言失败");
                        }

                    }
                });
            }
        }));

        // The toggle uses a click listener because onClick runs after the checked state has
        // already flipped, so isChecked() is the state being requested. Calls to setChecked from
        // code never trigger this listener.
        tb_advice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NIMClient.getService(TeamService.class).muteAllTeamMember(teamId, tb_advice.isChecked()).setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int resultCode, Void aVoid, Throwable throwable) {
                        if (resultCode == ResponseCode.RES_SUCCESS) {
                            // The toast reads isChecked() when the reply arrives, not when the
                            // request was sent.
                            ToastUtil.showToast(AdvancedTeamMemberAdviceActivity.this, tb_advice.isChecked() ? "群体禁言成功" : "取消群体禁言成功");
                        } else {
                            ToastUtil.showToast(AdvancedTeamMemberAdviceActivity.this, tb_advice.isChecked() ? "群体禁言失败" : "取消群体禁言失败");
                            tb_advice.setChecked(!tb_advice.isChecked());
                        }
                    }
                });
            }
        });

        tb_advice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    //移除禁言成员后
    private void refreshMuteMemberRemoved(int count) {
        // For example, when the last muted member is unmuted, count is 0 and the whole section
        // becomes GONE.
        ll_team_member_advice.setVisibility(count == 0 ? View.GONE : View.VISIBLE);

    }


    private void initData() {
        List<TeamMember> memberList = NIMClient.getService(TeamService.class).queryMutedTeamMembers(teamId);

        // A null or empty list leaves the section at the visibility set in the layout.
        if (memberList != null && memberList.size() > 0) {

            ll_team_member_advice.setVisibility(View.VISIBLE);

            for (TeamMember teamMember : memberList) {
                TeamMemberItem bean = new TeamMemberItem();
                bean.setAccount(teamMember.getAccount());
                bean.setTid(teamMember.getTid());
                bean.setMute(teamMember.isMute());
                mDataList.add(bean);
                mMuteMemberAccountList.add(teamMember.getAccount());
            }

            mAdapter.refreshTeamMemberAdviceList(mDataList);
        }

        // The locally cached team is tried first. Only when it is missing does the asynchronous
        // queryTeam run, and the toggle is set only if that call returns 200.
        Team teamEntity = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        if (teamEntity != null) {
            // setChecked does not call the click listener, so showing the current state sends no
            // mute request.
            tb_advice.setChecked(teamEntity.isAllMute());
        } else {
            NIMClient.getService(TeamService.class).queryTeam(teamId).setCallback(new RequestCallbackWrapper<Team>() {
                @Override
                public void onResult(int resultCode, Team team, Throwable throwable) {
                    if (resultCode == ResponseCode.RES_SUCCESS) {
                        tb_advice.setChecked(team.isAllMute());
                    }

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        registerObservers(false);
        super.onDestroy();
    }


    Observer<List<NimUserInfo>> userInfoUpdateObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> users) {

        }
    };

    TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {

        @Override
        public void onUpdateTeamMember(List<TeamMember> member) {


        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {
            // mAdapter is assigned in findViews before registration, so this check only matters if
            // an event arrives outside that order. Removed members are matched by account.
            if (null != mAdapter) {
                for (TeamMember one : member) {
                    mAdapter.removeMuteMemberWithAccount(one.getAccount());
                }
            }
        }
    };


    /**
     * The boolean both registers and unregisters the two observers, so the same method serves
     * onCreate and onDestroy.
     */
    private void registerObservers(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, register);
    }
}

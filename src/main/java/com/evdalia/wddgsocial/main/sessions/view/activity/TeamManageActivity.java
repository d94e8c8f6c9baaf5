/*
 * Lets the team creator manage one team. The team id comes from the launching Intent, and the team
 * is read from the UIKit cache or fetched when missing. Rows show and change the verify type,
 * invite mode, info-update mode and be-invited mode; each row opens a menu and calls
 * TeamService.updateTeam. Switches mute the whole team or forbid adding friends, a list unmutes
 * single members, and owner-only rows transfer or dismiss the team. Two observers are registered
 * in initListener and removed in onDestroy; they push later team changes into the views. initData
 * uses views and the adapter built in initView, so initView must run first.
 */
package com.evdalia.wddgsocial.main.sessions.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.orhanobut.logger.Logger;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.api.model.SimpleCallback;
import com.evdalia.wddgsocial.common.uikit.api.model.team.TeamDataChangedObserver;
import com.evdalia.wddgsocial.common.uikit.business.contact.core.item.ContactIdFilter;
import com.evdalia.wddgsocial.common.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.evdalia.wddgsocial.common.uikit.business.team.helper.TeamHelper;
import com.evdalia.wddgsocial.common.uikit.common.ToastHelper;
import com.evdalia.wddgsocial.common.uikit.common.ui.dialog.DialogMaker;
import com.evdalia.wddgsocial.common.uikit.common.ui.dialog.MenuDialog;
import com.evdalia.wddgsocial.common.uikit.common.ui.widget.SwitchButton;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.sessions.session.model.TeamExtension;
import com.evdalia.wddgsocial.main.sessions.view.adapter.TeamManageMutedAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeamManageActivity extends BaseActivity {

    /**
     * Read from the INTENT_KEY_TEAM_ID extra and left null when there is no Intent; every provider
     * and SDK call in this screen is keyed on it.
     */
    private String mTeamId;
    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    /**
     * Extra key that callers must fill with the team id before starting this activity.
     */
    public static final String INTENT_KEY_TEAM_ID = "teamId";
    /**
     * Result extra key; its value is RESULT_EXTRA_REASON_DISMISS when the screen finishes because
     * dismissTeam succeeded.
     */
    public static final String RESULT_EXTRA_REASON = "RESULT_EXTRA_REASON";
    public static final String RESULT_EXTRA_REASON_DISMISS = "RESULT_EXTRA_REASON_DISMISS";
    /**
     * Request code for the contact selector opened by onTransferTeam, matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_TRANSFER = 101;

    /**
     * Latest Team from updateTeamInfo or onRemoveTeam; each menu dialog reads its initial
     * selection from it the first time it is built.
     */
    private Team mTeam;
    /**
     * True once the current account equals the creator; it decides whether updateTeamHandleLayout
     * shows the owner-only rows.
     */
    private boolean isSelfAdmin = false;
    private View authenticationLayout;
    private TextView authenticationText;
    /**
     * Each MenuDialog field is built lazily on its first tap and then reused, and onDestroy
     * dismisses any that exist.
     */
    private MenuDialog authenDialog;
    private View inviteLayout;
    private TextView inviteText;
    private MenuDialog inviteDialog;
    private View infoUpdateLayout;
    private TextView infoUpdateText;
    private View inviteeAutenLayout;
    private TextView inviteeAutenText;
    private MenuDialog teamInviteeDialog;
    private MenuDialog teamInfoUpdateDialog;
    private View mTeamOwnerChangeLayout;
    private View mTeamClearLayout;
    /**
     * Account of the team creator, taken from the team in updateTeamInfo and replaced by the new
     * owner after a successful transfer.
     */
    private String mCreator;
    private SwitchButton mSbtnMuteHoleToggle;
    private LinearLayout mLlTeamManageAdminLayout;
    private RecyclerView mRvMutedMembers;
    private LinearLayout mLlMutedMembersLayout;
    private TextView mTvMutedAccount;
    /**
     * Built over mTeamMemberList itself, so changing that list and calling notifyDataSetChanged
     * refreshes the rows.
     */
    private TeamManageMutedAdapter mMutedAdapter;
    private RelativeLayout mRlForbiddenAddFriendLayout;
    private SwitchButton mSbtnForbiddenAddFriendToggle;
    private TextView mTvForbiddenAddFriendTitle;
    private TextView mTvMuteHoleTitle;
    /**
     * Shared backing list for mMutedAdapter; it is filled in initData and shrunk when a member is
     * unmuted.
     */
    List<TeamMember> mTeamMemberList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_team_manage;
    }

    @Override
    public void initData() {
        // With no Intent, mTeamId stays null and the lookups below run with a null id.
        Intent intent = getIntent();
        if (intent != null) {
            mTeamId = intent.getStringExtra(INTENT_KEY_TEAM_ID);
        }
        // Tries the synchronous cached lookup first so the rows can be filled at once.
        Team team = NimUIKit.getTeamProvider().getTeamById(mTeamId);
        if (team != null) {
            updateTeamInfo(team);
        } else {
            // On a cache miss the team is fetched asynchronously; onResult either fills the rows
            // or closes the screen through onGetTeamInfoFailed.
            NimUIKit.getTeamProvider().fetchTeamById(mTeamId, new SimpleCallback<Team>() {

                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    } else {
                        onGetTeamInfoFailed();
                    }
                }
            });
        }
        // While a fetch is still pending, isSelfAdmin is still false here and the owner rows stay
        // hidden until updateTeamInfo runs again from the callback.
        updateTeamHandleLayout(isSelfAdmin);
        initTeamMuteAddFriendStatus();
        // Appends the muted members from a synchronous query into the same list the adapter holds,
        // so no new adapter is needed.
        mTeamMemberList.addAll(NIMClient.getService(TeamService.class).queryMutedTeamMembers(mTeamId));
        initMutedMembers(mTeamMemberList);
    }

    /**
     * Shows the muted-members section only for a non-empty list and puts the list size in its
     * header; for example, three muted members give a count of 3. An empty or null list hides the
     * section.
     */
    final void initMutedMembers(List<TeamMember> list) {
        if (list != null && list.size() > 0) {
            mLlMutedMembersLayout.setVisibility(View.VISIBLE);
            // size() is autoboxed into the %s slot, so the count prints as a plain decimal number.
            mTvMutedAccount.setText(String.format("\u88ab\u7981\u8a00\u7684\u6210\u5458(%s)", list.size()));
            mMutedAdapter.notifyDataSetChanged();
        } else {
            mLlMutedMembersLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the team from local storage so the mute and add-friend switches can be set before any
     * update event arrives.
     */
    private void initTeamMuteAddFriendStatus() {
        // 本地可能还没有该群的缓存
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(mTeamId);
        // With no local copy, the switches keep their layout defaults until teamUpdateObserver
        // delivers this team.
        if (team != null) {
            updateTeamStatus(team);
        }
    }

    @Override
    protected void initListener() {
        // Paired with registerObservers(false) in onDestroy, so the observers live exactly as long
        // as the activity.
        registerObservers(true);
    }

    @Override
    public void initView() {
        // Binds the action bar; its back icon behaves like the system back button.
        mIvActionbar = findView(R.id.iv_action_bar);
        mTvActionbarTitle = findView(R.id.tv_action_bar_title);
        mIvActionbar.setOnClickListener(v -> onBackPressed());
        mTvActionbarTitle.setText(R.string.team_manage);

        // Each helper below binds one row and its click or change listener; findLayoutMutedMembers
        // also creates the adapter that initData later refreshes.
        teamChangeLayoutInit();
        teamClearLayoutInit();
        findLayoutAuthentication();
        findLayoutInvite();
        findLayoutInfoUpdate();
        findLayoutInviteeAuthen();
        findLayoutAddFriendLayout();
        findLayoutMuteHoleLayout();
        findLayoutMutedMembers();

    }

    /**
     * Binds the forbid-add-friend row; updateTeamStatus decides whether the row is visible and
     * sets its switch.
     */
    private void findLayoutAddFriendLayout() {
        mRlForbiddenAddFriendLayout = (RelativeLayout) findViewById(R.id.rl_team_manage_forbidden_add_friend_layout);
        mTvForbiddenAddFriendTitle = (TextView) findViewById(R.id.tv_team_manage_forbidden_add_friend_title);
        mSbtnForbiddenAddFriendToggle = (SwitchButton) findViewById(R.id.sbtn_team_manage_forbidden_add_friend_toggle);
        mTvForbiddenAddFriendTitle.setText(R.string.group_forbidden_add_friend);
        mSbtnForbiddenAddFriendToggle.setOnChangedListener((switchView, isChecked) -> {
            // A fresh TeamExtension is built with only canAddFriend set, and its JSON replaces the
            // whole Extension field; the team's current extension is not read first.
            TeamExtension teamExtension = new TeamExtension();
            // The switch means forbidden, so the stored flag is inverted: checked gives
            // canAddFriend false, and unchecked gives true.
            teamExtension.setCanAddFriend(!isChecked);
            NIMClient.getService(TeamService.class).
                    updateTeam(mTeamId, TeamFieldEnum.Extension, JsonUtil.toJson(teamExtension)).
                    setCallback(new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void aVoid, Throwable throwable) {
                            // The toast is chosen by both the result and the direction; on failure
                            // the switch keeps its new position.
                            if (code == ResponseCode.RES_SUCCESS) {
                                ToastUtil.shortShow(isChecked ? R.string.add_friend_forbidden_success : R.string.add_friend_allow_success);
                            } else {
                                ToastUtil.shortShow(isChecked ? R.string.add_friend_forbidden_fail : R.string.add_friend_allow_fail);
                            }

                        }
                    });
        });
    }

    /**
     * Builds the muted-members list once; a second call only refreshes the existing adapter.
     */
    private void findLayoutMutedMembers() {
        mLlMutedMembersLayout = (LinearLayout) findViewById(R.id.ll_team_manage_muted_members_layout);
        mTvMutedAccount = (TextView) findViewById(R.id.tv_team_manage_muted_account);
        mRvMutedMembers = (RecyclerView) findViewById(R.id.rv_team_manage_muted_members);
        if (mMutedAdapter == null) {
            mMutedAdapter = new TeamManageMutedAdapter(this, mTeamMemberList);
            mRvMutedMembers.setLayoutManager(new LinearLayoutManager(this));
            mRvMutedMembers.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            mRvMutedMembers.setAdapter(mMutedAdapter);
            // Tapping a muted member unmutes that member. The member captured at click time is
            // removed from the list in the callback, after the server confirms.
            mMutedAdapter.setOnItemClickListener(position -> {
                // Returns early when JinjinUtil.isFastDoubleClick() reports true, so one burst of
                // taps sends one unmute request.
                if (JinjinUtil.isFastDoubleClick()) {
                    return;
                }
                // The position indexes straight into the shared list that the adapter shows.
                TeamMember teamMember = mTeamMemberList.get(position);
                // Passing false to muteTeamMember lifts that member's mute.
                NIMClient.getService(TeamService.class).muteTeamMember(mTeamId, teamMember.getAccount(), false)
                        .setCallback(new RequestCallbackWrapper<Void>() {
                            @Override
                            public void onResult(int code, Void result, Throwable exception) {
                                if (code == ResponseCode.RES_SUCCESS) {
                                    ToastUtil.shortShow(R.string.mute_cacel_success);
                                    // Removes the member captured at click time, then recounts
                                    // and refreshes or hides the section.
                                    mTeamMemberList.remove(teamMember);
                                    initMutedMembers(mTeamMemberList);
                                } else {
                                    // On failure the member stays in the list and only a toast is
                                    // shown.
                                    ToastUtil.shortShow(R.string.mute_cacel_fail);
                                }
                            }
                        }
                        );
            });
        } else {
            mMutedAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 禁言开关布局
     */
    private void findLayoutMuteHoleLayout() {
        // Binds the mute-all switch and sends every user toggle to muteAllTeamMember.
        mTvMuteHoleTitle = (TextView) findViewById(R.id.tv_team_manage_mute_hole_title);
        mSbtnMuteHoleToggle = (SwitchButton) findViewById(R.id.sbtn_team_manage_mute_hole_toggle);
        mTvMuteHoleTitle.setText(R.string.mute_hole);
        // The switch is set from the team's isAllMute by updateTeamStatus whenever
        // teamUpdateObserver reports this team, and is reset here if the request fails.
        mSbtnMuteHoleToggle.setOnChangedListener((switchView, isChecked) -> {
            // isChecked is passed straight through: checked mutes the whole team and unchecked
            // lifts it.
            NIMClient.getService(TeamService.class).muteAllTeamMember(mTeamId, isChecked)
                    .setCallback(new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            if (code != ResponseCode.RES_SUCCESS) {
                                mSbtnMuteHoleToggle.setCheck(!isChecked);
                                // The failure code is passed into the update_failed format string.
                                ToastHelper.showToast(TeamManageActivity.this, String.format(
                                        getString(R.string.update_failed), code));
                            }
                        }
                    });
        });
    }

    // 群主转让
    private void teamChangeLayoutInit() {
        // Container for the owner-only options; updateTeamHandleLayout shows or hides it together
        // with the transfer and clear rows.
        mLlTeamManageAdminLayout = (LinearLayout) findViewById(R.id.ll_team_manage_admin_layout);
        mTeamOwnerChangeLayout = findViewById(R.id.team_owner_change_layout);
        TextView name = (TextView) mTeamOwnerChangeLayout.findViewById(R.id.item_title);
        name.setText(R.string.change_team_owner);
        TextView detail = (TextView) mTeamOwnerChangeLayout.findViewById(R.id.item_detail);
        detail.setText(R.string.change_team);

        // A tap starts the owner-transfer flow: onTransferTeam, then the contact selector, then
        // onActivityResult, then transferTeam.
        mTeamOwnerChangeLayout.setOnClickListener(v -> onTransferTeam());

    }

    // 清空群
    private void teamClearLayoutInit() {
        mTeamClearLayout = findViewById(R.id.team_clear_layout);
        TextView name = (TextView) mTeamClearLayout.findViewById(R.id.item_title);
        name.setText(R.string.team_clear);
        TextView detail = (TextView) mTeamClearLayout.findViewById(R.id.item_detail);
        detail.setText(R.string.clear_team);
        // The clear row dismisses the team after a confirmation dialog.
        mTeamClearLayout.setOnClickListener(v -> preDismissTeam());
    }

    // 解散群
    private void preDismissTeam() {
        // Returns early on a fast repeat tap, so only one confirmation dialog is opened.
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(this);
        // Only onSure goes on to dismissTeam; onCancel leaves everything as it was.
        dialog.doubleContentNoTitle(R.string.sure_to_dismiss_team, new CommonDialog.ClickListener() {
            @Override
            public void onSure(String data) {
                dismissTeam();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    private void dismissTeam() {
        // A progress dialog covers the request; every callback branch dismisses it.
        DialogMaker.showProgressDialog(this, getString(R.string.empty), true);
        NIMClient.getService(TeamService.class).dismissTeam(mTeamId).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                DialogMaker.dismissProgressDialog();
                // The result is set before finish so the caller receives RESULT_EXTRA_REASON set
                // to RESULT_EXTRA_REASON_DISMISS.
                setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_EXTRA_REASON, RESULT_EXTRA_REASON_DISMISS));
                ToastHelper.showToast(TeamManageActivity.this, R.string.dismiss_team_success);
                finish();
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(TeamManageActivity.this, R.string.dismiss_team_failed);

            }

            @Override
            public void onException(Throwable exception) {
                // On an exception the progress dialog is closed without a toast, and the screen
                // stays open.
                DialogMaker.dismissProgressDialog();
            }
        });

    }

    // 转让群
    private void onTransferTeam() {
        // Collects the account of each non-null team member and hands the list to the selector's
        // ContactIdFilter.
        ArrayList<String> includeAccounts = new ArrayList<>();

        List<TeamMember> members = NimUIKit.getTeamProvider().getTeamMemberList(mTeamId);
        for (TeamMember e : members) {
            if (e == null) {
                continue;
            }

            includeAccounts.add(e.getAccount());
        }

        // The count uses members.size(), null entries included; with one member or fewer there is
        // nobody to hand over to, so a toast is shown instead.
        if (members.size() <= 1) {
            ToastHelper.showToast(TeamManageActivity.this, R.string.team_transfer_without_member);
            return;
        }

        // Single-choice team-member picker for this team; its pick comes back to onActivityResult
        // under REQUEST_CODE_TRANSFER.
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "\u8f6c\u8ba9\u7fa4\u4e3b";
        option.type = ContactSelectActivity.ContactSelectType.TEAM_MEMBER;
        option.teamId = mTeamId;
        option.multi = false;
        option.maxSelectNum = 1;
        option.itemFilter = new ContactIdFilter(includeAccounts, false);
        NimUIKit.startContactSelector(this, option, REQUEST_CODE_TRANSFER);
    }

    /**
     * Shows or hides the admin container and both owner rows together, so they never disagree.
     */
    private void updateTeamHandleLayout(boolean isSelfAdmin) {
        if (isSelfAdmin) {
            mLlTeamManageAdminLayout.setVisibility(View.VISIBLE);
            mTeamOwnerChangeLayout.setVisibility(View.VISIBLE);
            mTeamClearLayout.setVisibility(View.VISIBLE);
        } else {
            mLlTeamManageAdminLayout.setVisibility(View.GONE);
            mTeamOwnerChangeLayout.setVisibility(View.GONE);
            mTeamClearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the SDK and UIKit from calling into this finished activity; any menu
        // dialog that was built is then dismissed.
        super.onDestroy();
        registerObservers(false);
        if (authenDialog != null)
            authenDialog.dismiss();
        if (inviteDialog != null)
            inviteDialog.dismiss();
        if (teamInviteeDialog != null)
            teamInviteeDialog.dismiss();
        if (teamInfoUpdateDialog != null)
            teamInfoUpdateDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the selector, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_TRANSFER) {
            // The selector returns a list under "RESULT_DATA"; only the first account is used
            // because maxSelectNum is 1.
            final ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
            if (selected != null && !selected.isEmpty()) {
                transferTeam(selected.get(0));
            }
        }
    }

    // 转让群主
    private void transferTeam(final String account) {

        // Looks the chosen account up in the local member cache; a miss ends with a toast and no
        // request.
        TeamMember member = NimUIKit.getTeamProvider().getTeamMember(mTeamId, account);
        if (member == null) {
            ToastHelper.showToast(TeamManageActivity.this, "\u6210\u5458\u4e0d\u5b58\u5728");
            return;
        }

        // A muted member is refused before any request is sent, with a long toast.
        if (member.isMute()) {
            ToastHelper.showToastLong(TeamManageActivity.this, "\u8be5\u6210\u5458\u5df2\u88ab\u7981\u8a00\uff0c\u8bf7\u5148\u53d6\u6d88\u7981\u8a00");
            return;
        }

        NIMClient.getService(TeamService.class).transferTeam(mTeamId, account, false)
                .setCallback(new RequestCallback<List<TeamMember>>() {
                    @Override
                    public void onSuccess(List<TeamMember> members) {
                        // On success the new owner becomes mCreator and isSelfAdmin is recomputed
                        // against the current account, which shows or hides the owner rows.
                        mCreator = account;
                        if (mCreator.equals(NimUIKit.getAccount())) {
                            isSelfAdmin = true;
                        } else {
                            isSelfAdmin = false;
                        }
                        updateTeamHandleLayout(isSelfAdmin);
                        ToastHelper.showToast(TeamManageActivity.this, R.string.team_transfer_success);
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastHelper.showToast(TeamManageActivity.this, R.string.team_transfer_failed);
                        // The failure code is logged as well as shown as a toast.
                        Logger.e("team transfer failed, code=" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastHelper.showToast(TeamManageActivity.this, R.string.team_transfer_failed);
                    }
                });
    }

    /**
     * 注册群信息更新监听
     */
    private void registerObservers(boolean register) {
        // One flag registers or unregisters both observers: UIKit team data changes feed
        // updateTeamInfo, and SDK team updates feed updateTeamStatus.
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
        NIMClient.getService(TeamServiceObserver.class).observeTeamUpdate(teamUpdateObserver, register);

    }


    /**
     * Receives UIKit team changes; only the first entry whose id matches mTeamId is applied.
     */
    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            for (Team t : teams) {
                if (t.getId().equals(mTeamId)) {
                    updateTeamInfo(t);
                    break;
                }

            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            // Removal of this team closes the screen, since it can no longer be managed.
            if (team.getId().equals(mTeamId)) {
                mTeam = team;
                finish();
            }
        }
    };

    /**
     * Receives SDK team updates and refreshes the mute and add-friend switches for the first
     * matching team.
     */
    Observer<List<Team>> teamUpdateObserver = new Observer<List<Team>>() {
        @Override
        public void onEvent(List<Team> teams) {
            for (Team t : teams) {
                if (t.getId().equals(mTeamId)) {
                    updateTeamStatus(t);
                    break;
                }

            }
        }
    };

    /**
     * 更新群禁言，加好友状态状态等
     *
     * @param team
     */
    private void updateTeamStatus(Team team) {
        // Sets the mute-all switch from the team's isAllMute flag.
        mSbtnMuteHoleToggle.setCheck(team.isAllMute());
        //从群扩展字段解析出TeamExtension
        TeamExtension teamExtension = JsonUtil.fromJson(team.getExtension(), TeamExtension.class);
        // When fromJson returns null, the whole forbid-add-friend row is hidden, so the row
        // appears only for teams whose extension parses.
        if (teamExtension != null) {
            mRlForbiddenAddFriendLayout.setVisibility(View.VISIBLE);
            // Inverse of the listener's mapping: canAddFriend false shows the switch checked.
            mSbtnForbiddenAddFriendToggle.setCheck(!teamExtension.isCanAddFriend());
        } else {
            mRlForbiddenAddFriendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the team, fills the four mode rows and refreshes the owner-only layout; a null team
     * shows a toast and finishes.
     */
    private void updateTeamInfo(final Team t) {
        mTeam = t;
        if (mTeam == null) {
            ToastHelper.showToast(this, getString(R.string.team_not_exist));
            finish();
            return;
        }
        /*得到群的创建者*/
        mCreator = mTeam.getCreator();
        // Only sets isSelfAdmin to true; outside the transfer callback, nothing here sets it back
        // to false.
        if (mCreator.equals(NimUIKit.getAccount())) {
            isSelfAdmin = true;
        }
        setAuthenticationText(mTeam.getVerifyType());
        // 群邀请他人权限
        updateInviteText(mTeam.getTeamInviteMode());
        // 群资料修改权限
        updateInfoUpateText(mTeam.getTeamUpdateMode());
        // 被邀请人身份验证
        updateBeInvitedText(mTeam.getTeamBeInviteMode());
        updateTeamHandleLayout(isSelfAdmin);
    }

    private void updateBeInvitedText(TeamBeInviteModeEnum mode) {
        // The label text comes from TeamHelper for the given be-invited mode.
        inviteeAutenText.setText(TeamHelper.getBeInvitedModeString(mode));
    }

    private void updateInviteText(TeamInviteModeEnum mode) {
        inviteText.setText(TeamHelper.getInviteModeString(mode));
    }

    /**
     * Used when the fetch fails or returns no team; the screen closes because it has nothing to
     * show.
     */
    private void onGetTeamInfoFailed() {
        ToastHelper.showToast(this, getString(R.string.team_not_exist));
        finish();
    }

    /**
     * Binds the be-invited-authentication row; its detail text is filled by updateBeInvitedText.
     */
    private void findLayoutInviteeAuthen() {
        inviteeAutenLayout = findViewById(R.id.team_invitee_authen_layout);
        TextView name = (TextView) inviteeAutenLayout.findViewById(R.id.item_title);
        name.setText(R.string.team_invitee_authentication);
        inviteeAutenText = (TextView) inviteeAutenLayout.findViewById(R.id.item_detail);
        inviteeAutenLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showTeamInviteeAuthenMenu();
            }
        });
    }

    // 被邀请人身份验证
    private void showTeamInviteeAuthenMenu() {
        // Built once; the initial selection is the current mode's getValue(), and later choices
        // are tracked by the dialog itself.
        if (teamInviteeDialog == null) {
            List<String> group = TeamHelper.createTeamInviteeAuthenMenuStrings();
            int selected = mTeam.getTeamBeInviteMode().getValue();
            teamInviteeDialog = new MenuDialog(this, group, selected,
                    2, new MenuDialog.MenuDialogOnButtonClickListener() {
                        @Override
                        public void onButtonClick(String selectedText) {
                            // The menu is closed first, and picking the entry equal to
                            // R.string.cancel leaves the mode unchanged.
                            teamInviteeDialog.dismiss();
                            if (selectedText.equals(getString(R.string.cancel))) {
                                return;
                            }

                            // Maps the chosen text back to an enum; a null result sends no
                            // request.
                            TeamBeInviteModeEnum type = TeamHelper.getBeInvitedModeEnum(selectedText);
                            if (type != null) {
                                updateBeInvitedMode(type);
                            }
                        }
                    });
        }
        teamInviteeDialog.show();
    }

    /**
     * Sends the new be-invited mode; the label changes only after the server accepts it.
     */
    private void updateBeInvitedMode(final TeamBeInviteModeEnum type) {
        // update to server
        DialogMaker.showProgressDialog(this, getString(R.string.empty));
        NIMClient.getService(TeamService.class)
                .updateTeam(mTeamId, TeamFieldEnum.BeInviteMode, type)
                .setCallback(new RequestCallback<Void>() {

                    @Override
                    public void onSuccess(Void param) {
                        DialogMaker.dismissProgressDialog();
                        // update ui
                        updateBeInvitedText(type);
                        ToastHelper.showToast(TeamManageActivity.this, R.string.update_success);
                    }

                    @Override
                    public void onFailed(int code) {
                        // undoLastSelect rolls the dialog back, so the next time it opens it shows
                        // the mode still in force.
                        teamInviteeDialog.undoLastSelect();
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(TeamManageActivity.this, String.format(
                                getString(R.string.update_failed), code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // An exception is handled like a failure: the dialog's selection is rolled
                        // back and a toast is shown.
                        teamInviteeDialog.undoLastSelect();
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(TeamManageActivity.this, String.format(
                                getString(R.string.update_failed), ResponseCode.RES_EXCEPTION));
                    }
                });
    }

    /**
     * Binds the info-update-permission row; its detail text is filled by updateInfoUpateText.
     */
    private void findLayoutInfoUpdate() {
        infoUpdateLayout = findViewById(R.id.team_info_update_layout);
        TextView name = (TextView) infoUpdateLayout.findViewById(R.id.item_title);
        name.setText(R.string.team_info_update);
        infoUpdateText = (TextView) infoUpdateLayout.findViewById(R.id.item_detail);
        infoUpdateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showTeamInfoUpdateMenu();
            }
        });
    }

    /**
     * Follows the same lazy build, cancel check and text-to-enum mapping as the other menus, using
     * the team's update mode.
     */
    private void showTeamInfoUpdateMenu() {
        if (teamInfoUpdateDialog == null) {
            List<String> group = TeamHelper.createTeamInfoUpdateMenuStrings();
            int selected = mTeam.getTeamUpdateMode().getValue();
            teamInfoUpdateDialog = new MenuDialog(this, group, selected,
                    2, new MenuDialog.MenuDialogOnButtonClickListener() {
                        @Override
                        public void onButtonClick(String selectedText) {
                            teamInfoUpdateDialog.dismiss();
                            if (selectedText.equals(getString(R.string.cancel))) {
                                return;
                            }

                            TeamUpdateModeEnum type = TeamHelper.getUpdateModeEnum(selectedText);
                            if (type != null) {
                                updateInfoUpdateMode(type);
                            }
                        }
                    });
        }
        teamInfoUpdateDialog.show();
    }

    /**
     * Sends the new info-update mode; success updates the label, and failure or exception rolls
     * back the dialog's selection and shows the code.
     */
    private void updateInfoUpdateMode(final TeamUpdateModeEnum type) {
        // update to server
        DialogMaker.showProgressDialog(this, getString(R.string.empty));
        NIMClient.getService(TeamService.class)
                .updateTeam(mTeamId, TeamFieldEnum.TeamUpdateMode, type)
                .setCallback(new RequestCallback<Void>() {

                    @Override
                    public void onSuccess(Void arg0) {
                        DialogMaker.dismissProgressDialog();
                        // update ui
                        updateInfoUpateText(type);
                        ToastHelper.showToast(TeamManageActivity.this, R.string.update_success);
                    }

                    @Override
                    public void onFailed(int code) {
                        teamInfoUpdateDialog.undoLastSelect();
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(TeamManageActivity.this, String.format(
                                getString(R.string.update_failed), code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        teamInfoUpdateDialog.undoLastSelect();
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(TeamManageActivity.this, String.format(
                                getString(R.string.update_failed), ResponseCode.RES_EXCEPTION));
                    }

                });
    }

    /**
     * The label text comes from TeamHelper for the given update mode.
     */
    private void updateInfoUpateText(TeamUpdateModeEnum mode) {
        infoUpdateText.setText(TeamHelper.getInfoUpdateModeString(mode));
    }


    /**
     * Binds the invite-permission row; its detail text is filled by updateInviteText.
     */
    private void findLayoutInvite() {
        inviteLayout = findViewById(R.id.team_invite_layout);
        TextView name = (TextView) inviteLayout.findViewById(R.id.item_title);
        name.setText(R.string.team_invite);
        inviteText = (TextView) inviteLayout.findViewById(R.id.item_detail);
        inviteLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTeamInviteMenu();
            }
        });
    }

    /**
     * Built once from the team's invite mode, then reused; picking cancel or text with no matching
     * enum sends nothing.
     */
    private void showTeamInviteMenu() {
        if (inviteDialog == null) {
            List<String> group = TeamHelper.createInviteMenuStrings();
            int selected = mTeam.getTeamInviteMode().getValue();
            inviteDialog = new MenuDialog(this, group, selected,
                    2, new MenuDialog.MenuDialogOnButtonClickListener() {
                        @Override
                        public void onButtonClick(String selectedText) {
                            inviteDialog.dismiss();
                            if (selectedText.equals(getString(R.string.cancel))) {
                                return;
                            }

                            TeamInviteModeEnum type = TeamHelper.getInviteModeEnum(selectedText);
                            if (type != null) {
                                updateInviteMode(type);
                            }
                        }
                    });
        }
        inviteDialog.show();

    }

    /**
     * Sends the new invite mode; the label follows only on success, and inviteDialog is rolled
     * back otherwise.
     */
    private void updateInviteMode(final TeamInviteModeEnum type) {
        // update to server
        DialogMaker.showProgressDialog(this, getString(R.string.empty));
        NIMClient.getService(TeamService.class)
                .updateTeam(mTeamId, TeamFieldEnum.InviteMode, type)
                .setCallback(new RequestCallback<Void>() {

                    @Override
                    public void onSuccess(Void arg0) {
                        DialogMaker.dismissProgressDialog();
                        // update ui
                        updateInviteText(type);
                        ToastHelper.showToast(TeamManageActivity.this, R.string.update_success);
                    }

                    @Override
                    public void onFailed(int code) {
                        inviteDialog.undoLastSelect();
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(TeamManageActivity.this, String.format(
                                getString(R.string.update_failed), code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        inviteDialog.undoLastSelect();
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(TeamManageActivity.this, String.format(
                                getString(R.string.update_failed), ResponseCode.RES_EXCEPTION));
                    }
                });
    }

    /**
     * Binds the join-verification row; its detail text is filled by setAuthenticationText.
     */
    private void findLayoutAuthentication() {
        authenticationLayout = findViewById(R.id.team_authentication_layout);
        TextView name = (TextView) authenticationLayout.findViewById(R.id.item_title);
        name.setText(R.string.team_authentication);

        authenticationText = (TextView) authenticationLayout.findViewById(R.id.item_detail);
        authenticationLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTeamAuthenMenu();
            }
        });
    }

    /**
     * Built once from the team's verify type; a valid non-cancel choice is passed to setAuthen.
     */
    private void showTeamAuthenMenu() {
        if (authenDialog == null) {
            List<String> group = TeamHelper.createAuthenMenuStrings();
            int selected = mTeam.getVerifyType().getValue();
            authenDialog = new MenuDialog(this, group, selected,
                    3, new MenuDialog.MenuDialogOnButtonClickListener() {
                        @Override
                        public void onButtonClick(String selectedText) {
                            authenDialog.dismiss();
                            if (selectedText.equals(getString(R.string.cancel))) {
                                return;
                            }

                            VerifyTypeEnum type = TeamHelper.getVerifyTypeEnum(selectedText);
                            if (type != null) {
                                setAuthen(type);
                            }
                        }
                    });
        }
        authenDialog.show();
    }

    /**
     * Sends the new verify type; on failure or exception, authenDialog is rolled back and the
     * error code is shown.
     */
    private void setAuthen(final VerifyTypeEnum type) {
        // update to server
        DialogMaker.showProgressDialog(this, getString(R.string.empty));
        NIMClient.getService(TeamService.class)
                .updateTeam(mTeamId, TeamFieldEnum.VerifyType, type)
                .setCallback(new RequestCallback<Void>() {

                    @Override
                    public void onSuccess(Void arg0) {
                        DialogMaker.dismissProgressDialog();
                        // update ui
                        setAuthenticationText(type);
                        ToastHelper.showToast(TeamManageActivity.this, R.string.update_success);
                    }

                    @Override
                    public void onFailed(int code) {
                        authenDialog.undoLastSelect();
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(TeamManageActivity.this, String.format(
                                getString(R.string.update_failed), code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        authenDialog.undoLastSelect();
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(TeamManageActivity.this, String.format(
                                getString(R.string.update_failed), ResponseCode.RES_EXCEPTION));
                    }
                });
    }

    /**
     * The label text comes from TeamHelper for the given verify type.
     */
    private void setAuthenticationText(VerifyTypeEnum verifyType) {
        authenticationText.setText(TeamHelper.getVerifyString(verifyType));
    }

    @Override
    public boolean refreshData() {
        // Returns false unconditionally.
        return false;
    }

    @Override
    public void initActivity() {

    }
}

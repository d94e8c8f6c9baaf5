/*
 * Shows a group-join screen opened through the ARouter path /app/verifyAction. initActivity has
 * ARouter inject the four string extras into the public fields. initView then fetches the team
 * whose id is shareId and fills in its name, icon and member count, or shows a not-found message
 * and hides the action button. Tapping the action opens the team session directly when the user is
 * already a member. Otherwise addTeam sends a join request, and its result decides whether to open
 * the session, stay on screen with a message, or finish.
 */
package com.evdalia.wddgsocial.main.sessions.session.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.global.JinjinApp;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.api.model.SimpleCallback;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.sessions.session.SessionHelper;
import com.evdalia.wddgsocial.video.utils.LogUtils;

@Route(path = "/app/verifyAction")
public class VerifyActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iv_action_bar;
    private TextView tv_action_bar_title;
    private android.widget.ImageView iv_head;
    private android.widget.TextView tv_name;
    private android.widget.TextView tv_action;
    /**
     * Public because the generated injector in this package assigns these fields directly; each
     * gets the intent string extra of the same name, or null when it is absent.
     */
    @Autowired(name = "shareId")
    public String shareId;
    @Autowired(name = "shareHeadUrl")
    public String shareHeadUrl;
    @Autowired(name = "shareName")
    public String shareName;
    @Autowired(name = "shareType")
    public String shareType;
    /**
     * Assigned only in the fetch callback on success; while it is null, the action click and
     * addTeam do nothing.
     */
    private Team team;
    private TextView tv_number;

    @Override
    protected void initListener() {
        iv_action_bar.setOnClickListener(this);
        tv_action.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tv_action_bar_title = (TextView) findViewById(R.id.tv_action_bar_title);
        iv_action_bar = (ImageView) findViewById(R.id.iv_action_bar);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_action_bar_title.setText("加入群组");
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_action = (TextView) findViewById(R.id.tv_action);

        // Reads shareId as injected in initActivity, so initView depends on initActivity having
        // run first.
        NimUIKit.getTeamProvider().fetchTeamById(shareId, new SimpleCallback<Team>() {
            @Override
            public void onResult(boolean success, Team result, int code) {
                LogUtils.log("shareId==" + shareId + "===team" + result);
                // A successful result that carries a null team is handled the same as a failure.
                if (success && result != null) {
                    team = result;
                    tv_action.setText("申请加入");
                    tv_name.setText(team.getName());
                    GlideUtil.loadWebPictureRoundInt(VerifyActivity.this, team.getIcon(), 10, iv_head);//头像
                    tv_number.setText("群人数： " + result.getMemberCount() + "人");
                } else {
                    tv_name.setText("暂无此群");
                    tv_action.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {


    }


    @Override
    public void initActivity() {
        ARouter.getInstance().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_verify;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_bar:
                finish();
                break;
            case R.id.tv_action:
                // Clicks before the fetch completes, or after it failed, have no effect.
                if (team != null) {
                    // Members skip the join request and go straight to the team chat.
                    if (team.isMyTeam()) {
                        SessionHelper.startTeamSession(JinjinApp.getInstance(), shareId);
                        finish();
                    } else {
                        addTeam();
                    }
                }
                break;
        }
    }

    @Override
    public boolean refreshData() {
        return false;
    }


    private void addTeam() {
        if (team != null) {
            NIMClient.getService(TeamService.class).
                    applyJoinTeam(team.getId(), null).setCallback(new RequestCallback<Team>() {
                @Override
                public void onSuccess(Team param) {
                    // On success the button is disabled, the session for the returned team's id is
                    // opened and this screen closes.
                    tv_action.setEnabled(false);
                    SessionHelper.startTeamSession(JinjinApp.getInstance(), param.getId());
                    finish();
                }

                @Override
                public void onFailed(int code) {
                    // 808 keeps the screen open with the button enabled and shows
                    // team_apply_to_join_send_success; 809 is handled like success but uses the
                    // cached team's id; 806 shows team_num_limit; any other code appears raw in a
                    // toast.
                    if (code == 808) {
                        tv_action.setEnabled(true);
                        ToastUtil.shortShow(R.string.team_apply_to_join_send_success);
                    } else if (code == 809) {
                        tv_action.setEnabled(false);
                        SessionHelper.startTeamSession(JinjinApp.getInstance(), team.getId());
                        finish();
                    } else if (code == 806) {
                        tv_action.setEnabled(true);
                        ToastUtil.shortShow(R.string.team_num_limit);
                    } else {
                        ToastUtil.shortShow("failed, error code =" + code);
                    }
                }

                // Exceptions are reported to the user.
                @Override
                public void onException(Throwable exception) {
                    ToastUtil.shortShow("failed, error =" + exception);
                }
            });
        }
    }
}

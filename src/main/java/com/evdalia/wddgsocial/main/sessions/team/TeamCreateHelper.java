/*
 * Creates chat teams through the IM team service and routes the outcome to callers. The three
 * public entry points differ only in the name constant, whether advanced fields are set and what
 * happens on success. All of them go through create, which shows a progress dialog and builds the
 * field map. On the service's reply, create dismisses the dialog and calls the listener's success
 * or fail, with the failure text built from a string resource that has the response code filled
 * in.
 */
package com.evdalia.wddgsocial.main.sessions.team;

import android.app.Activity;
import android.content.Context;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.iml.OnCreateListener;
import com.evdalia.wddgsocial.common.uikit.common.ui.dialog.DialogMaker;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.sessions.session.SessionHelper;
import com.evdalia.wddgsocial.main.sessions.session.model.TeamExtension;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 建群: makes a team of the current account and the picked accounts in the IM service. An advanced team takes
 * invitees in without their consent and starts with adding friends among members allowed (its TeamExtension,
 * which TeamManageActivity switches).
 */
public class TeamCreateHelper {

    /** 讨论组: opens its chat, or with isNeedBack only hands the result back to the callback. */
    public static void createNormalTeam(final Context context, List<String> memberAccounts, final boolean isNeedBack,
                                        final RequestCallback<CreateTeamResult> callback) {
        // Not advanced, so no invite mode or extension is sent. On failure the message is toasted
        // here and only the code reaches the callback.
        create(context, "\u8ba8\u8bba\u7ec4", memberAccounts, false, new OnCreateListener() {
            @Override
            public void success(CreateTeamResult result) {
                // With isNeedBack the caller decides where to go; the callback is still told
                // either way.
                if (!isNeedBack) {
                    SessionHelper.startTeamSession(context, result.getTeam().getId());
                }
                // callback is optional; with none, success only opens the chat (or does nothing
                // when isNeedBack is set).
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void fail(int code, String msg) {
                ToastUtil.shortShow(msg);
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }

    /** 高级群: then opens its chat. */
    public static void createAdvancedTeam(final Context context, List<String> memberAccounts) {
        // There is no caller callback here: success always opens the new team's chat and failure
        // only toasts.
        create(context, "\u9ad8\u7ea7\u7fa4", memberAccounts, true, new OnCreateListener() {
            @Override
            public void success(CreateTeamResult result) {
                SessionHelper.startTeamSession(context, result.getTeam().getId());
            }

            @Override
            public void fail(int code, String msg) {
                ToastUtil.shortShow(msg);
            }
        });
    }

    /** 高级群 made for sharing to several contacts at once; the listener goes on with it. */
    public static void shareCreateAdvancedTeam(Activity activity, List<String> memberAccounts, OnCreateListener listener) {
        // The listener gets both outcomes unchanged, so it has to show its own failure message;
        // create toasts only on success.
        create(activity, "\u9ad8\u7ea7\u7fa4", memberAccounts, true, listener);
    }

    private static void create(final Context context, String name, List<String> memberAccounts, boolean advanced,
                               final OnCreateListener listener) {
        // Shown before the request and dismissed first thing in the reply, whatever the code.
        DialogMaker.showProgressDialog(context, context.getString(R.string.empty), true);
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, name);
        if (advanced) {
            // Invitees join without having to confirm.
            fields.put(TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NoAuth);
            TeamExtension extension = new TeamExtension();
            extension.setCanAddFriend(true);
            // The extension is stored as a JSON string in the team's extension field.
            fields.put(TeamFieldEnum.Extension, JsonUtil.toJson(extension));
        }
        // memberAccounts is passed to the service as given.
        NIMClient.getService(TeamService.class).createTeam(fields, memberAccounts).setCallback(new RequestCallbackWrapper<CreateTeamResult>() {
            @Override
            public void onResult(int code, CreateTeamResult result, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                // Only RES_SUCCESS counts as success; every other code goes to fail.
                if (code == ResponseCode.RES_SUCCESS) {
                    ToastUtil.shortShow(R.string.create_team_success);
                    listener.success(result);
                } else {
                    // The code is formatted into the failure string's placeholder, so the user
                    // sees the exact code the service returned.
                    listener.fail(code, context.getString(R.string.create_team_failed, code));
                }
            }
        });
    }
}

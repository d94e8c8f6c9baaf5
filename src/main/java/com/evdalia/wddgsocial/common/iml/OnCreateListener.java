/*
 * Reports a team creation's outcome: the result, or code and message.
 */
package com.evdalia.wddgsocial.common.iml;

import com.netease.nimlib.sdk.team.model.CreateTeamResult;

/**
 * 建群回调
 *
 */
public interface OnCreateListener {

    void success(CreateTeamResult result);

    void fail(int code, String msg);
}

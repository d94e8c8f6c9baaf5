// Stand-in for NIM UIKit's TeamMemberItem: one team member row (team, account, muted).
package com.netease.nim.uikit.business.team.model;

public class TeamMemberItem {
    private String tid, account;
    private boolean mute;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}

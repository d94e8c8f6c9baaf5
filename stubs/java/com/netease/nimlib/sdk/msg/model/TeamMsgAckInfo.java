// Stand-in for the NIM SDK's TeamMsgAckInfo: which team members have read a team message and which have not.
package com.netease.nimlib.sdk.msg.model;

import java.util.List;

public class TeamMsgAckInfo {
    private final List<String> ack, unAck;

    public TeamMsgAckInfo(List<String> ack, List<String> unAck) {
        this.ack = ack;
        this.unAck = unAck;
    }

    public List<String> getAckAccountList() {
        return ack;
    }

    public List<String> getUnAckAccountList() {
        return unAck;
    }
}

/*
 * Mutable holder for one group-chat member together with details of the group itself. The group
 * side holds the group id, name, notice and QR code address. The member side holds the user id,
 * nickname, signature, avatar, an owner flag and an interruption setting. Ids are primitive longs
 * and both flags are primitive ints, so unset numbers read as 0 and unset strings read as null.
 * Field names keep their lowercase first letter, which gives accessors such as getiGroupID and
 * setvGroupName; callers must use those exact names.
 */
package com.evdalia.baselib.entity.request.chat;

public class GroupMemberBean {

    /**
     * 群聊ID
     */
    private long iGroupID;

    /**
     * 群聊名
     */
    private String vGroupName;

    /**
     * 群公告
     */
    private String vGroupNotice;

    /**
     * 群成员的用户ID
     */
    private long iUserID;

    /**
     * 群聊用户昵称
     */
    private String vGroupUserNickName;

    /**
     * 群聊用户签名
     */
    private String vGroupSignature;

    /**
     * 是否为群主标识
     */
    private int iGroupOwnerFlag;

    /**
     * 群聊用户头像
     */
    private String vGroupAvatar;

    /**
     * 群聊二维码地址
     */
    private String vGroupQRcode;

    /**
     * 打扰设置信息
     */
    private int iInterruptionFlag;

    public long getiGroupID() {
        return iGroupID;
    }

    public void setiGroupID(long iGroupID) {
        this.iGroupID = iGroupID;
    }

    public String getvGroupName() {
        return vGroupName;
    }

    public void setvGroupName(String vGroupName) {
        this.vGroupName = vGroupName;
    }

    public String getvGroupNotice() {
        return vGroupNotice;
    }

    public void setvGroupNotice(String vGroupNotice) {
        this.vGroupNotice = vGroupNotice;
    }

    public long getiUserID() {
        return iUserID;
    }

    public void setiUserID(long iUserID) {
        this.iUserID = iUserID;
    }

    public String getvGroupUserNickName() {
        return vGroupUserNickName;
    }

    public void setvGroupUserNickName(String vGroupUserNickName) {
        this.vGroupUserNickName = vGroupUserNickName;
    }

    public String getvGroupSignature() {
        return vGroupSignature;
    }

    public void setvGroupSignature(String vGroupSignature) {
        this.vGroupSignature = vGroupSignature;
    }

    /**
     * The owner flag is an int rather than a boolean. Any int is accepted, since no range check is
     * made.
     */
    public int getiGroupOwnerFlag() {
        return iGroupOwnerFlag;
    }

    public void setiGroupOwnerFlag(int iGroupOwnerFlag) {
        this.iGroupOwnerFlag = iGroupOwnerFlag;
    }

    public String getvGroupAvatar() {
        return vGroupAvatar;
    }

    public void setvGroupAvatar(String vGroupAvatar) {
        this.vGroupAvatar = vGroupAvatar;
    }

    public String getvGroupQRcode() {
        return vGroupQRcode;
    }

    public void setvGroupQRcode(String vGroupQRcode) {
        this.vGroupQRcode = vGroupQRcode;
    }

    /**
     * Like the owner flag, this setting is a plain int stored as given, with no range check.
     */
    public int getiInterruptionFlag() {
        return iInterruptionFlag;
    }

    public void setiInterruptionFlag(int iInterruptionFlag) {
        this.iInterruptionFlag = iInterruptionFlag;
    }
}

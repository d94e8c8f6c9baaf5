/*
 * Holds the detail header of one item: the author's id, name and avatar, the content, creation
 * time, two type codes, browse, like and comment counts, an audit flag, the viewer's like flag, a
 * distance string and ImId. It also holds lists of URLs, likers, location coordinates, comments
 * and labels. DyLikeListBean and CommentListBean are the nested entry types for the like and
 * comment lists, while UrlListBean and LabelConfigBean are defined outside this class. Every field
 * has a plain getter and setter except UserLabels, which is public with none, and LabelList, which
 * is reached through getLabels and setLabels.
 */
package com.evdalia.wddgsocial.main.trends.model.bean;

import com.evdalia.wddgsocial.main.mine.model.bean.LabelConfigBean;

import java.util.List;

/**
 * @ClassName TrendsDetailTopBean
 */

public class TrendsDetailTopBean {

    /**
     * DyId : 52
     * DyUserId : 74778
     * DyContent : 234
     * DyCreateTime : 2017-11-19 21:31
     * DyType : 1
     * DyRoleType : 0
     * DyBrowses : 1 浏览数
     * DyLikes : 0
     * DyComments : 0
     * IsAudit : 0
     * UserLikeFlag : false
     * DyDistanceStr : 0m
     * DyLikeList : []
     * DyLocation : [12.1111,12.1222]
     * ImId:--
     *
     * LabelList:[{"ID":1,"name":"string"}]
     * UserLabels:[{"ID":1,"name":"string","Icon":"string","Image":"string","Type":0}]
     */

    private int DyId;
    private int DyUserId;
    private String DyUserName;
    private String DyUserAvatar;
    private String DyContent;
    private String DyCreateTime;
    private int DyType;
    private int DyRoleType;
    /**
     * The counts are plain ints. Nothing here updates DyLikes or DyComments when DyLikeList or
     * CommentList change, so counts and list sizes can differ.
     */
    private int DyBrowses;
    private int DyLikes;
    private int DyComments;
    private int IsAudit;
    /**
     * UserLikeFlag is a boolean and reads false until set, while IsAudit stays an int.
     */
    private boolean UserLikeFlag;
    private String DyDistanceStr;
    /**
     * ImId is only stored and returned; the example shows -- for it.
     */
    private String ImId;
    /**
     * UrlList, DyLikeList, DyLocation and CommentList stay null until their setters run. The
     * example shows DyLikeList as an empty list, which is a different case from null.
     */
    private List<UrlListBean> UrlList;
    private List<DyLikeListBean> DyLikeList;
    /**
     * DyLocation holds coordinates as a list of Double; the example has two values, 12.1111 and
     * 12.1222. Nothing here checks the list length or which value comes first.
     */
    private List<Double> DyLocation;
    private List<CommentListBean> CommentList;
    /**
     * LabelList has no getter or setter under its own name; getLabels and setLabels read and write
     * it.
     */
    private List<HotLabelListBean> LabelList;
    /**
     * UserLabels is public and has no accessors, so callers read and write it directly. Its
     * element type LabelConfigBean comes from the mine bean package.
     */
    public List<LabelConfigBean> UserLabels;

    /**
     * Returns the same list object held in LabelList, so changes made through the returned list
     * show up in this bean.
     */
    public List<HotLabelListBean> getLabels() {
        return LabelList;
    }

    public void setLabels(List<HotLabelListBean> labels) {
        this.LabelList = labels;
    }

    public int getDyId() {
        return DyId;
    }

    public void setDyId(int DyId) {
        this.DyId = DyId;
    }

    public int getDyUserId() {
        return DyUserId;
    }

    public void setDyUserId(int DyUserId) {
        this.DyUserId = DyUserId;
    }

    public String getImId() {
        return ImId;
    }

    public void setImId(String imId) {
        ImId = imId;
    }

    public String getDyUserName() {
        return DyUserName;
    }

    public void setDyUserName(String DyUserName) {
        this.DyUserName = DyUserName;
    }

    public String getDyUserAvatar() {
        return DyUserAvatar;
    }

    public void setDyUserAvatar(String DyUserAvatar) {
        this.DyUserAvatar = DyUserAvatar;
    }

    public String getDyContent() {
        return DyContent;
    }

    public void setDyContent(String DyContent) {
        this.DyContent = DyContent;
    }

    public String getDyCreateTime() {
        return DyCreateTime;
    }

    public void setDyCreateTime(String DyCreateTime) {
        this.DyCreateTime = DyCreateTime;
    }

    public int getDyType() {
        return DyType;
    }

    public void setDyType(int DyType) {
        this.DyType = DyType;
    }

    public int getDyRoleType() {
        return DyRoleType;
    }

    public void setDyRoleType(int DyRoleType) {
        this.DyRoleType = DyRoleType;
    }

    public int getDyBrowses() {
        return DyBrowses;
    }

    public void setDyBrowses(int DyBrowses) {
        this.DyBrowses = DyBrowses;
    }

    public int getDyLikes() {
        return DyLikes;
    }

    public void setDyLikes(int DyLikes) {
        this.DyLikes = DyLikes;
    }

    public int getDyComments() {
        return DyComments;
    }

    public void setDyComments(int DyComments) {
        this.DyComments = DyComments;
    }

    public int getIsAudit() {
        return IsAudit;
    }

    public void setIsAudit(int IsAudit) {
        this.IsAudit = IsAudit;
    }

    public boolean isUserLikeFlag() {
        return UserLikeFlag;
    }

    public void setUserLikeFlag(boolean UserLikeFlag) {
        this.UserLikeFlag = UserLikeFlag;
    }

    public String getDyDistanceStr() {
        return DyDistanceStr;
    }

    public void setDyDistanceStr(String DyDistanceStr) {
        this.DyDistanceStr = DyDistanceStr;
    }

    public List<UrlListBean> getUrlList() {
        return UrlList;
    }

    public void setUrlList(List<UrlListBean> UrlList) {
        this.UrlList = UrlList;
    }

    public List<DyLikeListBean> getDyLikeList() {
        return DyLikeList;
    }

    public void setDyLikeList(List<DyLikeListBean> DyLikeList) {
        this.DyLikeList = DyLikeList;
    }

    public List<Double> getDyLocation() {
        return DyLocation;
    }

    public void setDyLocation(List<Double> DyLocation) {
        this.DyLocation = DyLocation;
    }

    public List<CommentListBean> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<CommentListBean> CommentList) {
        this.CommentList = CommentList;
    }

    /**
     * Nested static entry for DyLikeList, holding the id, avatar and name of one user.
     */
    public static class DyLikeListBean {
        /**
         * UserId : 322
         */

        private int UserId;
        private String UserAvatar;
        private String UserName;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String UserAvatar) {
            this.UserAvatar = UserAvatar;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }

    /**
     * Nested static entry for CommentList. Compared with TrendsDetailBottomBean.ResultListBean, it
     * adds CommentType and lacks CreateTime, DistanceStr and ParentNeteaseId.
     */
    public static class CommentListBean {
        /**
         * CommentId : 11878
         * UserId : 74814
         * DyId : 52
         * CommentType : 1
         * CommentContent :
         * ParentId : 0
         * ParentUserId : 0
         * ParentUserName : -
         */

        private int CommentId;
        private int UserId;
        private String UserName;
        private String UserAvatar;
        private String NeteaseId;
        /**
         * The example lists this value under CommentContent, but the field and its accessors are
         * named Content. setContent takes a parameter called CommentContent and stores it here.
         */
        private String Content;
        private int DyId;
        private int CommentType;
        /**
         * ParentId and ParentUserId are 0 in the example and also when never set, so the two cases
         * cannot be told apart.
         */
        private int ParentId;
        private int ParentUserId;
        private String ParentUserName;

        public int getCommentId() {
            return CommentId;
        }

        public void setCommentId(int CommentId) {
            this.CommentId = CommentId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String UserAvatar) {
            this.UserAvatar = UserAvatar;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getNeteaseId() {
            return NeteaseId;
        }

        public void setNeteaseId(String NeteaseId) {
            this.NeteaseId = NeteaseId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String CommentContent) {
            this.Content = CommentContent;
        }

        public int getDyId() {
            return DyId;
        }

        public void setDyId(int DyId) {
            this.DyId = DyId;
        }

        public int getCommentType() {
            return CommentType;
        }

        public void setCommentType(int CommentType) {
            this.CommentType = CommentType;
        }

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int ParentId) {
            this.ParentId = ParentId;
        }

        public int getParentUserId() {
            return ParentUserId;
        }

        public void setParentUserId(int ParentUserId) {
            this.ParentUserId = ParentUserId;
        }

        public String getParentUserName() {
            return ParentUserName;
        }

        public void setParentUserName(String ParentUserName) {
            this.ParentUserName = ParentUserName;
        }
    }
}

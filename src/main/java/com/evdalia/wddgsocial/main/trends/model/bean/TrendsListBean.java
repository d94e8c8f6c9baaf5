/*
 * Holds one trend entry for the trends list: the author, text, creation time, counters, flags and
 * three nested lists of likers, media items and comments. The nested static classes DyLikeListBean
 * and CommentListBean give the shape of the liker and comment elements, and media elements are
 * UrlListBean objects. Apart from UserLabels, which is a public field, every field is reached only
 * through plain getters and setters with no checks. loadData fills part of the entry from a
 * TrendsDetailTopBean, and toString dumps the whole state as text.
 */
package com.evdalia.wddgsocial.main.trends.model.bean;

import com.evdalia.wddgsocial.main.mine.model.bean.LabelConfigBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable but declares no serialVersionUID, so Java computes one from the class
 * structure; adding, removing or renaming a field changes that value and makes earlier serialized
 * instances unreadable.
 */
public class TrendsListBean implements Serializable {
    /**
     * PlayState has no documented meaning here; the class only stores it, returns it and prints it
     * in toString, and it starts at 0.
     */
    private int PlayState;
    /**
     * 动态id
     */
    private int DyID;
    /**
     * 用户id
     */
    private int DyUserID;
    /**
     * 用户DyUserName
     */
    private String DyUserName;
    /**
     * 用户头像
     */
    private String DyUserAvatar;
    /**
     * 动态内容
     */
    private String DyContent;
    /**
     * 时间
     */
    private String DyCreateTime;
    /**
     * 动态类型（图片，视频等）
     */
    private int DyType;
    /**
     * 用户类型(普通用户，明星)
     */
    private int DyRoleType;
    /**
     * 浏览次数
     */
    private int DyBrowses;
    /**
     * 喜欢数
     */
    private int DyLikes;
    /**
     * 是否显示用户信息
     */
    private int ShowFlag;
    /**
     * 动态距离
     */
    private String DyDistanceStr;
    /**
     * 是否赞过
     */
    private boolean UserLikeFlag;
    /**
     * 评论数
     */
    private int DyComments;
    /**
     * 网易id
     */
    private String ImId;
    /**
     * Unlike the other fields, UserLabels is public and has no getter or setter; it is also left
     * out of loadData and toString, so it stays null until code assigns it directly.
     */
    public List<LabelConfigBean> UserLabels;
    /*******************列表*********************/
    /**
     * 点赞列表
     */
    private List<DyLikeListBean> DyLikeList;
    /**
     * 图片或者视频列表
     */
    private List<UrlListBean> UrlList;
    /**
     * 评论列表
     */
    private List<CommentListBean> CommentList;

    public int getPlayState() {
        return PlayState;
    }

    public void setPlayState(int playState) {
        PlayState = playState;
    }

    public int getDyID() {
        return DyID;
    }

    public void setDyID(int dyID) {
        DyID = dyID;
    }

    public int getDyUserID() {
        return DyUserID;
    }

    public void setDyUserID(int dyUserID) {
        DyUserID = dyUserID;
    }

    public String getDyUserName() {
        return DyUserName;
    }

    public void setDyUserName(String dyUserName) {
        DyUserName = dyUserName;
    }

    public String getDyUserAvatar() {
        return DyUserAvatar;
    }

    public void setDyUserAvatar(String dyUserAvatar) {
        DyUserAvatar = dyUserAvatar;
    }

    /**
     * DyLikes and UserLikeFlag are independent fields; setting one never updates the other, so
     * code that toggles a like must change both, for example flag true and count 5 becoming flag
     * false and count 4.
     */
    public int getDyLikes() {
        return DyLikes;
    }

    public void setDyLikes(int dyLikes) {
        DyLikes = dyLikes;
    }

    public boolean isUserLikeFlag() {
        return UserLikeFlag;
    }

    public void setUserLikeFlag(boolean userLikeFlag) {
        UserLikeFlag = userLikeFlag;
    }

    public String getDyContent() {
        return DyContent;
    }

    public void setDyContent(String dyContent) {
        DyContent = dyContent;
    }

    public int getDyType() {
        return DyType;
    }

    public void setDyType(int dyType) {
        DyType = dyType;
    }

    public int getDyRoleType() {
        return DyRoleType;
    }

    public void setDyRoleType(int dyRoleType) {
        DyRoleType = dyRoleType;
    }

    public int getDyBrowses() {
        return DyBrowses;
    }

    public void setDyBrowses(int dyBrowses) {
        DyBrowses = dyBrowses;
    }

    public int getShowFlag() {
        return ShowFlag;
    }

    public void setShowFlag(int showFlag) {
        ShowFlag = showFlag;
    }

    public String getDyDistanceStr() {
        return DyDistanceStr;
    }

    public void setDyDistanceStr(String dyDistanceStr) {
        DyDistanceStr = dyDistanceStr;
    }

    public int getDyComments() {
        return DyComments;
    }

    public void setDyComments(int dyComments) {
        DyComments = dyComments;
    }

    public String getImId() {
        return ImId;
    }

    public void setImId(String imId) {
        ImId = imId;
    }

    public String getDyCreateTime() {
        return DyCreateTime;
    }

    public void setDyCreateTime(String dyCreateTime) {
        DyCreateTime = dyCreateTime;
    }

    /**
     * Returns the stored comment list itself rather than a copy, so a caller that adds or removes
     * elements changes this entry; the result is null if nothing has assigned the list.
     */
    public List<CommentListBean> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        CommentList = commentList;
    }

    /**
     * 点赞列表
     */
    public List<DyLikeListBean> getDyLikeList() {
        return DyLikeList;
    }

    public void setDyLikeList(List<DyLikeListBean> dyLikeList) {
        DyLikeList = dyLikeList;
    }

    /**
     * Returns the stored media list itself; after loadData it is whatever list object
     * TrendsDetailTopBean.getUrlList returned, stored here without copying.
     */
    public List<UrlListBean> getUrlList() {
        return UrlList;
    }

    public void setUrlList(List<UrlListBean> urlList) {
        UrlList = urlList;
    }

    /**
     * Copies seven values from detailTopBean: content, media list, trend id, author name, author
     * id, avatar and ImId; every other field, including the counters, flags, time and the like and
     * comment lists, keeps the value it had before. A null detailTopBean throws
     * NullPointerException on the first getter call, before any field is changed. The source
     * getters are spelled getDyId and getDyUserId while the setters here are setDyID and
     * setDyUserID, so a search for one spelling misses the other.
     */
    public void loadData(TrendsDetailTopBean detailTopBean) {
        setDyContent(detailTopBean.getDyContent());
        setUrlList(detailTopBean.getUrlList());
        setDyID(detailTopBean.getDyId());
        setDyUserName(detailTopBean.getDyUserName());
        setDyUserID(detailTopBean.getDyUserId());
        setDyUserAvatar(detailTopBean.getDyUserAvatar());
        setImId(detailTopBean.getImId());
    }

    @Override
    public String toString() {
        // Prints every field except UserLabels. A null list prints as null; otherwise each list
        // prints through its own toString, which for standard collections calls each element's
        // toString, and since DyLikeListBean, CommentListBean and UrlListBean do not override it,
        // the elements appear as class name and hash code.
        return "TrendsListBean{" +
                "PlayState=" + PlayState +
                ", DyID=" + DyID +
                ", DyUserID=" + DyUserID +
                ", DyUserName='" + DyUserName + '\'' +
                ", DyUserAvatar='" + DyUserAvatar + '\'' +
                ", DyContent='" + DyContent + '\'' +
                ", DyCreateTime='" + DyCreateTime + '\'' +
                ", DyType=" + DyType +
                ", DyRoleType=" + DyRoleType +
                ", DyBrowses=" + DyBrowses +
                ", DyLikes=" + DyLikes +
                ", ShowFlag=" + ShowFlag +
                ", DyDistanceStr='" + DyDistanceStr + '\'' +
                ", UserLikeFlag=" + UserLikeFlag +
                ", DyComments=" + DyComments +
                ", ImId='" + ImId + '\'' +
                ", DyLikeList=" + DyLikeList +
                ", UrlList=" + UrlList +
                ", CommentList=" + CommentList +
                '}';
    }

    /**
     * 点赞bean
     */
    public static class DyLikeListBean implements Serializable {
        /**
         * 用户id
         */
        private int UserId;
        /**
         * 用户头像
         */
        private String UserAvatar;
        /**
         * 用户昵称
         */
        private String UserName;
        /**
         * 网易id
         */
        private String ImId;

        /**
         * DyLikeListBean carries one liker: id, avatar, nickname and ImId, each a plain field with
         * a getter and setter and no checks; the int id defaults to 0 and the strings to null when
         * unset.
         */
        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            UserAvatar = userAvatar;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getImId() {
            return ImId;
        }

        public void setImId(String imId) {
            ImId = imId;
        }
    }

    /**
     * 评论列表
     */
    public static class CommentListBean implements Serializable {
        /**
         * 评论id
         */
        private int CommentId;
        /**
         * 用户id
         */
        private int UserId;
        /**
         * 用户头像
         */
        private String UserAvatar;
        /**
         * 用户昵称
         */
        private String UserName;
        /**
         * 网易id
         */
        private String ImId;
        /**
         * 评论内容
         */
        private String Content;
        /**
         * 动态id
         */
        private int DyId;
        /**
         * 评论类型
         */
        private int CommentType;

        /**
         * 父评论ID
         */
        private int ParentId;
        //父评论用户id
        private int ParentUserId;
        //父评论用户名
        private String ParentUserName;
        //父评论IMID
        private String ParentImId;

        /**
         * CommentListBean carries one comment; besides its own id, author, text, trend id and
         * type, ParentId, ParentUserId, ParentUserName and ParentImId describe the comment it
         * answers, and they hold 0 or null when nothing has set them.
         */
        public int getCommentId() {
            return CommentId;
        }

        public void setCommentId(int commentId) {
            CommentId = commentId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            UserAvatar = userAvatar;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getImId() {
            return ImId;
        }

        public void setImId(String imId) {
            ImId = imId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public int getDyId() {
            return DyId;
        }

        public void setDyId(int dyId) {
            DyId = dyId;
        }

        public int getCommentType() {
            return CommentType;
        }

        public void setCommentType(int commentType) {
            CommentType = commentType;
        }

        /**
         * ParentId is an int, so a parent id of 0 and an unset parent look the same to this class.
         */
        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int parentId) {
            ParentId = parentId;
        }

        public int getParentUserId() {
            return ParentUserId;
        }

        public void setParentUserId(int parentUserId) {
            ParentUserId = parentUserId;
        }

        public String getParentUserName() {
            return ParentUserName;
        }

        public void setParentUserName(String parentUserName) {
            ParentUserName = parentUserName;
        }

        public String getParentImId() {
            return ParentImId;
        }

        public void setParentImId(String parentImId) {
            ParentImId = parentImId;
        }
    }
}

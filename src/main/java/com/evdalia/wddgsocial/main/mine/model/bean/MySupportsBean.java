/*
 * Describes a page of posts as AllCount plus ResultList. Each ResultListBean carries the post id,
 * author details, text, media list, location, counters, and nested lists of likers and comments.
 * Data enters through setters or, for UserLabels, direct field access, and leaves through getters;
 * no method derives or validates a value. The nested DyLikeListBean and CommentListBean are
 * separate types from the same-named classes in MyTrendsBean, so moving items between the two
 * means copying field by field.
 */
package com.evdalia.wddgsocial.main.mine.model.bean;

import com.evdalia.wddgsocial.main.trends.model.bean.UrlListBean;

import java.util.List;

public class MySupportsBean {

    /**
     * A separate total, not the size of ResultList; nothing keeps them equal, so one page can hold
     * fewer items than AllCount reports.
     */
    private int AllCount;
    private List<ResultListBean> ResultList;

    public int getAllCount() {
        return AllCount;
    }

    public void setAllCount(int allCount) {
        AllCount = allCount;
    }

    public List<ResultListBean> getResultList() {
        return ResultList;
    }

    /**
     * Keeps the given list reference rather than a copy, so edits made through either reference
     * change what this bean returns.
     */
    public void setResultList(List<ResultListBean> resultList) {
        ResultList = resultList;
    }

    public static class ResultListBean {

        /**
         * Ids in this class are int, which caps them at 2147483647, while ExpDetailBean stores its
         * ids as long; moving a value from there to here needs a range check.
         */
        private int DyId;
        private int DyUserId;
        private String DyUserName;
        private int DyUserGender;
        private String DyUserAvatar;
        private String DyContent;
        private String DyCreateTime;
        private int DyType;
        private int DyRoleType;
        private int DyBrowses;
        private int IsAudit;
        private String DyDistanceStr;
        private int DyLikes;
        private String ImId;
        private int PlayState;
        private List<UrlListBean> UrlList;
        /**
         * Holds coordinates as boxed Doubles; this code fixes neither the length nor the meaning
         * of each index, and unboxing a null element throws NullPointerException.
         */
        private List<Double> DyLocation;
        private List<DyLikeListBean> DyLikeList;
        private List<CommentListBean> CommentList;
        /**
         * Public with no getter or setter, unlike the other fields, so code reads and assigns it
         * directly; it is null until assigned.
         */
        public List<LabelConfigBean> UserLabels;

        public int getPlayState() {
            return PlayState;
        }

        /**
         * Like every setter here, it replaces the field unconditionally. The parameter differs
         * from the field only in case, so renaming it to PlayState would turn the line into a
         * self-assignment and leave the field unchanged.
         */
        public void setPlayState(int playState) {
            PlayState = playState;
        }

        public int getDyId() {
            return DyId;
        }

        public void setDyId(int dyId) {
            DyId = dyId;
        }

        public int getDyUserId() {
            return DyUserId;
        }

        public void setDyUserId(int dyUserId) {
            DyUserId = dyUserId;
        }

        public String getDyUserName() {
            return DyUserName;
        }

        public void setDyUserName(String dyUserName) {
            DyUserName = dyUserName;
        }

        public int getDyUserGender() {
            return DyUserGender;
        }

        public void setDyUserGender(int dyUserGender) {
            DyUserGender = dyUserGender;
        }

        public String getDyUserAvatar() {
            return DyUserAvatar;
        }

        public void setDyUserAvatar(String dyUserAvatar) {
            DyUserAvatar = dyUserAvatar;
        }

        public String getDyContent() {
            return DyContent;
        }

        public void setDyContent(String dyContent) {
            DyContent = dyContent;
        }

        public String getDyCreateTime() {
            return DyCreateTime;
        }

        public void setDyCreateTime(String dyCreateTime) {
            DyCreateTime = dyCreateTime;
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

        /**
         * IsAudit is an int, not a boolean, so any value can be stored; this code gives no meaning
         * to 0 or 1.
         */
        public int getIsAudit() {
            return IsAudit;
        }

        public void setIsAudit(int isAudit) {
            IsAudit = isAudit;
        }

        /**
         * Arrives as ready text and is never computed from DyLocation here.
         */
        public String getDyDistanceStr() {
            return DyDistanceStr;
        }

        public void setDyDistanceStr(String dyDistanceStr) {
            DyDistanceStr = dyDistanceStr;
        }

        public String getImId() {
            return ImId;
        }

        public void setImId(String imId) {
            ImId = imId;
        }

        /**
         * An independent count that is not recomputed from DyLikeList, so the number and the
         * list's size can differ.
         */
        public int getDyLikes() {
            return DyLikes;
        }

        public void setDyLikes(int dyLikes) {
            DyLikes = dyLikes;
        }

        public List<UrlListBean> getUrlList() {
            return UrlList;
        }

        /**
         * UrlListBean comes from the trends package; like the other collections, the list is
         * stored by reference.
         */
        public void setUrlList(List<UrlListBean> urlList) {
            UrlList = urlList;
        }

        public List<Double> getDyLocation() {
            return DyLocation;
        }

        public void setDyLocation(List<Double> dyLocation) {
            DyLocation = dyLocation;
        }

        public List<DyLikeListBean> getDyLikeList() {
            return DyLikeList;
        }

        public void setDyLikeList(List<DyLikeListBean> dyLikeList) {
            DyLikeList = dyLikeList;
        }

        public List<CommentListBean> getCommentList() {
            return CommentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            CommentList = commentList;
        }

        /**
         * One liker per entry, holding an id, avatar and name, all stored as given.
         */
        public static class DyLikeListBean {

            private int UserId;
            private String UserAvatar;
            private String UserName;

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
        }

        /**
         * One comment on a post. ParentId, ParentUserId and ParentUserName are plain values, not
         * links to another CommentListBean, so building a reply thread means matching ids by hand.
         */
        public static class CommentListBean {

            private int CommentId;
            private int UserId;
            private String UserAvatar;
            private String UserName;
            private String NeteaseId;
            private String Content;
            /**
             * Repeats the post id inside each comment; nothing checks it against the enclosing
             * ResultListBean's DyId.
             */
            private int DyId;
            private int CommentType;
            private int ParentId;
            private int ParentUserId;
            private String ParentUserName;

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

            /**
             * A String kept beside the int UserId; the two are separate keys and neither is
             * derived from the other.
             */
            public String getNeteaseId() {
                return NeteaseId;
            }

            public void setNeteaseId(String neteaseId) {
                NeteaseId = neteaseId;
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
        }
    }
}

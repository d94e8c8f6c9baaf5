/*
 * Describes a page of posts in the same shape as MySupportsBean, plus a DyComments counter on each
 * post. AllCount and ResultList form the page. Each ResultListBean holds post fields, media from
 * UrlListBean, a location list, likers, comments and a public UserLabels list. All access goes
 * through getters, setters or the public field, with no derived values or checks. Its nested
 * classes are distinct types from MySupportsBean's, so a result cannot be cast across and must be
 * copied.
 */
package com.evdalia.wddgsocial.main.mine.model.bean;

import com.evdalia.wddgsocial.main.trends.model.bean.UrlListBean;

import java.util.List;

public class MyTrendsBean {

    /**
     * Total reported separately from ResultList; for example, AllCount 25 with a ResultList of 10
     * entries is storable, since nothing ties the two together.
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
     * Stores the reference, not a copy; null stays null, so callers iterating getResultList must
     * handle a missing list.
     */
    public void setResultList(List<ResultListBean> resultList) {
        ResultList = resultList;
    }

    public static class ResultListBean {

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
        /**
         * A separate counter that this class never recomputes from CommentList, so a post can
         * report DyComments 12 while CommentList holds only 3 entries.
         */
        private int DyComments;
        private int IsAudit;
        private String DyDistanceStr;
        private int DyLikes;
        private String ImId;
        private List<UrlListBean> UrlList;
        /**
         * Boxed Doubles with no order or length fixed by this code; unboxing a null element throws
         * NullPointerException.
         */
        private List<Double> DyLocation;
        private List<DyLikeListBean> DyLikeList;
        private List<CommentListBean> CommentList;
        /**
         * Public with no accessor, so it is read and assigned directly; its elements are
         * Serializable, but ResultListBean itself does not implement Serializable.
         */
        public List<LabelConfigBean> UserLabels;

        /**
         * Declared after the public field, away from the other private fields; placement has no
         * effect, and the value is 0 until setPlayState is called.
         */
        private int PlayState;
        public int getPlayState() {
            return PlayState;
        }

        public void setPlayState(int playState) {
            PlayState = playState;
        }

        public int getDyComments() {
            return DyComments;
        }

        public void setDyComments(int dyComments) {
            DyComments = dyComments;
        }

        /**
         * The Dy ids are int, so they range only up to 2147483647, whereas ExpDetailBean keeps its
         * ids as long.
         */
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
         * IsAudit, like DyType, is a plain int with no constants or range checks here, so any
         * number, including a negative one, is accepted.
         */
        public int getIsAudit() {
            return IsAudit;
        }

        public void setIsAudit(int isAudit) {
            IsAudit = isAudit;
        }

        public String getDyDistanceStr() {
            return DyDistanceStr;
        }

        public void setDyDistanceStr(String dyDistanceStr) {
            DyDistanceStr = dyDistanceStr;
        }

        /**
         * ImId is a String identifier kept alongside the int DyUserId; neither is derived from the
         * other.
         */
        public String getImId() {
            return ImId;
        }

        public void setImId(String imId) {
            ImId = imId;
        }

        public int getDyLikes() {
            return DyLikes;
        }

        /**
         * Stored as given and not kept in step with the size of DyLikeList.
         */
        public void setDyLikes(int dyLikes) {
            DyLikes = dyLikes;
        }

        public List<UrlListBean> getUrlList() {
            return UrlList;
        }

        /**
         * Like every setter here, it assigns unconditionally; the parameter name differs from the
         * field only in case, which is what lets the bare assignment reach the field.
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
         * One liker entry with an id, avatar and name; nothing prevents the same UserId from
         * appearing twice in DyLikeList.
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
         * A comment with its own id, author, text and the id of its post. Replies refer to their
         * parent only through the ParentId, ParentUserId and ParentUserName values, not through
         * object links.
         */
        public static class CommentListBean {

            private int CommentId;
            private int UserId;
            private String UserAvatar;
            private String UserName;
            private String NeteaseId;
            private String Content;
            /**
             * Duplicates the post id; nothing checks it against the enclosing ResultListBean's
             * DyId.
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

            /**
             * An unchecked int; this code attaches no meaning to particular values.
             */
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

/*
 * Carries a comment list for one item: an AllCount plus a ResultList of entries. Each entry gives
 * the comment id; its author's id, avatar, name and NeteaseId; the text; CreateTime and
 * DistanceStr as ready-made strings; DyId; and the parent comment's id, user id, user name and
 * NeteaseId. AllCount and ResultList are set separately, so the count need not match the list
 * size. Every field has a plain getter and setter with no validation.
 */
package com.evdalia.wddgsocial.main.trends.model.bean;

import java.util.List;

/**
 * @ClassName TrendsDetailBottomBean
 */

public class TrendsDetailBottomBean {

    /**
     * AllCount : 3
     * ResultList : [{"CommentId":1920,"UserId":1,"UserAvatar":"string","UserName":"string","NeteaseId":"string","Content":"string","CreateTime":"string","DistanceStr":"string","DyId":0,"ParentId":0,"ParentUserId":0,"ParentUserName":"string","ParentNeteaseId":"string"}]
     */

    private int AllCount;
    /**
     * ResultList is null until setResultList is called, because reference fields default to null.
     * Callers iterating it must handle that case.
     */
    private List<ResultListBean> ResultList;

    public int getAllCount() {
        return AllCount;
    }

    public void setAllCount(int AllCount) {
        this.AllCount = AllCount;
    }

    public List<ResultListBean> getResultList() {
        return ResultList;
    }

    public void setResultList(List<ResultListBean> ResultList) {
        this.ResultList = ResultList;
    }

    /**
     * This nested class is static, so entries need no outer instance. Each one mirrors one element
     * of ResultList in the example above, with the same keys.
     */
    public static class ResultListBean {
        /**
         * CommentId : 1920
         * UserId : 1
         * UserAvatar : string
         * UserName : string
         * NeteaseId : string
         * Content : string
         * CreateTime : string
         * DistanceStr : string
         * DyId : 0
         * ParentId : 0
         * ParentUserId : 0
         * ParentUserName : string
         * ParentNeteaseId : string
         */

        private int CommentId;
        private int UserId;
        private String UserAvatar;
        private String UserName;
        private String NeteaseId;
        private String Content;
        /**
         * CreateTime is kept as an unparsed string; nothing here converts or orders it.
         */
        private String CreateTime;
        /**
         * DistanceStr arrives as a ready-made display string; no distance is computed in this
         * class.
         */
        private String DistanceStr;
        /**
         * The example shows DyId, ParentId and ParentUserId as 0. That is also what these int
         * fields hold when never set, so an explicit 0 and a missing value look the same.
         */
        private int DyId;
        private int ParentId;
        /**
         * ParentUserId, ParentUserName and ParentNeteaseId are stored independently; this class
         * does not check that they describe the same user or agree with ParentId.
         */
        private int ParentUserId;
        private String ParentUserName;
        /**
         * ParentNeteaseId pairs with ParentUserId the same way NeteaseId pairs with UserId.
         */
        private String ParentNeteaseId;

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

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getDistanceStr() {
            return DistanceStr;
        }

        public void setDistanceStr(String DistanceStr) {
            this.DistanceStr = DistanceStr;
        }

        public int getDyId() {
            return DyId;
        }

        public void setDyId(int DyId) {
            this.DyId = DyId;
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

        public String getParentNeteaseId() {
            return ParentNeteaseId;
        }

        public void setParentNeteaseId(String ParentNeteaseId) {
            this.ParentNeteaseId = ParentNeteaseId;
        }

        @Override
        public String toString() {
            return "ResultListBean{" +
                    "CommentId=" + CommentId +
                    ", UserId=" + UserId +
                    ", UserAvatar='" + UserAvatar + '\'' +
                    ", UserName='" + UserName + '\'' +
                    ", NeteaseId='" + NeteaseId + '\'' +
                    ", Content='" + Content + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", DistanceStr='" + DistanceStr + '\'' +
                    ", DyId=" + DyId +
                    ", ParentId=" + ParentId +
                    ", ParentUserId=" + ParentUserId +
                    ", ParentUserName='" + ParentUserName + '\'' +
                    ", ParentNeteaseId='" + ParentNeteaseId + '\'' +
                    '}';
        }
    }

}

/*
 * Bundles a rank, a UserExperienceNum total and a nested detail block whose fields come in pairs,
 * a value and its limit, for first login day, likes, published content, comments and invited
 * users. Everything is plain storage through getters and setters.
 */
package com.evdalia.wddgsocial.main.mine.model.bean;

public class LoadExpDataBean {

    private int Rank;
    private int UserExperienceNum;
    /**
     * This type is the nested LoadExpDataBean.ExpDetailBean declared below, not the top-level
     * ExpDetailBean of the same package, because a member class shadows the package type inside
     * this file; the two are not interchangeable.
     */
    private ExpDetailBean ExpDetail;

    public int getRank() {
        return Rank;
    }

    /**
     * Stored as given with no range check; an unset Rank reads as 0, the int default, which
     * callers cannot tell apart from a real 0.
     */
    public void setRank(int rank) {
        Rank = rank;
    }

    public int getUserExperienceNum() {
        return UserExperienceNum;
    }

    public void setUserExperienceNum(int userExperienceNum) {
        UserExperienceNum = userExperienceNum;
    }

    public ExpDetailBean getExpDetail() {
        return ExpDetail;
    }

    public void setExpDetail(ExpDetailBean expDetail) {
        ExpDetail = expDetail;
    }

    /**
     * Every value and limit is a String and nothing here parses them, so comparing FirstLoginDay
     * with FirstLoginDayLimit needs a numeric conversion first: as text, "10" sorts before "7". An
     * unset field stays null.
     */
    public static class ExpDetailBean {

        private String FirstLoginDay;
        private String Like;
        private String PubContent;
        private String Comment;
        private String InviteUser;
        private String FirstLoginDayLimit;
        private String LikeLimit;
        private String PubContentLimit;
        private String CommentLimit;
        private String InviteUserLimit;

        public String getFirstLoginDay() {
            return FirstLoginDay;
        }

        public void setFirstLoginDay(String firstLoginDay) {
            FirstLoginDay = firstLoginDay;
        }

        public String getLike() {
            return Like;
        }

        public void setLike(String like) {
            Like = like;
        }

        public String getPubContent() {
            return PubContent;
        }

        public void setPubContent(String pubContent) {
            PubContent = pubContent;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String comment) {
            Comment = comment;
        }

        public String getInviteUser() {
            return InviteUser;
        }

        public void setInviteUser(String inviteUser) {
            InviteUser = inviteUser;
        }

        public String getFirstLoginDayLimit() {
            return FirstLoginDayLimit;
        }

        public void setFirstLoginDayLimit(String firstLoginDayLimit) {
            FirstLoginDayLimit = firstLoginDayLimit;
        }

        public String getLikeLimit() {
            return LikeLimit;
        }

        public void setLikeLimit(String likeLimit) {
            LikeLimit = likeLimit;
        }

        public String getPubContentLimit() {
            return PubContentLimit;
        }

        public void setPubContentLimit(String pubContentLimit) {
            PubContentLimit = pubContentLimit;
        }

        public String getCommentLimit() {
            return CommentLimit;
        }

        public void setCommentLimit(String commentLimit) {
            CommentLimit = commentLimit;
        }

        public String getInviteUserLimit() {
            return InviteUserLimit;
        }

        public void setInviteUserLimit(String inviteUserLimit) {
            InviteUserLimit = inviteUserLimit;
        }
    }
}

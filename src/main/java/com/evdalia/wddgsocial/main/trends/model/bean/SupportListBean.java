/*
 * Wraps an AllCount and a list of user entries, each with an id, avatar, name and NeteaseId. The
 * count and the list are set separately, and nothing here keeps AllCount equal to the list size.
 */
package com.evdalia.wddgsocial.main.trends.model.bean;

import java.util.List;

public class SupportListBean {

    /**
     * AllCount : 2
     */

    private int AllCount;
    /**
     * getResultList returns null until setResultList is called, because reference fields default
     * to null.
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
     * This nested class is static, so entries can be created without an outer SupportListBean.
     */
    public static class ResultListBean {
        /**
         * UserId : 75355
         * UserAvatar : null
         */

        private int UserId;
        /**
         * UserAvatar may be null; the example above shows UserAvatar : null.
         */
        private String UserAvatar;
        private String UserName;
        private String NeteaseId;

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
    }
}

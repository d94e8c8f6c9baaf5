/*
 * Holds a page of records as a separate count plus a list of RecordListBean rows. Each row carries
 * ids, a Type code, an ExpNum amount, creation and modification stamps kept as strings, and an
 * IsDeleted int. Values go in only through the setters and come out through the getters; no method
 * computes or checks anything.
 */
package com.evdalia.wddgsocial.main.mine.model.bean;

import java.util.List;

public class ExpDetailBean {

    /**
     * Kept apart from RecordList and never compared with its size, so code that pages through the
     * records should not assume the two agree.
     */
    private int RecordCount;
    private List<RecordListBean> RecordList;

    public int getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(int recordCount) {
        RecordCount = recordCount;
    }

    public List<RecordListBean> getRecordList() {
        return RecordList;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list, or to
     * the one returned by getRecordList, show through this bean; null is kept as null.
     */
    public void setRecordList(List<RecordListBean> recordList) {
        RecordList = recordList;
    }

    public static class RecordListBean {
        private long Id;
        private long UserId;
        private int Type;
        private int ExpNum;
        private long CreateId;
        private String CreateTm;
        private long ModifyId;
        private String ModifyTm;
        private int IsDeleted;

        public long getId() {
            return Id;
        }

        /**
         * The parameter differs from the field only in letter case, which is why the bare
         * assignment reaches the field; renaming the parameter to Id would assign it to itself.
         */
        public void setId(long id) {
            Id = id;
        }

        public long getUserId() {
            return UserId;
        }

        public void setUserId(long userId) {
            UserId = userId;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public int getExpNum() {
            return ExpNum;
        }

        public void setExpNum(int expNum) {
            ExpNum = expNum;
        }

        public long getCreateId() {
            return CreateId;
        }

        public void setCreateId(long createId) {
            CreateId = createId;
        }

        public String getCreateTm() {
            return CreateTm;
        }

        public void setCreateTm(String createTm) {
            CreateTm = createTm;
        }

        public long getModifyId() {
            return ModifyId;
        }

        public void setModifyId(long modifyId) {
            ModifyId = modifyId;
        }

        public String getModifyTm() {
            return ModifyTm;
        }

        public void setModifyTm(String modifyTm) {
            ModifyTm = modifyTm;
        }

        public int getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(int isDeleted) {
            IsDeleted = isDeleted;
        }
    }
}

/*
 * Container for two lists of user entries, each entry holding a user ID, a mapping ID and a token.
 * Both lists start null, and the getters return the stored list itself, so changes made through a
 * getter reach this object.
 */
package com.evdalia.baselib.entity.response.user;

import java.util.List;

public class IReporter {

    private List<NotCanUse> userIsNotCanUse;
    private List<InReporter> ifReportGreaterThanLimits;

    public List<InReporter> getIfReportGreaterThanLimits() {
        return ifReportGreaterThanLimits;
    }

    public void setIfReportGreaterThanLimits(List<InReporter> ifReportGreaterThanLimits) {
        this.ifReportGreaterThanLimits = ifReportGreaterThanLimits;
    }

    public List<NotCanUse> getUserIsNotCanUse() {
        return userIsNotCanUse;
    }

    public void setUserIsNotCanUse(List<NotCanUse> userIsNotCanUse) {
        this.userIsNotCanUse = userIsNotCanUse;
    }

    /**
     * Public and static, so InReporter entries can be created and named anywhere without an
     * IReporter instance.
     */
    public static class InReporter {

        private long iUserID;
        private String iMappingID;
        private String vToken;

        public long getiUserID() {
            return iUserID;
        }

        public void setiUserID(long iUserID) {
            this.iUserID = iUserID;
        }

        public String getiMappingID() {
            return iMappingID;
        }

        public void setiMappingID(String iMappingID) {
            this.iMappingID = iMappingID;
        }

        public String getvToken() {
            return vToken;
        }

        public void setvToken(String vToken) {
            this.vToken = vToken;
        }
    }

    /**
     * NotCanUse is neither static nor public. Java code can only create it through an enclosing
     * IReporter (outer.new NotCanUse()), and code outside this package cannot name the type even
     * though getUserIsNotCanUse is public.
     */
    class NotCanUse {

        private long iUserID;
        private String iMappingID;
        private String vToken;

        public long getiUserID() {
            return iUserID;
        }

        public void setiUserID(long iUserID) {
            this.iUserID = iUserID;
        }

        public String getiMappingID() {
            return iMappingID;
        }

        public void setiMappingID(String iMappingID) {
            this.iMappingID = iMappingID;
        }

        public String getvToken() {
            return vToken;
        }

        public void setvToken(String vToken) {
            this.vToken = vToken;
        }
    }
}

/*
 * Generic wrapper holding one DynamicResultPageBean typed by T. Unlike the other beans here, it is
 * not Serializable.
 */
package com.evdalia.baselib.entity.response.dynamic;

public class DynamicResultBean<T> {
    private DynamicResultPageBean <T> resultPage;

    public DynamicResultPageBean<T> getResultPage() {
        return resultPage;
    }

    public void setResultPage(DynamicResultPageBean<T> resultPage) {
        this.resultPage = resultPage;
    }
}

/*
 * Groups a list of TrendsListBean entries with an optional LabelBean and a hasLabel flag.
 */
package com.evdalia.wddgsocial.main.trends.model.bean;

import java.util.List;

public class TopicListBean {
    /**
     * hasLabel : true
     * list : []
     */

    private boolean hasLabel;
    /**
     * list is null until setList is called.
     */
    private List<TrendsListBean> list;

    /**
     * label is set independently of hasLabel; nothing here checks that label is non-null when
     * hasLabel is true.
     */
    private LabelBean label;

    public boolean isHasLabel() {
        return hasLabel;
    }

    public void setHasLabel(boolean hasLabel) {
        this.hasLabel = hasLabel;
    }

    public List<TrendsListBean> getList() {
        return list;
    }

    public void setList(List<TrendsListBean> list) {
        this.list = list;
    }

    public LabelBean getLabel() {
        return label;
    }

    public void setLabel(LabelBean label) {
        this.label = label;
    }


}

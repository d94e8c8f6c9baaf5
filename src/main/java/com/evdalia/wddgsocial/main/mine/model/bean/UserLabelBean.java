/*
 * Carries a list of label ids; the public field and its accessors reach the same list.
 */
package com.evdalia.wddgsocial.main.mine.model.bean;

import java.util.List;

/**
 * 设置标签的实体类
 */

public class UserLabelBean {

    public List<Integer> LabelIds;

    public List<Integer> getLabelIds() {
        return LabelIds;
    }

    public void setLabelIds(List<Integer> labelIds) {
        LabelIds = labelIds;
    }
}

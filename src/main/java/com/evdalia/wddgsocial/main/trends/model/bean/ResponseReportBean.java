/*
 * Describes one report option: a ConfKey and ConfValue pair, a Category, a ConfDesc text, an int
 * Id and two timestamps kept as strings. It also holds an isSelect flag, read through isSelect()
 * and changed through setSelect.
 */
package com.evdalia.wddgsocial.main.trends.model.bean;

import java.io.Serializable;

/**
 * @ClassName ResponseReportBean
 */

public class ResponseReportBean implements Serializable {

    /**
     * Category : 8
     * ConfDesc : 此信息涉及色情、低俗、暴力等
     * CreateTm : 2017-10-25T10:43:51
     * Id : 1
     * ModifyTm : 2017-10-25T10:43:54
     */
    private String ConfKey;

    private String ConfValue;

    /**
     * isSelect is false until setSelect is called, because boolean fields default to false.
     */
    private boolean isSelect;
    
    public String getConfKey() {
        return ConfKey;
    }

    /**
     * The parameter differs from the field only in case. Java names are case-sensitive, so the
     * parameter does not shadow ConfKey and the assignment needs no this.
     */
    public void setConfKey(String confKey) {
        ConfKey = confKey;
    }

    public String getConfValue() {
        return ConfValue;
    }

    public void setConfValue(String confValue) {
        ConfValue = confValue;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private String Category;
    private String ConfDesc;
    /**
     * CreateTm and ModifyTm stay raw strings; no date parsing happens in this class.
     */
    private String CreateTm;
    private int Id;
    private String ModifyTm;

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public String getConfDesc() {
        return ConfDesc;
    }

    public void setConfDesc(String ConfDesc) {
        this.ConfDesc = ConfDesc;
    }

    public String getCreateTm() {
        return CreateTm;
    }

    public void setCreateTm(String CreateTm) {
        this.CreateTm = CreateTm;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getModifyTm() {
        return ModifyTm;
    }

    public void setModifyTm(String ModifyTm) {
        this.ModifyTm = ModifyTm;
    }

    @Override
    public String toString() {
        return "ResponseReportBean{" +
                "Category='" + Category + '\'' +
                ", ConfDesc='" + ConfDesc + '\'' +
                ", CreateTm='" + CreateTm + '\'' +
                ", Id=" + Id +
                ", ModifyTm='" + ModifyTm + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}

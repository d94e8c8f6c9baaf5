/*
 * Serializable label record exposed as public fields: ids, two name strings, a Sort order, text
 * timestamps and an IsSelect flag.
 */
package com.evdalia.wddgsocial.main.mine.model.bean;

import java.io.Serializable;

public class LabelConfigBean implements Serializable {

    public int LabelId;
    public String LabelName;
    public String LabName;
    public int CreateId;
    public String CreateTm;
    public int ModifyId;
    public String ModifyTm;
    public int IsDeleted;
    public int Sort;
    public boolean IsSelect;
}

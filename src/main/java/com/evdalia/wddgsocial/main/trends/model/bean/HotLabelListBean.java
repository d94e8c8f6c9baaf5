/*
 * Holds one label as two public string fields, ID and name.
 */
package com.evdalia.wddgsocial.main.trends.model.bean;

public class HotLabelListBean {

    public String ID;
    public String name;
}

/*
 * Holds a Category and an SKey for the trend configuration request; Category can only be written
 * here, and toString prints Category alone.
 */
package com.evdalia.wddgsocial.main.trends.model.params;

import java.io.Serializable;

/**
 * 动态配置参数
 */
public class PublicConfigParams implements Serializable{
    private String Category;
    private String SKey;

    public void setCategory(String category) {
        Category = category;
    }

    public String getSKey() {
        return SKey;
    }

    public void setSKey(String SKey) {
        this.SKey = SKey;
    }

    @Override
    public String toString() {
        return "PublicConfigParams{" +
                "Category='" + Category + '\'' +
                '}';
    }
}

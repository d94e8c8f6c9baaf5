package com.evdalia.wddgsocial.common.custom;

/**
 * A choice of CommonDialog's single select: its text as a string, its icon as a resource.
 */
public class SelectContentStrRes extends SelectContentBean {
    private final String content;
    private final int imageResource;

    public SelectContentStrRes(String content, int imageResource) {
        this.content = content;
        this.imageResource = imageResource;
    }

    public String getContent() {
        return content;
    }

    public int getImageResource() {
        return imageResource;
    }
}

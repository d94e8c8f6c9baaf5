package com.evdalia.wddgsocial.common.custom;

/**
 * A choice of CommonDialog's single select: its text and its icon as resources.
 */
public class SelectContentBothRes extends SelectContentBean {
    private final int content;
    private final int imageResource;

    public SelectContentBothRes(int content, int imageResource) {
        this.content = content;
        this.imageResource = imageResource;
    }

    public int getContent() {
        return content;
    }

    public int getImageResource() {
        return imageResource;
    }
}

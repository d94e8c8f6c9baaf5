package com.evdalia.wddgsocial.common.custom;

/**
 * A choice of CommonDialog's single select: its text as a resource, its icon loaded from a URL.
 */
public class SelectContentResUrl extends SelectContentBean {
    private final int content;
    private final String imageUrl;

    public SelectContentResUrl(int content, String imageUrl) {
        this.content = content;
        this.imageUrl = imageUrl;
    }

    public int getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

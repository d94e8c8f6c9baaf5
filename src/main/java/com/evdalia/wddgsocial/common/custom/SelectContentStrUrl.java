package com.evdalia.wddgsocial.common.custom;

/**
 * A choice of CommonDialog's single select: its text as a string, its icon loaded from a URL.
 */
public class SelectContentStrUrl extends SelectContentBean {
    private final String content;
    private final String imageUrl;

    public SelectContentStrUrl(String content, String imageUrl) {
        this.content = content;
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

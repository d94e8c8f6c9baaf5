// Stand-in for Umeng Share's BaseMediaObject: what ShareAction.withMedia takes.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    String title, description;
    UMImage thumb;

    public void setTitle(String title) { this.title = title; }

    public void setDescription(String description) { this.description = description; }

    public void setThumb(UMImage thumb) { this.thumb = thumb; }
}

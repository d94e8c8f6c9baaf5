/*
 * Public-field holder pairing a large and small image path with a Rect.
 */
package com.evdalia.wddgsocial.strata.gallery;

import android.graphics.Rect;

public class ZoomImageModel {
    public String bigImagePath;
    public String smallImagePath;
    public Rect rect;
}

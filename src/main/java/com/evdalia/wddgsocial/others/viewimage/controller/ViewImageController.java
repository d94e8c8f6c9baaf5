/*
 * Holds a reference to the image viewer activity given at construction and adds no behaviour of
 * its own.
 */
package com.evdalia.wddgsocial.others.viewimage.controller;

import com.evdalia.wddgsocial.others.viewimage.view.activity.ViewImageActivity;

public class ViewImageController {

    private ViewImageActivity mViewImageActivity;

    public ViewImageController(ViewImageActivity viewImageActivity) {
        mViewImageActivity = viewImageActivity;
    }

}

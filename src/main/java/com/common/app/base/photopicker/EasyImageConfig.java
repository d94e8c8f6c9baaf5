/*
 * Four consecutive, distinct request codes, so each returned result maps to the request that
 * started it.
 */
package com.common.app.base.photopicker;

/**
 * Config values
 */
public interface EasyImageConfig {
    int REQ_PICK_PICTURE_FROM_DOCUMENTS = 7457;
    int REQ_PICK_PICTURE_FROM_GALLERY = 7458;
    int REQ_TAKE_PICTURE = 7459;
    int REQ_SOURCE_CHOOSER = 7460;
}

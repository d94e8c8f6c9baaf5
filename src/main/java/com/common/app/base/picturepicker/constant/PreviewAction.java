/*
 * Four preview modes; enum values serialize by name, so they can pass through Bundles.
 */
package com.common.app.base.picturepicker.constant;

import java.io.Serializable;

/**
 * 预览图操作
 */

public enum PreviewAction implements Serializable {
    ONLY_PREVIEW,
    PREVIEW_CAMERA_IMAGE,
    PREVIEW_PICK,
    PREVIEW_DELETE
}

package com.common.app.base.picturepicker.javabean;

import java.io.Serializable;

/**
 * One picture of a PictureFolder; serializable with its folder.
 */
public class PictureItem implements Serializable {
}

/*
 * Serializable folder record holding name, absolute path, cover picture and its pictures.
 */
package com.common.app.base.picturepicker.javabean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 文件夹信息
 */

public class PictureFolder implements Serializable {
    //文件夹名称
    public String folderName;
    //文件夹绝对路径
    public String folderAbsPath;
    //封面图片
    public PictureItem folderCover;
    //当前图片集合
    public List<PictureItem> pictureItemList;

    /**
     * Folders are equal when absolute paths match by TextUtils.equals; two null paths also match.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof PictureFolder) {
            PictureFolder item = (PictureFolder) o;
            return TextUtils.equals(item.folderAbsPath, this.folderAbsPath);
        }
        // Any other type falls back to identity comparison.
        return super.equals(o);
    }
}

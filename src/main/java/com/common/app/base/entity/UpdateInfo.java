package com.common.app.base.entity;

/**
 * New instances default to no update, md5 checking on, ignorable, and not silent, forced or patch.
 */
public class UpdateInfo {
    public int versionCode;
    public String versionName;
    public String updateContent; //"1. 修复了10.10.3.20以上不能安装的bug, 2. 其他功能优化, 3.提升体验"
    public String url;
    public boolean hasUpdate = false; //是否有更新
    public boolean isSilent = false; //是否静默更新
    public boolean isForce = false; //是否是强制更新
    public boolean isIgnorable = true; //是否是可忽略的版本
    public String md5; //“md5”：“8eb67101b5e0306d752d6c178eb90abb”
    public boolean isCheckMd5 = true; //是否需要验证md5
    public long size; //回传回来的文件大小，静默更新之前需要检查本地空间是否足够
    public boolean isPatch = false; //是否是补丁升级
    public String patchUrl; //增量升级包
    public String patchMd5; //增量升级包的md5
    public long patchSize; //”patchSize”:2566
}

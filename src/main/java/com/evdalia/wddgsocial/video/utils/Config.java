package com.evdalia.wddgsocial.video.utils;

import android.os.Environment;

/** Where short videos are recorded: the app's Medias/Videos folder, which FileUtil.initAppDirs makes ("Jinjin" is app_name). */
public class Config {
    public static final String VIDEO_STORAGE_DIR = Environment.getExternalStorageDirectory() + "/Jinjin/Medias/Videos/";
    public static final String RECORD_FILE_PATH = VIDEO_STORAGE_DIR + "record.mp4";
}

// Stand-in for PLDroid ShortVideo's PLRecordSetting: the length limit and where the recording goes.
package com.qiniu.pili.droid.shortvideo;

public class PLRecordSetting {
    long maxDuration;
    String cacheDir, filePath;

    public void setMaxRecordDuration(long ms) { maxDuration = ms; }

    public void setVideoCacheDir(String dir) { cacheDir = dir; }

    public void setVideoFilepath(String path) { filePath = path; }
}

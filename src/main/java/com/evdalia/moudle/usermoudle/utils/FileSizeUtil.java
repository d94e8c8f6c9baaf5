package com.evdalia.moudle.usermoudle.utils;

import java.io.File;

public class FileSizeUtil {

    /**
     * The size of a file, or of all files in a folder, in the unit sizeType names: 1 B, 2 KB, 3 MB, 4 GB
     * (e.g. a 5,242,880-byte file is 5.0 of type 3). A missing path has size 0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        return size(new File(filePath)) / Math.pow(1024, sizeType - 1);
    }

    private static long size(File f) {
        File[] children = f.listFiles();
        if (children == null) {
            return f.length();
        }
        long sum = 0;
        for (File c : children) {
            sum += size(c);
        }
        return sum;
    }
}

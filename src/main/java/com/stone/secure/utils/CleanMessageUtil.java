/*
 * Adds up and deletes the files under the internal and external cache directories, walking
 * subfolders recursively and showing the total in K, M or G.
 */
package com.stone.secure.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部和外部cache目录）的大小与清理
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when shared storage is unavailable; getFolderSize
        // counts that as 0.
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    // 只删目录里的内容，cache目录本身保留
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null when the directory cannot be read; nothing is deleted then.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A subfolder is emptied first, because File.delete fails on a directory that
                // still has content.
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // Only plain files add their length; directories contribute just the sizes of their
            // contents.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 不足1K显示 "0 K"；如 1536 -> "1.50 K"，3145728 -> "3.00 M"
     */
    private static String getFormatSize(double size) {
        // The units step by 1024: 1048576 bytes gives kilo 1024, mega 1, so the result is "1.00
        // M".
        double kilo = size / 1024;
        if (kilo < 1) {
            return "0 K";
        }
        double mega = kilo / 1024;
        if (mega < 1) {
            return new BigDecimal(kilo).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " K";
        }
        double giga = mega / 1024;
        if (giga < 1) {
            return new BigDecimal(mega).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " M";
        }
        // G is the largest unit, so 2^41 bytes shows as "2048.00 G".
        return new BigDecimal(giga).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " G";
    }
}

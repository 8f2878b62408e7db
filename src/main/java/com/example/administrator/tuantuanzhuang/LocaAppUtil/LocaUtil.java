/*
 * Adds up the byte size of every file under the internal and external cache directories and
 * formats the total in binary units. Clearing walks the same two trees depth-first. Both public
 * methods take the directories from the constructor's context on each call, so each result
 * reflects what is on disk at that moment.
 */
package com.example.administrator.tuantuanzhuang.LocaAppUtil;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存: the size of the app's cache directories (internal and external) and clearing them.
 */
public class LocaUtil {

    private Context context;

    public LocaUtil(Context context) {
        this.context = context;
    }

    /**
     * 缓存大小, as text such as "0B", "12.30KB" or "1.25MB".
     */
    public String getCacheSize() {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts null as 0, so the total is then the internal size alone.
        size += getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * 清除缓存: deletes everything inside the cache directories, keeping the directories.
     */
    public void clearAppCache() {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * A path that is null or missing counts 0, a file counts its length, and a directory counts
     * the sum of its children. A listFiles of null, as for an unreadable directory, adds nothing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // The directory's contents go first because File.delete removes a directory only
                // when it is empty.
                if (f.isDirectory()) {
                    deleteContents(f);
                }
                f.delete();
            }
        }
    }

    /**
     * Each step divides by 1024 and takes the first unit that comes out below 1: 500 gives "500B",
     * 12595 gives 12.2998 and so "12.30KB", and 1310720 gives 1280 KB and so "1.25MB".
     */
    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        double kb = size / 1024.0;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return df.format(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return df.format(mb) + "MB";
        }
        return df.format(gb) + "GB";
    }
}

/*
 * Empties the app's internal cache directory, and the external one when external storage is
 * mounted, by deleting everything inside while leaving the directory itself in place.
 */
package com.alnevex.zjy.alliance.util;

import android.content.Context;
import android.os.Environment;

import com.alnevex.nutil.AppLog;
import com.alnevex.zjy.alliance.Application;

import java.io.File;

/**
 * 清除缓存
 */

public class CacheCleaner {

    private Context mContext;

    public CacheCleaner() {
        this.mContext = Application.getInstance();
    }

    public static CacheCleaner create() {
        return new CacheCleaner();
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        deleteFilesIn(mContext.getCacheDir());
        AppLog.d("ClearCacheUtil", "Path:" + mContext.getCacheDir());
    }

    /**
     * 清除外部缓存
     */
    public void clearExternalCache() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesIn(mContext.getExternalCacheDir());
            AppLog.d("ClearCacheUtil", "Path:" + mContext.getExternalCacheDir());
        }
    }

    /**
     * Children are emptied before delete is called on them, because a directory with contents
     * cannot be deleted; plain files fail the directory check and are simply deleted by the
     * caller.
     */
    private void deleteFilesIn(File self) {
        if (self != null && self.exists() && self.isDirectory()) {
            File[] files = self.listFiles();
            for (File f : files) {
                deleteFilesIn(f);
                f.delete();
            }
        }
    }
}

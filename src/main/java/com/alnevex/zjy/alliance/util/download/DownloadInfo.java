/*
 * Holds one download's state: its URL, byte counts, file name and save path. DownloadManager fills
 * it in, and the same instance is emitted again at each progress update.
 */
package com.alnevex.zjy.alliance.util.download;

public class DownloadInfo {
    /**
     * 下载链接
     */
    public String url;
    /**
     * 下载总长度
     */
    public long totalLength;
    /**
     * 已下载长度
     */
    public long downloadedLength;
    public String title;
    /**
     * 文件名称
     */
    public String fileName;
    public int status = 0;
    public String suffix = "";
    /**
     * 保存路径
     */
    public String filePath = "";
    public boolean paused = false;
    public boolean cancelled = false;
}

package com.alnevex.zjy.alliance.util.download;

import com.google.a.a.a.a.a.a_2;

import org.a.b_2;
import org.a.c_2;

/**
 * Base subscriber for a download: every update goes through onNext, which calls onFinished or
 * onProgress.
 */
public abstract class DownloadTask implements b_2 {
    protected DownloadInfo info;
    private c_2 subscription;

    @Override
    public void B(Object o) {
        onNext((DownloadInfo) o);
    }

    @Override
    public void b(c_2 sub) {
        subscription = sub;
        onSubscribed(sub);
        // onTaskInfo receives whatever info holds before the first onNext, because the field is
        // only assigned there.
        onTaskInfo(info);
        subscription.v(Long.MAX_VALUE);
    }

    public void onNext(DownloadInfo newInfo) {
        info = newInfo;
        if (info.totalLength == info.downloadedLength) {
            //完成
            onFinished(info);
        } else {
            // 进度
            onProgress(info);
        }

        subscription.v(1);
    }

    @Override
    public void gW() {
        onFinished(info);
    }

    @Override
    public void d(Throwable e) {
        // getMessage() may be null, and onError receives it unchanged.
        a_2.f(e);
        onError(e.getMessage());
    }


    /**
     * 任务信息
     */
    public abstract void onTaskInfo(DownloadInfo info);

    public abstract void onSubscribed(c_2 subscription);

    public abstract void onFinished(DownloadInfo info);

    public abstract void onProgress(DownloadInfo info);

    public abstract void onError(String errorMessage);
}

package com.alnevex.zjy.alliance.util.download;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Base subscriber for a download: every update goes through onNext, which calls onFinished or
 * onProgress.
 */
public abstract class DownloadTask implements Subscriber {
    /**
     * The task's own info: onTaskInfo gets it when the task starts, before the lengths are known,
     * and each update's lengths and path are copied into it, so it stays current for its holders.
     */
    protected final DownloadInfo info = new DownloadInfo();
    private Subscription subscription;

    @Override
    public void onNext(Object o) {
        onNext((DownloadInfo) o);
    }

    @Override
    public void onSubscribe(Subscription sub) {
        subscription = sub;
        onSubscribed(sub);
        onTaskInfo(info);
        subscription.request(Long.MAX_VALUE);
    }

    public void onNext(DownloadInfo newInfo) {
        info.filePath = newInfo.filePath;
        info.totalLength = newInfo.totalLength;
        info.downloadedLength = newInfo.downloadedLength;
        if (info.totalLength == info.downloadedLength) {
            //完成
            onFinished(info);
            // The stream never completes, so it is cancelled here to stop its sample timer.
            subscription.cancel();
        } else {
            // 进度
            onProgress(info);
        }

        subscription.request(1);
    }

    @Override
    public void onComplete() {
        onFinished(info);
    }

    @Override
    public void onError(Throwable e) {
        // getMessage() may be null, and onError receives it unchanged.
        e.printStackTrace();
        onError(e.getMessage());
    }


    /**
     * 任务信息
     */
    public abstract void onTaskInfo(DownloadInfo info);

    public abstract void onSubscribed(Subscription subscription);

    public abstract void onFinished(DownloadInfo info);

    public abstract void onProgress(DownloadInfo info);

    public abstract void onError(String errorMessage);
}

/*
 * Runs a once-per-second count with RxJava and delivers each tick and the completion on the
 * Android main thread. Disposing the returned Disposable stops it.
 */
package com.alnevex.zjy.alliance.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 计时器
 */
public class TimerUtil {

    /**
     * 默认1秒定时
     *
     * @param second     定时的秒
     * @param onNext     每秒触发的指令
     * @param onComplete 计时结束时触发的指令
     * @return 订阅的Disposable
     */
    public static Disposable startTimer(int second, Consumer<Long> onNext, Action onComplete) {
        // intervalRange emits 0 up to second-1, the first value immediately. For example, second=3
        // emits 0, 1 and 2 at 0s, 1s and 2s, then completes. A value of 0 only completes, and a
        // negative value makes intervalRange throw.
        return Observable.intervalRange(0L, second, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(onNext)
                .doOnComplete(onComplete)
                .subscribe();
    }
}

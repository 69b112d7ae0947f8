/*
 * Acts as a view-less, retained fragment that launches activities and routes each result to
 * whatever was registered under that request code. Callbacks are stored per request code before
 * launching. When a result arrives, both the subject map and the callback map are checked. Each
 * entry is removed as it fires, so one result fires each registration once.
 */
package com.alnevex.zjy.alliance.widget.actonresult;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * 为startActivityForResult切换成startForResult
 */

public class EasyActivityOnResultFragment extends Fragment{

    private Map<Integer, PublishSubject<ActivityResultData>> pendingCallbacks = new HashMap<Integer, PublishSubject<ActivityResultData>>();
    private Map<Integer, ActivityResultHelper.ResultCallback> resultCallbacks = new HashMap<Integer, ActivityResultHelper.ResultCallback>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保存Fragment对象
        setRetainInstance(true);
    }

    /**
     * 启动页面带Callback
     */
    public void startForResult(Intent intent, int requestCode, ActivityResultHelper.ResultCallback callback) {
        // A second start with the same request code replaces the earlier callback before its
        // result arrives.
        resultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // for pending results
        PublishSubject<ActivityResultData> subject = pendingCallbacks.remove(Integer.valueOf(requestCode));
        if (subject != null) {
            subject.onNext(new ActivityResultData(requestCode, resultCode, data));
            subject.onComplete();
        }
        // for Callback
        ActivityResultHelper.ResultCallback callback = resultCallbacks.remove(Integer.valueOf(requestCode));
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}

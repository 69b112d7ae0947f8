/*
 * Holds one activity result as a request code, a result code and a returned Intent. The Intent may
 * be null. Values are set once in the constructor.
 */
package com.alnevex.zjy.alliance.widget.actonresult;

import android.content.Intent;

/**
 * fragment中重写onActivityResult
 * 三个值
 * requestCode  请求的code
 * resultCode   相应的code
 * data         返回的intent
 */

public class ActivityResultData {
    private int requestCode;
    private int resultCode;
    private Intent data;

    public ActivityResultData(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}

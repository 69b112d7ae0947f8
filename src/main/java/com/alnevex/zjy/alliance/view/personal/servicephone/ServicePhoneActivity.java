/*
 * Opens a static customer-service-hotline screen: start launches it from any Context, and onCreate
 * sets the layout before styling the title bar.
 */
package com.alnevex.zjy.alliance.view.personal.servicephone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.view.AppActivity;

public class ServicePhoneActivity extends AppActivity {

    public static void start(final Context context) {
        context.startActivity(new Intent(context, ServicePhoneActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_phone);
        initTitle();

    }

    /**
     * Uses the same title, white status bar and navigation style values as the other settings
     * screens.
     */
    protected void initTitle() {
        setTitleWithColor("客服热线", 2);
        setStatusBarColor(R.color.white);
        setNavigationStyle(2, 3);
    }
}

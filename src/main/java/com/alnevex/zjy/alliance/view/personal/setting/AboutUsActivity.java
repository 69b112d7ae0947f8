/*
 * Opens a static about-us screen: start launches it from any Context, and onCreate sets the layout
 * before styling the title bar.
 */
package com.alnevex.zjy.alliance.view.personal.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.view.AppActivity;

public class AboutUsActivity extends AppActivity {

    public static void start(final Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        initTitle();
    }

    /**
     * Same title styling calls as the settings screen, with only the title text changed.
     */
    protected void initTitle() {
        setTitleWithColor("关于我们", 2);
        setStatusBarColor(R.color.white);
        setNavigationStyle(2, 3);
    }
}

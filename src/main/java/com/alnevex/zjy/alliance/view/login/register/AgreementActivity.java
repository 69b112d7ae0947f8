/*
 * Displays the user service agreement as a bundled HTML page. start opens the screen from any
 * Context; onCreate binds the layout, then initWebView sets the title bar and loads the page into
 * the bound WebView.
 */
package com.alnevex.zjy.alliance.view.login.register;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ActivityAgreementBinding;
import com.alnevex.zjy.alliance.view.AppActivity;

public class AgreementActivity extends AppActivity {

    private ActivityAgreementBinding binding;

    public static void start(Context context) {
        Intent starter = new Intent(context, AgreementActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_agreement);
        initWebView();
    }

    protected void initWebView() {
        setupTitleBar();

        WebSettings webSettings = binding.webView.getSettings();

        //网页自适应屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // Serves the page from the WebView cache when a copy exists and goes to the network only
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Loads the agreement from the app's assets folder, so it shows without a connection.
        binding.webView.loadUrl("file:////android_asset/agreement.html");

    }

    protected void setupTitleBar() {
        setTitleWithColor("江游联盟平台用户服务协议", 2);
        setStatusBarColor(R.color.white);
        setNavigationStyle(2, 3);
    }

}

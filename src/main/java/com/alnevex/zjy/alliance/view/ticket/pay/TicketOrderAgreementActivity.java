/*
 * Shows the online ticket purchase agreement in a WebView. start opens the screen, and onCreate
 * binds the layout and calls initWebView, which sets up the toolbar and loads pay_protocol.html
 * from the API base URL.
 */
package com.alnevex.zjy.alliance.view.ticket.pay;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.ApiConfig;
import com.alnevex.zjy.alliance.binding.ActivityAgreementBinding;
import com.alnevex.zjy.alliance.view.AppActivity;

/**
 * 购票协议
 *
 */

public class TicketOrderAgreementActivity extends AppActivity {
    private ActivityAgreementBinding binding;

    public static void start(Context context){
        Intent intent = new Intent(context, TicketOrderAgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_agreement);
        initWebView();
    }

    /**
     * Pages come from the cache whenever a copy exists and reach the network only otherwise;
     * overview mode zooms the page out to fit the width.
     */
    protected void initWebView() {
        initToolbar10();
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        binding.webView.loadUrl(ApiConfig.getBaseUrl() + "html/pay_protocol.html");
    }

    /**
     * Title text, white status bar and the same navigation style pair the order screen uses.
     */
    protected void initToolbar10() {
        setTitleWithColor("网上购票协议", 2);
        setStatusBarColor(R.color.white);
        setNavigationStyle(2, 3);
    }
}

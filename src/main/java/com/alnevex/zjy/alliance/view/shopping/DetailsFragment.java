package com.alnevex.zjy.alliance.view.shopping;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnevex.nutil.AppLog;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.FragmentShopDetailsBinding;

import java.util.HashMap;
import java.util.Map;

public class DetailsFragment extends Fragment {

    private FragmentShopDetailsBinding binding;
    private String content;

    /**
     * Stores the HTML under "content", which onActivityCreated reads back into the field.
     */
    public static DetailsFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        DetailsFragment fragment = new DetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is rebuilt on the same instance, the old WebView is detached and destroyed
        // before the binding is replaced. Without this the old WebView would still hold its page.
        if (binding != null && binding.webView != null) {
            ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
            binding.webView.destroy();
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_details, null, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() is non-null only for instances built through newInstance.
        content = getArguments().getString("content");
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 启用 JS
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        // Zoom controls were turned off a few lines up. This later call turns built-in zoom back
        // on, and the last call wins, while setDisplayZoomControls(false) keeps the on-screen
        // buttons hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setGeolocationEnabled(true);
        configureStorage(webSettings);
        configureWindow(webSettings);
        binding.webView.setWebChromeClient(webChromeClient);
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setDownloadListener(downloadListener);
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Accept-Language", "zh-CN,en-US;q=0.8");
        extraHeaders.put("reserved", "{pageLanguage=zh_CN}");
        //不阻止网络图片加载
        binding.webView.getSettings().setBlockNetworkImage(false);
        // Clicks inside this page pass through webViewClient, which reloads each target with the
        // language headers.
        binding.webView.loadUrl("https://mp.weixin.qq.com/s?__biz=MjM5Mjk5NTM0MQ==&mid=2677473627&idx=2&sn=e4262659b228b6d2d4277881bfaa6193&scene=0&rd2werd=1#wechat_redirect");

    }

    private void configureWindow(WebSettings webSettings) {
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * WebView Storage 启用（包括：localStorage、SessionStorage、数据库）
     */
    private void configureStorage(WebSettings webSettings) {
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // App cache files go into the app's private cache directory. getContext() must be non-null
        // here, so the fragment has to be attached.
        webSettings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
    }

    @Override
    public void onDestroy() {
        // Loads an empty document and clears history before detaching and destroying the view, so
        // the page's content and scripts stop before the WebView is released.
        if (binding.webView != null) {
            binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.webView.clearHistory();
            ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
            binding.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setData(String content) {
        this.content = content;
        // Wraps the fragment in a UTF-8 page whose viewport starts at scale 1 and disables user
        // scaling. For example, <p>Hi</p> becomes a body holding just that paragraph.
        String format = "<!DOCTYPE html><html><head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name =\"viewport\" content =\"initial-scale=1, maximum-scale=3, minimum-scale=1, user-scalable=no\"> \n" +
                "</head>\n" +
                "<body>\n" + content + "</body>\n" +
                "</html>";
        // With a null base URL, the WebView resolves relative links and images in the content
        // against about:blank.
        binding.webView.loadDataWithBaseURL(null, format, "text/html", "utf-8", null);

    }

    /**
     * Any download the page starts is passed to another app as an ACTION_VIEW intent. If no app
     * can handle it, the error is only logged.
     */
    DownloadListener downloadListener =
            (url, userAgent, contentDisposition, mimetype, contentLength) -> {
                AppLog.d(url);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    AppLog.d(e.toString());
                }
            };


    //初始化WebViewClient,处理窗口跳转等一系列事件
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Accept-Language", "zh-CN,en-US;q=0.8");
            extraHeaders.put("reserved", "{pageLanguage=zh_CN}");
            view.loadUrl(url, extraHeaders);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops loading the page on any certificate error, and the user
            // is shown nothing.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    };
    //初始化WebChromeClient,主要处理解析，渲染网页等浏览器做的事情、
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Answers a new-window request by returning this same WebView through the transport,
            // so the new window's page loads in place.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }
    };

}

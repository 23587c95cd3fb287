/*
 * Shows a web page in a WebView under a header with a back button, taking the header text and the
 * address from the starting intent's extras.
 */
package com.ralnoren.khb.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * 通用网页：标题取 "header"，网页地址取 "url"。
 */
public class CommonWebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ((HeaderView) findViewById(R.id.header_view)).setHeader(getIntent().getStringExtra("header"))
                .setLeftText("返回")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
        webView = (WebView) findViewById(R.id.web_view);
        // Scripts are switched on before the first loadUrl, so the first page already runs with
        // them.
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面里的链接在本页打开，不跳到浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so it is released while the activity is
        // still being torn down.
        webView.destroy();
        super.onDestroy();
    }
}

/*
 * Shows the FAQ page in a full-screen WebView created in code, loading Urls.FAQ after
 * AppUtils.withBaseUrl has joined it to the base address.
 */
package com.melrolor.rewardscore.activity;

import android.os.Bundle;
import android.webkit.WebView;

import unnamed.AppUtils;
import unnamed.Urls;

/**
 * The site's FAQ page.
 */
public class FAQActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(AppUtils.withBaseUrl(Urls.FAQ));
    }
}

/*
 * Shows the privacy policy page, built from the base URL and Urls.PRIVACY_POLICY, in a WebView
 * with JavaScript and DOM storage on. Link taps go through AppUtils.handleDeepLink, whose result
 * decides whether the WebView follows them itself. updateLoadState switches the progress bar, the
 * no-internet view with its retry button and the WebView. It is called when a load starts,
 * finishes, fails for the main page or finds no network.
 */
package com.melrolor.rewardscore.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.R;

import unnamed.ActivityResultHandler;
import unnamed.AppUtils;
import unnamed.Urls;

/**
 * Display Privacy Policy URL on WebView
 */
@SuppressWarnings("Convert2Lambda")
public class PrivacyPolicyActivity extends BaseActivity {
    private Toolbar toolbar;
    private WebView webView;
    private ProgressBar progressBar;
    private View noInternetView;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_privacy_policy);

        // bindViews must run first. initToolbar uses the toolbar field and ends by loading the
        // page, which needs the WebView, progress bar and no-internet view.
        bindViews();
        initToolbar();
    }

    @SuppressLint("WrongConstant")
    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.privacy_policy));

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Compatibility mode lets the WebView load some HTTP content inside an HTTPS page rather
        // than blocking all of it.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri deepLink = Uri.parse(url);
                return AppUtils.handleDeepLink(PrivacyPolicyActivity.this, deepLink);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the progress bar and shows the WebView once the page has loaded.
                updateLoadState(true, true);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                Uri deepLink = request.getUrl();
                return AppUtils.handleDeepLink(PrivacyPolicyActivity.this, deepLink);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the policy page itself hides the WebView; failed images or
                // scripts for that page are ignored. The request URL must match the built string
                // exactly.
                String pageUrl = AppUtils.withBaseUrl(Urls.PRIVACY_POLICY);
                if (request.getUrl().toString().equals(pageUrl)) {
                    updateLoadState(true, false);
                }
            }
        });

        progressBar = findViewById(R.id.progressBarLoading);
        noInternetView = findViewById(R.id.noInternetConnection);
        View retryImage = findViewById(R.id.imageViewRetry);

        // Retry repeats the network check and the load.
        retryImage.setOnClickListener(v -> loadPolicyPage());
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        loadPolicyPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApp.getInstance().getTracker().trackScreen("Privacy Policy");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHandler.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadPolicyPage() {
        if (AppUtils.isNetworkConnected(PrivacyPolicyActivity.this)) {
            String url = AppUtils.withBaseUrl(Urls.PRIVACY_POLICY);
            // updateLoadState hides the progress bar, so the bar is made visible after it. The
            // WebView stays hidden until onPageFinished.
            updateLoadState(true, false);
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        } else {
            // No network: only the no-internet view with its retry button is visible.
            updateLoadState(false, false);
        }
    }

    /**
     * Always hides the progress bar. It shows the no-internet view without internet, and the
     * WebView only with internet and a loaded page.
     */
    private void updateLoadState(boolean hasInternet, boolean loaded) {
        progressBar.setVisibility(View.GONE);
        noInternetView.setVisibility(hasInternet ? View.GONE : View.VISIBLE);
        webView.setVisibility(hasInternet && loaded ? View.VISIBLE : View.GONE);
    }
}

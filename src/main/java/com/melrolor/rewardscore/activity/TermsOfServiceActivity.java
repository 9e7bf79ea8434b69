/*
 * Shows the terms-of-service page from the app's base URL in a WebView, with a toolbar, a loading
 * spinner and an offline view. onCreate binds the views and installs a WebViewClient in initViews,
 * then setupToolbar sets up back navigation and starts the first loadContent. loadContent either
 * starts the page load with the spinner showing or shows the offline view. The WebViewClient
 * callbacks then call setViewState to end the spinner and reveal or hide the page. The retry image
 * runs loadContent again.
 */
package com.melrolor.rewardscore.activity;

import android.content.Intent;
import android.net.Uri;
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
import unnamed.Constants;

public class TermsOfServiceActivity extends BaseActivity {
    public Toolbar toolbar;
    public WebView webView;
    public View noInternetView;
    public ProgressBar progressBar;

    /**
     * Every call hides the spinner. The offline view shows only when there is no internet, and the
     * WebView shows only when online and loaded. For example, (true, false) leaves a blank screen
     * with no spinner, which is how a failed main-page load ends.
     */
    private void setViewState(boolean isInternetAvailable, boolean contentLoaded) {
        progressBar.setVisibility(View.GONE);
        noInternetView.setVisibility(isInternetAvailable ? View.GONE : View.VISIBLE);
        webView.setVisibility(isInternetAvailable && contentLoaded ? View.VISIBLE : View.GONE);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // loadContent uses the progress bar, offline view and WebView bound in initViews, so this
        // method must run after initViews.
        loadContent();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.terms_of_service));
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);  // Enable DOM storage
        webView.getSettings().setLoadsImagesAutomatically(true); // Enable images
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);  // Allow mixed content


        // Set custom WebViewClient to handle page load and errors
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                setViewState(true, true);
            }

            @Override
            public void onReceivedError(WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
                // Failures of subresources such as images or scripts are ignored; only an error on
                // the terms URL itself hides the WebView.
                if (request.getUrl().toString().equals(AppUtils.withBaseUrl(Constants.TERMS_OF_SERVICE_PATH))) {
                    setViewState(true, false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Returning true stops the WebView from navigating, so handleDeepLink's result
                // decides whether the link is handled in the app or loaded in place.
                return AppUtils.handleDeepLink(TermsOfServiceActivity.this, uri);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl(); // Get the URL
                return AppUtils.handleDeepLink(TermsOfServiceActivity.this, uri);
            }

        });

        progressBar = findViewById(R.id.progressBarLoading);
        noInternetView = findViewById(R.id.noInternetConnection);
        // Retry runs the connectivity check and the reload again.
        findViewById(R.id.imageViewRetry).setOnClickListener((v) -> loadContent());
    }

    private void loadContent() {
        if (AppUtils.isNetworkConnected(this)) {
            String url = AppUtils.withBaseUrl(Constants.TERMS_OF_SERVICE_PATH);
            // setViewState hides the spinner, so the spinner is shown again right after; the
            // WebView stays hidden until onPageFinished.
            setViewState(true, false);
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        } else {
            setViewState(false, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go through the default dispatch first and are then forwarded to the shared
        // handler.
        ActivityResultHandler.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_of_service);
        initViews();
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow closes the screen, and the event still falls through to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so each visit is reported.
        MyApp.getInstance().getTracker().trackScreen("Terms of Service");
    }
}

/*
 * Shows an offer wall page in a WebView below a toolbar. onCreate sets the layout, binds the views
 * and then loads the URL taken from the launching intent; the Up item closes the activity and the
 * reload item loads that stored URL again. PageWebViewClient keeps link navigation inside the
 * WebView and hides the progress bar when a page finishes.
 */
package com.melrolor.rewardscore.nativeads.tapresearch;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melrolor.rewardscore.R;


public class SurveyWallWebViewActivity
        extends AppCompatActivity {


    public Toolbar toolbar;
    public WebView webView;
    public String offerUrl;
    public ProgressBar progressBar;


    /**
     * Needs webView, so it must run after initViews; if the intent has no such extra,
     * getStringExtra leaves offerUrl null.
     */
    private void loadOfferUrl() {
        offerUrl = getIntent().getStringExtra("tap_research_offer_url");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageWebViewClient());
        webView.loadUrl(offerUrl);
    }


    /**
     * The title view is searched inside the toolbar only. The Up flags are set after
     * setSupportActionBar so that they apply to this toolbar.
     */
    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = this.toolbar.findViewById(R.id.toolbar_title);
        this.progressBar = findViewById(R.id.progressBar1);
        this.webView = findViewById(R.id.OfferWallWebView);
        toolbarTitle.setText("Tap Research");
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Loads the URL stored at creation, not whatever page is currently shown.
     */
    public final void reloadPage() {
        this.webView.setWebViewClient(new PageWebViewClient());
        this.webView.loadUrl(this.offerUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or the findViewById calls in initViews find nothing.
        setContentView(R.layout.activity_survey_wall_web_view);
        initViews();
        loadOfferUrl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.web_view_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId != R.id.action_reload) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            reloadPage();
            return true;
        }
    }

    public class PageWebViewClient
            extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // No code in this activity makes the bar visible again, so it stays hidden after the
            // first finished page.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Each requested URL is loaded in this same WebView, and returning true marks the
            // navigation as handled, so links open here rather than in another app.
            webView.loadUrl(url);
            return true;
        }
    }
}

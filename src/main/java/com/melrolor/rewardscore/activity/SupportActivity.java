/*
 * Shows a web page in a WebView, with JavaScript and DOM storage enabled, using the "title" and
 * "support_url" Intent extras. When the title is missing or empty, the toolbar shows "Support".
 * The home button finishes the screen.
 */
package com.melrolor.rewardscore.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrolor.rewardscore.R;


public class SupportActivity extends BaseActivity {

    public Toolbar toolbar;
    public WebView webView;

    public String title;
    public String supportUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        // With no Intent both fields stay null, so the title falls back to "Support".
        if (this.getIntent() != null) {
            this.title = this.getIntent().getStringExtra("title");
            this.supportUrl = this.getIntent().getStringExtra("support_url");
        }

        this.toolbar = findViewById(R.id.toolbar);

        TextView toolbarTitle = this.toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(this.title == null || this.title.isEmpty() ? "Support" : this.title);

        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        this.webView = this.findViewById(R.id.webView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        // The URL is loaded as passed, with no check on the extra.
        this.webView.loadUrl(this.supportUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen, and the item still goes to super.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}

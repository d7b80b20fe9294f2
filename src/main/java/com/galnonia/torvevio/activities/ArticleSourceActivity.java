package com.galnonia.torvevio.activities;

import android.os.Bundle;
import android.webkit.WebView;

import base.BaseActivity;

/**
 * Shows an article's source page (extra SOURCE_URL) under its title (extra SOURCE_TITLE).
 */
public class ArticleSourceActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bare WebView with default settings, so JavaScript stays off.
        WebView webView = new WebView(this);
        setContentView(webView);
        // A missing SOURCE_TITLE extra leaves the title null.
        setTitle(getIntent().getStringExtra("SOURCE_TITLE"));
        webView.loadUrl(getIntent().getStringExtra("SOURCE_URL"));
    }
}

/*
 * Inflates the credits layout, titles its toolbar from a string resource and makes the toolbar's
 * navigation icon act as the back button.
 */
package com.galnonia.torvevio.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.galnonia.torvevio.R;

import base.BaseActivity;

/**
 * The credits screen, opened from Settings: the attributions of the app's content.
 */
public class CreditsActivity extends BaseActivity {

    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);
        toolbar = findViewById(R.id.credits_toolbar);
        toolbar.setTitle(R.string.credits_title);
        setToolbar(toolbar);
        // The navigation icon goes through onBackPressed, so it leaves the screen the same way the
        // system back key does.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
}

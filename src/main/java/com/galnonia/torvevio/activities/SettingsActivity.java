/*
 * Shows the settings screen. onCreate sets the layout and makes a styled toolbar the action bar,
 * and the toolbar's back arrow behaves like the system back button. It then places a
 * SettingsFragment in the container view. A failure while setting up the toolbar is only logged,
 * so the fragment is still added.
 */
package com.galnonia.torvevio.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import app.settings.SettingsFragment;

import app.quotes.Utils;

public class SettingsActivity extends BaseActivity {

    public SettingsActivity activity = null;
    public Toolbar toolbar = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558442);
        try {
            activity = SettingsActivity.this;
            toolbar = findViewById(2131362605);
            toolbar.setTitle(getResources().getString(2131951665));
            toolbar.setTitleTextColor(getResources().getColor(2131100546));
            setSupportActionBar(toolbar);
            // Goes through the held activity reference, so a back arrow tap runs the same
            // onBackPressed as the hardware back key.
            toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
        } catch (Exception e) {
            Utils.logException(e);
        }
        // Replace the container with the settings fragment (op 2) and commit without allowing state loss
        getSupportFragmentManager().beginTransaction().replace(2131362604, new SettingsFragment()).commit();
    }
}

package com.galnonia.torvevio.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import base.BaseActivity;

/**
 * The articles list screen. Only the state its helper runnables and callbacks read is written
 * here.
 */
public class ArticlesListActivity extends BaseActivity {
    public ArticlesListActivity self;
    public View contentLayout;
    public RecyclerView recyclerView;
    public Dialog progressDialog;
    public boolean isLoading;
    public FrameLayout adContainer;
    public AdView adView;
    public FirebaseAnalytics firebaseAnalytics;
}

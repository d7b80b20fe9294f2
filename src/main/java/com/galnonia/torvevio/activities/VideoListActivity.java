/*
 * Shows a vertical list of videos built from a JSON array. onCreate first creates the progress
 * dialog, an optional banner ad, the empty list, the preferences and a one-time network check. It
 * then either parses MainActivity.videosJson at once and calls setupAdapter, or starts a
 * background DataLoadTask that reports to a VideoListDownloadCallback. parseVideos must run after
 * onCreate has created videoList and preferences, because it writes into both. Going back finishes
 * the screen directly when ads are off and otherwise goes through AppState's interstitial.
 */
package com.galnonia.torvevio.activities;

import app.actions.VideoListTask;
import com.google.android.gms.ads.AdView;
import base.NavigationBackListener;
import base.BaseActivity;
import app.quotes.AppState;
import app.quotes.DataLoadTask;
import app.quotes.Prefs;
import app.quotes.StorageHolder;
import app.quotes.Utils;
import core.VideoListDownloadCallback;
import listeners.ListItemClickListener;
import app.quotes.ui.VideoAdapter;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.storage.StorageReference;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.VideoInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Screen listing videos parsed from a JSON array, taken either from MainActivity.videosJson or
 * from a background load of data/videos_info.json when online.
 */
public class VideoListActivity extends BaseActivity {

    /**
     * Set in the constructor from getSimpleName, so it holds the runtime class's own name.
     */
    public final String className;
    public RecyclerView recyclerView;
    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_POSITION;
    public VideoAdapter videoAdapter;
    /**
     * Raw list of VideoInfo objects; it stays null until onCreate creates it.
     */
    public ArrayList videoList;
    public Prefs preferences;
    /**
     * Sampled once in onCreate and never refreshed, so a connection that appears later is not seen
     * by setupAdapter.
     */
    public boolean isOnline;
    public Dialog progressDialog;
    public FirebaseAnalytics firebaseAnalytics;
    public AdView adHelper;
    public FrameLayout adContainer;


    public VideoListActivity() {
        this.recyclerView = null;
        this.videoAdapter = null;
        this.videoList = null;
        this.preferences = null;
        this.isOnline = false;
        this.className = this.getClass().getSimpleName();

    }

    /**
     * Reads each array element as an object with seven required string keys and appends one
     * VideoInfo per element, in array order. getString throws on a missing key, which ends the
     * loop early. For example, with three elements where the third lacks URL, the first two stay
     * in the list, no count is stored and the dialog is dismissed. An empty array "[]" adds
     * nothing, so KEY_VIDEO_COUNT is left unchanged.
     */
    public final void parseVideos(final String json) {
        try {
            final JSONArray jsonArray = new JSONArray(json);
            for (int i = 0, length = jsonArray.length(); i < length; ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final String name = jsonObject.getString("NAME");
                final String title = jsonObject.getString("TITLE");
                final String thumbnail = jsonObject.getString("THUMBNAIL");
                final String uploadedOn = jsonObject.getString("UPLOADED_ON");
                final String duration = jsonObject.getString("DURATION");
                final String url = jsonObject.getString("URL");
                final String subscribeUrl = jsonObject.getString("SUB_URL");
                final VideoInfo video = new VideoInfo();
                video.setVideoName(name);
                video.setTitle(title);
                video.setUrl(url);
                video.setThumbnail(thumbnail);
                video.setSubscribeUrl(subscribeUrl);
                video.setUploadDateTime(uploadedOn);
                video.setDurationTime(duration);
                this.videoList.add(video);
            }
            // Only a non-empty list overwrites the stored count, so an earlier count survives an
            // empty result.
            if (this.videoList != null && this.videoList.size() > 0) {
                this.preferences.putInt("KEY_VIDEO_COUNT", this.videoList.size());
            }
        } catch (JSONException e) {
            Utils.logException(e);
            Utils.dismissDialog(this.progressDialog);
        }
    }

    /**
     * Binds the adapter and click listener to the parsed list, then schedules follow-up tasks. Any
     * exception is logged and the progress dialog is dismissed instead of crashing the screen.
     */
    public final void setupAdapter() {
        try {
            // Throws if the list was never created, which sends that case into the catch below.
            this.videoList.size();
            this.videoAdapter = new VideoAdapter(this, this.videoList);
            this.recyclerView.setAdapter(this.videoAdapter);
            this.videoAdapter.itemListener = new ListItemClickListener(7, this);
            // A Handler built here posts to the calling thread's looper, which is the main thread
            // when called from onCreate. Task 0 runs after 250 ms; task 1 runs after 1500 ms and
            // only when online.
            new Handler().postDelayed(new VideoListTask(this, 0), 250L);
            if (this.isOnline) {
                new Handler().postDelayed(new VideoListTask(this, 1), 1500L);
            }
        } catch (Exception ex) {
            Utils.logException(ex);
            Utils.dismissDialog(this.progressDialog);
        }
    }

    /**
     * Uses two separate try blocks, so a failure during dialog, ad or preference setup still lets
     * the toolbar and list setup run.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_video_list);
        try {
            this.progressDialog = Utils.createProgressDialog(this);
            this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            try {
                this.adContainer = (FrameLayout) this.findViewById(R.id.video_banner_ad);
                // The banner is built only when ads are allowed. Posting to the container defers
                // the task until the view can run queued work on the UI thread.
                if (AppState.adsAllowed) {
                    this.adHelper = new AdView(this);
                    this.adContainer.post(new VideoListTask(this, 2));
                }
            } catch (Exception ex) {
                Utils.logException(ex);
            }
            this.videoList = new ArrayList();
            this.preferences = Prefs.getInstance(this);
            this.isOnline = Utils.isNetworkAvailable(this);
        } catch (Exception ex2) {
            Utils.logException(ex2);
            Utils.dismissDialog(this.progressDialog);
        }
        try {
            final Toolbar toolbar = (Toolbar) this.findViewById(R.id.video_list_toolbar);
            toolbar.setTitle(this.getResources().getString(R.string.abs_watch_video));
            this.setToolbar(toolbar);
            toolbar.setNavigationOnClickListener(new NavigationBackListener(12, this));
            this.recyclerView = (RecyclerView) this.findViewById(R.id.video_list_rv);
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            this.recyclerView.setLayoutManager(layoutManager);
            // Cached JSON wins even when offline; the network is used only when no non-empty cache
            // exists.
            if (MainActivity.videosJson != null && !MainActivity.videosJson.isEmpty()) {
                this.parseVideos(MainActivity.videosJson);
                this.setupAdapter();
            } else if (this.isOnline) {
                final VideoListDownloadCallback callback = new VideoListDownloadCallback(23, this);
                // Reads the shared storage reference before the load starts.
                final StorageReference storageReference = StorageHolder.storage;
                // Calling shutdown right after execute still lets the submitted load finish, and
                // then the worker thread ends.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new DataLoadTask("data/videos_info.json", callback, 0));
                executor.shutdown();
            } else {
                // Offline with no cached JSON, the list stays empty and only the dialog is closed.
                Utils.dismissDialog(this.progressDialog);
            }
        } catch (Exception e) {
            Utils.dismissDialog(this.progressDialog);
            Utils.logException(e);
        }
    }

    /**
     * When ads are allowed, this method does not call finish itself; the interstitial call is the
     * only step taken. Any exception falls back to finishing.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (!AppState.adsAllowed) {
                this.finish();
            } else {
                AppState.incrementActionCount();
                AppState.showInterstitial(this, true);
            }
        } catch (Exception ex) {
            this.finish();
            Utils.logException(ex);
        }
    }

    static {
        // The only assignment of DEFAULT_POSITION.
        DEFAULT_POSITION = 0;

    }
}

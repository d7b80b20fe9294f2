/*
 * Lets the user search an online photo service (Unsplash when the intent extra "TYPE" is
 * "unsplash", Pixabay otherwise), shows portrait results in a two-column grid, and returns the
 * chosen photo's URL to the caller under "ONLINE_IMAGE_URL". A search resets paging and calls
 * fetchPhotos, which sends an asynchronous OkHttp request; the response comes back to
 * parseResponse, which appends portrait photos to the static MainActivity.cachedItems list and
 * refreshes the UI through updateLoadingState. That static list is shared state: the grid adapter,
 * the attribution text and returnSelectedPhoto all read it, and onDestroy empties it. The first
 * good response of a session is stored in Prefs so a later failed first load can be served from
 * it.
 */
package com.galnonia.torvevio.activities;

import app.torvevio.core.DispatchWrapper;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tasks.PhotosLoadedTask;
import listeners.TagSearchListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.UnsplashPhoto;

import base.BaseActivity;
import base.NavigationBackListener;

import app.actions.OnlinePhotosDismissRunnable;
import app.actions.OnlinePhotosEditorActionListener;
import app.actions.SearchTextWatcher;
import app.actions.OnlinePhotosScrollListener;
import app.actions.SpanClickListener;
import app.actions.ActionClickListener;

import app.quotes.ui.MixedListAdapter;
import adapters.TagListAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import common.AttributionClickListener;

import listeners.PhotoItemClickListener;

import app.quotes.AppState;
import app.quotes.Prefs;
import app.quotes.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlinePhotosListActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_STATE = 0;

    public RecyclerView photoRecyclerView, tagsRecyclerView;
    public MixedListAdapter photoAdapter;
    public FirebaseAnalytics analytics;
    public Prefs preferences = null;
    public Dialog loadingDialog;
    public AppCompatEditText searchEditText = null;

    public RelativeLayout rootLayout = null;
    public AppCompatImageView errorImage = null, clearButton = null;
    public LinearLayout errorLayout = null, loadingLayout = null;
    public TextView infoText = null;
    public ProgressBar progressBar = null;
    public int totalItemCount;
    public int visibleItemCount;
    public String photoSource = "";
    public final Integer perPage = 30;
    /**
     * Shown as the horizontal tag strip; onCreate copies it into an ArrayList, so the adapter's
     * list is separate from this array.
     */
    public final String[] searchTags = new String[] {"Wallpapers", "Backgrounds", "Nature", "Landscape", "Beach", "Mountain", "Autumn", "Desert", "Flowers", "Food", "Lake", "Minimal", "Happy", "Love", "Summer", "Spring", "Space", "Sunset", "Sea", "Sky", "Travel"};
    /**
     * Arrays.asList in onCreate is backed by this array, so the shuffle there reorders this array
     * in place and its new first entry becomes the opening query.
     */
    public final String[] featuredTags = new String[] {"Nature", "Sky", "Landscape", "Mountain", "Flowers", "Sunset", "Backgrounds"};
    /**
     * Index into MainActivity.cachedItems of the photo the user picked, read by
     * returnSelectedPhoto and showAttribution.
     */
    public int selectedPosition = 0;
    public OnlinePhotosListActivity activity = null;
    public final String logTag = getClass().getSimpleName();
    public TagListAdapter tagAdapter;
    /**
     * Paging and search flags: isFirstLoad lets only the first response be cached and the stored
     * fallback be used once; isLastPage is set when paging should stop.
     */
    public boolean isLoading = false, isFirstLoad = true, isLastPage = false, isSearching = false;
    /**
     * 200 is only a default cap until an Unsplash response reports total_pages; startSearch resets
     * both values for every new query.
     */
    public int currentPage = 1, totalPages = 200;
    /**
     * Replaced in onCreate by a shuffled featured tag before the first fetch, so this value is
     * only seen if onCreate fails early.
     */
    public String currentQuery = "Love";

    /**
     * Static and takes the activity explicitly, so code outside the instance can use it. The photo
     * at selectedPosition is taken from the shared list and its URL is sent back with RESULT_OK
     * before finishing. If that lookup throws (for example a position past the list end), the
     * exception is logged and the activity stays open, but the loading dialog is dismissed in both
     * cases.
     */
    public static void returnSelectedPhoto(OnlinePhotosListActivity activity) {
        try {
            UnsplashPhoto photo = MainActivity.cachedItems.get(activity.selectedPosition);
            Intent intent = new Intent();
            intent.putExtra("ONLINE_IMAGE_URL", photo.getUrl());
            activity.setResult(RESULT_OK, intent);
            activity.finish();
            Utils.logEvent(activity.analytics, activity.logTag, "ONLINE_PHOTO", "DOWNLOAD " + activity.photoSource);
        } catch (Exception e) {
            Utils.logException(e);
        }
        Utils.dismissDialog(activity.loadingDialog);
    }

    /**
     * clear is passed through to PhotosLoadedTask, which runs on the UI thread, so this method may
     * be called from the network callback thread.
     */
    public final void updateLoadingState(boolean clear) {
        MainActivity.cachedItems.size();
        try {
            runOnUiThread(new PhotosLoadedTask(7, this, clear));
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Builds the URL from the current source, page and perPage, so currentPage must be set before
     * calling. Each call creates a new client with a 30 second connect timeout. Only errors while
     * building or enqueuing land in the catch, which hides the progress bar and the dialog;
     * network failures arrive later through the callback.
     */
    public final void fetchPhotos(String query) {
        try {
            String url = buildSearchUrl(query);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
            OkHttpClient client = clientBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            Request request = requestBuilder.build();
            // the response is delivered asynchronously to the callback
            client.newCall(request).enqueue(new DispatchWrapper(25, this));
        }
        catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Utils.dismissDialog(loadingDialog);
            Utils.logException(e);
        }
    }

    /**
     * Drops focus from the search field by making it unfocusable, then re-enables touch focus so
     * the user can tap it again. The event is logged and isSearching is set even when the text is
     * empty, but only non-empty text reaches startSearch.
     */
    public final void performSearch() {
        try {
            hideKeyboard();
            isSearching = true;
            searchEditText.setFocusable(false);
            searchEditText.setFocusableInTouchMode(true);
            String text = searchEditText.getText().toString();
            Utils.logEvent(analytics, logTag, "ONLINE_PHOTO", "SEARCH: " + text);
            if(!text.isEmpty()) {
                startSearch(text);
            }
        }
        catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Encodes the query as UTF-8 form data, so "Sunset Sky" becomes "Sunset+Sky". With currentPage
     * 2 the Unsplash URL then contains "page=2&per_page=30&query=Sunset+Sky", while the Pixabay
     * URL puts q first and page last. A null query is passed through as is and appears as "null"
     * in the string.
     */
    public final String buildSearchUrl(String query) {
        String encodedQuery = query;
        try {
            if(query != null) {
                encodedQuery = URLEncoder.encode(query, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            encodedQuery = query;
        }
        String searchUrl;
        // Any source other than "unsplash" is sent to the Pixabay endpoint. System property
        // torvevio.photos.host replaces the scheme and host of both, e.g. to reach a local server.
        if(photoSource.equals("unsplash")) {
            searchUrl = System.getProperty("torvevio.photos.host", "https://api.unsplash.com") + "/search/photos?" + "page=" + currentPage + "&per_page=" + perPage + "&query=" +
                    encodedQuery + "&order_by=latest&content_filter=high&orientation=portrait&client_id=YOUR_UNSPLASH_ACCESS_KEY";
        }
        else {
            searchUrl = System.getProperty("torvevio.photos.host", "https://pixabay.com") + "/api/?key=YOUR_PIXABAY_API_KEY&q=" + encodedQuery + "&image_type=photo&orientation=vertical&safesearch=true&order=latest&per_page=" + perPage + "&page=" + currentPage;
        }
        return searchUrl;
    }

    /**
     * Called with the raw response body and status code. A body counts as valid JSON if it parses
     * as an object or an array; a null body, the exact text "Rate Limit Exceeded" (case ignored),
     * or non-JSON takes the failure branch.
     */
    public final void parseResponse(String result, int statusCode) {
        boolean isJsonValid;
        try {
            new JSONObject(result);
            isJsonValid = true;
        }
        catch (JSONException ex1) {
            try {
                new JSONArray(result);
                isJsonValid = true;
            } catch (JSONException ex2) {
                isJsonValid = false;
            }
        }

        if(result == null || result.equalsIgnoreCase("Rate Limit Exceeded") || !isJsonValid) {//invalid response or rate limit
            // Stopping paging here keeps the scroll listener from requesting further pages after a
            // failure.
            isLastPage = true;//avoid pagination after a failed response
            isSearching = false;
            try {
                // isFirstLoad is cleared before the recursive call, so if the stored response is
                // also invalid the recursion ends at once, and cacheResponse will not store it
                // again.
                if(isFirstLoad) {//first time, fall back to the cached response
                    isFirstLoad = false;
                    String cachedResponse = photoSource.equals("unsplash") ? this.preferences.getString("KEY_ONLINE_UNSPLASH_DATA", "") : this.preferences.getString("KEY_ONLINE_PIXABAY_DATA", "");
                    if(cachedResponse != null && !cachedResponse.isEmpty()) {
                        // Replays the stored body as if it were a fresh 200 response, so the grid
                        // gets content offline.
                        parseResponse(cachedResponse, 200);
                        Utils.logEvent(analytics, logTag, "ONLINE_PHOTO", "LOAD_INITIAL_DATA");
                    }
                    else {
                        getString(R.string.error_connection);
                        updateLoadingState(false);
                    }
                }
                else {
                    getString(R.string.error_connection);
                    updateLoadingState(false);
                }
            } catch (Exception e) {
                Utils.logException(e);
                Utils.dismissDialog(loadingDialog);
            }
            // Runs in every failure case, whether or not the cached body was used.
            runOnUiThread(new OnlinePhotosDismissRunnable(this, 0));
        }
        else {//valid
            // Each Unsplash entry must contain urls, user, links, download_location, width and
            // height; getJSONObject, getString or getInt throws on a missing key, the catch below
            // ends the whole page, and entries already added stay in the list. id, regular, thumb,
            // username, name and download are optional and default to "".
            if(photoSource.equals("unsplash")) {
                try {
                    JSONArray list = null;
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.has("results")) {
                        list = jsonObject.getJSONArray("results");
                    }
                    if(list != null) {
                        list.length();
                        if(jsonObject.has("total_pages")) {
                            // Lets the last-page check below use the real page count for this
                            // query.
                            totalPages = jsonObject.getInt("total_pages");
                        }
                        else {
                            totalPages = 200;
                        }
                        if(list.length() > 0) {
                            for(int i = 0; i < list.length(); i++) {
                                JSONObject photoObject = list.getJSONObject(i);
                                JSONObject object = new JSONObject(photoObject.toString());
                                if(i == 0) {
                                    object.toString();
                                }
                                String id = "";
                                if(object.has("id")) {
                                    id = object.getString("id");
                                }
                                JSONObject urls = new JSONObject(object.getJSONObject("urls").toString());
                                String original = "";
                                if(urls.has("regular")) {
                                    original = urls.getString("regular");
                                }
                                String small = "";
                                if(urls.has("thumb")) {
                                    small = urls.getString("thumb");
                                }
                                JSONObject user = new JSONObject(object.getJSONObject("user").toString());
                                String userName = "";
                                if(user.has("username")) {
                                    userName = user.getString("username");
                                }
                                String name = "";
                                if(user.has("name")) {
                                    name = user.getString("name");
                                }
                                JSONObject links = new JSONObject(object.getJSONObject("links").toString());
                                String hdUrl = "";
                                if(links.has("download")) {
                                    hdUrl = links.getString("download");
                                }
                                // The client_id parameter is appended to the download_location
                                // link so it can be requested directly.
                                String downloadLocation = links.getString("download_location") + "&client_id=YOUR_UNSPLASH_ACCESS_KEY";
                                int originalWidth = object.getInt("width");
                                int originalHeight = object.getInt("height");
                                // Strictly taller than wide: 1080x1920 is kept, 1920x1080 and
                                // square images are dropped, so a page can add fewer than perPage
                                // items.
                                if(originalHeight > originalWidth) {//portrait images only
                                    // Constructor order here is id, username, name, regular URL,
                                    // thumb URL, download URL, download location.
                                    MainActivity.cachedItems.add(new UnsplashPhoto(id, userName, name, original, small, hdUrl, downloadLocation));
                                }
                            }
                        }
                        updateLoadingState(true);
                        // Counts raw entries, not the portrait ones kept, so a page of 10
                        // landscapes still counts as 10 and is stored.
                        if(list.length() >= 4) {
                            cacheResponse(result);
                        }
                        // currentPage is not changed in this method; with total_pages 3 the flag
                        // is set only when page 3 is the one just loaded.
                        if(currentPage == totalPages) {
                            isLastPage = true;
                        }
                        isLoading = false;
                    }
                    else {
                        getString(R.string.error_connection);
                        updateLoadingState(false);
                    }
                }
                catch (JSONException e) {
                    Utils.logException(e);
                    Utils.dismissDialog(loadingDialog);
                }
            }
            else {
                // Pixabay responses list photos under "hits"; only imageWidth and imageHeight are
                // required per entry, and any other missing field stays "".
                try {
                    JSONArray list = null;
                    JSONObject object = new JSONObject(result);
                    if(object.has("hits")) {
                        list = object.getJSONArray("hits");
                    }
                    if(list != null) {
                        list.length();
                        if(list.length() > 0) {
                            for(int i = 0; i < list.length(); i++) {
                                JSONObject jsonObject = list.getJSONObject(i);
                                if(i == 0) {
                                    Objects.toString(jsonObject);
                                }
                                String id = "";
                                if(jsonObject.has("id")) {
                                    id = jsonObject.getString("id");
                                }
                                String small = "";
                                if(jsonObject.has("webformatURL")) {
                                    small = jsonObject.getString("webformatURL");
                                }
                                String user = "";
                                if(jsonObject.has("user")) {
                                    user = jsonObject.getString("user");
                                }
                                String userId = "";
                                if(jsonObject.has("user_id")) {
                                    userId = jsonObject.getString("user_id");
                                }
                                String hdUrl = "";
                                if(jsonObject.has("largeImageURL")) {
                                    hdUrl = jsonObject.getString("largeImageURL");
                                }
                                String original = "";
                                if(jsonObject.has("pageURL")) {
                                    original = jsonObject.getString("pageURL");
                                }
                                int originalWidth = jsonObject.getInt("imageWidth");
                                int originalHeight = jsonObject.getInt("imageHeight");
                                if(originalHeight > originalWidth) {//portrait images only
                                    // Fields go into the same constructor in a different order
                                    // than for Unsplash: user_id takes the username slot, user the
                                    // name slot, largeImageURL the fourth, pageURL the sixth, and
                                    // the download location is "".
                                    MainActivity.cachedItems.add(new UnsplashPhoto(id, userId, user, hdUrl, small, original, ""));
                                }
                            }
                        }
                        else {
                            // An empty hits list marks the end, since Pixabay paging here has no
                            // total page count.
                            isLastPage = true;
                        }
                        updateLoadingState(true);
                        isLoading = false;
                        if(list.length() >= 4) {
                            cacheResponse(result);
                        }
                    }
                    else {
                        getString(R.string.error_connection);
                        updateLoadingState(false);
                    }
                }
                catch (JSONException e) {
                    Utils.logException(e);
                    Utils.dismissDialog(loadingDialog);
                }
            }
        }
        // Status 0 is logged as a rate-limit event, separately from the validity check above.
        if (statusCode == 0) {
            Utils.logEvent(analytics, logTag, "ONLINE_PHOTO", "RATE_LIMIT_EXCEED");
        }
    }

    /**
     * Re-entering the query already shown does not refetch; the dialog is opened and
     * OnlinePhotosDismissRunnable with argument 1 is posted after 2000 ms. A new query resets
     * paging, clears the shared list, the view pool and the adapter, and only then fetches page 1,
     * so old and new results never mix.
     */
    public final void startSearch(String query) {
        try {
            hideKeyboard();
            progressBar.setVisibility(View.GONE);
            loadingDialog.show();
            if(currentQuery.equals(query)) {//same query, nothing new to load
                new Handler().postDelayed(new OnlinePhotosDismissRunnable(this, 1), 2000L);
            }
            else {
                currentQuery = query;
                isLastPage = false;
                currentPage = 1;
                totalPages = 200;
                MainActivity.cachedItems.clear();
                // Clearing recycled views keeps rows bound to the previous query's images from
                // being reused.
                photoRecyclerView.getRecycledViewPool().clear();
                photoAdapter.notifyDataSetChanged();
                fetchPhotos(currentQuery);
            }
        }
        catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Uses the view that has focus for the window token, so nothing happens when no view is
     * focused.
     */
    public final void hideKeyboard() {
        try {
            if(getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Builds a two-column grid on the shared list and keeps up to 30 off-screen item views, the
     * same as perPage. The scroll listener gets the grid manager along with the activity.
     */
    public final void setupPhotoGrid() {
        GridLayoutManager layManager = new GridLayoutManager(this, 2);
        int cacheViews = 30;
        photoRecyclerView = findViewById(R.id.photosList);
        photoRecyclerView.setItemViewCacheSize(cacheViews);
        photoRecyclerView.setDrawingCacheEnabled(true);
        photoRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        photoRecyclerView.setLayoutManager(layManager);
        // The adapter is built on MainActivity.cachedItems, which is why the other methods change
        // that list and then notify the adapter instead of handing it a new list.
        photoAdapter = new MixedListAdapter(this, MainActivity.cachedItems, 0);
        photoRecyclerView.setAdapter(photoAdapter);
        PhotoItemClickListener itemClickListener = new PhotoItemClickListener(4, this);
        switch (photoAdapter.viewType) {
            case 0:
                photoAdapter.itemListener = itemClickListener;
                break;
            default:
                photoAdapter.itemListener = itemClickListener;
                break;
        }
        photoRecyclerView.addOnScrollListener(new OnlinePhotosScrollListener(this, layManager));
    }

    /**
     * Only the first response of the session is stored, one Prefs key per source, and later pages
     * never overwrite it. An empty or null body still clears isFirstLoad but stores nothing.
     */
    public final void cacheResponse(String result) {
        try {
            if(isFirstLoad) {
                isFirstLoad = false;
                if(result != null && !result.isEmpty()) {//keep the first response for offline fallback
                    if(photoSource.equals("unsplash")) {
                        this.preferences.putString("KEY_ONLINE_UNSPLASH_DATA", result);
                    }
                    else {
                        this.preferences.putString("KEY_ONLINE_PIXABAY_DATA", result);
                    }
                }
            }
        } catch (Exception e) {
            Utils.logException(e);
            Utils.dismissDialog(loadingDialog);
        }
    }

    /**
     * Builds text of the form attribution string, photographer name, " on ", source site, for the
     * photo at selectedPosition. The name and the site name each get a clickable span covering
     * their full length, one opening the profile through ActionClickListener and one opening the
     * source through AttributionClickListener.
     */
    public final void showAttribution(TextView infoText) {
        infoText.setText(getString(R.string.photo_attribution));
        infoText.setTextSize(13.0f);
        UnsplashPhoto photo = MainActivity.cachedItems.get(selectedPosition);
        String name = photo.getName();
        String profile = photo.getUsername();
        ActionClickListener profileListener = new ActionClickListener(this, profile, name, 2);
        SpannableString mSpan2 = new SpannableString(name);
        SpanClickListener profileSpan = new SpanClickListener();
        profileSpan.listener = profileListener;
        mSpan2.setSpan(profileSpan, 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Picks the site label from photoSource, so a Pixabay photo gets the Pixabay label.
        String source = getString(photoSource.equals("unsplash") ? R.string.unsplash_site_small : R.string.pixabay_site_small);
        AttributionClickListener sourceListener = new AttributionClickListener(this, 4, photo);
        SpannableString mSpan1 = new SpannableString(source);
        SpanClickListener sourceSpan = new SpanClickListener();
        sourceSpan.listener = sourceListener;
        mSpan1.setSpan(sourceSpan, 0, source.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        infoText.append(mSpan2);
        infoText.append(" on ");
        infoText.append(mSpan1);
        MovementMethod m = infoText.getMovementMethod();
        // Spans only receive taps with LinkMovementMethod, so it is set when missing, unless the
        // view has links turned off.
        if((m == null) || !(m instanceof LinkMovementMethod)) {
            if(infoText.getLinksClickable()) {
                infoText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }


    /**
     * Order matters: views and photoSource must be set before setupPhotoGrid and fetchPhotos,
     * because buildSearchUrl reads photoSource and the response handler uses the grid adapter. Any
     * exception is logged and the dialog dismissed, leaving the screen partly set up.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_search);
        try {
            activity = this;
            loadingDialog = Utils.createProgressDialog(this);
            preferences = Prefs.getInstance(this);
            analytics = FirebaseAnalytics.getInstance(this);
            rootLayout = findViewById(R.id.photosListLayout);
            //initialize AppBar
            Toolbar toolbar = findViewById(R.id.toolbarPhotosList);
            setToolbar(toolbar);
            toolbar.setTitle(getResources().getString(R.string.photos_title));
            toolbar.setNavigationOnClickListener(new NavigationBackListener(9, this));
            searchEditText = findViewById(R.id.searchBar);
            clearButton = findViewById(R.id.clearSearch);
            errorLayout = findViewById(R.id.photoErrorLayout);
            errorImage = findViewById(R.id.photoErrorImage);
            infoText = findViewById(R.id.infoText);
            progressBar = findViewById(R.id.progressBar);
            loadingLayout = findViewById(R.id.loading_layout);
            findViewById(R.id.searchButton).setOnClickListener(this);
            clearButton.setOnClickListener(this);
            photoSource = getIntent().getStringExtra("TYPE");
            // Only the Pixabay mode changes the hint; Unsplash keeps the layout's default.
            if(!photoSource.equals("unsplash")) {
                searchEditText.setHint(getString(R.string.search_hint_wallpaper));
            }
            List<String> list = Arrays.asList(this.featuredTags);
            Collections.shuffle(list);
            // The first entry after shuffling gives a random featured tag as the first query each
            // time the screen opens.
            currentQuery = list.get(0).trim();
            setupPhotoGrid();
            fetchPhotos(currentQuery);
            //initialize popular tags
            tagsRecyclerView = findViewById(R.id.tagsList);
            // Orientation 0 is horizontal, so the tags scroll sideways above the grid.
            LinearLayoutManager tagsManager = new LinearLayoutManager(this, 0, false);
            tagsRecyclerView.setLayoutManager(tagsManager);
            List<String> arr = Arrays.asList(this.searchTags);
            List<String> list1 = new ArrayList<>(arr);
            tagAdapter = new TagListAdapter(this, list1, 2);
            tagsRecyclerView.setAdapter(tagAdapter);
            // The listener gets the same list the adapter shows, so a tapped position maps to the
            // tag displayed there.
            tagAdapter.tagClickListener = new TagSearchListener(this, list1);
            searchEditText.setOnEditorActionListener(new OnlinePhotosEditorActionListener(this));
            searchEditText.addTextChangedListener(new SearchTextWatcher(this));
            Utils.logEvent(analytics, logTag, "ONLINE_PHOTO", photoSource);
        } catch (Exception e) {
            Utils.logException(e);
            Utils.dismissDialog(loadingDialog);
        }
    }

    /**
     * A result for request code 989 with a non-null "ONLINE_IMAGE_URL" is passed straight on to
     * this activity's caller, which then finishes. The dialog is dismissed on every path,
     * including when data is null.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null) {
            if(resultCode == RESULT_OK && requestCode == 989) {
                try {
                    String onlineUrl = data.getStringExtra("ONLINE_IMAGE_URL");
                    if(onlineUrl != null) {
                        Intent intent = new Intent();
                        intent.putExtra("ONLINE_IMAGE_URL", onlineUrl);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (Exception e) {
                    Utils.logException(e);
                    Utils.dismissDialog(loadingDialog);
                }
            }
        }
        Utils.dismissDialog(loadingDialog);
    }

    @Override
    public final void onBackPressed() {
        try {
            finish();
            AppState.incrementActionCount();
        } catch (Exception e) {
            finish();
            Utils.logException(e);
        }
    }

    /**
     * Each tap hides the keyboard and is counted first. The search button runs performSearch; the
     * clear button empties the field without starting a new search.
     */
    @Override
    public void onClick(View v) {
        Utils.hideKeyboard(this);
        AppState.incrementActionCount();
        int id = v.getId();
        if(id == R.id.searchButton) {
            performSearch();
        } else if(id == R.id.clearSearch) {
            searchEditText.setText("");
            Utils.logEvent(analytics, logTag, "ONLINE_PHOTO", "CLEAR_SEARCH");
        }
    }

    /**
     * The shared photo list is static, so it is emptied here so the next screen that uses it does
     * not start with this session's photos.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(MainActivity.cachedItems != null) {
            MainActivity.cachedItems.clear();//clear all loaded photos on exit
        }
        if(tagsRecyclerView != null) {
            tagsRecyclerView = null;
        }
        if(photoRecyclerView != null) {
            photoRecyclerView.getRecycledViewPool().clear();
        }
    }
}

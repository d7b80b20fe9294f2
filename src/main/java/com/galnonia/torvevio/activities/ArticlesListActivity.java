package com.galnonia.torvevio.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.Article;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

import app.actions.ArticlesClickListener;
import app.actions.ArticlesListCallback;
import app.actions.ArticlesListRunnable;
import app.actions.MainActivityTask;
import app.actions.ArticlesPageListener;
import app.quotes.AppState;
import app.quotes.BackgroundUtils;
import app.quotes.Utils;
import app.quotes.ui.ItemClickListener;
import app.quotes.ui.ArticleListAdapter;
import base.BaseActivity;

/**
 * The articles list: the Firestore collection "articles", newest first, in pages of
 * BackgroundUtils.pageSize, with native ads between them. The pages load so far are kept in
 * MainActivity.articleList (and saved as MainActivity.savedArticleList, which the reader's related
 * articles and the list's snackbar read) and the last document in MainActivity.pendingRequest; the next page
 * loads when the list is scrolled to its end. A tap opens the article in DetailArticleActivity.
 */
public class ArticlesListActivity extends BaseActivity implements ItemClickListener {
    public ArticlesListActivity self;
    public View contentLayout;
    public View noInternetLayout;
    public RecyclerView recyclerView;
    public ArticleListAdapter adapter;
    public Dialog progressDialog;
    public boolean isLoading;
    public boolean lastPage;
    public FrameLayout adContainer;
    public AdView adView;
    public FirebaseAnalytics firebaseAnalytics;

    /** The first page of articles; startAfter gives the later ones. */
    public static Query articlesQuery() {
        // Every page uses this one order. startAfter with a document continues it only while the
        // ordering field stays "id".
        return FirebaseFirestore.getInstance().collection("articles")
                .orderBy("id", Query.Direction.DESCENDING).limit(BackgroundUtils.pageSize);
    }

    /**
     * Opens the list from the dashboard: at once when articles are loaded, else once the first
     * page has come (ArticlesPageListener), with the dashboard's progress dialog shown meanwhile.
     */
    public static void open(MainActivity activity) {
        // A non-empty list from an earlier load opens the screen at once, and the screen shows
        // that list without a query.
        if (MainActivity.articleList != null && MainActivity.articleList.size() > 0) {
            activity.startActivity(new Intent(activity, ArticlesListActivity.class));
            return;
        }
        activity.progressDialog = Utils.createProgressDialog(activity);
        activity.progressDialog.show();
        // Unlike get(), a snapshot listener keeps firing on later changes to the query until it is
        // removed.
        articlesQuery().addSnapshotListener(new ArticlesPageListener(activity));
    }

    /**
     * From an article notification: the first page becomes MainActivity.articleList, as the list
     * screen keeps it for the reader's related articles, and MainActivity.selectedArticle the
     * article with the id the notification carries (ARTICLE_ID); then the dashboard opens the
     * reader on it.
     */
    public static void openArticle(MainActivity activity, String id) {
        articlesQuery().get().addOnCompleteListener(page -> {
            // A failed or empty page leaves articleList as it was, and the article lookup runs
            // either way.
            if (page.isSuccessful() && !page.getResult().isEmpty()) {
                MainActivity.articleList = readPage(page.getResult());
            }
            // ARTICLE_ID must parse as a long, because the query compares id as a number.
            FirebaseFirestore.getInstance().collection("articles").whereEqualTo("id", Long.parseLong(id)).get().addOnCompleteListener(task -> {
                // Only the first match is taken. A failure or no match sets selectedArticle to
                // null, and the dashboard task is posted regardless.
                MainActivity.selectedArticle = task.isSuccessful() && !task.getResult().isEmpty() ? task.getResult().getDocuments().get(0).toObject(Article.class) : null;
                // The handler runs the task on the main looper, away from the Firestore callback.
                activity.handler.post(new MainActivityTask(activity, 2));
            });
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles_list);
        self = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        progressDialog = Utils.createProgressDialog(this);
        contentLayout = findViewById(R.id.articles_content);
        noInternetLayout = findViewById(R.id.articles_no_internet);
        Toolbar toolbar = findViewById(R.id.articles_toolbar);
        toolbar.setNavigationOnClickListener(new ArticlesClickListener(this, 0));
        findViewById(R.id.articles_retry).setOnClickListener(new ArticlesClickListener(this, 1));
        recyclerView = findViewById(R.id.articles_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.articles_scroll_top).setOnClickListener(v -> recyclerView.post(new ArticlesListRunnable(this, 2)));
        adapter = new ArticleListAdapter(this, new ArrayList());
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // A false canScrollVertically(1) means the end is reached. This fires on every
                // scroll there, and loadNextPage's guards stop repeat loads.
                if (!view.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        adContainer = findViewById(R.id.articles_banner_ad);
        // The banner is made only when ads are allowed. Otherwise adView stays null, which
        // onDestroy checks.
        if (AppState.adsAllowed) {
            adView = new AdView(this);
            // Posted to the container, so it runs once the view is attached.
            adContainer.post(new ArticlesListRunnable(this, 0));
        }
        // Pages already held are shown without a query. The pendingRequest they left lets
        // scrolling continue.
        if (MainActivity.articleList != null && MainActivity.articleList.size() > 0) {
            adapter.addItems(MainActivity.articleList);
            adapter.notifyDataSetChanged();
            recyclerView.post(new ArticlesListRunnable(this, 1));
        } else {
            loadArticles();
        }
    }

    /** Loads the first page; offline, the retry view shows instead. */
    public void loadArticles() {
        // Offline, only the retry view shows: no dialog opens and isLoading stays false.
        if (!Utils.isNetworkAvailable(this)) {
            noInternetLayout.setVisibility(View.VISIBLE);
            return;
        }
        // isLoading blocks loadNextPage until the first page answers.
        isLoading = true;
        progressDialog.show();
        articlesQuery().get().addOnCompleteListener(new ArticlesListCallback(this, 0));
    }

    /** Loads the page after MainActivity.pendingRequest, once, until a page comes back empty. */
    public void loadNextPage() {
        // pendingRequest stays null until some page has been read, so no next page loads before a
        // first one.
        if (isLoading || lastPage || MainActivity.pendingRequest == null || !Utils.isNetworkAvailable(this)) {
            return;
        }
        isLoading = true;
        articlesQuery().startAfter(MainActivity.pendingRequest).get().addOnCompleteListener(new ArticlesListCallback(this, 2));
    }

    public void onLoadComplete(Task<QuerySnapshot> task) {
        isLoading = false;
        if (task.isSuccessful() && !task.getResult().isEmpty()) {
            // A fresh list, so the first page is not added to articles kept from before.
            MainActivity.articleList = new ArrayList();
            addPage(task.getResult());
        } else {
            // A failure and an empty first page both show the retry view.
            noInternetLayout.setVisibility(View.VISIBLE);
        }
        recyclerView.post(new ArticlesListRunnable(this, 1));
    }

    public void onReloadComplete(Task<QuerySnapshot> task) {
        isLoading = false;
        if (task.isSuccessful() && !task.getResult().isEmpty()) {
            addPage(task.getResult());
        } else {
            // An empty page marks the end. A failed one leaves lastPage false, so a later scroll
            // tries again.
            lastPage = task.isSuccessful();
        }
    }

    private void addPage(QuerySnapshot page) {
        ArrayList articles = readPage(page);
        MainActivity.articleList.addAll(articles);
        // Both statics point to one list object, so savedArticleList grows with every later page.
        MainActivity.savedArticleList = MainActivity.articleList;
        adapter.addItems(articles);
        adapter.notifyDataSetChanged();
    }

    /** A page's articles; its last document becomes the next page's start (MainActivity.pendingRequest). */
    private static ArrayList readPage(QuerySnapshot page) {
        // Callers pass only non-empty pages, so size() - 1 is the last document. This also sets
        // pendingRequest when called from openArticle.
        MainActivity.pendingRequest = page.getDocuments().get(page.size() - 1);
        ArrayList articles = new ArrayList();
        for (DocumentSnapshot document : page.getDocuments()) {
            articles.add(document.toObject(Article.class));
        }
        return articles;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The reader takes its article from MainActivity.selectedArticle, and no extra is passed.
        MainActivity.selectedArticle = (Article) item;
        startActivity(new Intent(this, DetailArticleActivity.class));
        Utils.logEvent(firebaseAnalytics, getClass().getSimpleName(), "ARTICLES_LIST", "OPEN_ARTICLE");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's native ads are released along with the screen.
        adapter.destroyNativeAds();
        if (adView != null) {
            adView.destroy();
        }
    }
}

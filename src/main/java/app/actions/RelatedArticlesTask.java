/*
 * Fills the related-articles list on the article screen from static lists held by MainActivity.
 * Candidates come from savedArticleList first and articleList after. They are filtered by id
 * against the article on screen and against each other, capped at three pages of
 * BackgroundUtils.pageSize, shuffled, and bound to a new ArticleAdapter in rvArticlesList. The
 * activity registers itself as the adapter's click listener. progressDialog is dismissed however
 * the list step ends, including the early return and the exception path.
 */
package app.actions;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.DetailArticleActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.models.Article;

import app.quotes.AppState;
import app.quotes.BackgroundUtils;
import app.quotes.Utils;
import app.quotes.ui.ArticleAdapter;
import app.torvevio.core.ArticleBannerCallback;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Article screen steps by action code: 0 builds the related list, 1 starts speaking, and any other
 * code loads the banner ad.
 */
public final class RelatedArticlesTask implements Runnable {
    public final int action;
    public final DetailArticleActivity activity;

    public RelatedArticlesTask(DetailArticleActivity detailArticleActivity, int action) {
        this.action = action;
        this.activity = detailArticleActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        DetailArticleActivity detailArticleActivity = this.activity;
        switch (action) {
            case 0:
                // The source button is only ever shown here, never hidden, and only for a
                // non-empty source.
                if (MainActivity.selectedArticle.getSrc() != null && !MainActivity.selectedArticle.getSrc().isEmpty()) {
                    detailArticleActivity.ibSource.setVisibility(View.VISIBLE);
                }
                detailArticleActivity.getClass();
                try {
                    ArrayList sourceList = MainActivity.savedArticleList;
                    // When both lists are null or empty, the banner is hidden and the error view
                    // shown. The method then returns before the final lines that would hide the
                    // error view again.
                    if ((sourceList == null || sourceList.size() <= 0) && ((sourceList = MainActivity.articleList) == null || sourceList.size() <= 0)) {
                        detailArticleActivity.bannerForTarget.setVisibility(View.GONE);
                        detailArticleActivity.rlError.setVisibility(View.VISIBLE);
                        Utils.dismissDialog(detailArticleActivity.progressDialog);
                        return;
                    }
                    detailArticleActivity.articles = new ArrayList();
                    ArrayList candidates = new ArrayList();
                    ArrayList savedArticles = MainActivity.savedArticleList;
                    if (savedArticles != null && savedArticles.size() > 0) {
                        candidates.addAll(MainActivity.savedArticleList);
                    }
                    // The full list is added only when there are fewer than 10 saved articles; an
                    // article in both lists is taken once, below.
                    if (candidates.size() < 10) {
                        ArrayList allArticles = MainActivity.articleList;
                        if (allArticles != null && allArticles.size() > 0) {
                            candidates.addAll(MainActivity.articleList);
                        }
                    }
                    // Scanning stops at the end of candidates or once articles reaches pageSize *
                    // 3; with a pageSize of 10, at most 30 are kept.
                    int index = 0;
                    while (true) {
                        if (index >= candidates.size()) {
                            break;
                        }
                        Article article = (Article) candidates.get(index);
                        // The article on screen, and one already taken, are left out by matching id.
                        if (article.getId() != MainActivity.selectedArticle.getId() && detailArticleActivity.articles.stream().noneMatch(taken -> ((Article) taken).getId() == article.getId())) {
                            detailArticleActivity.articles.add(article);
                        }
                        if (detailArticleActivity.articles.size() >= BackgroundUtils.pageSize * 3) {
                            break;
                        } else {
                            index++;
                        }
                    }
                    ArrayList relatedArticles = detailArticleActivity.articles;
                    if (relatedArticles != null && relatedArticles.size() > 0) {
                        // Shuffling happens after the cap. Which articles are kept therefore
                        // follows list order, saved ones first, and only their display order is
                        // random.
                        Collections.shuffle(detailArticleActivity.articles);
                    }
                    detailArticleActivity.articles.size();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(detailArticleActivity);
                    detailArticleActivity.rvArticlesList.setLayoutManager(linearLayoutManager);
                    // A fresh LinearLayoutManager and adapter are built on each run, replacing any
                    // earlier ones on rvArticlesList.
                    ArticleAdapter articleAdapter = new ArticleAdapter(detailArticleActivity, detailArticleActivity.articles, true);
                    detailArticleActivity.articleAdapter = articleAdapter;
                    detailArticleActivity.rvArticlesList.setAdapter(articleAdapter);
                    detailArticleActivity.articleAdapter.clickListener = detailArticleActivity;
                    ArrayList shownArticles = detailArticleActivity.articles;
                    // bannerForTarget is made visible only when at least one article survived.
                    // With none, it keeps its prior visibility.
                    if (shownArticles != null && shownArticles.size() > 0) {
                        detailArticleActivity.bannerForTarget.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // An exception while building hides bannerForTarget and is logged, and the
                    // lines below still run.
                    detailArticleActivity.bannerForTarget.setVisibility(View.GONE);
                    Utils.logException(e);
                }
                // The error view is hidden on every path: a related list that fails to build does
                // not stop the article.
                detailArticleActivity.rlError.setVisibility(View.GONE);
                Utils.dismissDialog(detailArticleActivity.progressDialog);
                return;
            case 1:
                // Code 1 shows the reading-aloud snackbar and then calls speakArticle, with no
                // check of the engine state at this point.
                Utils.showSnackbar(detailArticleActivity.rlRoot, detailArticleActivity.adView, detailArticleActivity.getString(R.string.article_reading_aloud), -1);
                detailArticleActivity.speakArticle();
                return;
            default:
                // The banner goes into adView using the activity's activity field as context, and
                // its ArticleBannerCallback gets code 19 and this task.
                AppState.loadAdaptiveBanner(detailArticleActivity.activity, detailArticleActivity.adView, detailArticleActivity.adHelper, new ArticleBannerCallback(19, this));
                return;
        }
    }
}

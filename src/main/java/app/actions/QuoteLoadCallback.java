package app.actions;

import android.os.Handler;
import android.os.Looper;

import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.models.Article;
import app.quotes.Utils;
import com.google.firebase.storage.k_2;

import java.util.ArrayList;
import java.util.List;

import query.QueryError;
import query.QueryResult;
import query.ResultChange;
import query.ResultDocument;
import query.ResultListener;

/**
 * Handles one page of query results, appends its articles to the shared list and posts a UI update
 * on the main thread.
 */
public final class QuoteLoadCallback implements ResultListener {
    public final MainActivity activity;

    public QuoteLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj, QueryError task) {
        QueryResult result = (QueryResult) obj;
        if (result != null) {
            try {
                // An empty page leaves the next-page cursor as it was.
                if (!result.view.documentSet.entries.isEmpty()) {
                    // The last document is kept as the starting point for the next page
                    ResultDocument quoteTask = (ResultDocument) result.getDocuments().get(result.size() - 1);
                    MainActivity.pendingRequest = quoteTask;

                    if (MainActivity.articleList == null) {
                        MainActivity.articleList = new ArrayList<>();
                    }

                    // Every change is appended, so a page delivered twice adds its articles twice.
                    for (ResultChange doc : (List<ResultChange>) result.getChanges()) {
                        Article article = (Article) doc.document.toModel();
                        article.getId();
                        MainActivity.articleList.add(article);
                    }
                }

                // Runs even for an empty page as long as earlier pages filled the list.
                if (MainActivity.articleList != null && MainActivity.articleList.size() > 0) {
                    new Handler(Looper.getMainLooper())
                            .post(new k_2(2, this));
                }
            } catch (Exception e) {
                // On failure the progress dialog is dismissed; a null result leaves it showing.
                Utils.logException(e);
                Utils.dismissProgress(this.activity.progressDialog);
            }
        }
    }
}

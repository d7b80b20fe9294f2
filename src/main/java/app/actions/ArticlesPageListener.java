package app.actions;

import android.os.Handler;
import android.os.Looper;

import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.models.Article;
import app.quotes.Utils;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import tasks.ScreenTask;

import java.util.ArrayList;


/**
 * Handles one page of query results, appends its articles to the shared list and posts a UI update
 * on the main thread.
 */
public final class ArticlesPageListener implements EventListener<QuerySnapshot> {
    public final MainActivity activity;

    public ArticlesPageListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * As with any Firestore snapshot listener, a call carries either a result or an error.
     */
    @Override
    public final void onEvent(QuerySnapshot result, FirebaseFirestoreException error) {
        if (result != null) {
            try {
                // An empty page leaves the next-page cursor as it was.
                if (!result.isEmpty()) {
                    // The last document is kept as the starting point for the next page
                    DocumentSnapshot lastDocument = result.getDocuments().get(result.size() - 1);
                    // Static, so this cursor is shared by every MainActivity instance and outlives
                    // this listener.
                    MainActivity.pendingRequest = lastDocument;

                    // The shared list is created on the first non-empty page and stays null until
                    // then.
                    if (MainActivity.articleList == null) {
                        MainActivity.articleList = new ArrayList<>();
                    }

                    // Every change is appended, so a page delivered twice adds its articles twice.
                    for (DocumentChange doc : result.getDocumentChanges()) {
                        Article article = doc.getDocument().toObject(Article.class);
                        article.getId();
                        MainActivity.articleList.add(article);
                    }
                }
            } catch (Exception e) {
                // On failure the progress dialog is dismissed.
                Utils.logException(e);
                Utils.dismissDialog(this.activity.progressDialog);
                // Returning here skips the screen update below, so a page that fails while being
                // read posts nothing.
                return;
            }
        } else {
            // A failed query gives no page, only its error.
            Utils.logException(error);
        }
        // Runs for an empty or failed page too: the list then shows its own empty or retry view.
        new Handler(Looper.getMainLooper())
                .post(new ScreenTask(2, this));
    }
}

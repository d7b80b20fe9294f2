package app.shared;

import android.content.Context;

import app.db.QuoteDatabaseHelper;
import app.tasks.DatabaseExecutor;

/**
 * The text-quote repository: the quote database wis.db and the executor its loaders run on.
 */
public final class QuoteFormatter {

    public final DatabaseExecutor executor;

    public QuoteFormatter(Context context) {
        // Database version 1. The helper is created here and closed only by release.
        executor = new DatabaseExecutor(new QuoteDatabaseHelper(context, "wis.db", 1, null, null));
    }

    /**
     * Hands on a quote text read from the database unchanged, whatever the flag: the texts are
     * stored ready to show.
     */
    public static String format(QuoteFormatter formatter, String text, boolean flag) {
        return text;
    }

    /**
     * Closes the database helper that the executor shares.
     */
    public void release() {
        executor.database.close();
    }
}

package data;

import android.content.Context;

import app.shared.QuoteFormatter;
import executors.TaskExecutor;

/**
 * The dashboard's quote source: the quote database (through its formatter) and the executor its
 * RepositoryTasks run on.
 */
public final class QuoteRepository {
    public final QuoteFormatter formatter;
    /**
     * Tasks given to this executor run straight away on the calling thread. See TaskExecutor.
     */
    public final Object executor = new TaskExecutor();

    public QuoteRepository(Context context) {
        this.formatter = new QuoteFormatter(context);
    }
}

package tasks;

import app.callbacks.ResultCallback;
import app.typeutil.QuoteCallbacks;
import data.QuoteRepository;

/**
 * A load of the repository; kind 2 is today's quote: short random quotes, the first of which the
 * callback takes.
 */
public final class RepositoryTask implements Runnable {
    public final QuoteRepository repository;
    public final int kind;
    public final ResultCallback callback;

    public RepositoryTask(QuoteRepository repository, int kind, ResultCallback callback) {
        this.repository = repository;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs on the formatter's executor, not the repository's. kind is not read, so every task
        // does the same load.
        repository.formatter.executor.execute(new QuoteCallbacks(repository.formatter, callback));
    }
}

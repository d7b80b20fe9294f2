/*
 * Settles a pending result source when a server fetch task finishes, unless the source is already
 * complete. On failure it falls back to the cached snapshot when that holds data, and otherwise
 * passes on the task's exception. On success it marks the request as fetching and applies the
 * returned tree to the sync engine as a server overwrite. It then posts the resulting events,
 * resolves the source with a new ordered snapshot, and clears the fetching mark.
 */
package app.sync;

import com.google.android.gms.internal.ads.Ou;

import java.util.List;
import java.util.Objects;

import cache.QueryDescriptor;
import database.DbReference;
import database.SnapshotResult;
import host.RepositoryHost;
import snapshot.EmptyTreeNode;
import snapshot.NodeOrdering;
import snapshot.OrderedNode;
import snapshot.TreeNode;
import tasks.CompletionListener;
import tasks.ResultSource;
import tasks.ResultTask;

public final class SyncCompleteListener implements CompletionListener {
    public final RepositoryHost owner;
    public final ResultSource taskSource;
    public final SnapshotResult cacheResult;
    public final com.bumptech.glide.k_2 holder;
    public final Repository listener;

    public SyncCompleteListener(RepositoryHost owner, ResultSource taskSource, SnapshotResult cacheResult, com.bumptech.glide.k_2 holder, Repository listener) {
        this.owner = owner;
        this.taskSource = taskSource;
        this.cacheResult = cacheResult;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onComplete(ResultTask task) {
        RepositoryHost ownerRef = owner;
        ownerRef.getClass();
        ResultSource source = taskSource;
        // Only the first completion settles the source; if it already finished, this callback does
        // nothing.
        if (!source.task.isComplete()) {
            boolean success = task.isSuccessful();
            SnapshotResult cached = cacheResult;
            if (!success) {
                // A failed fetch still yields a result when the cache has a non-empty node, so
                // callers see stale data rather than an error.
                if (!cached.data.node.isEmpty()) {
                    source.setResult(cached);
                } else {
                    Exception e = task.getException();
                    // A failed task without an exception stops here with a NullPointerException
                    // instead of setting a null exception.
                    Objects.requireNonNull(e);
                    source.setException(e);
                }
            } else {
                Object result = task.getResult();
                TreeNode root = Ou.b(result, EmptyTreeNode.EMPTY);
                com.bumptech.glide.k_2 holder2 = this.holder;
                QueryDescriptor request = holder2.g();
                Repository store = (Repository) ownerRef.repository;
                // The fetching mark stays set through the overwrite and event posting, and is
                // cleared only at the end after the source is resolved.
                store.setFetchInProgress(request, true);
                List ops;
                // Queries that load all data overwrite the path directly; other queries use the
                // query's tag inside a persistence transaction, so only that query's view takes
                // the server data.
                if (request.params.loadsAllData()) {
                    NodePath path = request.path;
                    ops = store.syncEngine.applyServerOverwrite(path, root);
                } else {
                    SyncEngine engine = store.syncEngine;
                    QueryTag tag = engine.tagForQuery(request);
                    NodePath path2 = request.path;
                    OverwriteTask overwrite = new OverwriteTask(engine, tag, path2, root, 1);

                    ops = (List) engine.persistence.runInTransaction(overwrite);
                }
                Repository eventTarget = this.listener;
                // Events from the overwrite are posted before the source is resolved.
                eventTarget.postEvents(ops);

                DbReference reference = new DbReference((Repository) holder2.B, (NodePath) holder2.C);
                NodeOrdering ordering = holder2.g().params.ordering;
                // The root is wrapped with the query's ordering, so the snapshot iterates children
                // in the same order as the query.
                OrderedNode snapshot = new OrderedNode(root, ordering);

                SnapshotResult snapshotResult = new SnapshotResult(reference, snapshot);

                source.setResult(snapshotResult);
                store.setFetchInProgress(request, false);
            }
        }
    }
}

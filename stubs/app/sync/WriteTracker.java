// Stands in for a library internal merged into the app (firebase-database WriteTree); reached by no job.
package app.sync;

import java.util.List;

import snapshot.TreeNode;

public class WriteTracker {
    public MergedWrite visibleWrites;

    public TreeNode resolveEventCache(NodePath path, TreeNode node, List writeIds, boolean includeHidden) {
        return null;
    }
}

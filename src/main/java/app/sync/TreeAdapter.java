/*
 * Several unrelated helpers share this class: the pair primary/secondary holds different objects
 * depending on the constructor used and on mode. One role is a write-tree view rooted at a base
 * NodePath and backed by a WriteTracker. Others are a listener for listen or persisted-write
 * outcomes, per-item animation records in an IndexedMap with a KeyedSparseArray, and a growable
 * int[] of offsets with a list of PositionedItems. The last two are an axis-aware bounds search
 * over layout children and message dispatch to an executor. Each method casts the fields to its
 * own role's types, so calling one that does not match the instance fails with ClassCastException.
 */
package app.sync;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import cache.CachedNode;
import collection.IndexedMap;
import collection.KeyedSparseArray;
import connection.ConnectionHandler;
import connection.RequestResultListener;
import database.DbError;
import recycler.AnimationInfo;
import recycler.AxisHelper;
import recycler.BoundsCallback;
import recycler.BoundsCheck;
import recycler.ItemHolder;
import recycler.ItemRecord;
import recycler.LayoutController;
import recycler.PositionedItem;
import snapshot.EmptyTreeNode;
import snapshot.KeyedNode;
import snapshot.NodeKey;
import snapshot.TreeNode;
import util.Checks;
import util.PathTree;
import util.TreeVisitor;

public final class TreeAdapter implements RequestResultListener, TreeVisitor {

    // Selects which behaviour the shared methods use; primary and secondary depend on it.
    public final int mode;
    /**
     * Role-dependent: a base NodePath, a ListenCallback or PendingWrite, an IndexedMap of item
     * records, an int[] of offsets (null until first allocated), an AxisHelper, or a
     * ScheduledExecutorService.
     */
    public Object primary;
    /**
     * Role-dependent partner of primary: a WriteTracker, a ListenProvider or Repository, a
     * KeyedSparseArray, a list of PositionedItems, a reusable BoundsCheck, or a ConnectionHandler.
     */
    public Object secondary;

    /**
     * Bounds-search role; one BoundsCheck is created here and reused by every probe, its fields
     * overwritten each time.
     */
    public TreeAdapter(AxisHelper helper) {
        this.mode = 2;
        this.primary = helper;
        BoundsCheck check = new BoundsCheck();
        check.flags = 0;
        this.secondary = check;
    }

    @Override
    public Object applyFilter(NodePath path, Object value, Object accumulator) {
        TreeNode node = (TreeNode) value;
        return ((MergedWrite) accumulator).addWrite(((NodePath) this.primary).append(path), node);
    }

    @Override
    public void reportWriteResult(String status, String reason) {
        DbError error = null;
        int currentMode = this.mode;
        Object target = this.secondary;
        switch (currentMode) {
            case 0:
                error = status != null ? DbError.fromStatus(status, reason) : null;
                // Mode 0 hands the outcome to the listen callback and posts whatever events it
                // returns through the provider's repository.
                List events = ((ListenCallback) this.primary).onListenComplete(error);
                ((ListenProvider) target).repo.postEvents(events);
                return;
            default:
                Repository repository = (Repository) target;
                PendingWrite write = (PendingWrite) this.primary;
                if (status != null) {
                    error = DbError.fromStatus(status, reason);
                }
                // Logs through the repository only as far as warnIfWriteFailed decides; a null
                // error is passed as-is.
                Repository.warnIfWriteFailed(repository, "Persisted write", write.path, error);
                // When the error code is -25 the write is neither acknowledged nor reverted, and
                // no events are posted.
                if (!(error != null && error.code == -25)) {
                    boolean success = error == null;
                    SyncEngine engine = repository.syncEngine;
                    engine.getClass();
                    // The third argument is true only on failure, so a failed write is
                    // acknowledged as reverted and a successful one as kept.
                    AckWriteTask mainClickListener = new AckWriteTask(engine, write.writeId, !success, repository.clock);
                    List list = (List) engine.persistence.runInTransaction(mainClickListener);
                    // Transactions at the write's path are refreshed only when the acknowledgement
                    // produced events, and this happens before those events are posted.
                    if (list.size() > 0) {
                        repository.refreshTransactions(write.path);
                    }
                    repository.postEvents(list);
                    return;
                }
                return;
        }
    }

    /**
     * Gets or creates a pooled record for the holder and sets bit 1. Bit 1 is cleared by clearFlag
     * and is ignored when takeCallback decides whether to drop a record.
     */
    public void markVisible(ItemHolder holder) {
        ItemRecord record = (ItemRecord) ((IndexedMap) this.primary).getOrDefault(holder, null);
        if (record == null) {
            record = ItemRecord.obtain();
            ((IndexedMap) this.primary).put(holder, record);
        }
        record.flags |= 1;
    }

    /**
     * Stores the post-layout info and sets bit 8, which takeCallback(holder, 8) reads and clears.
     */
    public void setPostCallback(ItemHolder holder, AnimationInfo info) {
        ItemRecord record = (ItemRecord) ((IndexedMap) this.primary).getOrDefault(holder, null);
        if (record == null) {
            record = ItemRecord.obtain();
            ((IndexedMap) this.primary).put(holder, record);
        }
        record.postInfo = info;
        record.flags |= 8;
    }

    /**
     * Stores the pre-layout info and sets bit 4, which takeCallback(holder, 4) reads and clears.
     */
    public void setPreCallback(ItemHolder holder, AnimationInfo info) {
        ItemRecord record = (ItemRecord) ((IndexedMap) this.primary).getOrDefault(holder, null);
        if (record == null) {
            record = ItemRecord.obtain();
            ((IndexedMap) this.primary).put(holder, record);
        }
        record.preInfo = info;
        record.flags |= 4;
    }

    /**
     * A complete visible write at base/key takes priority. Otherwise, when the cache is complete
     * for that child, pending writes under it are overlaid on the cached child. Null means the
     * child's value cannot be computed from what is known.
     */
    public TreeNode calculateSnap(NodeKey key, CachedNode cache) {
        WriteTracker tracker = (WriteTracker) this.secondary;
        NodePath basePath = (NodePath) this.primary;
        tracker.getClass();
        NodePath childPath = basePath.child(key);
        TreeNode node = tracker.visibleWrites.getCompleteNode(childPath);
        if (node != null) {
            return node;
        }
        if (cache.isCompleteForChild(key)) {
            return tracker.visibleWrites.childWrite(childPath).apply(cache.indexedNode.node.getImmediateChild(key));
        }
        return null;
    }

    public TreeNode applyUserOverwrite(TreeNode node) {
        WriteTracker tracker = (WriteTracker) this.secondary;
        // Delegates to the tracker with the base path, the given node, an empty list and false.
        return tracker.resolveEventCache((NodePath) this.primary, node, Collections.emptyList(), false);
    }

    /**
     * If a complete write covers the base path, its children alone form the result, and a leaf
     * yields an empty node. Otherwise each child of node gets its pending writes applied, then
     * values written directly in the tree are added. For example, node {a:1,b:2} with a write a=5
     * and c=3 gives {a:5,b:2,c:3}.
     */
    public TreeNode computeCompleteChildren(TreeNode node) {
        WriteTracker tracker = (WriteTracker) this.secondary;
        NodePath basePath = (NodePath) this.primary;
        tracker.getClass();
        TreeNode result = EmptyTreeNode.EMPTY;
        TreeNode complete = tracker.visibleWrites.getCompleteNode(basePath);
        if (complete != null) {
            if (!complete.isLeafNode()) {
                for (KeyedNode child : (Iterable<KeyedNode>) complete) {
                    result = result.updateImmediateChild(child.name, child.node);
                }
            }
            return result;
        }
        MergedWrite childWrite = tracker.visibleWrites.childWrite(basePath);
        for (KeyedNode child : (Iterable<KeyedNode>) node) {
            TreeNode updated = childWrite.childWrite(new NodePath(child.name)).apply(child.node);
            result = result.updateImmediateChild(child.name, updated);
        }
        ArrayList list = new ArrayList<>();
        PathTree tree = childWrite.writeTree;
        Object rootValue = tree.value;
        // A value at the tree's root supplies all of its children; otherwise only immediate
        // children that hold their own value are taken, and deeper writes were already applied in
        // the loop above.
        if (rootValue != null) {
            for (KeyedNode child : (Iterable<KeyedNode>) (TreeNode) rootValue) {
                list.add(new KeyedNode(child.name, child.node));
            }
        } else {
            for (Map.Entry entry : (Iterable<Map.Entry>) tree.children) {
                PathTree value = (PathTree) entry.getValue();
                if (value.value != null) {
                    list.add(new KeyedNode((NodeKey) entry.getKey(), (TreeNode) value.value));
                }
            }
        }
        for (KeyedNode child : (ArrayList<KeyedNode>) list) {
            result = result.updateImmediateChild(child.name, child.node);
        }
        return result;
    }

    /**
     * Returns null when a complete visible write already covers base+path. Otherwise it returns
     * serverSnap's child at path, with any pending writes under that path applied.
     */
    public TreeNode calcEventCache(NodePath path, TreeNode eventSnap, TreeNode serverSnap) {
        WriteTracker tracker = (WriteTracker) this.secondary;
        NodePath basePath = (NodePath) this.primary;
        tracker.getClass();
        Checks.check("Either existingEventSnap or existingServerSnap must exist", eventSnap != null || serverSnap != null);
        NodePath fullPath = basePath.append(path);
        if (tracker.visibleWrites.getCompleteNode(fullPath) != null) {
            return null;
        }
        MergedWrite childWrite = tracker.visibleWrites.childWrite(fullPath);
        boolean empty = childWrite.writeTree.isEmpty();
        TreeNode result = serverSnap.getChild(path);
        if (!empty) {
            result = childWrite.apply(result);
        }
        return result;
    }

    /**
     * Mode 0 empties both record containers; other modes reset every offset to -1, meaning empty,
     * and drop the item list.
     */
    public void clearEntries() {
        int currentMode = this.mode;
        Object first = this.primary;
        switch (currentMode) {
            case 0:
                ((IndexedMap) first).clear();
                ((KeyedSparseArray) this.secondary).clear();
                return;
            default:
                int[] offsets = (int[]) first;
                if (offsets != null) {
                    Arrays.fill(offsets, -1);
                }
                this.secondary = null;
                return;
        }
    }

    /**
     * Ensures index is a valid slot. A first array gets max(index, 10) + 1 slots, so index 3 gives
     * 11. A too-short array doubles until it exceeds index (11 becomes 22 then 44 for index 30),
     * keeping old values and filling new slots with -1.
     */
    public void ensureCapacity(int index) {
        Object current = this.primary;
        if (((int[]) current) == null) {
            int[] created = new int[Math.max(index, 10) + 1];
            this.primary = created;
            Arrays.fill(created, -1);
        } else if (index >= ((int[]) current).length) {
            int[] previous = (int[]) current;
            int length = ((int[]) current).length;
            while (length <= index) {
                length *= 2;
            }
            int[] grown = new int[length];
            this.primary = grown;
            System.arraycopy(previous, 0, grown, 0, previous.length);
            Object updated = this.primary;
            Arrays.fill((int[]) updated, previous.length, ((int[]) updated).length, -1);
        }
    }

    /**
     * Scans children from `from` toward `to`, excluding `to`, stepping +1 or -1. It returns the
     * first child that passes the preferred flags immediately; otherwise it returns the last child
     * that passed the acceptable flags, or null. Parent bounds run from the start padding to size
     * minus end padding: width with left/right padding on axis 0, height with top/bottom padding
     * otherwise.
     */
    public View findViewWithinBounds(int from, int to, int preferredFlags, int acceptableFlags) {
        int parentEdge;
        int endPadding;
        int parentStart;
        int step;
        AxisHelper helper = (AxisHelper) ((BoundsCallback) this.primary);
        switch (helper.axis) {
            case 0:
                parentEdge = helper.layout.width;
                endPadding = helper.layout.getPaddingRight();
                break;
            default:
                parentEdge = helper.layout.height;
                endPadding = helper.layout.getPaddingBottom();
                break;
        }
        int parentEnd = parentEdge - endPadding;
        AxisHelper startHelper = (AxisHelper) ((BoundsCallback) this.primary);
        switch (startHelper.axis) {
            case 0:
                parentStart = startHelper.layout.getPaddingLeft();
                break;
            default:
                parentStart = startHelper.layout.getPaddingTop();
                break;
        }
        if (to > from) {
            step = 1;
        } else {
            step = -1;
        }
        View view = null;
        while (from != to) {
            AxisHelper current = (AxisHelper) ((BoundsCallback) this.primary);
            int axis = current.axis;
            LayoutController layout = current.layout;
            View child;
            switch (axis) {
                case 0:
                    child = layout.getChildAt(from);
                    break;
                default:
                    child = layout.getChildAt(from);
                    break;
            }
            int childStart = ((AxisHelper) ((BoundsCallback) this.primary)).childStart(child);
            int childEnd = ((AxisHelper) ((BoundsCallback) this.primary)).childEnd(child);
            BoundsCheck check = (BoundsCheck) this.secondary;
            check.parentStart = parentStart;
            check.parentEnd = parentEnd;
            check.childStart = childStart;
            check.childEnd = childEnd;
            if (preferredFlags != 0) {
                ((BoundsCheck) this.secondary).flags = preferredFlags;
                if (((BoundsCheck) this.secondary).passes()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                ((BoundsCheck) this.secondary).flags = acceptableFlags;
                if (((BoundsCheck) this.secondary).passes()) {
                    view = child;
                }
            }
            from += step;
        }
        return view;
    }

    // Resets offsets from the given position up to the next tracked item, or to the end if there is none.
    public int trimOffsets(int position) {
        // Returns -1 when nothing is tracked or position is past the array.
        int[] offsets = (int[]) this.primary;
        if (offsets == null) {
            return -1;
        }
        if (position >= offsets.length) {
            return -1;
        }
        int nextPosition = -1;
        List items = (List) this.secondary;
        if (items != null) {
            PositionedItem match = null;
            // An item sitting exactly at position is removed first, searching from the end of the
            // list.
            for (int index = items.size() - 1; index >= 0; index--) {
                PositionedItem item = (PositionedItem) items.get(index);
                if (item.position == position) {
                    match = item;
                    break;
                }
            }
            if (match != null) {
                items.remove(match);
            }
            int size = items.size();
            int found = -1;
            // Takes the first item in list order at or after position, removes it, and clears
            // offsets through it inclusive. For example, length 20, position 5 and next item at 8
            // clear slots 5 to 8 and return 9; the return value is always the exclusive end of the
            // cleared range.
            for (int index = 0; index < size; index++) {
                if (((PositionedItem) items.get(index)).position >= position) {
                    found = index;
                    break;
                }
            }
            if (found != -1) {
                PositionedItem item = (PositionedItem) items.get(found);
                items.remove(found);
                nextPosition = item.position;
            }
        }
        if (nextPosition != -1) {
            int min = Math.min(nextPosition + 1, ((int[]) this.primary).length);
            int[] current = (int[]) this.primary;
            Arrays.fill(current, position, min, -1);
            return min;
        }
        Arrays.fill((int[]) this.primary, position, ((int[]) this.primary).length, -1);
        return ((int[]) this.primary).length;
    }

    /**
     * Same parent/child bounds as findViewWithinBounds, but tested once against the fixed flag set
     * 24579.
     */
    public boolean checkViewBounds(View view) {
        int parentEdge;
        int endPadding;
        int parentStart;
        BoundsCheck check = (BoundsCheck) this.secondary;
        AxisHelper helper = (AxisHelper) ((BoundsCallback) this.primary);
        int axis = helper.axis;
        LayoutController layout = helper.layout;
        switch (axis) {
            case 0:
                parentEdge = layout.width;
                endPadding = layout.getPaddingRight();
                break;
            default:
                parentEdge = layout.height;
                endPadding = layout.getPaddingBottom();
                break;
        }
        int parentEnd = parentEdge - endPadding;
        AxisHelper startHelper = (AxisHelper) ((BoundsCallback) this.primary);
        switch (startHelper.axis) {
            case 0:
                parentStart = startHelper.layout.getPaddingLeft();
                break;
            default:
                parentStart = startHelper.layout.getPaddingTop();
                break;
        }
        AxisHelper startReader = (AxisHelper) ((BoundsCallback) this.primary);
        int childStart = startReader.childStart(view);
        AxisHelper endReader = (AxisHelper) ((BoundsCallback) this.primary);
        int childEnd = endReader.childEnd(view);
        check.parentStart = parentStart;
        check.parentEnd = parentEnd;
        check.childStart = childStart;
        check.childEnd = childEnd;
        ((BoundsCheck) this.secondary).flags = 24579;
        return ((BoundsCheck) this.secondary).passes();
    }

    /**
     * Does nothing when no array exists or position lies past its end. For example, [a,b,c,d] at
     * position 1 with count 2 becomes [a,-1,-1,b,...]; values shifted past the end are dropped,
     * and items at or after position move up by count.
     */
    public void insertGap(int position, int count) {
        int[] offsets = (int[]) this.primary;
        if (offsets == null || position >= offsets.length) {
            return;
        }
        // Grows the array first so the slot at position + count exists before the shift.
        ensureCapacity(position + count);
        int[] current = (int[]) this.primary;
        System.arraycopy(current, position, current, position + count, current.length - position - count);
        Arrays.fill((int[]) this.primary, position, count + position, -1);
        List list = (List) this.secondary;
        if (list != null) {
            for (int index = list.size() - 1; index >= 0; index--) {
                PositionedItem item = (PositionedItem) ((List) this.secondary).get(index);
                int itemPosition = item.position;
                if (itemPosition >= position) {
                    item.position = itemPosition + count;
                }
            }
        }
    }

    /**
     * For example, position 2 with count 3 sets end to 5. Offsets from 5 onward shift down to 2,
     * and the last 3 slots become -1. Items at 2 to 4 are dropped, and an item at 7 moves to 4.
     */
    public void removeGap(int position, int count) {
        int[] offsets = (int[]) this.primary;
        if (offsets == null || position >= offsets.length) {
            return;
        }
        int end = count + position;
        ensureCapacity(end);
        int[] current = (int[]) this.primary;
        System.arraycopy(current, end, current, position, current.length - position - count);
        int[] updated = (int[]) this.primary;
        Arrays.fill(updated, updated.length - count, updated.length, -1);
        List list = (List) this.secondary;
        if (list != null) {
            // Iterates backwards so removing by index does not skip the next item.
            for (int index = list.size() - 1; index >= 0; index--) {
                PositionedItem item = (PositionedItem) ((List) this.secondary).get(index);
                int itemPosition = item.position;
                if (itemPosition >= position) {
                    if (itemPosition < end) {
                        ((List) this.secondary).remove(index);
                    } else {
                        item.position = itemPosition - count;
                    }
                }
            }
        }
    }

    public void postTask(String message) {
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.primary;
        ConnectionHandler handler = (ConnectionHandler) this.secondary;
        // Runs asynchronously on the executor; this returns before the handler sees the message.
        scheduledExecutorService.execute(new ConnectionTask(handler, message, 0));
    }

    /**
     * Returns null when the holder has no record or the requested bit is not set. Only when the
     * bit is set does a flag other than 4 or 8 throw.
     */
    public AnimationInfo takeCallback(ItemHolder holder, int flag) {
        AnimationInfo info;
        IndexedMap records = (IndexedMap) this.primary;
        int index = records.indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        ItemRecord record = (ItemRecord) ((IndexedMap) this.primary).valueAt(index);
        if (record != null) {
            int flags = record.flags;
            if ((flags & flag) != 0) {
                // flag ^ -1 is the bitwise complement, so only the requested bit is cleared.
                record.flags = (flag ^ (-1)) & flags;
                if (flag == 4) {
                    info = record.preInfo;
                } else if (flag == 8) {
                    info = record.postInfo;
                } else {
                    throw new IllegalArgumentException("Must provide flag PRE or POST");
                }
                AnimationInfo result = info;
                int remaining = record.flags;
                // Once neither 4 nor 8 remains, the record is removed and returned to the pool
                // even if bit 1 is still set. For example, flags 13 after taking 4 then 8 leaves 1
                // and drops the record; info was read before the reset, so the result stays valid.
                if ((remaining & 12) == 0) {
                    ((IndexedMap) this.primary).removeAt(index);
                    record.flags = 0;
                    record.preInfo = null;
                    record.postInfo = null;
                    ItemRecord.pool.release(record);
                }
                return result;
            }
        }
        return null;
    }

    public void clearFlag(ItemHolder holder) {
        ItemRecord record = (ItemRecord) ((IndexedMap) this.primary).getOrDefault(holder, null);
        if (record == null) {
            return;
        }
        // -2 is the complement of 1, so only bit 1 is cleared; a holder without a record is
        // ignored.
        record.flags &= -2;
    }

    public void removeEntry(ItemHolder holder) {
        // Matches by identity from the highest index. Only the first hit is marked DELETED, with
        // the garbage flag deferring compaction to the array, and a slot already deleted is left
        // alone.
        for (int index = ((KeyedSparseArray) this.secondary).size() - 1; index >= 0; index--) {
            if (holder == ((KeyedSparseArray) this.secondary).valueAt(index)) {
                KeyedSparseArray array = (KeyedSparseArray) this.secondary;
                Object current = array.values[index];
                Object deleted = KeyedSparseArray.DELETED;
                if (current != deleted) {
                    array.values[index] = deleted;
                    array.garbage = true;
                }
                break;
            }
        }
        // The holder's record, if any, is reset and returned to the shared pool after removal.
        ItemRecord record = (ItemRecord) ((IndexedMap) this.primary).remove(holder);
        if (record != null) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            ItemRecord.pool.release(record);
        }
    }

    public TreeNode getCompleteNode(NodePath path) {
        WriteTracker tracker = (WriteTracker) this.secondary;
        // Looks up a complete visible write at base path + path; null when none covers it.
        NodePath fullPath = ((NodePath) this.primary).append(path);
        return tracker.visibleWrites.getCompleteNode(fullPath);
    }

    /**
     * Same as the next constructor but with arguments in a different order.
     */
    public TreeAdapter(Object secondary, int mode, Object primary) {
        this.mode = mode;
        this.secondary = secondary;
        this.primary = primary;
    }

    public TreeAdapter(Object primary, Object secondary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Mode 1 leaves both fields null, for the offset role whose array ensureCapacity creates
     * later. Every other mode starts with an empty IndexedMap and KeyedSparseArray for item
     * records.
     */
    public TreeAdapter(int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.primary = new IndexedMap();
            this.secondary = new KeyedSparseArray();
        }
    }
}

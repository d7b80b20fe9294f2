// Stands in for Cloud Firestore (firebase-firestore), which is not served: a query over a
// collection file, kept where a field equals a value, ordered by one field, cut after a document
// and to a limit.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String path;
    private final String orderField;
    private final Direction direction;
    private final long limit;
    private final DocumentSnapshot after;
    private final String whereField;
    private final Object whereValue;

    Query(String path, String orderField, Direction direction, long limit, DocumentSnapshot after, String whereField, Object whereValue) {
        this.path = path;
        this.whereField = whereField;
        this.whereValue = whereValue;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
        this.after = after;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(path, field, direction, limit, after, whereField, whereValue);
    }

    public Query limit(long limit) {
        return new Query(path, orderField, direction, limit, after, whereField, whereValue);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(path, orderField, direction, limit, snapshot, whereField, whereValue);
    }

    public Query whereEqualTo(String field, Object value) {
        return new Query(path, orderField, direction, limit, after, field, value);
    }

    /** Runs the query; a missing or unreadable collection file fails the task. */
    public Task<QuerySnapshot> get() {
        try {
            return Tasks.forResult(run());
        } catch (Exception e) {
            return Tasks.forException(new FirebaseFirestoreException(e.toString()));
        }
    }

    /** Reports the query's result once, on the main thread. */
    public void addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            QuerySnapshot snapshot = run();
            handler.post(() -> listener.onEvent(snapshot, null));
        } catch (Exception e) {
            handler.post(() -> listener.onEvent(null, new FirebaseFirestoreException(e.toString())));
        }
    }

    private QuerySnapshot run() throws Exception {
        File file = new File(System.getProperty("torvevio.content", "stubs/content"), "firestore/" + path + ".json");
        JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject data = array.getJSONObject(i);
            if (whereField != null && compare(data.opt(whereField), whereValue) != 0) {
                continue;
            }
            docs.add(new QueryDocumentSnapshot(data.optString("id", String.valueOf(i)), data));
        }
        // Documents lacking the order field are kept, whereas the real client leaves them out.
        if (orderField != null) {
            docs.sort((a, b) -> {
                int c = compare(a.data.opt(orderField), b.data.opt(orderField));
                return direction == Direction.DESCENDING ? -c : c;
            });
        }
        int start = 0;
        // The cursor is found by document id, not by the order field's value as in the real
        // client; an id missing from the result yields an empty page.
        if (after != null) {
            while (start < docs.size() && !docs.get(start).getId().equals(after.getId())) {
                start++;
            }
            start++;
        }
        List<QueryDocumentSnapshot> page = new ArrayList<>(docs.subList(Math.min(start, docs.size()), docs.size()));
        while (page.size() > limit) {
            page.remove(page.size() - 1);
        }
        return new QuerySnapshot(page);
    }

    /**
     * Numbers compare numerically and everything else as text, with null as "null"; the real
     * client first orders values by type.
     */
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}

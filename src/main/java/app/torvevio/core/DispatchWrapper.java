/*
 * Gathers many unrelated callbacks and helpers into one class whose behaviour is chosen by an
 * integer type and an untyped payload. Most methods cast payload to the class they expect, so
 * calling one on a wrapper built for another type throws ClassCastException. The protobuf write
 * methods forward field values to a coded output that the type 20 constructor points back at this
 * wrapper. Consent sources live in an EnumMap that toString encodes and parse decodes. Other paths
 * merge document changes per key, place native ads, rebuild banners, handle photo-list HTTP
 * replies and reset app-id preferences after a restore.
 */
package app.torvevio.core;

import view.InsetsListener;
import view.InsetsState;
import view.ViewSupport;
import view.AppBarLayout;

import app.tasks.ConsentSource;
import app.tasks.ConsentType;
import app.tasks.EventLogger;
import app.tasks.LogChannel;
import app.tasks.LogLevelMap;
import app.tasks.LogSink;
import app.tasks.TaskHost;
import app.tasks.UploadCallback;
import app.tasks.UploadHandler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.internal.ads.Ou;
import com.google.android.gms.internal.ads.ab;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.protobuf.t0_2;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.ArticlesListActivity;
import com.galnonia.torvevio.activities.DetailQuoteImageActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.OnlinePhotosListActivity;
import com.galnonia.torvevio.activities.VideoListActivity;

import ads.AdContainer;
import ads.NativeAdListener;
import app.actions.ArticlesListRunnable;
import app.actions.DetailQuoteImageTask;
import app.actions.VideoListTask;
import app.config.RxFlowable;
import app.dispatch.MultiDelegate;
import app.quotes.AppState;
import app.quotes.BooleanResultListener;
import app.quotes.Utils;
import app.quotes.ui.ShareAdapter;
import app.typeutil.InstanceFactory;
import change.ChangeType;
import change.DocumentChange;
import checks.Assertions;
import contentcompat.ContentLock;
import contentcompat.ContextDirs;
import data.Record;
import enums.EnumHelper;
import events.EventInterceptor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;
import json.EncoderConfig;
import json.JsonEmitter;
import model.Document;
import model.DocumentKey;
import model.MutableDocument;
import model.ResourcePath;
import parse.TypeException;
import path.NodePath;
import query.TrackedEntry;
import rx.BoundOperation;
import rx.RxOperator;
import spec.QuerySpec;
import tree.TreeVisitor;
import util.StorageHelper;
import widget.ItemCallback;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * One instance serves exactly one role, fixed at construction: type selects the branch inside
 * multi-role methods such as create, toString and onAdVisibilityChange, and payload holds the
 * object that role works on.
 */
public final class DispatchWrapper implements Factory, UploadCallback, LogSink, InsetsListener, EventInterceptor, RxOperator, TreeVisitor, InstanceFactory, BooleanResultListener, ItemCallback, Callback, NativeAdListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Values used here include 1 for a consent-source map, 6 for a toggle group, 9 for the swipe
     * setup, 11 for a main-looper Handler, 14 for a TreeMap, 15 for a HashMap, 16 for no payload,
     * 17 for preferences, 18 for an EnumSet factory and 20 for a protobuf output.
     */
    public int type;
    public Object payload;

    /**
     * Type 16 leaves payload null, so none of the payload-casting methods can be used until a
     * payload is set.
     */
    public DispatchWrapper() {
        this(16);
    }

    /**
     * Queues each loaded native ad on the ShareAdapter and then tries to place every queued ad
     * into the item list.
     */
    @Override
    public final void onAdLoaded(ab ad) {
        // An ad that arrives after the activity is gone or destroyed is handed back through a()
        // and is never queued.
        if (((ShareAdapter) this.payload).activity == null || ((ShareAdapter) this.payload).activity.isDestroyed()) {
            ad.a();
            return;
        }
        ((ShareAdapter) this.payload).pendingAds.add(ad);
        // For premium users the ad stays queued but is not placed in the list.
        if (!((ShareAdapter) this.payload).billing.isPremium()) {
            ((ShareAdapter) this.payload).pendingAds.size();
            if (((ShareAdapter) this.payload).pendingAds.size() > 0) {
                // place loaded ads every ten items, starting at position 4
                int position = 4;
                // Trace: with 25 items and three queued ads, they go to positions 4, 14 and 24.
                // Each insert shifts later items, so each later position already counts the ads
                // placed before it.
                for (AdContainer container : (ArrayList<AdContainer>) ((ShareAdapter) this.payload).pendingAds) {
                    if (((ShareAdapter) this.payload).items.size() > position) {
                        // An ad already in the list is not inserted twice, but it still takes up
                        // its slot, so re-running this loop keeps the earlier ads where they are.
                        if (!((ShareAdapter) this.payload).items.contains(container)) {
                            ((ShareAdapter) this.payload).items.add(position, container);
                        }
                        // The position only advances while it lies inside the list. Ads that do
                        // not fit stay queued and get another chance on the next load.
                        position += 10;
                    }
                }
            }
        }
    }

    /**
     * Records, in the type 15 HashMap, which parent paths each collection id has been seen under.
     */
    public final boolean addCollectionPath(ResourcePath path) {
        HashSet parents;
        // A collection path has an odd number of segments. For example, users/u1/posts gives the
        // id posts and the parent users/u1.
        Assertions.check(path.segments.size() % 2 == 1, "Expected a collection path.");
        String collectionId = path.lastSegment();
        ResourcePath parentPath = (ResourcePath) path.parent();
        HashSet existing = (HashSet) ((HashMap) this.payload).get(collectionId);
        if (existing == null) {
            parents = new HashSet();
            ((HashMap) this.payload).put(collectionId, parents);
        } else {
            parents = existing;
        }
        // Returns false when this parent was already recorded for the id, so callers can tell new
        // entries from duplicates.
        return parents.add(parentPath);
    }

    @Override
    public final void onResult(String name, int status, Throwable error, byte[] data, Map headers) {
        ((UploadHandler) this.payload).handleResult(name, status, error, data, headers);
    }

    @Override
    public final BoundOperation bind(RxFlowable flowable, String name) {
        return new BoundOperation(this, flowable, name, 0);
    }

    /**
     * All write methods below cast payload to the coded output, so they only work on a type 20
     * wrapper.
     */
    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((com.google.protobuf.t_2) this.payload).A0(fieldNumber, value);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((com.google.protobuf.t_2) this.payload).s0(fieldNumber, value);
    }

    /**
     * Signed and unsigned fixed 64-bit values have the same bit layout, so writeSFixed64 makes
     * this same call.
     */
    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((com.google.protobuf.t_2) this.payload).y0(fieldNumber, value);
    }

    /**
     * When an ad hides (visible is false), the banner slot of the activity that owns this task is
     * rebuilt; type 24 instead starts a pending full-screen ad.
     */
    @Override
    public final void onAdVisibilityChange(boolean visible) {
        switch (this.type) {
            case 21:
                if (!visible) {
                    ArticlesListActivity articlesListActivity = ((ArticlesListRunnable) this.payload).activity;
                    if (articlesListActivity.adContainer != null) {
                        try {
                            // Nothing is rebuilt until banner items exist.
                            if (AppState.bannerItems != null) {
                                articlesListActivity.adContainer.removeAllViews();
                                // Width -2 is WRAP_CONTENT; the height is reset to the shared
                                // banner height before the banner is shown again.
                                articlesListActivity.adContainer.setLayoutParams(new LinearLayout.LayoutParams(-2, AppState.bannerHeightPx));
                                AppState.showLeaderboardBanner(articlesListActivity, articlesListActivity.adContainer, articlesListActivity.firebaseAnalytics);
                            }
                        } catch (Exception e) {
                            // A failure while rebuilding is only logged, so a broken banner does
                            // not crash the activity.
                            Utils.logException(e);
                        }
                    }
                }
                break;
            case 23:
                if (!visible) {
                    DetailQuoteImageActivity detailQuoteImageActivity = ((DetailQuoteImageTask) this.payload).activity;
                    if (detailQuoteImageActivity.adContainer != null) {
                        try {
                            if (AppState.bannerItems != null) {
                                detailQuoteImageActivity.adContainer.removeAllViews();
                                detailQuoteImageActivity.adContainer.setLayoutParams(new LinearLayout.LayoutParams(-2, AppState.bannerHeightPx));
                                AppState.showLeaderboardBanner(detailQuoteImageActivity, detailQuoteImageActivity.adContainer, detailQuoteImageActivity.analytics);
                            }
                        } catch (Exception e) {
                            Utils.logException(e);
                        }
                    }
                }
                break;
            case 24:
                // leaderboardLoading is set before the load starts, and the load only runs when a
                // full-screen ad is pending.
                if (!visible && AppState.fullScreenPending) {
                    AppState.leaderboardLoading = true;
                    MainActivity.loadFullScreenAd((MainActivity) this.payload);
                }
                break;
            default:
                // Every type other than 21, 23 and 24 lands here, so its payload must be a
                // VideoListTask.
                if (!visible) {
                    VideoListActivity videoListActivity = ((VideoListTask) this.payload).activity;
                    if (videoListActivity.adContainer != null) {
                        try {
                            if (AppState.bannerItems != null) {
                                videoListActivity.adContainer.removeAllViews();
                                videoListActivity.adContainer.setLayoutParams(new LinearLayout.LayoutParams(-2, AppState.bannerHeightPx));
                                AppState.showLeaderboardBanner(videoListActivity, videoListActivity.adContainer, videoListActivity.firebaseAnalytics);
                            }
                        } catch (Exception e) {
                            Utils.logException(e);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Types 22 (DetailActivity: copy / share text) and 26 (QuotePreviewActivity: set as home / lock
     * screen) are popup menu listeners; the item logic is in MultiDelegate.onMenuItemSelected.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return new MultiDelegate(0, this).onMenuItemSelected(null, item);
    }

    /**
     * Merges a new change for a document into the pending change for the same key in the type 14
     * TreeMap, so that at most one net change is kept per document.
     */
    public final void addChange(DocumentChange newChange) {
        DocumentChange result;
        Document document = newChange.document;
        DocumentKey key = ((MutableDocument) document).key;
        // With no earlier change for this key, the new change is stored as it is.
        DocumentChange oldChange = (DocumentChange) ((TreeMap) this.payload).get(key);
        if (oldChange == null) {
            ((TreeMap) this.payload).put(key, newChange);
            return;
        }
        ChangeType newType = newChange.type;
        ChangeType added = ChangeType.ADDED;
        ChangeType metadata = ChangeType.METADATA;
        ChangeType oldType = oldChange.type;
        // A non-ADDED change replaces a pending METADATA change outright. For example, METADATA
        // then MODIFIED leaves MODIFIED.
        if (newType != added && oldType == metadata) {
            result = newChange;
        } else if (newType == metadata && oldType != ChangeType.REMOVED) {
            result = new DocumentChange(oldType, document);
        } else {
            ChangeType modified = ChangeType.MODIFIED;
            if (newType == modified && oldType == modified) {
                result = new DocumentChange(modified, document);
            } else if (newType == modified && oldType == added) {
                result = new DocumentChange(added, document);
            } else {
                ChangeType removed = ChangeType.REMOVED;
                // ADDED then REMOVED cancels out, so the key is dropped and no change is reported.
                if (newType == removed && oldType == added) {
                    ((TreeMap) this.payload).remove(key);
                    return;
                }
                // MODIFIED then REMOVED keeps the earlier document in the REMOVED change.
                if (newType == removed && oldType == modified) {
                    result = new DocumentChange(removed, oldChange.document);
                } else {
                    // REMOVED then ADDED becomes MODIFIED. Any other pair, such as ADDED after
                    // ADDED or ADDED after METADATA, fails the assertion.
                    if (newType != added || oldType != removed) {
                        Assertions.fail("Unsupported combination of changes %s after %s", newType, oldType);
                        throw null;
                    }
                    result = new DocumentChange(modified, document);
                }
            }
        }
        ((TreeMap) this.payload).put(key, result);
    }

    @Override
    public final Object visit(NodePath path, Object value, Object accumulator) {
        Map map = (Map) value;
        Void unused = (Void) accumulator;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            TrackedEntry tracked = (TrackedEntry) entry.getValue();
            // Entries already complete are skipped. The copy keeps id, spec, last-use time and the
            // active flag, and only sets complete to true.
            if (!tracked.complete) {
                StorageHelper storage = (StorageHelper) this.payload;
                QuerySpec spec = tracked.spec;
                long lastUse = tracked.lastUse;
                long id = tracked.id;
                storage.save(new TrackedEntry(id, spec, lastUse, true, tracked.active));
            }
        }
        return null;
    }

    /**
     * Routes a message to one of the host's log channels by level, then formats it according to
     * how many arguments came with it.
     */
    public final void log(int level, String message, List list, boolean flagged, boolean detailed) {
        LogChannel channel;
        // The level is mapped through LogLevelMap; any mapped value other than 1 to 4 goes to the
        // info channel.
        switch (LogLevelMap.levels[EnumHelper.ordinalOf(level)]) {
            case 1:
                channel = ((TaskHost) this.payload).logs().verbose;
                break;
            case 2:
                // For warnings and errors, flagged takes priority over detailed; detailed only
                // matters when flagged is false.
                channel = flagged ? ((TaskHost) this.payload).logs().warnFlagged : !detailed ? ((TaskHost) this.payload).logs().warnPlain : ((TaskHost) this.payload).logs().warnDetailed;
                break;
            case 3:
                channel = flagged ? ((TaskHost) this.payload).logs().errorFlagged : !detailed ? ((TaskHost) this.payload).logs().errorPlain : ((TaskHost) this.payload).logs().errorDetailed;
                break;
            case 4:
                channel = ((TaskHost) this.payload).logs().debug;
                break;
            default:
                channel = ((TaskHost) this.payload).logs().info;
                break;
        }
        // Only one, two or three arguments are passed on. With zero or four or more, the message
        // is printed without its arguments.
        int size = list.size();
        if (size == 1) {
            // With one or two arguments they come before the message, while printThree takes the
            // message first.
            channel.printOne(list.get(0), message);
            return;
        }
        if (size == 2) {
            channel.printTwo(list.get(0), list.get(1), message);
        } else if (size != 3) {
            channel.print(message);
        } else {
            channel.printThree(message, list.get(0), list.get(1), list.get(2));
        }
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((com.google.protobuf.t_2) this.payload).y0(fieldNumber, value);
    }

    @Override
    public final InsetsState onApplyInsets(View view, InsetsState insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.payload;
        appBarLayout.getClass();
        WeakHashMap registry = ViewSupport.registry;
        // Insets are only stored when the layout fits system windows; otherwise null is stored.
        InsetsState applied = appBarLayout.getFitsSystemWindows() ? insets : null;
        // Only a real change updates F, the draw flag and the layout, so repeated identical insets
        // cause no extra layout pass.
        if (!Objects.equals(appBarLayout.F, applied)) {
            appBarLayout.F = applied;
            appBarLayout.setWillNotDraw(!(appBarLayout.T != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    /**
     * commit writes synchronously, so the preferences are empty on disk when this returns; used on
     * the restore path of the Context constructor.
     */
    public final synchronized void clear() {
        ((SharedPreferences) this.payload).edit().clear().commit();
    }

    public final synchronized boolean isEmpty() {
        return ((SharedPreferences) this.payload).getAll().isEmpty();
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((com.google.protobuf.t_2) this.payload).w0(fieldNumber, value);
    }

    /**
     * Zigzag trace: 0 becomes 0, -1 becomes 1, 1 becomes 2 and -2 becomes 3, so small negative
     * numbers stay small when written as unsigned varints.
     */
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        // zigzag encoding
        ((com.google.protobuf.t_2) this.payload).H0(fieldNumber, value >> 31 ^ value << 1);
    }

    /**
     * Same zigzag mapping as writeSInt32, but it shifts by 63 for the 64-bit sign.
     */
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        // zigzag encoding
        ((com.google.protobuf.t_2) this.payload).J0(fieldNumber, value >> 63 ^ value << 1);
    }

    /**
     * No zigzag here: a negative value goes through unchanged as its unsigned bit pattern.
     */
    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((com.google.protobuf.t_2) this.payload).H0(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((com.google.protobuf.t_2) this.payload).J0(fieldNumber, value);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((com.google.protobuf.t_2) this.payload).J0(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, com.google.protobuf.m_2 value) throws IOException {
        ((com.google.protobuf.t_2) this.payload).u0(fieldNumber, value);
    }

    /**
     * Raw bits keep NaN payloads as they are, and the value is then written exactly like a
     * fixed64.
     */
    public final void writeDouble(int fieldNumber, double value) throws IOException {
        ((com.google.protobuf.t_2) this.payload).y0(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((com.google.protobuf.t_2) this.payload).A0(fieldNumber, value);
    }

    /**
     * Writes the float's raw 32 bits the same way writeFixed32 does.
     */
    public final void writeFloat(int fieldNumber, float value) throws IOException {
        ((com.google.protobuf.t_2) this.payload).w0(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * Writes the message as a group, not length-prefixed.
     */
    public final void writeGroup(int fieldNumber, t0_2 schema, Object message) throws IOException {
        com.google.protobuf.t_2 output = (com.google.protobuf.t_2) this.payload;
        com.google.protobuf.b_2 value = (com.google.protobuf.b_2) message;
        // start-group and end-group tags around the message body
        output.G0(fieldNumber, 3);
        // The body is written through output.c, which the type 20 constructor sets to this
        // wrapper, so nested fields come back through these write methods.
        schema.b(value, output.c);
        output.G0(fieldNumber, 4);
    }

    public final void writeMessage(int fieldNumber, t0_2 schema, Object message) throws IOException {
        ((com.google.protobuf.t_2) this.payload).C0(fieldNumber, (com.google.protobuf.b_2) message, schema);
    }

    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((com.google.protobuf.t_2) this.payload).w0(fieldNumber, value);
    }

    /**
     * Maps a numeric source code to a ConsentSource for one consent type: -30 gives TCF, -20 and 0
     * give API, -10 gives MANIFEST, 30 gives INITIALIZATION, and any other code gives UNSET.
     */
    public final void setSourceFromCode(ConsentType consentType, int code) {
        ConsentSource source = ConsentSource.UNSET;
        if (code != -30) {
            if (code != -20) {
                if (code == -10) {
                    source = ConsentSource.MANIFEST;
                } else if (code != 0) {
                    if (code == 30) {
                        source = ConsentSource.INITIALIZATION;
                    }
                } else {
                    source = ConsentSource.API;
                }
            } else {
                source = ConsentSource.API;
            }
        } else {
            source = ConsentSource.TCF;
        }
        ((EnumMap) this.payload).put(consentType, source);
    }

    public final void setSource(ConsentType consentType, ConsentSource source) {
        ((EnumMap) this.payload).put(consentType, source);
    }

    /**
     * Each call returns a new BackgroundRunner on the shared background executor.
     */
    @Override
    public final Object get() {
        SerialExecutor executor = Threads.backgroundExecutor;
        Ou.a1(executor);
        return new BackgroundRunner(executor);
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params) {
        // Only accepts client-side events, meaning a null or empty origin; they are logged under
        // the origin auto, stamped with the current time.
        if (!TextUtils.isEmpty(origin)) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        EventLogger logger = (EventLogger) this.payload;
        logger.logEvent("auto", name, params, true, true, System.currentTimeMillis());
    }

    /**
     * Builds a new JsonEmitter with the configured encoders on each call, writes one record,
     * finishes it and flushes it; the writer is left open for the caller.
     */
    public final void encode(Record record, BufferedWriter writer) throws IOException {
        EncoderConfig config = (EncoderConfig) this.payload;
        JsonEmitter emitter = new JsonEmitter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        emitter.add(record);
        emitter.finish();
        emitter.output.flush();
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // A network failure ends the loading state and logs the error; no page data is changed.
        OnlinePhotosListActivity activity = (OnlinePhotosListActivity) this.payload;
        activity.getString(R.string.error_connection);
        int page = activity.currentPage;
        activity.updateLoadingState(false);
        Utils.logException(e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            int code = response.code();
            // 200 is used when the rate-limit header is missing. For example, a header of 37
            // passes 37.
            int remaining = 200;
            boolean successful = 200 <= code && code < 300;
            Headers headers = response.headers();
            // A non-2xx status shows an error but still falls through, so the body is read and
            // parsed anyway.
            if (!successful) {
                Utils.showError(((OnlinePhotosListActivity) this.payload).rootLayout);
            }
            ResponseBody body = response.body();
            // string() reads the whole body and closes it.
            String text = body.string();
            if (headers.get("x-RateLimit-Remaining") != null) {
                remaining = Integer.parseInt(headers.get("x-RateLimit-Remaining"));
            }
            if (headers.get("x-RateLimit-Limit") != null) {
                headers.get("x-RateLimit-Limit");
            }
            ((OnlinePhotosListActivity) this.payload).parseResponse(text, remaining);
        } catch (Exception e) {
            OnlinePhotosListActivity activity = (OnlinePhotosListActivity) this.payload;
            activity.getString(R.string.error_connection);
            int page = activity.currentPage;
            activity.updateLoadingState(false);
            Utils.logException(e);
        }
    }

    @Override
    public final Object create() {
        switch (this.type) {
            case 18: {
                Type setType = (Type) this.payload;
                if (!(setType instanceof ParameterizedType)) {
                    throw new TypeException("Invalid EnumSet type: " + ((Type) this.payload).toString());
                }
                // For EnumSet<Color> the first type argument is Color.class, giving
                // EnumSet.noneOf(Color.class). Wildcard or type-variable arguments are not Class
                // instances and throw.
                Type elementType = ((ParameterizedType) setType).getActualTypeArguments()[0];
                if (!(elementType instanceof Class)) {
                    throw new TypeException("Invalid EnumSet type: " + ((Type) this.payload).toString());
                }
                return EnumSet.noneOf((Class) elementType);
            }
            default:
                throw new TypeException((String) this.payload);
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 1: {
                StringBuilder builder = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource source = (ConsentSource) ((EnumMap) this.payload).get(consentType);
                    // A missing entry is written as UNSET, so the string always has one code per
                    // consent type.
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    builder.append(source.code);
                }
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Reverses the type 1 toString. The string must start with 1 and hold at least one code per
     * consent type; otherwise the result has an empty map.
     */
    public static DispatchWrapper parse(String value) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        // With n consent types the string must be at least n + 1 characters long. Characters
        // beyond that are ignored.
        if (value.length() <= ConsentType.values().length || value.charAt(0) != '1') {
            return new DispatchWrapper(1);
        }
        int index = 1;
        for (ConsentType consentType : ConsentType.values()) {
            int next = index + 1;
            char code = value.charAt(index);
            ConsentSource source = ConsentSource.UNSET;
            // A code that matches no ConsentSource is read as UNSET.
            for (ConsentSource candidate : ConsentSource.values()) {
                if (candidate.code == code) {
                    source = candidate;
                    break;
                }
            }
            enumMap.put(consentType, source);
            index = next;
        }
        return new DispatchWrapper(enumMap);
    }

    /**
     * Sets up the payload each numeric type needs: 11 gets a Handler on the main looper, 14 a
     * TreeMap, 15 a HashMap, 16 no payload, and every other type an empty ConsentType EnumMap.
     */
    public DispatchWrapper(int type) {
        this.type = type;
        if (type != 11) {
            switch (type) {
                case 14:
                    this.payload = new TreeMap();
                    return;
                case 15:
                    this.payload = new HashMap();
                    return;
                case 16:
                    return;
                default:
                    this.payload = new EnumMap(ConsentType.class);
                    return;
            }
        }
        this.payload = new Handler(Looper.getMainLooper());
    }

    public DispatchWrapper(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Opens the app-id preferences and clears them when the app data looks restored from a backup.
     */
    public DispatchWrapper(Context context) {
        this.type = 17;
        this.payload = context.getSharedPreferences("com.google.android.gms.appid", 0);
        Object lock = ContentLock.sync;
        File dir = ContextDirs.noBackupDir(context);
        File marker = new File(dir, "com.google.android.gms.appid-no-backup");
        // The marker lives in the no-backup directory, so after a restore the preferences come
        // back but the marker does not.
        if (!marker.exists()) {
            try {
                // Clears only when this call created the marker and preferences already exist. A
                // first install has empty preferences, so nothing is cleared.
                if (marker.createNewFile() && !isEmpty()) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    clear();
                }
            } catch (IOException e) {
                // Level 3 is Log.DEBUG, so the failure is only logged when debug logging is
                // enabled for this tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Configures the swipe behaviour at construction time and keeps no payload. Both alpha
     * distances are clamped to the range 0 to 1, which leaves 0.1 and 0.6 unchanged.
     */
    public DispatchWrapper(SwipeDismissBehavior swipeDismissBehavior) {
        this.type = 9;
        swipeDismissBehavior.getClass();
        float fMin = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.setStartAlphaSwipeDistance(fMin);
        swipeDismissBehavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.6f), 1.0f));
        swipeDismissBehavior.setSwipeDirection(0);
    }

    public DispatchWrapper(MaterialButtonToggleGroup group) {
        this(6, group);
    }

    /**
     * Links the wrapper and the output both ways: payload points to the output and output.c points
     * back here, which writeGroup relies on.
     */
    public DispatchWrapper(com.google.protobuf.t_2 output) {
        this.type = 20;
        com.google.protobuf.M_2.a(output, "output");
        this.payload = output;
        output.c = this;
    }

    /**
     * Copies the entries into a new map, so later changes to the caller's map do not affect this
     * wrapper.
     */
    public DispatchWrapper(EnumMap enumMap) {
        this.type = 1;
        EnumMap copy = new EnumMap(ConsentType.class);
        this.payload = copy;
        copy.putAll(enumMap);
    }
}

/*
 * Gathers many unrelated callbacks and helpers into one class, where the int kind and the untyped
 * target decide which behaviour an instance serves. Most methods cast target and then forward to
 * it or update it: Firebase and HTTP callbacks feed quote lists and byte consumers, ad callbacks
 * fill activity containers, and view callbacks apply insets or dismiss a swiped view. The largest
 * part turns plain Java values into Value messages, walking maps and lists recursively and
 * recording field paths and server-timestamp transforms in the accumulator carried by each
 * context. pushRope keeps a stack of byte-string pieces in the ArrayDeque that kind 19 creates,
 * merging short neighbours as pieces arrive. Each instance must be built with the target its
 * methods expect, because nothing checks that pairing before the casts.
 */
package app.dispatch;

import accessibility.AccessibilityViewCommand;

import app.actions.DetailTask;
import app.actions.NotificationListRunnable;
import app.actions.TextQuotesRunnable;

import com.google.android.gms.ads.nativead.NativeAd;
import ads.NativeAdListener;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import api.ApiException;

import app.db.WorkerThread;
import async.ResultCallback;
import async.ResultRunnable;

import base.RecordSupport;
import base.Timestamp;

import androidx.collection.ArrayMap;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.ab;
import com.google.android.gms.internal.measurement.N1_2;
import behavior.SwipeDismissBehavior;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.protobuf.ByteString;
import com.google.protobuf.D_2;
import com.google.protobuf.RopeByteString;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.DetailActivity;
import com.galnonia.torvevio.activities.DetailArticleActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.NotificationListActivity;
import com.galnonia.torvevio.activities.PictureQuotesListActivity;
import com.galnonia.torvevio.activities.TextQuotesListActivity;
import com.galnonia.torvevio.activities.WallpaperActivity;
import com.galnonia.torvevio.models.QuoteImage;

import core.ActivityHolder;
import core.DismissListener;
import core.Tasks;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import endpoints.Endpoint;

import entries.Entry;

import enums.EnumOrdinal;

import firestoreapi.Blob;
import firestoreapi.DeleteFieldValue;
import firestoreapi.DocumentReference;
import firestoreapi.FieldValue;
import firestoreapi.GeoPoint;
import firestoreapi.ServerTimestampFieldValue;

import geo.LatLng;

import gsonbase.ObjectConstructor;

import handlers.Handler;

import host.ItemHost;

import http.Callback;
import http.Response;

import items.Item;

import json.JsonIOException;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import mapper.ClassMapper;
import mapper.ClassUtil;
import mapper.ErrorPath;

import measurement.ConsentCodes;
import measurement.ConsentState;
import measurement.EventLogger;
import measurement.EventRecorder;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;

import model.BasePath;
import model.DatabaseId;
import model.FieldPath;

import mutation.FieldTransform;
import mutation.ServerTimestampOperation;

import observe.ItemObserver;

import persistence.BackgroundJob;
import persistence.Persistence;

import ports.PortProvider;

import reflection.ReflectionHelper;

import shared.SharedDefaults;

import snackbar.TransientBar;

import tasks.Continuation;
import tasks.Task;

import text.StringUtils;

import app.quotes.AppState;
import app.quotes.BooleanResultListener;
import app.quotes.ByteCallback;
import utils.ParseAccumulator;
import app.quotes.Utils;

import core.CoreContext;
import firestoremodel.DataSource;

import values.ArrayValue;
import values.ArrayValueBuilder;
import values.Assert;
import values.MapValue;
import values.MapValueBuilder;
import values.Value;
import values.ValueBuilder;

import viewcompat.OnApplyWindowInsetsListener;
import viewcompat.ViewCompat;
import viewcompat.WindowInsetsCompat;

import work.DeferredTask;

/**
 * One instance performs one behaviour, chosen by kind. Only onAdVisibilityChange and construct switch on kind;
 * every other method casts target to the type it needs, so target must match the methods that will
 * be called or a ClassCastException follows.
 */
public final class ScheduleCallback
    implements Continuation,
        EventLogger,
        AccessibilityViewCommand,
        Handler,
        OnApplyWindowInsetsListener,
        ObjectConstructor,
        BackgroundJob,
        ItemHost,
        BooleanResultListener,
        NativeAd.OnNativeAdLoadedListener,
        ByteCallback,
        ValueEventListener,
        Callback,
        PortProvider {
    // Selects which of the callback behaviours this instance performs.
    public int kind;
    // The object the selected behaviour acts on.
    public Object target;

    /**
     * Defaults to kind 19, so the no-argument form always starts with an empty ArrayDeque, which
     * is the stack pushRope needs.
     */
    public ScheduleCallback() {
        this(19);
    }

    /**
     * Kind 27 skips every branch, so target keeps its default null, the same result kind 16 sets
     * explicitly.
     */
    public ScheduleCallback(int kind) {
        this.kind = kind;
        if (kind == 16) {
            this.target = null;
        } else if (kind == 19) {
            this.target = new ArrayDeque();
        } else if (kind != 27) {
            this.target = SharedDefaults.DEFAULT;
        }
    }

    /**
     * Stores both values as given, with none of the per-kind defaults of the one-argument
     * constructor.
     */
    public ScheduleCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 29 with an Endpoint target is the pairing defaultPort relies on when it reads the
     * endpoint's scheme.
     */
    public ScheduleCallback(Endpoint endpoint) {
        this(29, endpoint);
    }

    /**
     * Pairs a CoreContext target with kind 13.
     */
    public ScheduleCallback(CoreContext coreContext) {
        this(13, coreContext);
    }

    /**
     * Keeps the seconds as they are and rounds nanoseconds down to whole microseconds by integer
     * division, so 123456789 ns becomes 123456000 ns; the timestamp is built first and then set on
     * the outer Value builder.
     */
    public static Value timestampToValue(Timestamp timestamp) {
        // Truncate to microsecond precision.
        int nanos = timestamp.nanoseconds / 1000 * 1000;
        D_2 valueBuilder = Value.newBuilder();
        D_2 timestampBuilder = com.google.protobuf.Timestamp.B();
        timestampBuilder.d();
        com.google.protobuf.Timestamp.w((com.google.protobuf.Timestamp) timestampBuilder.A, timestamp.seconds);
        timestampBuilder.d();
        com.google.protobuf.Timestamp.x((com.google.protobuf.Timestamp) timestampBuilder.A, nanos);
        valueBuilder.d();
        Value.setTimestampValue((Value) valueBuilder.A, (com.google.protobuf.Timestamp) timestampBuilder.b());
        return (Value) valueBuilder.b();
    }

    /**
     * Only a setting of exactly one character is decoded through ConsentCodes; null, empty or
     * longer strings all map to UNINITIALIZED, and the result is wrapped as a kind 3 instance with
     * the state as target.
     */
    public static ScheduleCallback fromConsentSetting(String setting) {
        ConsentState state = !TextUtils.isEmpty(setting) && setting.length() <= 1
                ? ConsentCodes.fromCode(setting.charAt(0))
                : ConsentState.UNINITIALIZED;
        return new ScheduleCallback(3, state);
    }

    /**
     * Like unregister, itemAt, select, put and insert below, this forwards the call unchanged to
     * whatever target.e() returns, so target must be of that media type.
     */
    @Override
    public final void register(ItemObserver observer) {
        ((android.support.v4.media.b_2) this.target).e().register(observer);
    }

    /**
     * Adds every child that deserializes to a QuoteImage to the activity's list, then logs the
     * load and hands over to loadCachedQuotes.
     */
    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot child : snapshot.getChildren()) {
            QuoteImage quoteImage =
                    child.getValue(QuoteImage.class);
            // Children that produce no QuoteImage are skipped, not added as null entries.
            if (quoteImage != null) {
                // The favourite flag is stored as the string "1" or "0", taken from the activity's
                // preferences at load time.
                quoteImage.setFavourite(
                        ((PictureQuotesListActivity) this.target).prefs.isFavourite(quoteImage) ? "1" : "0");
                ((PictureQuotesListActivity) this.target).quoteImages.add(quoteImage);
            }
        }
        // The event is logged once per snapshot, after all children have been added, and
        // loadCachedQuotes runs only after the list is filled.
        PictureQuotesListActivity activity = (PictureQuotesListActivity) this.target;
        Utils.logEvent(
                activity.analytics,
                activity.logTag,
                "FIREBASE_DB",
                "FIREBASE_DB");
        ((PictureQuotesListActivity) this.target).loadCachedQuotes();
    }

    @Override
    public final void unregister(ItemObserver observer) {
        ((android.support.v4.media.b_2) this.target).e().unregister(observer);
    }

    /**
     * A cancelled read takes the same final step as a successful one, so the activity still falls
     * back to its cached quotes.
     */
    @Override
    public final void onCancelled(DatabaseError error) {
        error.toException().toString();
        ((PictureQuotesListActivity) this.target).loadCachedQuotes();
    }

    /**
     * Shows a freshly loaded native ad inside the detail activity, taking ownership of the ad
     * object.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        DetailArticleActivity activity = (DetailArticleActivity) this.target;
        // An activity that is going away never displays the ad, so the new ad is destroyed at once
        // rather than kept.
        if (activity.isDestroyed()
                || activity.isFinishing()
                || activity.isChangingConfigurations()) {
            nativeAd.destroy();
            return;
        }
        // Only one ad is held at a time: the previous one is destroyed before the new one replaces
        // it in the activity field.
        NativeAd previousAd = activity.nativeAd;
        if (previousAd != null) {
            previousAd.destroy();
        }
        activity.nativeAd = nativeAd;
        FrameLayout frameLayout =
                (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        // Inflating with attachToRoot false lets the layout read the placeholder's params without
        // adding the card yet.
        CardView cardView =
                (CardView)
                        activity
                                .getLayoutInflater()
                                .inflate(R.layout.ad_unified_detail, frameLayout, false);
        AppState.populateNativeAd(nativeAd, (NativeAdView) cardView.findViewById(R.id.ad_view));
        // Clearing the placeholder first keeps a single ad card on screen when ads load
        // repeatedly.
        frameLayout.removeAllViews();
        frameLayout.addView(cardView);
        ((RelativeLayout) activity.findViewById(R.id.lnrAdContainer))
                .setVisibility(View.VISIBLE);
    }

    /**
     * Maps the endpoint scheme's ordinal to a port: 0 gives 443, 1 gives 80, and any other ordinal
     * throws an AssertionError naming the scheme.
     */
    @Override
    public final int defaultPort() {
        int ordinal = EnumOrdinal.ordinal(((Endpoint) this.target).scheme);
        if (ordinal != 0) {
            if (ordinal == 1) {
                return 80;
            }
            throw new AssertionError(
                    StringUtils.nameOf(((Endpoint) this.target).scheme).concat(" not handled"));
        }
        return 443;
    }

    /**
     * Copies the bottom, left and right system window insets into the bar and recomputes its
     * margins; the top inset is not used.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ((TransientBar) this.target).bottomInset = insets.getSystemWindowInsetBottom();
        ((TransientBar) this.target).leftInset = insets.getSystemWindowInsetLeft();
        ((TransientBar) this.target).rightInset = insets.getSystemWindowInsetRight();
        ((TransientBar) this.target).updateMargins();
        // The insets are returned as received, so views further down still see them.
        return insets;
    }

    /**
     * Returns false without changing the view when the behaviour refuses to dismiss it; otherwise
     * it slides the view out by its full width, hides it and returns true whether or not a
     * listener is set.
     */
    @Override
    public final boolean perform(View view) {
        if (((SwipeDismissBehavior) this.target).canSwipeDismissView(view)) {
            WeakHashMap animatorMap = ViewCompat.animatorMap;
            // Layout direction 1 is right-to-left.
            boolean isRtl = view.getLayoutDirection() == 1;
            int swipeDirection = ((SwipeDismissBehavior) this.target).e;
            // Direction 0 in right-to-left, or direction 1 in left-to-right, moves the view left
            // by its width; every other case moves it right, so direction 0 in a left-to-right
            // layout with width 300 gives an offset of +300.
            view.offsetLeftAndRight(
                    (swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)
                            ? -view.getWidth()
                            : view.getWidth());
            view.setAlpha(0.0f);
            DismissListener listener = ((SwipeDismissBehavior) this.target).b;
            if (listener != null) {
                listener.onDismiss(view);
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Events with an app id are posted to the recorder's scheduler as a kind 15 DeferredTask that
     * carries this callback; events without one are dropped.
     */
    @Override
    public final void logEvent(String appId, String eventName, Bundle bundle) {
        // With no app id the event is never posted; a warning is logged only when the recorder has
        // a host, and is skipped silently otherwise.
        if (TextUtils.isEmpty(appId)) {
            MeasurementHost host = ((EventRecorder) this.target).host;
            if (host != null) {
                MeasurementLogger logger = host.logger;
                // The host's logger must be initialized before its warning channel is used.
                MeasurementHost.checkInitialized(logger);
                logger.warning.log(eventName, "AppId not known when logging event");
                return;
            }
            return;
        }
        EventRecorder recorder = (EventRecorder) this.target;
        recorder.scheduler().post(new DeferredTask(this, appId, eventName, bundle, 15));
    }

    /**
     * Converts selected failures of an app set ID task and passes every other task through
     * unchanged, including successes, cancellations and non-API exceptions.
     */
    @Override
    public final Object then(Task task) {
        Exception exception;
        if (!task.isSuccessful()
                && !task.isCanceled()
                && (exception = task.getException()) instanceof ApiException) {
            int statusCode = ((ApiException) exception).status.statusCode;
            // Status codes 43001, 43002, 43003 and 17 retry through the target's fallback client,
            // whose task becomes the result.
            if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                return ((AppSetClient) this.target).fallback.getAppSetIdInfo();
            }
            // Codes 43000 and 15 turn into failed tasks with readable messages; any other status
            // code keeps the original task.
            if (statusCode == 43000) {
                return Tasks.forException(
                        new Exception(
                                "Failed to get app set ID due to an internal error. Please try"
                                    + " again later."));
            }
            if (statusCode == 15) {
                return Tasks.forException(
                        new Exception("The operation to get app set ID timed out. Please try again later."));
            }
        }
        return task;
    }

    /**
     * A network failure is reported to the byte consumer as null before the exception is logged.
     */
    @Override
    public final void onFailure(IOException iOException) {
        ((ByteCallback) this.target).onBytesReady(null);
        Utils.logException(iOException);
    }

    @Override
    public final Item itemAt(int idx) {
        return ((android.support.v4.media.b_2) this.target).e().itemAt(idx);
    }

    @Override
    public final void select(int tabIndex) {
        ((android.support.v4.media.b_2) this.target).e().select(tabIndex);
    }

    @Override
    public final void put(int pageIndex, Entry shortcut) {
        ((android.support.v4.media.b_2) this.target).e().put(pageIndex, shortcut);
    }

    @Override
    public final void insert(int pos, Entry shortcut) {
        ((android.support.v4.media.b_2) this.target).e().insert(pos, shortcut);
    }

    /**
     * A null array means the download failed and is ignored; otherwise the bytes are decoded with
     * the platform default charset, shown, and kept in longQuoteText.
     */
    @Override
    public final void onBytesReady(byte[] bytes) {
        if (bytes != null) {
            String longQuoteText = new String(bytes);
            ((MainActivity) this.target).displayLongQuote(longQuoteText);
            ((MainActivity) this.target).longQuoteText = longQuoteText;
        }
    }

    /**
     * Every outcome reaches the target exactly once through onBytesReady, either with the body
     * bytes or with null on any failure.
     */
    @Override
    public final void onResponse(Response response) {
        try {
            int code = response.code;
            // Only codes from 200 to 299 count as success, so a 304 or 404 goes to the catch with
            // an IOException.
            boolean successful = 200 <= code && code < 300;
            if (!successful) {
                throw new IOException("Unexpected code " + response);
            }
            ((ByteCallback) this.target).onBytesReady(response.body.bytes());
        } catch (Exception e) {
            ((ByteCallback) this.target).onBytesReady(null);
            Utils.logException(e);
        }
    }

    /**
     * Each kind reaches a different activity through its target and places a leaderboard banner in
     * that activity's ad container; nothing happens when the flag is true.
     */
    @Override
    public final void onAdVisibilityChange(boolean disconnected) {
        switch (this.kind) {
            case 20:
                // Nothing is done when the activity has no ad container or when
                // AppState.bannerItems is null; any exception while building the banner is logged
                // and swallowed.
                if (!disconnected) {
                    DetailActivity detailActivity =
                            ((DetailTask) this.target).activity;
                    FrameLayout frameLayout = detailActivity.adContainer;
                    if (frameLayout != null) {
                        try {
                            if (AppState.bannerItems != null) {
                                frameLayout.removeAllViews();
                                // Width wraps the content and height comes from
                                // AppState.bannerHeightPx.
                                RelativeLayout.LayoutParams layoutParams =
                                        new RelativeLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                AppState.bannerHeightPx);
                                // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, which pins the
                                // container to the bottom of its parent.
                                layoutParams.addRule(12);
                                frameLayout.setLayoutParams(layoutParams);
                                AppState.showLeaderboardBanner(
                                        detailActivity, frameLayout, detailActivity.firebaseAnalytics);
                            }
                            return;
                        } catch (Exception e2) {
                            Utils.logException(e2);
                            return;
                        }
                    }
                    return;
                }
                return;
            // Kinds 21 and 22 share the default branch, so any kind not listed here is treated as
            // a wallpaper target and must hold an ActivityHolder whose activity is a
            // WallpaperActivity.
            case 21:
            case 22:
            default:
                if (!disconnected) {
                    WallpaperActivity wallpaperActivity =
                            (WallpaperActivity) ((ActivityHolder) this.target).activity;
                    FrameLayout frameLayout = wallpaperActivity.adContainer;
                    if (frameLayout != null) {
                        try {
                            if (AppState.bannerItems != null) {
                                frameLayout.removeAllViews();
                                RelativeLayout.LayoutParams layoutParams =
                                        new RelativeLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                AppState.bannerHeightPx);
                                layoutParams.addRule(12);
                                frameLayout.setLayoutParams(layoutParams);
                                AppState.showLeaderboardBanner(
                                        wallpaperActivity, frameLayout, wallpaperActivity.firebaseAnalytics);
                            }
                            return;
                        } catch (Exception e3) {
                            Utils.logException(e3);
                            return;
                        }
                    }
                    return;
                }
                return;
            // For the notification list the container gets LinearLayout params and no alignment
            // rule, unlike the RelativeLayout params of the two branches above.
            case 23:
                if (!disconnected) {
                    NotificationListActivity notificationListActivity =
                            ((NotificationListRunnable) this.target).activity;
                    FrameLayout frameLayout = notificationListActivity.adContainer;
                    if (frameLayout != null) {
                        try {
                            if (AppState.bannerItems != null) {
                                frameLayout.removeAllViews();
                                frameLayout.setLayoutParams(
                                        new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                AppState.bannerHeightPx));
                                AppState.showLeaderboardBanner(
                                        notificationListActivity,
                                        frameLayout,
                                        notificationListActivity.analytics);
                            }
                            return;
                        } catch (Exception e4) {
                            Utils.logException(e4);
                            return;
                        }
                    }
                    return;
                }
                return;
            // Same steps as kind 23, with the text quotes list activity and its analytics
            // instance.
            case 25:
                if (!disconnected) {
                    TextQuotesListActivity textQuotesListActivity =
                            ((TextQuotesRunnable) this.target).activity;
                    FrameLayout frameLayout = textQuotesListActivity.adContainer;
                    if (frameLayout != null) {
                        try {
                            if (AppState.bannerItems != null) {
                                frameLayout.removeAllViews();
                                frameLayout.setLayoutParams(
                                        new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                AppState.bannerHeightPx));
                                AppState.showLeaderboardBanner(
                                        textQuotesListActivity,
                                        frameLayout,
                                        textQuotesListActivity.analytics);
                            }
                            return;
                        } catch (Exception e5) {
                            Utils.logException(e5);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Flattens the object into plain types first, starting from the empty error path, so
     * parseValue only has to handle maps, lists and leaf values.
     */
    public final Value parseInput(Object obj, com.bumptech.glide.manager.t_2 context) {
        return parseValue(ClassMapper.toPlainTypes(obj, ErrorPath.EMPTY), context);
    }

    /**
     * Adds a piece to the stack of pieces, combining it with short pieces already there so that
     * the pieces on the stack stay roughly balanced in length.
     */
    public final void pushRope(ByteString piece) {
        // When M() is false the piece has to be a RopeByteString; that case recurses into its D
        // then E parts, so D's bytes sit below E's on the stack and order is kept.
        if (piece.M()) {
            int size = piece.size();
            int[] lengths = RopeByteString.H;
            // RopeByteString.H must be sorted for binarySearch; the lookup finds the bracket of
            // the largest entry not above the piece size.
            int depthIndex = Arrays.binarySearch(lengths, size);
            if (depthIndex < 0) {
                // A miss returns -(insertion point) - 1, so a size between H[3] and H[4] yields
                // -5, which this turns into 4 - 1 = 3.
                depthIndex = -(depthIndex + 1) - 1;
            }
            int nextMinLength = RopeByteString.minLength(depthIndex + 1);
            // A piece goes straight onto the stack when the stack is empty or the top piece is at
            // least the minimum length of the next bracket up.
            if (((ArrayDeque) this.target).isEmpty()
                    || ((ByteString) ((ArrayDeque) this.target).peek()).size() >= nextMinLength) {
                ((ArrayDeque) this.target).push(piece);
                return;
            }
            // Otherwise the top piece and every further short piece below it (shorter than this
            // bracket's minimum) are joined into one prefix, each older piece on the left.
            int minLength = RopeByteString.minLength(depthIndex);
            ByteString prefix = (ByteString) ((ArrayDeque) this.target).pop();
            while (!((ArrayDeque) this.target).isEmpty()
                    && ((ByteString) ((ArrayDeque) this.target).peek()).size() < minLength) {
                ByteString left = (ByteString) ((ArrayDeque) this.target).pop();
                prefix = new RopeByteString(left, prefix);
            }
            // The prefix always goes before the new piece, keeping byte order.
            RopeByteString rope = new RopeByteString(prefix, piece);
            // The combined rope keeps absorbing pieces from below until the top of the stack is at
            // least the minimum length of the bracket after the rope's own bracket.
            while (!((ArrayDeque) this.target).isEmpty()) {
                // The bracket is looked up again for rope.C on each pass, because the rope grows
                // with every merge.
                int ropeIndex = Arrays.binarySearch(lengths, rope.C);
                if (ropeIndex < 0) {
                    ropeIndex = -(ropeIndex + 1) - 1;
                }
                if (((ByteString) ((ArrayDeque) this.target).peek()).size() >= RopeByteString.minLength(ropeIndex + 1)) {
                    break;
                }
                ByteString left = (ByteString) ((ArrayDeque) this.target).pop();
                rope = new RopeByteString(left, rope);
            }
            ((ArrayDeque) this.target).push(rope);
            return;
        }
        if (piece instanceof RopeByteString) {
            RopeByteString rope = (RopeByteString) piece;
            pushRope(rope.D);
            pushRope(rope.E);
        } else {
            // Any ByteString type that is neither handled by the M() branch nor a RopeByteString
            // is rejected.
            throw new IllegalArgumentException(
                    "Has a new type of ByteString been created? Found " + String.valueOf(piece.getClass()));
        }
    }

    /**
     * The callback runs on the worker thread: inline when called there, queued otherwise.
     */
    public final void postOnWorkerThread(ResultCallback cb) {
        // The runnable wraps this instance and the callback with kind 1.
        WorkerThread.runOnWorkerThread(new ResultRunnable(this, cb, 1));
    }

    /**
     * Converts one plain value to a Value and records, in the context's ParseAccumulator, the
     * field paths it sets and any transforms it needs; a null return means the value was a
     * sentinel and must be left out of the parent map.
     */
    public final Value parseValue(Object input, com.bumptech.glide.manager.t_2 context) {
        Value result;
        if (input instanceof Map) {
            ValueBuilder mapValueBuilder = Value.newBuilder();
            // An empty map has no leaves, so its own path goes into the field mask, but only when
            // the path is non-null and non-empty; a non-empty map adds nothing itself and lets its
            // leaves add their paths.
            if (((Map) input).isEmpty()) {
                BasePath path = (FieldPath) context.A;
                if (path != null && !path.isEmpty()) {
                    ((Set) ((ParseAccumulator) context.C).fieldMask).add((FieldPath) context.A);
                }
                mapValueBuilder.setMapValue(MapValue.getDefaultInstance());
            } else {
                MapValueBuilder fieldsBuilder = MapValue.newBuilder();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) input).entrySet()) {
                    // Keys must be Strings; a key of another type stops the whole parse with the
                    // exception n0 returns.
                    if (!(entry.getKey() instanceof String)) {
                        throw context.n0("Non-String Map key (" + ((Object) entry.getValue()) + ") is not allowed");
                    }
                    String str = (String) entry.getKey();
                    Object value = entry.getValue();
                    BasePath parentPath = (FieldPath) context.A;
                    // Inside arrays the parent path is null, so child paths stay null and nested
                    // fields never enter the mask; for example, parent a.b with key c gives a.b.c.
                    FieldPath childPath = parentPath == null ? null : (FieldPath) parentPath.append(str);
                    com.bumptech.glide.manager.t_2 childContext =
                            new com.bumptech.glide.manager.t_2((ParseAccumulator) context.C, childPath, false, 9);
                    // An empty key is rejected, and while q0() holds so is a key wrapped in double
                    // underscores on both sides, such as __name__.
                    if (str.isEmpty()) {
                        throw childContext.n0("Document fields must not be empty");
                    }
                    if (childContext.q0() && str.startsWith("__") && str.endsWith("__")) {
                        throw childContext.n0("Document fields cannot begin and end with \"__\"");
                    }
                    Value fieldValue = parseValue(value, childContext);
                    // Sentinel fields such as FieldValue.delete() return null and are omitted from
                    // the map, since they act through the mask or the transform list instead.
                    if (fieldValue != null) {
                        fieldsBuilder.putField(fieldValue, str);
                    }
                }
                mapValueBuilder.setMapValueFrom(fieldsBuilder);
            }
            result = (Value) mapValueBuilder.b();
            return result;
        }
        // Sentinels are allowed only when q0() holds and only where a field path exists; list
        // elements always get a null path, so a sentinel inside an array always fails.
        if (input instanceof FieldValue) {
            FieldValue fieldValue = (FieldValue) input;
            if (!context.q0()) {
                throw context.n0(fieldValue.methodName() + "() can only be used with set() and update()");
            }
            FieldPath fieldPath = (FieldPath) context.A;
            if (fieldPath == null) {
                throw context.n0(fieldValue.methodName() + "() is not currently supported inside arrays");
            }
            if (fieldValue instanceof DeleteFieldValue) {
                // Delete is accepted only for MergeSet data, where it adds its path to the mask so
                // the merge removes the field.
                if (((DataSource) ((ParseAccumulator) context.C).dataSource) != DataSource.MergeSet) {
                    // For Update data, reaching here means the delete is nested, because a
                    // top-level delete must be handled before this call, which the hard assertion
                    // checks.
                    if (((DataSource) ((ParseAccumulator) context.C).dataSource) == DataSource.Update) {
                        boolean notTopLevel = fieldPath.segments.size() > 0;
                        Assert.hardAssert(notTopLevel, "FieldValue.delete() at the top level should have already been handled.");
                        throw context.n0("FieldValue.delete() can only appear at the top level of your update data");
                    }
                    throw context.n0("FieldValue.delete() can only be used with update() and set() with SetOptions.merge()");
                }
                ((Set) ((ParseAccumulator) context.C).fieldMask).add(fieldPath);
            } else {
                // Only server timestamps remain valid here; they add a FieldTransform for the path
                // and leave the mask untouched.
                if (!(fieldValue instanceof ServerTimestampFieldValue)) {
                    int marker = ClassUtil.marker;
                    Assert.fail("Unknown FieldValue type: %s", fieldValue == null ? "null" : fieldValue.getClass().getName());
                    throw null;
                }
                ServerTimestampOperation operation = ServerTimestampOperation.INSTANCE;
                ((ArrayList) ((ParseAccumulator) context.C).fieldTransforms)
                        .add(new FieldTransform(fieldPath, operation));
            }
            return null;
        }
        // Every list and leaf value reached with a path marks that path in the mask, before its
        // type is checked.
        FieldPath currentPath = (FieldPath) context.A;
        if (currentPath != null) {
            ((Set) ((ParseAccumulator) context.C).fieldMask).add(currentPath);
        }
        if (input instanceof List) {
            // Flag B is set on contexts created for list elements below, so a list found there is
            // nested; that is allowed only for ArrayArgument data.
            if (context.B) {
                DataSource source = (DataSource) ((ParseAccumulator) context.C).dataSource;
                DataSource arrayArgument = DataSource.ArrayArgument;
                if (source != arrayArgument) {
                    throw context.n0("Nested arrays are not supported");
                }
            }
            ArrayValueBuilder arrayBuilder = ArrayValue.newBuilder();
            Iterator<Object> it = ((List) input).iterator();
            while (it.hasNext()) {
                // Each element is parsed with a null path and the flag set, so elements add
                // nothing to the mask and sentinels inside them are rejected.
                Value elementValue = parseValue(it.next(), new com.bumptech.glide.manager.t_2((ParseAccumulator) context.C, null, true, 9));
                // Any element that yields no Value is stored as an explicit null so indexes do not
                // shift.
                if (elementValue == null) {
                    D_2 nullBuilder = Value.newBuilder();
                    nullBuilder.d();
                    Value.setNullValue((Value) nullBuilder.A);
                    elementValue = (Value) nullBuilder.b();
                }
                arrayBuilder.d();
                ArrayValue.addValue((ArrayValue) arrayBuilder.A, elementValue);
            }
            ValueBuilder listBuilder = Value.newBuilder();
            listBuilder.setArrayValue(arrayBuilder);
            result = (Value) listBuilder.b();
            return result;
        }
        if (input == null) {
            D_2 nullBuilder = Value.newBuilder();
            nullBuilder.d();
            Value.setNullValue((Value) nullBuilder.A);
            return (Value) nullBuilder.b();
        }
        if (input instanceof Integer) {
            ValueBuilder integerBuilder = Value.newBuilder();
            // Integers are widened to long and stored the same way as Long values.
            long intValue = ((Integer) input).intValue();
            integerBuilder.d();
            Value.setIntegerValue((Value) integerBuilder.A, intValue);
            result = (Value) integerBuilder.b();
            return result;
        }
        if (input instanceof Long) {
            ValueBuilder longBuilder = Value.newBuilder();
            long longValue = ((Long) input).longValue();
            longBuilder.d();
            Value.setIntegerValue((Value) longBuilder.A, longValue);
            result = (Value) longBuilder.b();
            return result;
        }
        // Floats are widened to double, so 0.1f is stored as 0.10000000149011612 rather than 0.1.
        if (input instanceof Float) {
            ValueBuilder floatBuilder = Value.newBuilder();
            floatBuilder.setDoubleValue(((Float) input).doubleValue());
            result = (Value) floatBuilder.b();
            return result;
        }
        if (input instanceof Double) {
            ValueBuilder doubleBuilder = Value.newBuilder();
            doubleBuilder.setDoubleValue(((Double) input).doubleValue());
            result = (Value) doubleBuilder.b();
            return result;
        }
        if (input instanceof Boolean) {
            ValueBuilder booleanBuilder = Value.newBuilder();
            boolean booleanValue = ((Boolean) input).booleanValue();
            booleanBuilder.d();
            Value.setBooleanValue((Value) booleanBuilder.A, booleanValue);
            result = (Value) booleanBuilder.b();
            return result;
        }
        if (input instanceof String) {
            ValueBuilder stringBuilder = Value.newBuilder();
            String stringValue = (String) input;
            stringBuilder.d();
            Value.setStringValue((Value) stringBuilder.A, stringValue);
            result = (Value) stringBuilder.b();
            return result;
        }
        if (input instanceof Date) {
            // Dates are converted to Timestamp first, then truncated to microseconds like any
            // Timestamp.
            return timestampToValue(new Timestamp((Date) input));
        }
        if (input instanceof Timestamp) {
            return timestampToValue((Timestamp) input);
        }
        if (input instanceof GeoPoint) {
            GeoPoint geoPoint = (GeoPoint) input;
            ValueBuilder geoBuilder = Value.newBuilder();
            D_2 latLngBuilder = LatLng.newBuilder();
            double latitude = geoPoint.latitude;
            latLngBuilder.d();
            LatLng.setLatitude((LatLng) latLngBuilder.A, latitude);
            double longitude = geoPoint.longitude;
            latLngBuilder.d();
            LatLng.setLongitude((LatLng) latLngBuilder.A, longitude);
            geoBuilder.d();
            Value.setGeoPointValue((Value) geoBuilder.A, (LatLng) latLngBuilder.b());
            result = (Value) geoBuilder.b();
            return result;
        }
        if (input instanceof Blob) {
            ValueBuilder bytesBuilder = Value.newBuilder();
            Blob blob = (Blob) input;
            bytesBuilder.d();
            Value.setBytesValue((Value) bytesBuilder.A, blob.bytes);
            result = (Value) bytesBuilder.b();
            return result;
        }
        if (!(input instanceof DocumentReference)) {
            // Java arrays get their own message steering callers to List; any other type is
            // reported by class name.
            if (input.getClass().isArray()) {
                throw context.n0("Arrays are not supported; use a List instead");
            }
            int marker = ClassUtil.marker;
            throw context.n0("Unsupported type: ".concat(input.getClass().getName()));
        }
        DocumentReference reference = (DocumentReference) input;
        FirebaseFirestore firebaseFirestore = reference.firestore;
        // A reference bound to a Firestore instance must belong to the same database as the target
        // DatabaseId, compared with equals; an unbound reference skips the check.
        if (firebaseFirestore != null) {
            DatabaseId expectedId = (DatabaseId) this.target;
            DatabaseId actualId = firebaseFirestore.b;
            if (!actualId.equals(expectedId)) {
                DatabaseId databaseId = (DatabaseId) this.target;
                throw context.n0(String.format("Document reference is for database %s/%s but should be for database %s/%s", actualId.projectId, actualId.database, databaseId.projectId, databaseId.database));
            }
        }
        ValueBuilder referenceBuilder = Value.newBuilder();
        DatabaseId databaseId = (DatabaseId) this.target;
        String projectId = databaseId.projectId;
        String documentPath = reference.key.path.canonicalString();
        // For project p1, database db and document path users/u1 this builds
        // projects/p1/databases/db/documents/users/u1.
        String referenceName = "projects/" + projectId + "/databases/" + databaseId.database + "/documents/" + documentPath;
        referenceBuilder.d();
        Value.setReferenceValue((Value) referenceBuilder.A, referenceName);
        return (Value) referenceBuilder.b();
    }

    /**
     * Parses a standalone argument from the root path, with ArrayArgument data when arrays are
     * allowed and Argument data otherwise.
     */
    public final Value parseArgument(Object input, boolean allowArrays) {
        ParseAccumulator accumulator = new ParseAccumulator(allowArrays ? DataSource.ArrayArgument : DataSource.Argument);
        Value parsed = parseInput(input, new com.bumptech.glide.manager.t_2(accumulator, FieldPath.EMPTY_PATH));
        // An argument may not be a sentinel: a null result or any recorded field transform trips
        // the assertions.
        Assert.hardAssert(parsed != null, "Parsed data should not be null.");
        Assert.hardAssert(((ArrayList) accumulator.fieldTransforms).isEmpty(), "Field transforms should have been disallowed.");
        return parsed;
    }

    /**
     * Reads a two-column query result into a map from the first column to the second.
     */
    public final Object readCursorMap() {
        N1_2 loader = (N1_2) this.target;
        Cursor cursorQuery = loader.z.query(loader.A, N1_2.H, null, null, null);
        // A null cursor or zero rows both give Collections.emptyMap(), which is immutable, so
        // callers must not add to it.
        if (cursorQuery == null) {
            return Collections.emptyMap();
        }
        try {
            int count = cursorQuery.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            // Small result sets use the more compact ArrayMap.
            Map map = count <= 256 ? new ArrayMap(count) : new HashMap(count, 1.0f);
            // A HashMap sized to the row count with load factor 1.0 holds all rows without
            // resizing; 300 rows get a capacity of 512.
            while (cursorQuery.moveToNext()) {
                // Each row is read as strings; if a key repeats, the later row's value replaces
                // the earlier one.
                map.put(cursorQuery.getString(0), cursorQuery.getString(1));
            }
            return map;
        } finally {
            // The cursor is closed on every path past the null check, including the zero-row
            // return and any exception while reading.
            cursorQuery.close();
        }
    }

    /**
     * Kind 17 builds an EnumMap from a generic type; every other kind calls a no-argument
     * constructor held in target.
     */
    @Override
    public final Object construct() {
        switch (this.kind) {
            case 17:
                Type type = (Type) this.target;
                if (!(type instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumMap type: " + ((Type) this.target).toString());
                }
                // Only the first type argument is used, so EnumMap<Color, String> becomes new
                // EnumMap(Color.class); a non-class argument such as a type variable is rejected.
                Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (type2 instanceof Class) {
                    return new EnumMap((Class) type2);
                }
                throw new JsonIOException("Invalid EnumMap type: " + ((Type) this.target).toString());
            default:
                Constructor constructor = (Constructor) this.target;
                try {
                    // The constructor must take no parameters, since it is invoked with an empty
                    // argument array.
                    return ((Constructor) this.target).newInstance(new Object[0]);
                } catch (InstantiationException e) {
                    throw new RuntimeException(
                            "Failed to invoke constructor '"
                                    + ReflectionHelper.describe(constructor)
                                    + "' with no args",
                            e);
                } catch (InvocationTargetException e2) {
                    // The exception thrown inside the constructor is unwrapped, so its cause, not
                    // the reflective wrapper, becomes the cause of the RuntimeException.
                    throw new RuntimeException(
                            "Failed to invoke constructor '"
                                    + ReflectionHelper.describe(constructor)
                                    + "' with no args",
                            e2.getCause());
                } catch (IllegalAccessException e3) {
                    RecordSupport recordSupport = ReflectionHelper.recordSupport;
                    throw new RuntimeException(
                            "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e3);
                }
        }
    }

    /**
     * The work runs inside a persistence transaction named "build overlays", with this instance
     * passed to the kind 21 body it executes.
     */
    @Override
    public final void run() {
        ((Persistence) this.target).runTransaction("build overlays", new androidx.activity.d_2(21, this));
    }
}

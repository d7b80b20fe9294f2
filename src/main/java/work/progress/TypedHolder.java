/*
 * Holds two untyped slots, primary and secondary, plus a kind code, and gives them meaning through
 * whichever method is called. The roles include a bitmap pool strategy keyed by size and config, a
 * digest-key cache, inset dispatch for a ViewPager, Firestore value decoding, database change
 * events with predecessor keys, transport backend discovery, remote-config rollout parsing,
 * trigger-registration retry, and text frames on a socket writer. Each constructor fills the slots
 * for one role. Every method casts the slots to the types it needs, so a method must only be
 * called on a holder built for its role.
 */
package work.progress;

import viewinsets.InsetsHolder;
import viewinsets.ViewInsets;

import app.torvevio.core.Preconditions;

import app.tasks.DelayedTask;
import app.tasks.EventLogger;
import app.tasks.PendingTrigger;
import app.tasks.ServiceScope;
import app.tasks.TriggerRegistrar;
import app.tasks.WorkItem;

import values.ProtoValue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsAnimation;

import androidx.viewpager.widget.ViewPager;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.internal.ads.Ou;
import com.google.android.gms.internal.ads.rd;
import com.google.android.gms.internal.ads.xd;
import com.google.android.gms.internal.measurement.C_2;
import com.google.android.gms.internal.measurement.R1_2;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.protobuf.B0_2;

import support.TaggedCallback;

import bytes.ByteOptions;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import remote.RemoteNameSource;

import adsutil.SharedHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import db.Database;

import decode.DrawableResource;
import decode.BufferedStream;

/**
 * Each interface method casts primary or secondary to a fixed type. Calling one on a holder built
 * by a constructor for another role fails with ClassCastException, or with NullPointerException if
 * the slot is null.
 */
public final class TypedHolder implements viewinsets.InsetsListener, bitmappool.PoolStrategy, rd, callbacks.Callback, C_2, dbtree.TreeVisitor {
    // Selects the role of this holder and how primary and secondary are used.
    public int kind;
    /**
     * The constructor chosen decides what this holds. For example, it is a reusable Rect for the
     * ViewPager role and a FirebaseFirestore for value decoding.
     */
    public Object primary;
    public Object secondary;

    /**
     * Both slots stay null here, so any method that dereferences a slot would throw
     * NullPointerException on a holder built this way.
     */
    public TypedHolder() {
        this.kind = 20;
    }

    /**
     * The listener passes the target width, height and options to the decoder. Only an
     * AnimatedImageDrawable is accepted; any other drawable type becomes an IOException rather
     * than a resource of the wrong kind.
     */
    public static DrawableResource decodeAnimatedDrawable(ImageDecoder.Source source, int width, int height, load.Options options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new decoding.DecoderListener(width, height, options));
        if (drawable instanceof AnimatedImageDrawable) {
            return new DrawableResource(2, (AnimatedImageDrawable) drawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
    }

    /**
     * The string combines width, height and config, so a requested size and a stored bitmap share
     * a key only when all three values match.
     */
    public static String describeBitmap(int width, int height, Bitmap.Config config) {
        return text.Strings.builderOf("[", width, "x", height, "], ").append(config).toString();
    }

    /**
     * Each string is written JSON-quoted into one shared buffer. The opening quote byte is then
     * dropped, and the escaped content plus the closing quote is kept as that entry's bytes. The
     * result is a kind-4 holder pairing the cloned input strings with ByteOptions built from those
     * byte arrays. Any IOException is rethrown as AssertionError, so callers see no checked
     * exception.
     */
    public static TypedHolder escapeJsonStrings(String... strings) {
        try {
            if (false) {
                throw (IOException) null;
            }
            int length = strings.length;
            buffer.Bytes[] quoted = new buffer.Bytes[length];
            buffer.Buffer sink = new buffer.Buffer();
            for (int i = 0; i < strings.length; i++) {
                String value = strings[i];
                // Characters below 128 are looked up in this table, and a null entry means copy
                // unchanged. U+2028 and U+2029 lie outside the table, so they are escaped
                // explicitly; every other non-ASCII character passes through.
                String[] replacements = json.JsonEscapes.REPLACEMENT_CHARS;
                sink.writeByte(34);
                int valueLength = value.length();
                int start = 0;
                // start marks the first character of the pending unescaped run, so plain text is
                // copied in ranges rather than char by char. For a"b, the loop writes the range
                // "a", then the table's replacement for the quote, and the trailing "b" is flushed
                // after the loop.
                for (int pos = 0; pos < valueLength; pos++) {
                    char ch = value.charAt(pos);
                    String replacement = ch < 128 ? replacements[ch] : ch == 8232 ? "\\u2028" : ch == 8233 ? "\\u2029" : null;
                    if (replacement != null) {
                        if (start < pos) {
                            sink.writeUtf8Range(value, start, pos);
                        }
                        sink.writeUtf8(replacement);
                        start = pos + 1;
                    }
                }
                // Flushes the run after the last escaped character, or the whole value when
                // nothing needed escaping.
                if (start < valueLength) {
                    sink.writeUtf8Range(value, start, valueLength);
                }
                sink.writeByte(34);
                // Drops the opening quote (byte 34) written above.
                sink.readByte();
                // Reading the buffer's full size empties it, so the same sink starts clean for the
                // next string.
                quoted[i] = sink.readBytes(sink.size);
            }
            // Cloning the array keeps later changes to the caller's array out of the stored names.
            return new TypedHolder((String[]) strings.clone(), 4, ByteOptions.of(quoted));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Override // dbtree.TreeVisitor
    public Object visit(dbcore.NodePath path, Object unusedValue, Object count) {
        Void ignored = (Void) unusedValue;
        return ((dbtree.ImmutableTree) this.primary).find(path) == null ? ((Integer) count).intValue() + 1 : ((Integer) count).intValue();
    }

    @Override // bitmappool.PoolStrategy
    public Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        keypool.KeyPool keyPool = (keypool.KeyPool) this.primary;
        bitmappool.Poolable pooled = (bitmappool.Poolable) ((Queue) keyPool.queue).poll();
        bitmappool.SizeConfigKey key = (bitmappool.SizeConfigKey) (pooled == null ? keyPool.create() : pooled);
        key.width = width;
        key.height = height;
        key.config = config;
        return (Bitmap) ((R1_2) this.secondary).B(key);
    }

    @Override // bitmappool.PoolStrategy
    public void putBitmap(Bitmap bitmap) {
        keypool.KeyPool keyPool = (keypool.KeyPool) this.primary;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        bitmappool.Poolable pooled = (bitmappool.Poolable) ((Queue) keyPool.queue).poll();
        bitmappool.SizeConfigKey key = (bitmappool.SizeConfigKey) (pooled == null ? keyPool.create() : pooled);
        key.width = width;
        key.height = height;
        key.config = config;
        ((R1_2) this.secondary).J(key, bitmap);
    }

    @Override // bitmappool.PoolStrategy
    public String makeKey(int width, int height, Bitmap.Config config) {
        return describeBitmap(width, height, config);
    }

    @Override // bitmappool.PoolStrategy
    public int getBitmapSize(Bitmap bitmap) {
        return util.Utils.getBitmapByteSize(bitmap);
    }

    @Override // bitmappool.PoolStrategy
    public String makeKeyForBitmap(Bitmap bitmap) {
        return describeBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    /**
     * Borrows a digest holder from the pool in secondary, feeds the key into it, and hex-encodes
     * the digest into the shared HEX_BUFFER. The holder is released in finally even if hashing
     * throws. The lock on the buffer stops concurrent callers from interleaving their characters.
     * The returned string spans the entire buffer, not only the characters written in this call.
     */
    public String computeDigestKey(load.Key key) {
        Object acquired = ((pools.ObjectPool) this.secondary).acquire();
        Preconditions.checkNotNull(acquired, "Argument must not be null");
        cache.DigestHolder holder = (cache.DigestHolder) acquired;
        String result;
        try {
            key.updateDigest(holder.digest);
            byte[] digestBytes = holder.digest.digest();
            char[] hexBuffer = util.Utils.HEX_BUFFER;
            synchronized (hexBuffer) {
                for (int i = 0; i < digestBytes.length; i++) {
                    byte current = digestBytes[i];
                    int offset = i * 2;
                    char[] hexDigits = util.Utils.HEX_DIGITS;
                    // The & 255 undoes sign extension. Byte 0xA7 is -89 as an int, but masked it
                    // becomes 167, so the high digit index is 167 >>> 4 = 10 and the low one is
                    // 167 & 15 = 7.
                    hexBuffer[offset] = hexDigits[(current & 255) >>> 4];
                    hexBuffer[offset + 1] = hexDigits[current & 15];
                }
                result = new String(hexBuffer);
            }
        } finally {
            ((pools.ObjectPool) this.secondary).release(holder);
        }
        return result;
    }

    @Override // viewinsets.InsetsListener
    public InsetsHolder applyWindowInsets(View view, InsetsHolder insets) {
        InsetsHolder applied = ViewInsets.applyInsets(view, insets);
        if (applied.impl.isConsumed()) {
            return applied;
        }
        // The Rect is allocated once by the ViewPager constructor and reused on every call, so
        // this method keeps no per-call allocation for it.
        Rect rect = (Rect) this.primary;
        rect.left = applied.getLeft();
        rect.top = applied.getTop();
        rect.right = applied.getRight();
        rect.bottom = applied.getBottom();
        int childCount = ((ViewPager) this.secondary).getChildCount();
        for (int i = 0; i < childCount; i++) {
            InsetsHolder childInsets = ViewInsets.dispatchInsets(((ViewPager) this.secondary).getChildAt(i), applied);
            rect.left = Math.min(childInsets.getLeft(), rect.left);
            rect.top = Math.min(childInsets.getTop(), rect.top);
            rect.right = Math.min(childInsets.getRight(), rect.right);
            rect.bottom = Math.min(childInsets.getBottom(), rect.bottom);
        }
        return applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Mutually recursive with decodeFirestoreValue: each field value is decoded, and nested map
     * values come back through this method.
     */
    public HashMap<String, Object> toPlainMap(Map<String, ProtoValue> map) {
        HashMap<String, Object> result = new HashMap<>();
        for (Map.Entry<String, ProtoValue> entry : map.entrySet()) {
            result.put(entry.getKey(), decodeFirestoreValue(entry.getValue()));
        }
        return result;
    }

    /**
     * Converts a protobuf value into plain Java objects according to its type order. Nulls,
     * booleans, numbers, strings, lists and maps become standard types. Timestamps, bytes,
     * references and geo points become wrapper objects.
     */
    public final Object decodeFirestoreValue(ProtoValue value) {
        int typeOrder = model.Values.typeOrder(value);
        switch (typeOrder) {
            case 0:
                return null;
            case 1:
                return value.getBooleanValue();
            case 2:
                // Only the value-type case matching 3 is read through the integer field as a Long;
                // any other number is read as a Double.
                return enums.EnumUtil.isSame(value.getValueTypeCase(), 3) ? (Object) Long.valueOf(value.getIntegerValue()) : Double.valueOf(value.getDoubleValue());
            case 3:
                B0_2 timestamp = value.getTimestampValue();
                return new time.TimestampValue(timestamp.z(), timestamp.A());
            case 4:
                // The ordinal of the behavior in secondary picks the result. Ordinal 1 builds a
                // timestamp from Ou.J's result, and ordinal 2 recursively decodes Ou.K's previous
                // value if it is not null. Every other ordinal, and a missing previous value,
                // yields null.
                int behavior = ((firestoremodel.TimestampBehavior) this.secondary).ordinal();
                if (behavior == 1) {
                    B0_2 localWriteTime = Ou.J(value);
                    return new time.TimestampValue(localWriteTime.z(), localWriteTime.A());
                }
                if (behavior != 2) {
                    return null;
                }
                ProtoValue previousValue = Ou.K(value);
                if (previousValue != null) {
                    return decodeFirestoreValue(previousValue);
                }
                return null;
            case 5:
                return value.getStringValue();
            case 6:
                com.google.protobuf.m_2 bytesValue = value.getBytesValue();
                Ou.m(bytesValue, "Provided ByteString must not be null.");
                return new firestoremodel.BytesBlob(bytesValue);
            case 7:
                model.ResourcePath resourcePath = model.PathParser.parse(value.getReferenceValue());
                // The reference name must have more than three segments, with "projects" at index
                // 0 and "databases" at index 2. Segments 1 and 3 give the project and database;
                // for projects/p/databases/d/documents/c/x that is p and d.
                values.Assert.hardAssert(resourcePath.segments.size() > 3 && resourcePath.getSegment(0).equals("projects") && resourcePath.getSegment(2).equals("databases"), "Tried to parse an invalid resource name: %s", resourcePath);
                String projectId = resourcePath.getSegment(1);
                String databaseName = resourcePath.getSegment(3);
                model.DatabaseId referencedDatabase = new model.DatabaseId(projectId, databaseName);
                model.DocumentKey documentKey = model.DocumentKey.fromName(value.getReferenceValue());
                model.DatabaseId currentDatabase = ((FirebaseFirestore) this.primary).b;
                // A reference into another database is only logged; the returned reference is
                // still bound to the Firestore instance in primary.
                if (!referencedDatabase.equals(currentDatabase)) {
                    DebugLog.log(2, "DocumentSnapshot", "Document %s contains a document reference within a different database (%s/%s) which is not supported. It will be treated as a reference in the current database (%s/%s) instead.", documentKey.path, projectId, databaseName, currentDatabase.project, currentDatabase.database);
                }
                return new firestoremodel.DocumentRef(documentKey, (FirebaseFirestore) this.primary);
            case 8:
                return new firestoremodel.GeoPointValue(value.getGeoPointValue().getLatitude(), value.getGeoPointValue().getLongitude());
            case 9:
                values.ArrayValue arrayValue = value.getArrayValue();
                int count = arrayValue.getValuesCount();
                ArrayList list = new ArrayList<>(count);
                // Elements are decoded recursively in list order, so nested arrays and maps become
                // nested lists and maps.
                for (ProtoValue element : (List<ProtoValue>) arrayValue.getValuesList()) {
                    list.add(decodeFirestoreValue(element));
                }
                return list;
            case 10:
                return toPlainMap(value.getMapValue().getFields());
            default:
                values.Assert.fail("Unknown value type: ".concat(names.TypeNames.valueTypeName(value.getValueTypeCase())));
                throw null;
        }
    }

    // Copies the scope, defines the name in it and marks the name as set.
    @Override
    public Scope j(com.google.android.gms.internal.measurement.n_2 operand) {
        Scope scope = ((Scope) this.primary).copy();
        String name = (String) this.secondary;
        scope.define(name, operand);
        ((Map) scope.flags).put(name, Boolean.TRUE);
        return scope;
    }

    /**
     * Keeps only the changes of the given event type, sorts them with IndexedComparator, and then,
     * for each change in that order, adds one event per registration that responds to the type.
     * Results are therefore grouped by change. The view in primary and the index in secondary come
     * from the QueryView constructor.
     */
    public void applyIndexFilters(ArrayList results, int eventType, ArrayList<events.Change> changes, List<dbcore.EventRegistration> registrations, index.IndexedNode indexedNode) {
        ArrayList filtered = new ArrayList();
        for (events.Change change : changes) {
            if (enums.EnumUtil.isSame(change.eventType, eventType)) {
                filtered.add(change);
            }
        }
        Collections.sort(filtered, new enums.IndexedComparator(5, this));
        for (events.Change change : (ArrayList<events.Change>) filtered) {
            for (dbcore.EventRegistration registration : registrations) {
                if (registration.respondsTo(eventType)) {
                    int changeType;
                    events.Change resolved;
                    // Changes of type 5 or 1 pass through unchanged. Every other type is rebuilt
                    // with the name of the child that precedes it in indexedNode's order.
                    if (!enums.EnumUtil.isSame(change.eventType, 5) && !enums.EnumUtil.isSame(changeType = change.eventType, 1)) {
                        index.IndexedNode changedNode = change.node;
                        index.Node snapshot = changedNode.node;
                        index.Index queryIndex = (index.Index) this.secondary;
                        index.DefaultIndex defaultIndex = index.DefaultIndex.INSTANCE;
                        index.Index nodeIndex = indexedNode.index;
                        // The predecessor lookup only works when indexedNode is ordered by the
                        // default index or by this query's index; any other index is rejected.
                        if (!nodeIndex.equals(defaultIndex) && !nodeIndex.equals(queryIndex)) {
                            throw new IllegalArgumentException("Index not available in IndexedNode!");
                        }
                        // Indexing must happen before sortedNodes is read, or the fallback check
                        // below could see a stale value.
                        indexedNode.ensureIndexed();
                        boolean usesFallback = base.ObjectUtil.equal(indexedNode.sortedNodes, index.IndexedNode.FALLBACK);
                        index.ChildKey childKey = change.childKey;
                        index.ChildKey previousName;
                        // With the fallback ordering the node itself supplies the predecessor;
                        // otherwise the sorted set is searched for the entry before the changed
                        // child. A null result means the child is first.
                        if (usesFallback) {
                            previousName = indexedNode.node.getPredecessorChildKey(childKey);
                        } else {
                            collections.SortedNodeSet sortedNodes = indexedNode.sortedNodes;
                            index.NamedNode namedNode = new index.NamedNode(childKey, snapshot);
                            index.NamedNode predecessor = (index.NamedNode) sortedNodes.backing.lookup(namedNode);
                            previousName = predecessor != null ? predecessor.name : null;
                        }
                        resolved = new events.Change(changeType, changedNode, childKey, previousName);
                    } else {
                        resolved = change;
                    }
                    results.add(registration.createEvent(resolved, (events.QueryView) this.primary));
                }
            }
        }
    }

    /**
     * The name-to-class map is built lazily on the first call, while secondary is still null, then
     * reused. When metadata cannot be read, an empty map is cached, so later calls return null
     * without querying the PackageManager again. A found class is instantiated through its no-arg
     * constructor; every reflection failure is logged and returns null.
     */
    public com.google.android.datatransport.cct.CctBackendFactory getCctBackendFactory(String name) {
        if (((Map) this.secondary) == null) {
            Context context = (Context) this.primary;
            BaseBundle bundle = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    // 128 is PackageManager.GET_META_DATA, without which serviceInfo.metaData
                    // would not be filled.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, (Class<?>) TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                Log.w("BackendRegistry", "Application info not found.");
            }
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                this.secondary = Collections.emptyMap();
            } else {
                HashMap map = new HashMap();
                for (String key : bundle.keySet()) {
                    Object entry = bundle.get(key);
                    // Each metadata key starting with "backend:" maps every name in its
                    // comma-separated value to the key minus that 8-character prefix. For example,
                    // key backend:Foo with value "a, b" maps both a and b to Foo.
                    if ((entry instanceof String) && key.startsWith("backend:")) {
                        // The -1 limit keeps trailing empty parts, and the isEmpty check drops
                        // them along with inner blanks: "a,,b," yields a and b.
                        for (String part : ((String) entry).split(",", -1)) {
                            String trimmed = part.trim();
                            if (!trimmed.isEmpty()) {
                                map.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                this.secondary = map;
            }
        }
        String className = (String) ((Map) this.secondary).get(name);
        if (className == null) {
            return null;
        }
        try {
            return (com.google.android.datatransport.cct.CctBackendFactory) Class.forName(className).asSubclass(com.google.android.datatransport.cct.CctBackendFactory.class).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
            return null;
        } catch (IllegalAccessException | InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (NoSuchMethodException | InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return null;
        }
    }

    @Override
    public boolean n(String name) {
        Context context = (Context) this.primary;
        String prefix = (String) this.secondary;
        adsutil.HelperState state = SharedHelper.shared;
        SharedHelper helper = adsruntime.AdsRuntime.instance.helper;
        SharedHelper.apply(context, prefix, name);
        return true;
    }

    /**
     * Builds one assignment per rollout JSON object. Any structural JSONException aborts the whole
     * parse as a ConfigException. The parameter value is looked up in the active config (primary)
     * first, then in the defaults (secondary), and falls back to "" when neither has it. Every
     * assignment carries the container's fetch time as templateVersion.
     */
    public rollouts.RolloutsState parseRolloutsState(remoteconfig.ConfigContainer container) throws errors.ConfigException {
        JSONArray rolloutsArray = container.rollouts;
        long fetchTime = container.fetchTimeMillis;
        HashSet hashSet = new HashSet();
        int i = 0;
        while (i < rolloutsArray.length()) {
            try {
                JSONObject rollout = rolloutsArray.getJSONObject(i);
                String rolloutId = rollout.getString("rolloutId");
                JSONArray affectedKeys = rollout.getJSONArray("affectedParameterKeys");
                if (affectedKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, affectedKeys));
                }
                // Only the first affected key is used; an empty key array gives "".
                String parameterKey = affectedKeys.optString(0, "");
                remoteconfig.ConfigContainer activeConfig = ((remoteconfig.ConfigCache) this.primary).get();
                String defaultValue = null;
                String parameterValue;
                if (activeConfig != null) {
                    try {
                        parameterValue = activeConfig.configs.getString(parameterKey);
                    } catch (JSONException e) {
                        parameterValue = null;
                    }
                } else {
                    parameterValue = null;
                }
                if (parameterValue == null) {
                    remoteconfig.ConfigContainer defaultsConfig = ((remoteconfig.ConfigCache) this.secondary).get();
                    if (defaultsConfig != null) {
                        try {
                            defaultValue = defaultsConfig.configs.getString(parameterKey);
                        } catch (JSONException e) {
                        }
                    }
                    if (defaultValue != null) {
                        parameterValue = defaultValue;
                    } else {
                        parameterValue = "";
                    }
                }
                int assignmentId = rollouts.RolloutAssignment.ID;
                rollouts.RolloutBuilder builder = new rollouts.RolloutBuilder();
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.rolloutId = rolloutId;
                String variantId = rollout.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.variantId = variantId;
                if (parameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.parameterKey = parameterKey;
                builder.parameterValue = parameterValue;
                builder.templateVersion = fetchTime;
                // Sets bit 1 of setFlags alongside templateVersion before building.
                builder.setFlags |= 1;
                hashSet.add(builder.build());
                i++;
            } catch (JSONException e) {
                throw new errors.ConfigException("Exception parsing rollouts metadata to create RolloutsState.", e);
            }
        }
        return new rollouts.RolloutsState(hashSet);
    }

    /**
     * Wraps a FileInputStream on the descriptor from primary's a() in a buffered stream backed by
     * the array pool in secondary, then lets the parser read it. The stream is released, and a()
     * called again, on both the normal path and on any Throwable, which is then rethrown. The null
     * check covers a failure before the stream exists.
     */
    public int decodeFromFileDescriptor(load.HeaderParser parser) throws IOException {
        BufferedStream stream = null;
        int parsed;
        try {
            stream = new BufferedStream(new FileInputStream(((com.bumptech.glide.load.data.n_2) this.primary).a().getFileDescriptor()), (bitmappool.ArrayPool) this.secondary);
            parsed = parser.parse(stream, (bitmappool.ArrayPool) this.secondary);
        } catch (Throwable e) {
            if (stream != null) {
                stream.release();
            }
            ((com.bumptech.glide.load.data.n_2) this.primary).a();
            throw e;
        }
        stream.release();
        ((com.bumptech.glide.load.data.n_2) this.primary).a();
        return parsed;
    }

    /**
     * The cache lookup and the store each hold the cache's lock, but the digest is computed
     * between them without it, so hashing does not block other threads. Two threads missing on the
     * same key may both compute it.
     */
    public String getOrComputeKey(load.Key key) {
        String result;
        synchronized (((util.LruCache) this.primary)) {
            result = (String) ((util.LruCache) this.primary).get(key);
        }
        if (result == null) {
            result = computeDigestKey(key);
        }
        synchronized (((util.LruCache) this.primary)) {
            ((util.LruCache) this.primary).put(key, result);
        }
        return result;
    }

    @Override // bitmappool.PoolStrategy
    public Bitmap removeLast() {
        return (Bitmap) ((R1_2) this.secondary).M();
    }

    /**
     * getIdentifier returns 0 when no string of that name exists in the package held in secondary;
     * that case yields null instead of letting getString throw.
     */
    public String getStringResource(String name) {
        String packageName = (String) this.secondary;
        int identifier = ((Resources) this.primary).getIdentifier(name, "string", packageName);
        if (identifier != 0) {
            return ((Resources) this.primary).getString(identifier);
        }
        return null;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                return "Bounds{lower=" + ((insetsmodel.InsetsValue) this.primary) + " upper=" + ((insetsmodel.InsetsValue) this.secondary) + "}";
            case 6:
                return "AttributeStrategy:\n  " + ((R1_2) this.secondary);
            case 11:
                return (String) this.primary;
            default:
                return super.toString();
        }
    }

    /**
     * The message is wrapped in a WorkItem tagged 21 and run on the repo context's executor
     * instead of the calling thread.
     */
    public void scheduleTask(socket.Message message) {
        ((dbruntime.RepoContext) this.secondary).executor.execute(new WorkItem(this, 21, message));
    }

    /**
     * Clears the registering flag. When the retry flag is off, it ends registration and logs the
     * error. Otherwise the pending trigger in primary is queued again, and a timer fires after the
     * current delay in seconds, which then doubles. Once the delay exceeds 64, it resets to 1 and
     * no timer is scheduled. Starting from 1, retries wait 1, 2, 4, ... 64 seconds; the next
     * failure sees 128 and resets.
     */
    public void handleRegisterTriggerFailure(Throwable th) {
        ((TriggerRegistrar) this.secondary).prepare();
        ((TriggerRegistrar) this.secondary).registering = false;
        if (!((TriggerRegistrar) this.secondary).config().isEnabled(null, app.tasks.Flags.REGISTER_TRIGGER_RETRY)) {
            ((TriggerRegistrar) this.secondary).finishRegistration();
            ((TriggerRegistrar) this.secondary).log().error.logThrowable(th, "registerTriggerAsync failed with throwable");
            return;
        }
        ((TriggerRegistrar) this.secondary).pendingTriggers().add((PendingTrigger) this.primary);
        if (((TriggerRegistrar) this.secondary).retryDelaySeconds > 64) {
            ((TriggerRegistrar) this.secondary).retryDelaySeconds = 1;
            ((TriggerRegistrar) this.secondary).log().warning.logWithArgs(EventLogger.wrap(((TriggerRegistrar) this.secondary).appInfo().getAppId()), EventLogger.wrap(th.toString()), "registerTriggerAsync failed. May try later. App ID, throwable");
            return;
        }
        ((TriggerRegistrar) this.secondary).log().warning.logFormatted("registerTriggerAsync failed. App ID, delay in seconds, throwable", EventLogger.wrap(((TriggerRegistrar) this.secondary).appInfo().getAppId()), EventLogger.wrap(String.valueOf(((TriggerRegistrar) this.secondary).retryDelaySeconds)), EventLogger.wrap(th.toString()));
        TriggerRegistrar registrar = (TriggerRegistrar) this.secondary;
        int delaySeconds = registrar.retryDelaySeconds;
        // The retry task is created once and reused for later failures.
        if (registrar.retryTask == null) {
            registrar.retryTask = new DelayedTask(registrar, (ServiceScope) registrar.scope, 0);
        }
        registrar.retryTask.schedule(delaySeconds * 1000);
        ((TriggerRegistrar) this.secondary).retryDelaySeconds <<= 1;
    }

    /**
     * Locks the writer so text frames from concurrent callers are not interleaved, and sends the
     * string encoded with the writer's TEXT_CHARSET as frame type 1.
     */
    public void writeStringBytes(String str) {
        socket.FrameWriter writer = (socket.FrameWriter) this.primary;
        synchronized (writer) {
            writer.writeFrame((byte) 1, str.getBytes(socket.FrameWriter.TEXT_CHARSET));
        }
    }

    /**
     * Kind 7 sets up the digest-key role: an LruCache built with 1000L for getOrComputeKey, and a
     * factory pool bounded at 10 supplying digest holders to computeDigestKey. Kind 26 gets two
     * empty HashMaps. Every other kind gets a key pool and an R1_2 for the bitmap pool strategy.
     */
    public TypedHolder(int i) {
        this.kind = i;
        if (i != 7) {
            switch (i) {
                case 26:
                    this.primary = new HashMap();
                    this.secondary = new HashMap();
                    return;
                default:
                    this.primary = new keypool.KeyPool(0);
                    this.secondary = new R1_2(6);
                    return;
            }
        }
        this.primary = new util.LruCache(1000L);
        TaggedCallback callback = new TaggedCallback(18, this);
        pools.BoundedPool boundedPool = new pools.BoundedPool(10);
        resets.Resetter resetter = poolfactory.FactoryPools.DEFAULT_RESETTER;
        this.secondary = new FactoryPool(boundedPool, callback, resetter, 11);
    }

    /**
     * Kind 22 registers this holder as the writer's listener, so the writer's callbacks reach it;
     * writeStringBytes and scheduleTask then use the two slots.
     */
    public TypedHolder(dbruntime.RepoContext repoContext, socket.FrameWriter writer) {
        this.kind = 22;
        this.secondary = repoContext;
        this.primary = writer;
        writer.listener = this;
    }

    /**
     * The int argument is not used; construction is the same as the two-argument form.
     */
    public TypedHolder(dbruntime.RepoContext repoContext, socket.FrameWriter writer, int i) {
        this(repoContext, writer);
    }

    /**
     * Kind 15 stores the Resources and the package name of a fixed resource id, which
     * getStringResource needs. Any other kind stores only the context and leaves secondary null,
     * the state getCctBackendFactory checks before building its backend map.
     */
    public TypedHolder(Context context, int i) {
        this.kind = i;
        if (i != 15) {
            this.secondary = null;
            this.primary = context;
        } else {
            Preconditions.requireContext(context);
            Resources resources = context.getResources();
            this.primary = resources;
            this.secondary = resources.getResourcePackageName(2131951711);
        }
    }

    /**
     * Arguments are (primary, kind, secondary).
     */
    public TypedHolder(Object obj, int i, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * The order differs from the previous constructor: the first argument goes to secondary and
     * the second to primary.
     */
    public TypedHolder(Object obj, Object obj2, int i) {
        this.kind = i;
        this.primary = obj2;
        this.secondary = obj;
    }

    /**
     * Kind 2 keeps the lower bound in primary and the upper bound in secondary, as toString prints
     * them.
     */
    public TypedHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 2;
        this.primary = insetsmodel.InsetsValue.from(bounds.getLowerBound());
        this.secondary = insetsmodel.InsetsValue.from(bounds.getUpperBound());
    }

    /**
     * Kind 3 backs applyWindowInsets: the pager in secondary and a reusable Rect in primary.
     */
    public TypedHolder(ViewPager viewPager) {
        this.kind = 3;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    public TypedHolder(layout.ValueSpec first, layout.ValueSpec second) {
        this.kind = 19;
        // getClass() on each argument throws NullPointerException early when either is null.
        first.getClass();
        second.getClass();
        float f = 0.0f;
        if (!(0.0f <= f)) {
            throw new IllegalArgumentException();
        }
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Kind 23 stores the view and its query index, which applyIndexFilters uses for event creation
     * and for the index check.
     */
    public TypedHolder(events.QueryView queryView) {
        this.kind = 23;
        this.primary = queryView;
        this.secondary = queryView.params.index;
    }

    /**
     * Kind 11 fetches the description once, at construction. A RemoteException is passed to xd.e
     * and leaves the description null.
     */
    public TypedHolder(RemoteNameSource source) {
        this.kind = 11;
        this.secondary = source;
        String description = null;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            description = source.fetchDescription();
        } catch (RemoteException e) {
            xd.e("", e);
        }
        this.primary = description;
    }

    /**
     * Kind 0 stores the database and a BoundStatement created with this holder and the database.
     */
    public TypedHolder(Database database) {
        this.kind = 0;
        this.primary = database;
        this.secondary = new BoundStatement(this, database, 3);
    }
}

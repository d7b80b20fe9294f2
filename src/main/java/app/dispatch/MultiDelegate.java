/*
 * Serves as many unrelated small callbacks from one class: type, fixed by the constructor, and
 * target, the object acted on, together decide what an instance does. Only onMenuModeChange, build
 * and onMenuItemSelected switch on type. Every other method casts target straight to the class it
 * expects, so an instance must be used only through the interface matching how it was built, or a
 * ClassCastException follows. The int-only constructor builds a queue, loader cache, ad request,
 * set or nothing from the type, while the other constructors wrap a content provider client,
 * content info, an insets controller or a work database. Several public helpers that override
 * nothing, such as the buffer pool and the consent component builder, read target the same way.
 */
package app.dispatch;

import accessibility.AccessibilityCommand;

import adhandlers.AdCallbackHandler;

import adloader.AdLoaderService;

import adrequest.AdRequestData;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.fragment.app.E_2;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;

import appbar.ToolbarBar;

import appset.AppSetClient;
import appset.AppSetIdCallback;
import appset.AppSetParcels;
import appset.AppSetService;

import cache.LoaderCache;

import checks.NullChecks;

import com.bumptech.glide.load.data.k_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.As;
import com.google.android.gms.internal.ads.Gz;
import com.google.android.gms.internal.ads.Hd;
import com.google.android.gms.internal.ads.Xz;
import com.google.android.gms.internal.ads.u2_2;
import com.google.android.gms.internal.ads.w2_2;
import com.galnonia.torvevio.activities.DetailActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.QuotePreviewActivity;
import com.galnonia.torvevio.models.Quote;

import consent.CachedProvider;
import consent.ConsentComponent;
import consent.ContextProvider;
import consent.DefaultFactory;
import consent.ExecutorFactory;
import consent.ExecutorProvider;
import consent.FormProvider;
import consent.InfoProvider;
import consent.InstanceProvider;
import consent.PreferencesProvider;
import consent.Providers;
import consent.StoreProvider;
import consent.SwitchDelegate;
import consent.ValueProvider;

import coordinator.CoordinatorLayout;
import coordinator.CoordinatorParams;

import fontprovider.QueryWrapper;

import typeface.FontEntry;

import fragments.FragmentStore;

import gmsapi.ClientCall;
import gmsapi.ClientConnectionCallbacks;

import gmsclient.ApiClient;
import gmsclient.BaseClient;
import gmsclient.ConnectionCallbacksAdapter;
import gmsclient.ConnectionFailedListener;
import gmsclient.ConnectionProgressCallbacks;

import gmscommon.ConnectionStatus;

import inject.BaseProvider;

import inputcontent.ContentInfoApi25;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;

import listeners.ResultListener;

import menu.MenuCallback;
import menu.MenuModel;
import menu.MenuPresenterCallback;
import menu.SubMenuModel;

import modelloaders.AssetLoader;
import modelloaders.AssetStreamFactory;
import modelloaders.BytesConverter;
import modelloaders.DataLoader;
import modelloaders.DataLoaderFactory;
import modelloaders.LoaderRegistry;
import modelloaders.LocalUriLoader;
import modelloaders.ResourceIdLoader;
import modelloaders.UriFetcherFactory;

import pageraccess.PagerAccessibilityProvider;

import parcelwriter.ParcelWriter;

import pool.PooledBuffer;

import tasks.TaskSource;

import typeface.FontStyleReader;

import urlloader.UrlLoader;

import util.TripleDelegate;
import app.quotes.Utils;
import app.torvevio.core.DispatchWrapper;

import viewcompat.InsetsCompat;
import viewcompat.InsetsController;
import viewcompat.InsetsControllerApi30;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.ViewCompatHelper;

import app.quotes.ui.ItemClickListener;
import widget.MenuPresenterImpl;

/** Shared implementation of many small callbacks; {@code type} selects which one this instance is. */
public class MultiDelegate implements MenuCallback, MenuPresenterCallback, InsetsListener, FontStyleReader,
        QueryWrapper, androidx.activity.result.b_2, AccessibilityCommand, DataLoaderFactory, AssetStreamFactory,
        BytesConverter, UriFetcherFactory, u2_2, Gz, ConnectionCallbacksAdapter, ConnectionProgressCallbacks,
        ClientCall, ResultListener {
    public static volatile MultiDelegate instance;
    /**
     * Selects behaviour in the three methods that switch on it and, in the int constructor, what
     * target starts as; it never changes after construction.
     */
    public final int type;
    /**
     * Public and not final, so it can be replaced after construction; methods read it at call time
     * rather than keeping a copy.
     */
    public Object target;

    /**
     * Type 28 falls to the default branch of each type switch; target stays null unless assigned,
     * which makes onMenuItemSelected do nothing and build pass a null cache.
     */
    public MultiDelegate() {
        type = 28;
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        switch (type) {
            case 1:
                // For type 1, a showing overflow menu turns the mode change into a close of panel
                // 108; otherwise the panel is opened only if the window callback agrees to prepare
                // it with feature 0 and no view.
                if (((ToolbarBar) target).decor.toolbar.isOverflowMenuShowing()) {
                    ((ToolbarBar) target).windowCallback.onPanelClosed(108, menu);
                } else if (((ToolbarBar) target).windowCallback.onPreparePanel(0, null, menu)) {
                    ((ToolbarBar) target).windowCallback.onMenuOpened(108, menu);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Both connection events pass straight through to the callbacks object held in target.
     */
    @Override
    public final void onConnectionSuspended(int cause) {
        ((ClientConnectionCallbacks) target).onConnectionSuspended(cause);
    }

    @Override
    public final void onConnected() {
        ((ClientConnectionCallbacks) target).onConnected();
    }

    @Override
    public final Xz a_3() {
        AdLoaderService service = (AdLoaderService) target;
        // Asks the service for a task in the BANNER format with its own context and null for the
        // other three arguments, then returns the value its result holder gives from get().
        return (Xz) service.buildAdTask(service.context, null, "BANNER", null, null).result.get();
    }

    @Override
    public final Class getDataClass() {
        // Matches convert, whose output is a ByteArrayInputStream.
        return InputStream.class;
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // A closing submenu first closes its whole root menu, passing false; the presenter's
        // callback is then told, if one is set.
        if (menu instanceof SubMenuModel) {
            menu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((MenuPresenterImpl) target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public final void close() {
        ContentProviderClient client = (ContentProviderClient) target;
        // The client is null when no provider matched the Uri given to the Context, Uri
        // constructor; release is then skipped.
        if (client != null) {
            client.release();
        }
    }

    /**
     * Hands the ad to the AdCallbackHandler in target unchanged.
     */
    @Override
    public final void d(As ad) {
        ((AdCallbackHandler) target).handle(ad);
    }

    @Override
    public final void e(w2_2 event) {
        ((Hd) target).c(event);
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) target;
        // Null is returned both without a client and when the remote query fails, so callers get
        // the same answer for either case.
        if (client == null) {
            return null;
        }
        try {
            // The selection is fixed as "query = ?", so its single placeholder is filled from the
            // first selection argument; sort order and cancellation signal are null.
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        CoordinatorLayout layout = (CoordinatorLayout) target;
        // Work happens only when the insets differ from those last stored on the layout, so
        // repeated dispatch of equal insets triggers no relayout.
        if (!Objects.equals(layout.M, insets)) {
            layout.M = insets;
            int insetTop = insets.getSystemWindowInsetTop();
            boolean drawStatusBar = insetTop > 0;
            layout.N = drawStatusBar;
            // A positive top inset sets N; drawing is skipped only when there is no such inset and
            // no background, e.g. a top inset of 0 on a layout without background gives
            // setWillNotDraw(true).
            layout.setWillNotDraw(!drawStatusBar && layout.getBackground() == null);
            InsetsImpl impl = insets.impl;
            if (!impl.isConsumed()) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = layout.getChildAt(i);
                    WeakHashMap viewMap = ViewCompatHelper.viewMap;
                    if (child.getFitsSystemWindows() && ((CoordinatorParams) child.getLayoutParams()).behavior != null
                            && impl.isConsumed()) {
                        break;
                    }
                }
            }
            layout.requestLayout();
        }
        // Returned as received whether or not they changed.
        return insets;
    }

    @Override
    public final boolean perform(View view) {
        ViewPager2 pager = (ViewPager2) view;
        PagerAccessibilityProvider provider = (PagerAccessibilityProvider) target;
        // The page before the view's current one, e.g. item 3 gives 2; the change is then applied
        // through the provider's own pager rather than the view passed in.
        int previousItem = pager.getCurrentItem() - 1;
        ViewPager2 owner = provider.pager;
        // The page change is made only when user input is enabled on the owner; the action still
        // reports success.
        if (owner.isUserInputEnabled()) {
            owner.setCurrentItem(previousItem);
        }
        return true;
    }

    @Override
    public final void i(Object result) {
        androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
        // Takes the first pending entry from the target's C queue; with none left, only a warning
        // carrying this object's string form is logged.
        E_2 info = (E_2) ((androidx.fragment.app.H_2) target).C.pollFirst();
        StringBuilder builder;
        if (info == null) {
            builder = new StringBuilder("No Activities were started for result for ");
            builder.append(this);
        } else {
            FragmentStore store = ((androidx.fragment.app.H_2) target).c;
            String who = info.z;
            // The entry's who string locates the fragment in the store; a match receives the
            // result code and data and ends the method, while no match logs a warning naming that
            // id.
            androidx.fragment.app.q_2 fragment = store.findFragmentByWho(who);
            if (fragment != null) {
                int resultCode = activityResult.z;
                fragment.J(info.A, resultCode, activityResult.A);
                return;
            }
            builder = new StringBuilder("Activity result delivered for unknown Fragment ");
            builder.append(who);
        }
        Log.w("FragmentManager", builder.toString());
    }

    @Override
    public final DataLoader build(LoaderRegistry registry) {
        // Type 15 loads assets with this instance as stream factory, 17 loads resource ids through
        // the registry's Uri to AssetFileDescriptor loader, 18 loads local Uris with this as
        // fetcher factory, and any other type builds a URL loader over target as cache; the type
        // 19 constructor creates that cache.
        switch (type) {
            case 15:
                return new AssetLoader((AssetManager) target, this);
            case 17:
                return new ResourceIdLoader((Resources) target, registry.build(Uri.class, AssetFileDescriptor.class));
            case 18:
                return new LocalUriLoader(this);
            default:
                return new UrlLoader((LoaderCache) target);
        }
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 buildUriFetcher(Uri uri) {
        // target must be the ContentResolver given at construction; the Uri is passed along with a
        // fixed 0.
        return new com.bumptech.glide.load.data.a_2((ContentResolver) target, uri, 0);
    }

    @Override
    public final void accept(ApiClient client, Object taskSource) {
        try {
            BaseClient baseClient = (AppSetClient) client;
            TaskSource source = (TaskSource) taskSource;
            AppSetService service = (AppSetService) baseClient.getService();
            AppSetIdCallback callback = new AppSetIdCallback(source);
            // The request is written as interface token, an int 1, a header section and the
            // callback binder, in that order; the callback wraps the task source, so nothing but
            // an exception is read back here.
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int version = AppSetParcels.version;
            data.writeInt(1);
            ParcelWriter.finishHeader(data, ParcelWriter.beginHeader(data, 20293));
            data.writeStrongBinder(callback);
            Parcel reply = Parcel.obtain();
            try {
                service.remote.transact(1, data, reply, 0);
                // readException rethrows an exception reported by the remote side, so such a
                // failure surfaces in this call.
                reply.readException();
            } finally {
                // Both parcels are recycled on success and failure alike, since they came from
                // Parcel.obtain.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions such as RemoteException from transact leave
            // accept unwrapped, though accept declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final k_2 buildAssetFetcher(AssetManager manager, String path) {
        return new k_2(manager, path, 0);
    }

    @Override
    public final int getWeight(Object font) {
        // Both font readers cast to FontEntry, so any other object throws ClassCastException.
        return ((FontEntry) font).weight;
    }

    @Override
    public final boolean isItalic(Object font) {
        return ((FontEntry) font).italic;
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        MenuPresenterImpl presenter = (MenuPresenterImpl) target;
        // The presenter's own menu yields false at once; any other menu must be a SubMenuModel
        // with a non-null item, or the cast or getClass call throws before the callback is asked,
        // and without a callback the answer is false.
        if (menu == presenter.menu) {
            return false;
        }
        ((SubMenuModel) menu).item.getClass();
        MenuPresenterCallback callback = ((MenuPresenterImpl) target).callback;
        return callback != null ? callback.onOpenSubMenu(menu) : false;
    }

    @Override
    public final Object convert(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public final void onReportServiceBinding(ConnectionStatus status) {
        // Status code 0 requests the remote service with null as first argument and the client's
        // scopes; any other code goes to the failure listener, and is dropped when none is set.
        if (status.statusCode == 0) {
            BaseClient client = (BaseClient) target;
            client.getRemoteService(null, client.getScopes());
            return;
        }
        ConnectionFailedListener listener = ((BaseClient) target).failedListener;
        if (listener != null) {
            listener.onConnectionFailed(status);
        }
    }

    public final void addAdMobExtras(Bundle extras) {
        AdRequestData data = (AdRequestData) target;
        String name = AdMobAdapter.class.getName();
        // Extras are stored under the AdMobAdapter class name, replacing any bundle already there
        // for that adapter.
        data.networkExtras.putBundle(name, extras);
        // Setting _emulatorLiveAds to true removes the test device that the type 21 constructor
        // added; a missing key reads as false and leaves it in place.
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && extras.getBoolean("_emulatorLiveAds")) {
            ((AdRequestData) target).testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        // Type 1 does nothing here; other types run the item logic of the popup's listener (target,
        // a DispatchWrapper), and the method always returns false.
        switch (type) {
            case 1:
                break;
            default:
                {
                    DispatchWrapper listener = (DispatchWrapper) target;
                    if (listener != null) {
                        DispatchWrapper delegate = listener;
                        int delegateType = delegate.type;
                        // Stays empty for item ids neither branch knows, and an empty action
                        // suppresses the analytics event.
                        String action = "";
                        switch (delegateType) {
                            case 22:
                                {
                                    // Copy / share menu of the quote detail screen
                                    Utils.clickFeedback((DetailActivity) delegate.payload);
                                    // Click feedback runs before the id is checked, so it fires
                                    // for every item, known or not.
                                    int itemId = item.getItemId();
                                    if (itemId == 2131362034) {
                                        DetailActivity activity = (DetailActivity) delegate.payload;
                                        try {
                                            ArrayList quotes = MainActivity.textQuotes;
                                            // The text comes from the shared quote list at the
                                            // screen's quoteIndex when that list is non-empty,
                                            // else from the screen's own description;
                                            // Html.fromHtml drops the markup so plain text is
                                            // copied.
                                            String text = Html.fromHtml(quotes != null && quotes.size() > 0
                                                    ? ((Quote) MainActivity.textQuotes.get(activity.quoteIndex))
                                                    .getDescription() : activity.quoteDescription).toString();
                                            ((ClipboardManager) activity.getSystemService("clipboard"))
                                                    .setPrimaryClip(ClipData.newPlainText("", text));
                                            Utils.showSnackbar(activity.rootLayout, activity.snackbarAnchor,
                                                    activity.getResources().getString(2131951723), -1);
                                        } catch (Exception e) {
                                            // A failure anywhere above shows an error snackbar and
                                            // logs the exception; action is still set below, so
                                            // COPY_TEXT is recorded even then.
                                            Utils.showSnackbar(activity.rootLayout, activity.snackbarAnchor,
                                                    activity.getResources().getString(2131951752), -1);
                                            Utils.logException(e);
                                        }
                                        action = "COPY_TEXT";
                                    } else if (itemId == 2131362611) {
                                        DetailActivity activity = (DetailActivity) delegate.payload;
                                        try {
                                            // The snackbar appears before the share text is built,
                                            // so it shows even when building or starting the
                                            // chooser then fails.
                                            Utils.showSnackbar(activity.rootLayout, activity.snackbarAnchor,
                                                    activity.getResources().getString(2131952084), -1);
                                            ArrayList quotes = MainActivity.textQuotes;
                                            String text = Html.fromHtml(quotes != null && quotes.size() > 0
                                                    ? ((Quote) MainActivity.textQuotes.get(activity.quoteIndex))
                                                    .getDescription() : activity.quoteDescription).toString();
                                            Intent intent = new Intent("android.intent.action.SEND");
                                            intent.setType("text/plain");
                                            intent.putExtra("android.intent.extra.TEXT", text);
                                            activity.startActivity(Intent.createChooser(intent,
                                                    activity.getResources().getString(2131952083)));
                                        } catch (Exception e) {
                                            Utils.showSnackbar(activity.rootLayout, activity.snackbarAnchor,
                                                    activity.getResources().getString(2131951752), -1);
                                            Utils.logException(e);
                                        }
                                        action = "SHARE_TEXT";
                                    }
                                    // One event per handled item, tagged with the screen's class
                                    // name and DETAIL_TEXT_QUOTE.
                                    if (!action.isEmpty()) {
                                        DetailActivity activity = (DetailActivity) delegate.payload;
                                        Utils.logEvent(activity.firebaseAnalytics, activity.className,
                                                "DETAIL_TEXT_QUOTE", action);
                                    }
                                    break;
                                }
                            // Any delegate type other than 22 is treated as the preview screen, so
                            // payload must then be a QuotePreviewActivity.
                            default:
                                {
                                    // Set-as-wallpaper menu of the quote preview screen
                                    Utils.clickFeedback((QuotePreviewActivity) delegate.payload);
                                    int itemId = item.getItemId();
                                    // The three wallpaper items map to the home, lock or both
                                    // targets passed to applyWallpaper; other ids do nothing and
                                    // log no event.
                                    if (itemId == 2131362176) {
                                        QuotePreviewActivity.applyWallpaper((QuotePreviewActivity) delegate.payload, "home");
                                        action = "SET_AS_HOMESCREEN";
                                    } else if (itemId == 2131362177) {
                                        QuotePreviewActivity.applyWallpaper((QuotePreviewActivity) delegate.payload, "lock");
                                        action = "SET_AS_LOCKSCREEN";
                                    } else if (itemId == com.galnonia.torvevio.R.id.set_both_screens) {
                                        QuotePreviewActivity.applyWallpaper((QuotePreviewActivity) delegate.payload, "both");
                                        action = "SET_AS_BOTH_SCREENS";
                                    }
                                    if (!action.isEmpty()) {
                                        QuotePreviewActivity activity = (QuotePreviewActivity) delegate.payload;
                                        Utils.logEvent(activity.analytics, activity.logTag,
                                                "PREVIEW_SCREEN", action);
                                    }
                                    break;
                                }
                        }
                    }
                    break;
                }
        }
        return false;
    }

    public final Set getUnmodifiableSet() {
        // Locks on the set itself only while wrapping it; the returned view reflects later
        // changes, and reads through it take no lock.
        synchronized ((Set) target) {
            return Collections.unmodifiableSet((Set) target);
        }
    }

    public final androidx.fragment.app.H_2 getSupportFragmentManager() {
        return ((androidx.fragment.app.s_2) target).D;
    }

    public final void noteStateNotSaved() {
        ((androidx.fragment.app.s_2) target).D.N();
    }

    public final PooledBuffer obtain() {
        PooledBuffer buffer;
        // target is the queue from the type 14 constructor; an ArrayDeque is not thread-safe, so
        // every access is made under its own lock.
        synchronized ((Queue) target) {
            buffer = (PooledBuffer) ((Queue) target).poll();
        }
        // An empty pool yields a new buffer, so callers always get one.
        return buffer == null ? new PooledBuffer() : buffer;
    }

    public final void release(PooledBuffer buffer) {
        synchronized ((Queue) target) {
            // The pool keeps at most 10 buffers: with 10 already queued, the 11th returned buffer
            // is dropped rather than stored.
            if (((Queue) target).size() < 10) {
                ((Queue) target).offer(buffer);
            }
        }
    }

    public final ConsentComponent buildConsentComponent() {
        Application application = (Application) target;
        // Fails with IllegalStateException naming android.app.Application when no application was
        // set.
        if (application == null) {
            String message = String.valueOf(Application.class.getCanonicalName()).concat(" must be set");
            throw new IllegalStateException(message);
        }
        ConsentComponent component = new ConsentComponent();
        component.self = component;
        if (application == null) {
            throw new NullPointerException("instance cannot be null");
        }
        // Providers are created in dependency order: each constructor receives only providers
        // assigned above it, so moving a line above another it reads would hand it an unset field.
        InstanceProvider applicationProvider = new InstanceProvider(application);
        component.applicationProvider = applicationProvider;
        component.contextProvider = CachedProvider.of(new ContextProvider(applicationProvider, 0));
        component.defaultProvider = CachedProvider.of(DefaultFactory.INSTANCE);
        // The executor factory holds the component and type 29, and the executor provider pairs it
        // with the shared default source.
        ExecutorFactory executorFactory = (ExecutorFactory) (component.executorFactory = new ExecutorFactory(29, component));
        BaseProvider defaultSource = Providers.defaultSource;
        component.executorProvider = CachedProvider.of(new ExecutorProvider(executorFactory, defaultSource));
        ValueProvider contextProvider = (ValueProvider) component.contextProvider;
        component.infoProvider = new InfoProvider(applicationProvider, contextProvider);
        ValueProvider lazyProvider = CachedProvider.of(new SwitchDelegate(0, defaultSource));
        component.lazyProvider = lazyProvider;
        PreferencesProvider preferencesProvider = new PreferencesProvider(applicationProvider, contextProvider);
        component.preferencesProvider = preferencesProvider;
        StoreProvider storeProvider = new StoreProvider(lazyProvider, preferencesProvider, contextProvider);
        component.storeProvider = storeProvider;
        ValueProvider defaultProvider = (ValueProvider) component.defaultProvider;
        ValueProvider executorProvider = (ValueProvider) component.executorProvider;
        ValueProvider infoProvider = (ValueProvider) component.infoProvider;
        // The form provider takes seven providers built above, including the store provider, which
        // itself depends on the lazy, preferences and context providers.
        FormProvider formProvider = (FormProvider) (component.formProvider = new FormProvider(applicationProvider,
                defaultProvider, contextProvider, executorProvider, infoProvider, storeProvider, lazyProvider));
        // The consent provider is built last, combining the context, form and executor providers
        // with tag 17.
        component.consentProvider = CachedProvider.of(new TripleDelegate(contextProvider, formProvider, executorProvider, 17));
        return component;
    }

    public MultiDelegate(int type) {
        this.type = type;
        // Type 14 gets an ArrayDeque for the buffer pool, 19 a LoaderCache for build's default
        // branch, 20 no target, 21 an AdRequestData, and any other type a HashSet, as read by
        // getUnmodifiableSet.
        if (type != 14) {
            switch (type) {
                case 19:
                    target = new LoaderCache();
                    return;
                case 20:
                    target = null;
                    return;
                case 21:
                    {
                        // The emulator is registered as a test device by default
                        AdRequestData data = new AdRequestData();
                        target = data;
                        data.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                        return;
                    }
                default:
                    target = new HashSet<>();
                    return;
            }
        }
        target = new ArrayDeque<>();
    }

    public MultiDelegate(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public MultiDelegate(Context context, Uri uri) {
        type = 6;
        // Type 6: the client may be null when no provider serves the Uri, which query and close
        // both tolerate; close must be called to release a client that was acquired.
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public MultiDelegate(Uri contentUri, ClipDescription description, Uri linkUri) {
        type = 8;
        // Type 8: API 25 and later get a ContentInfoApi25, older devices a TripleDelegate tagged 4
        // holding the same three values.
        target = Build.VERSION.SDK_INT >= 25 ? new ContentInfoApi25(contentUri, description, linkUri)
                : new TripleDelegate(contentUri, description, linkUri, 4);
    }

    public MultiDelegate(View view) {
        type = 7;
        InsetsController controller;
        // Type 7: on API 30 and later the API 30 controller is used and its view set explicitly;
        // earlier versions use the base controller for the view.
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerApi30 api30 = new InsetsControllerApi30(view);
            controller = api30;
            api30.view = view;
        } else {
            controller = new InsetsController(view);
        }
        target = controller;
    }

    public MultiDelegate(WindowInsetsController windowController) {
        type = 7;
        // Wraps an existing platform controller with no view, again as type 7.
        InsetsControllerApi30 api30 = new InsetsControllerApi30(null);
        api30.controller = windowController;
        target = api30;
    }

    public MultiDelegate(WorkDatabase database) {
        type = 13;
        // Type 13: the database is checked under the name workDatabase before being kept.
        NullChecks.checkNotNull(database, "workDatabase");
        target = database;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable, checked or not, is thrown as is;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}

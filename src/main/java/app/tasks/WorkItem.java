/*
 * Runs one of many small deferred jobs, chosen by phase in run(), through two slots whose types
 * change per phase: value and target. Phases 0 to 10 update v0_2, k1_2 and L0_2 objects (triggers,
 * consent, session id, current screen, component setup). Phases 11 to 17 complete or chain X2
 * listeners, and 18 reacts to a finished future. Phases 19 to 27 handle repository events, web
 * socket messages, scheduling, a feedback dialog, network listener removal and a backoff increase.
 * Every other phase drains a LimitedDispatcher queue, replacing value with each next Runnable.
 * Only phase 18 changes what toString() reports.
 */
package app.tasks;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.util.SparseArray;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.KI;
import com.google.android.gms.internal.ads.Ou;
import com.google.android.gms.internal.measurement.N4_2;
import com.google.android.gms.internal.measurement.Q4_2;
import com.google.android.gms.internal.measurement.R1_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.common.util.concurrent.Futures;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import S2.C_2;
import S2.D_2;
import S2.H0_2;
import S2.H_2;
import S2.I0_2;
import S2.L0_2;
import S2.M0_2;
import S2.O_2;
import S2.Q_2;
import S2.S_2;
import S2.T0_2;
import S2.W0_2;
import S2.W_2;
import S2.c0_2;
import S2.d1_2;
import S2.d_2;
import S2.e1_2;
import S2.e_2;
import S2.f0_2;
import S2.i_2;
import S2.k1_2;
import S2.m_2;
import S2.n0_2;
import S2.o0_2;
import S2.r1_2;
import S2.s1_2;
import S2.u1_2;
import S2.u_2;
import S2.v0_2;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;
import concurrency.LimitedDispatcher;
import connectivity.NetworkMonitor;
import database.ChildKey;
import database.Constants;
import database.Repo;
import database.RepoEvent;
import database.Scheduler;
import events.Event;
import logging.LogWrapper;
import measurement.SessionManager;
import measurement.TriggerFutureCallback;
import retry.AtomicBackoff;
import retry.BackoffState;
import socket.WebSocketConnection;
import socket.WebSocketException;
import tasks.DirectExecutor;
import util.ToStringHelper;
import util.ToStringValueHolder;

// Runnable whose work is selected by phase.
public final class WorkItem implements Runnable {
    /**
     * Values 0 to 27 each have their own branch in run(); any other value runs the dispatcher
     * loop.
     */
    public final int phase;
    /**
     * Not final, because the dispatcher loop in the default branch overwrites it with each next
     * Runnable it pulls.
     */
    public Object value;
    public final Object target;

    public WorkItem(Object value, Object target, int phase) {
        this.phase = phase;
        this.value = value;
        this.target = target;
    }

    /**
     * Takes the same three values as the constructor above, with target first and value last.
     */
    public WorkItem(Object target, int phase, Object value) {
        this.phase = phase;
        this.value = value;
        this.target = target;
    }

    /**
     * Fixes phase 9, which appends runnable to the O list of service.
     */
    public WorkItem(k1_2 service, Runnable runnable) {
        phase = 9;
        value = service;
        target = runnable;
    }

    /**
     * Used by phase 13. Reads listener d and calls it with the completed task in value, both
     * inside one synchronized block on c. Nothing is called when d is null.
     */
    private void notifySuccess() {
        synchronized (((X2.o_2) target).c) {
            Object listener = ((X2.o_2) target).d;
            if (((X2.d_2) listener) != null) {
                ((X2.d_2) listener).a((X2.i_2) value);
            }
        }
    }

    /**
     * Used by phase 14. Takes the exception from value through k() and gives it to listener d,
     * while holding the lock on c.
     */
    private void notifyFailure() {
        synchronized (((X2.o_2) target).c) {
            Object listener = ((X2.o_2) target).d;
            if (((X2.e_2) listener) != null) {
                X2.e_2 failureListener = (X2.e_2) listener;
                Exception e = ((X2.i_2) value).k();
                // A null result from k() throws NullPointerException here, so the listener never
                // receives null.
                Preconditions.checkNotNull(e);
                failureListener.e(e);
            }
        }
    }

    @Override
    public void run() {
        // flag starts true and is cleared in phases 1 and 3. count is only used by the dispatcher
        // loop in the default branch.
        boolean flag = true;
        int count = 0;
        switch (this.phase) {
            case 0: {
                ((f0_2) target).z.Z();
                if (((d_2) value).B.g() == null) {
                    k1_2 service = ((f0_2) target).z;
                    d_2 entry = (d_2) value;
                    service.getClass();
                    String appId = entry.z;
                    Preconditions.checkNotNull(appId);
                    s1_2 app = service.L(appId);
                    if (app != null) {
                        service.l(entry, app);
                    }
                } else {
                    k1_2 service = ((f0_2) target).z;
                    d_2 entry = (d_2) value;
                    service.getClass();
                    String appId = entry.z;
                    Preconditions.checkNotNull(appId);
                    s1_2 app = service.L(appId);
                    if (app != null) {
                        service.I(entry, app);
                    }
                }
                return;
            }
            // A null interceptor, or the one already in D, is always stored. A different
            // interceptor throws IllegalStateException from checkState when D is already set.
            case 1: {
                v0_2 service = ((c0_2) target).O;
                c0_2.d(service);
                R1_2 interceptor = (R1_2) value;
                service.u();
                service.B();
                if (!(interceptor == null || interceptor == service.D)) {
                    if (service.D != null) {
                        flag = false;
                    }
                    Preconditions.checkState(flag, "EventInterceptor already set.");
                }
                service.D = interceptor;
                return;
            }
            case 2: {
                v0_2 service = (v0_2) value;
                List list = (List) target;
                service.u();
                // Below API 30 the list is dropped without any effect.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray registered = service.s().F();
                    for (d1_2 trigger : (List<d1_2>) list) {
                        // skip triggers already registered at this or a later time
                        if (registered.contains(trigger.B) && (Long) registered.get(trigger.B) >= trigger.A) {
                            continue;
                        }
                        service.V().add(trigger);
                    }
                    // a0() runs once after the whole list is processed, even when every trigger
                    // was skipped.
                    service.a0();
                }
                return;
            }
            // flag stays true only when an earlier id exists and differs from the new one. For
            // example P = "a" and id = "b" stores "b" and calls G(), while P = null or P = "b"
            // stores the id without calling G().
            case 3: {
                v0_2 service = (v0_2) value;
                String id = (String) target;
                D_2 settings = service.v();
                String current = settings.P;
                if (current == null || current.equals(id)) {
                    flag = false;
                }
                settings.P = id;
                if (flag) {
                    service.v().G();
                }
                return;
            }
            // A session id is reported only when the x0 flag is on, analytics storage consent is
            // granted, A(now) is false and the stored R value is not 0. Every other path sends
            // null through g0 instead.
            case 4: {
                SessionManager manager = ((v0_2) target).A();
                ((Q4_2) N4_2.A.get()).getClass();
                Long sessionId;
                if (manager.q().F(null, u_2.x0)) {
                    if (manager.s().G().i(n0_2.ANALYTICS_STORAGE)) {
                        Q_2 prefs = manager.s();
                        ((DefaultClock) manager.c()).getClass();
                        if (!prefs.A(System.currentTimeMillis()) && manager.s().R.a() != 0L) {
                            sessionId = manager.s().R.a();
                        } else {
                            sessionId = null;
                        }
                    } else {
                        H_2 log = manager.h();
                        log.K.d("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    }
                } else {
                    H_2 log = manager.h();
                    log.K.d("getSessionId has been disabled.");
                    sessionId = null;
                }
                if (sessionId != null) {
                    r1_2 utils = ((c0_2) ((v0_2) target).A).K;
                    c0_2.e(utils);
                    utils.S((com.google.android.gms.internal.measurement.V_2) value, sessionId);
                } else {
                    // A RemoteException from g0 is logged and not rethrown.
                    try {
                        ((com.google.android.gms.internal.measurement.V_2) value).g0(null);
                    } catch (RemoteException e) {
                        H_2 log = ((c0_2) ((v0_2) target).A).H;
                        c0_2.f(log);
                        log.F.c(e, "getSessionId failed with exception");
                    }
                }
                return;
            }
            case 5: {
                Q_2 prefs = ((v0_2) target).s();
                m_2 consent = (m_2) value;
                prefs.u();
                prefs.u();
                // A missing preference key passes null to m_2.b.
                m_2 stored = m_2.b(prefs.E().getString("dma_consent_settings", null));
                // The proposed settings are written only when o0_2.h accepts the proposed source a
                // against the stored one. Otherwise the proposal is only logged and nothing is
                // stored.
                if (o0_2.h(consent.a, stored.a)) {
                    SharedPreferences.Editor editor = prefs.E().edit();
                    editor.putString("dma_consent_settings", consent.b);
                    editor.apply();
                    H_2 log = ((v0_2) target).h();
                    m_2 applied = (m_2) value;
                    log.N.c(applied, "Setting DMA consent. consent");
                    if (((v0_2) target).q().F(null, u_2.O0)) {
                        L0_2 client = ((v0_2) target).z();
                        client.u();
                        client.B();
                        // With O0 on, the M0_2 task is sent when N() is false or A0() is at least
                        // 241200, and the method returns. The remaining cases, and O0 being off,
                        // fall through to I(false).
                        if (!client.N() || client.t().A0() >= 241200) {
                            L0_2 sender = ((v0_2) target).z();
                            sender.u();
                            sender.B();
                            sender.G(new M0_2(sender, 0));
                            return;
                        }
                    }
                    ((v0_2) target).z().I(false);
                } else {
                    H_2 log = ((v0_2) target).h();
                    Integer source = ((m_2) value).a;
                    log.L.c(source, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }
            case 6:
                ((v0_2) target).M((Boolean) value, true);
                return;
            // When D is null the failure is only logged. A null screen sends 0 and two nulls in
            // place of its c, a and b fields. P() runs only after k3 returns without a
            // RemoteException.
            case 7: {
                L0_2 client = (L0_2) target;
                C_2 service = client.D;
                if (service == null) {
                    client.h().F.d("Failed to send current screen to service");
                } else {
                    try {
                        I0_2 screen = (I0_2) value;
                        if (screen == null) {
                            service.k3(0L, null, null, ((L0_2) target).a().getPackageName());
                        } else {
                            service.k3(screen.c, screen.a, screen.b, ((L0_2) target).a().getPackageName());
                        }
                        ((L0_2) target).P();
                    } catch (RemoteException e) {
                        ((L0_2) target).h().F.c(e, "Failed to send current screen to the service");
                    }
                }
                return;
            }
            case 8: {
                L0_2 client = ((T0_2) target).B;
                ComponentName componentName = (ComponentName) value;
                client.u();
                // Clears D and calls J() only while D is set, so any repeated disconnect after the
                // first does nothing.
                if (client.D != null) {
                    client.D = null;
                    client.h().N.c(componentName, "Disconnected from device MeasurementService");
                    client.u();
                    client.J();
                }
                return;
            }
            // Z() runs before the append and b0() after it. O is created lazily on the first
            // queued runnable, and duplicate runnables are not filtered.
            case 9: {
                ((k1_2) value).Z();
                k1_2 service = (k1_2) value;
                Runnable runnable = (Runnable) target;
                service.m().u();
                if (service.O == null) {
                    service.O = new ArrayList<>();
                }
                service.O.add(runnable);
                ((k1_2) value).b0();
                return;
            }
            // Each component gets z() before it is assigned to its field on service, and C is
            // created last.
            case 10: {
                k1_2 service = (k1_2) target;
                service.m().u();
                service.J = new S_2(service);
                i_2 storage = new i_2(service);
                storage.z();
                service.B = storage;
                e_2 config = service.Q();
                W_2 provider = service.z;
                Preconditions.checkNotNull(provider);
                config.D = provider;
                W0_2 persistedState = new W0_2(service);
                persistedState.z();
                service.H = persistedState;
                u1_2 processor = new u1_2(service);
                processor.z();
                service.E = processor;
                H0_2 sessionTracker = new H0_2(service);
                sessionTracker.z();
                service.G = sessionTracker;
                e1_2 filter = new e1_2(service);
                filter.z();
                service.D = filter;
                service.C = new O_2(service);
                // Q and R are compared only to log a mismatch; setup continues either way.
                if (service.Q != service.R) {
                    H_2 log = service.h();
                    Integer initialized = service.Q;
                    Integer expected = service.R;
                    log.F.b(initialized, expected, "Not all upload components initialized");
                }
                // L is set before the database step and before F() runs.
                service.L = true;
                k1_2 started = (k1_2) target;
                started.m().u();
                i_2 database = started.B;
                k1_2.p(database);
                database.w0();
                // The first-open time in G is written only while G is still 0, so later runs keep
                // the first value.
                if (started.H.G.a() == 0L) {
                    KI firstOpen = started.H.G;
                    ((DefaultClock) started.c()).getClass();
                    firstOpen.c(System.currentTimeMillis());
                }
                started.F();
                return;
            }
            // When n() is true on value, u() is called on listener d and the continuation is not
            // called. Otherwise an X2.g_2 with an Exception cause passes that cause to d.s, other
            // failures go to s unchanged, and a result goes to t.
            case 11: {
                if (((X2.i_2) value).n()) {
                    ((X2.u_2) ((X2.o_2) target).d).u();
                    return;
                }
                Object result;
                try {
                    result = ((X2.a_2) ((X2.o_2) target).c).i((X2.i_2) value);
                } catch (X2.g_2 e) {
                    if (e.getCause() instanceof Exception) {
                        ((X2.u_2) ((X2.o_2) target).d).s((Exception) e.getCause());
                        return;
                    }
                    ((X2.u_2) ((X2.o_2) target).d).s(e);
                    return;
                } catch (Exception e) {
                    ((X2.u_2) ((X2.o_2) target).d).s(e);
                    return;
                }
                ((X2.u_2) ((X2.o_2) target).d).t(result);
                return;
            }
            // Same as phase 11, except the continuation returns another X2.i_2. A null return
            // fails target with NullPointerException. Otherwise target is attached to the returned
            // task through h, f and b, all on the executor X2.k_2.b.
            case 12: {
                X2.i_2 next;
                try {
                    next = (X2.i_2) ((X2.a_2) ((X2.p_2) target).d).i((X2.i_2) value);
                } catch (X2.g_2 e) {
                    if (e.getCause() instanceof Exception) {
                        ((X2.p_2) target).c.s((Exception) e.getCause());
                        return;
                    }
                    ((X2.p_2) target).c.s(e);
                    return;
                } catch (Exception e) {
                    ((X2.p_2) target).c.s(e);
                    return;
                }
                if (next == null) {
                    ((X2.p_2) target).e(new NullPointerException("Continuation returned null"));
                } else {
                    X2.p_2 listener = (X2.p_2) target;
                    DirectExecutor executor = X2.k_2.b;
                    next.h(executor, listener);
                    next.f(executor, (X2.p_2) target);
                    next.b(executor, (X2.p_2) target);
                }
                return;
            }
            case 13:
                notifySuccess();
                return;
            case 14:
                notifyFailure();
                return;
            case 15:
                // Uses the same locking as the two helpers and passes l() of value to b of
                // listener d when d is set.
                synchronized (((X2.o_2) target).c) {
                    Object listener = ((X2.o_2) target).d;
                    if (((X2.f_2) listener) != null) {
                        ((X2.f_2) listener).b(((X2.i_2) value).l());
                    }
                }
                return;
            // Chains on l() of value through d.c. Unlike phase 12, a CancellationException calls
            // a() on target, and other failures go to target.e rather than c.s.
            case 16: {
                X2.i_2 next;
                try {
                    next = ((X2.h_2) ((X2.p_2) target).d).c(((X2.i_2) value).l());
                } catch (X2.g_2 e) {
                    if (e.getCause() instanceof Exception) {
                        ((X2.p_2) target).e((Exception) e.getCause());
                        return;
                    }
                    ((X2.p_2) target).e(e);
                    return;
                } catch (CancellationException e) {
                    ((X2.p_2) target).a();
                    return;
                } catch (Exception e) {
                    ((X2.p_2) target).e(e);
                    return;
                }
                if (next == null) {
                    ((X2.p_2) target).e(new NullPointerException("Continuation returned null"));
                } else {
                    X2.p_2 listener = (X2.p_2) target;
                    DirectExecutor executor = X2.k_2.b;
                    next.h(executor, listener);
                    next.f(executor, (X2.p_2) target);
                    next.b(executor, (X2.p_2) target);
                }
                return;
            }
            // Completes value with the callable's result. An Exception goes to s directly, while
            // any other Throwable is wrapped in RuntimeException first.
            case 17:
                try {
                    ((X2.u_2) value).t(((Callable) target).call());
                } catch (Exception e) {
                    ((X2.u_2) value).s(e);
                } catch (Throwable e) {
                    ((X2.u_2) value).s(new RuntimeException(e));
                }
                return;
            // getDone expects a finished future. Its ExecutionException is unwrapped to the cause,
            // and a RuntimeException (including the one thrown for an unfinished future) or an
            // Error reaches v unchanged.
            case 18: {
                try {
                    Futures.getDone((Future) value);
                } catch (ExecutionException e) {
                    ((TriggerFutureCallback) target).v(e.getCause());
                    return;
                } catch (RuntimeException e) {
                    ((TriggerFutureCallback) target).v(e);
                    return;
                } catch (Error e) {
                    ((TriggerFutureCallback) target).v(e);
                    return;
                }
                TriggerFutureCallback callback = (TriggerFutureCallback) target;
                ((v0_2) callback.B).u();
                if (((v0_2) callback.B).q().F(null, u_2.I0)) {
                    SparseArray registered = ((v0_2) callback.B).s().F();
                    d1_2 trigger = (d1_2) callback.A;
                    registered.put(trigger.B, trigger.A);
                    ((v0_2) callback.B).s().y(registered);
                    v0_2 service = (v0_2) callback.B;
                    service.I = false;
                    service.J = 1;
                    H_2 log = service.h();
                    String uri = ((d1_2) callback.A).z;
                    log.M.c(uri, "Successfully registered trigger URI");
                    ((v0_2) callback.B).a0();
                } else {
                    v0_2 service = (v0_2) callback.B;
                    service.I = false;
                    service.a0();
                    H_2 log = ((v0_2) callback.B).h();
                    String uri = ((d1_2) callback.A).z;
                    log.M.c(uri, "registerTriggerAsync ran. uri");
                }
                return;
            }
            case 19: {
                Repo repository = (Repo) ((com.bumptech.glide.k_2) target).B;
                RepoEvent event = (RepoEvent) value;
                repository.getClass();
                ChildKey key = event.e().a.H();
                // Events whose path key from H() equals Constants.a go through k. All others,
                // including a null key, go through l, and the result of c(event, false) is passed
                // to e.
                repository.e((key != null && key.equals(Constants.a) ? repository.k : repository.l).c(event, false));
                return;
            }
            case 20: {
                WebSocketConnection connection = (WebSocketConnection) ((TriggerFutureCallback) target).B;
                String message = (String) value;
                // Messages are ignored while c is set. When e is non-null the message is added as
                // another frame. Otherwise a message of at most six characters that parses as an
                // integer sets the count. For example "3" calls d(3) and returns, "0" or "-2"
                // returns with nothing recorded, and "hello" becomes a single frame.
                if (!connection.c) {
                    connection.e();
                    if (connection.e != null) {
                        connection.b(message);
                    } else {
                        // a short numeric message announces the frame count
                        if (message.length() <= 6) {
                            try {
                                int frameCount = Integer.parseInt(message);
                                if (frameCount > 0) {
                                    connection.d(frameCount);
                                }
                                return;
                            } catch (NumberFormatException e) {
                                // not a frame count, handled as a single frame below
                            }
                        }
                        connection.d(1);
                        connection.b(message);
                    }
                }
                return;
            }
            case 21:
                // An EOFException cause is logged without the exception. Any other cause, or none,
                // is logged together with the exception. Both paths then call
                // WebSocketConnection.a.
                if (((WebSocketException) value).getCause() != null && ((WebSocketException) value).getCause() instanceof EOFException) {
                    ((WebSocketConnection) ((TriggerFutureCallback) target).B).j.a("WebSocket reached EOF.", null);
                } else {
                    ((WebSocketConnection) ((TriggerFutureCallback) target).B).j.a("WebSocket error.", (WebSocketException) value);
                }
                WebSocketConnection.a((WebSocketConnection) ((TriggerFutureCallback) target).B);
                return;
            // h is cleared before the runnable starts, so the runnable already sees it as null.
            case 22:
                ((Scheduler) target).h = null;
                ((Runnable) value).run();
                return;
            case 23:
                // Logging happens only while c() is true, and a() runs on each event in list
                // order. An exception from a() ends the loop and skips the remaining events.
                for (Event event : (ArrayList<Event>) value) {
                    if (((LogWrapper) ((R1_2) target).B).c()) {
                        ((LogWrapper) ((R1_2) target).B).a("Raising " + event.toString(), null);
                    }
                    event.a();
                }
                return;
            case 24:
                // The feedback text is appended to the activity before the dialog is shown.
                app.quotes.Utils.appendFeedback((Activity) value, app.quotes.Utils.feedbackText, false, "");
                ((Dialog) target).show();
                return;
            case 25:
                ((NetworkMonitor) target).c.unregisterNetworkCallback((ConnectivityManager.NetworkCallback) value);
                return;
            case 26:
                ((NetworkMonitor) target).b.unregisterReceiver((BroadcastReceiver) value);
                return;
            case 27: {
                BackoffState backoff = (BackoffState) value;
                long current = backoff.a;
                // Doubles the value, for example 500 becomes 1000. If doubling overflows to a
                // negative number, Math.max keeps the old value.
                long increased = Math.max(2L * current, current);
                AtomicBackoff owner = backoff.b;
                // The update and the log happen only if the shared value still equals the one this
                // state read. If another thread changed it first, nothing happens.
                if (owner.b.compareAndSet(current, increased)) {
                    Logger logger = AtomicBackoff.c;
                    logger.log(Level.WARNING, "Increased {0} to {1}", new Object[]{owner.a, increased});
                }
                return;
            }
            default: {
                // after 16 tasks in a row, hands itself back to the dispatcher when B.n0() asks for it
                do {
                    try {
                        ((Runnable) value).run();
                    } catch (Throwable e) {
                        // A throwing task is reported to the coroutine exception handler, and the
                        // loop goes on to the next task.
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
                    }
                    LimitedDispatcher dispatcher = (LimitedDispatcher) target;
                    AtomicIntegerFieldUpdater updater = LimitedDispatcher.F;
                    Runnable next = dispatcher.o0();
                    // An empty queue ends the loop without rescheduling.
                    if (next == null) {
                        return;
                    }
                    this.value = next;
                } while (++count < 16 || !((LimitedDispatcher) target).B.n0());
                LimitedDispatcher dispatcher = (LimitedDispatcher) target;
                // value already holds the next task, so the re-dispatched WorkItem starts with
                // that task.
                dispatcher.B.c(dispatcher, this);
                return;
            }
        }
    }

    @Override
    public String toString() {
        // For phase 18, a ToStringValueHolder holding the callback is linked after the helper's
        // current tail E through C_3 and becomes the new tail.
        switch (this.phase) {
            case 18: {
                ToStringHelper helper = Ou.o0(this);
                TriggerFutureCallback callback = (TriggerFutureCallback) this.target;
                ToStringValueHolder holder = new ToStringValueHolder();
                ((ToStringValueHolder) helper.E).C_3 = holder;
                helper.E = holder;
                holder.B = callback;
                return helper.toString();
            }
            default:
                return super.toString();
        }
    }
}

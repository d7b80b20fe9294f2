/*
 * Runs one of several jobs, picked by an integer type, casting the stored argument to the class
 * that job needs. Types 0, 2, 3, 4 and 5 each have their own branch, and every other value,
 * including 1, reaches the default branch. That branch sends a network request, retries it with
 * exponential backoff and jitter, checks the status and ETag, and returns the response stream or
 * throws IOException.
 */
package app.cache;

import ads.AdLoaderConfig;
import ads.AdServices;

import adutil.AdHelper;
import adutil.AdUtils;

import app.tasks.IntentAction;
import app.tasks.Sleeper;

import app.torvevio.core.DispatchWrapper;
import app.torvevio.core.Preconditions;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.J3_2;
import com.google.android.gms.internal.ads.K3_2;
import com.google.android.gms.internal.ads.Ou;
import com.google.android.gms.internal.measurement.D2_2;
import com.google.firebase.storage.v_2;

import core.AppInstance;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import network.NetworkRequest;

import retry.BackoffSender;

import signals.ViewSignalProvider;

import work.progress.StorageUri;

public final class TaskCallable implements Callable {
    public final int type;
    public final Object arg;

    /**
     * The argument must match the class the chosen branch casts to, otherwise call() throws
     * ClassCastException.
     */
    public TaskCallable(int type, Object arg) {
        this.type = type;
        this.arg  = arg;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.type) {

            // Trims the cache and rebuilds the journal when needed.
            case 0:
                // Locking on the cache object makes the trim, rebuild and counter reset one step
                // with respect to other code that synchronizes on the same cache.
                synchronized ((DiskCache) this.arg) {
                    // When the journal writer is null, nothing is trimmed or rebuilt.
                    if (((DiskCache) this.arg).journalWriter != null) {
                        ((DiskCache) this.arg).trimToSize();
                        if (((DiskCache) this.arg).journalRebuildRequired()) {
                            ((DiskCache) this.arg).rebuildJournal();
                            ((DiskCache) this.arg).redundantOpCount = 0;
                        }
                    }
                }
                return null;

            case 2: {
                Uri uri = (Uri) this.arg;
                AdHelper helper = AdUtils.defaultHelper;
                AdUtils utils = AdServices.INSTANCE.utils;
                return AdUtils.fromUri(uri);
            }

            case 3: {
                AdLoaderConfig config = (AdLoaderConfig) this.arg;
                String appId  = config.settings.appId;
                Context context = config.context;
                J3_2.t(context, false);
                J3_2 j3 = new J3_2(context, appId, false);
                return new K3_2(j3);
            }

            // compute view signals
            case 4:
                return ((ViewSignalProvider) this.arg).getViewSignals();

            case 5: {
                IntentAction      intentAction   = (IntentAction) this.arg;
                DispatchWrapper   dispatchWrapper = intentAction.dispatchWrapper;
                return new D2_2(dispatchWrapper);
            }

            // Opens the resulting stream, retrying with exponential backoff.
            default: {
                v_2 uploadTask = (v_2) this.arg;
                // Clears the cancel flag so an earlier cancellation does not end the new retry
                // loop at its first check.
                uploadTask.m.cancelled = false;
                NetworkRequest previous = uploadTask.t;
                // Disconnects the previous request's connection before a new request replaces it.
                if (previous != null) {
                    HttpURLConnection conn = previous.connection;
                    if (conn != null) conn.disconnect();
                }
                Object shared = NetworkRequest.sharedState;
                Uri uri2 = uploadTask.l.z;
                StorageUri requestFactory = new StorageUri(uri2);
                AppInstance firebaseApp = uploadTask.l.A.a;
                long bytesUploaded = uploadTask.q;
                NetworkRequest conn2 = new NetworkRequest();
                conn2.headers            = new HashMap();
                Preconditions.checkNotNull(firebaseApp);
                conn2.url = requestFactory;
                firebaseApp.checkNotDeleted();
                conn2.context = firebaseApp.context;
                firebaseApp.checkNotDeleted();
                String gmpAppId = firebaseApp.options.appId;
                conn2.headers.put("x-firebase-gmpid", gmpAppId);
                // Resumes from the bytes already counted, so 1024 bytes give "Range: bytes=1024-";
                // at zero no Range header is sent.
                if (bytesUploaded != 0L) {
                    conn2.headers.put("Range", "bytes=" + bytesUploaded + "-");
                }
                uploadTask.t = conn2;
                BackoffSender retry = uploadTask.m;
                retry.getClass();
                BackoffSender.clock.getClass();
                // The whole retry loop gets 600000 ms, ten minutes, measured on the elapsed-time
                // clock.
                long deadline = SystemClock.elapsedRealtime() + 600000L;
                Ou.I();
                conn2.perform(Ou.H(retry.authProvider));
                int sleepTime = 1000;
                while (true) {
                    BackoffSender.clock.getClass();
                    // Stops once the next sleep would pass the deadline. With sleepTime 32000 and
                    // 20 s left, no further attempt is made.
                    if ((SystemClock.elapsedRealtime() + sleepTime > deadline) || conn2.isSuccessful())
                        break;
                    int code = conn2.resultCode;
                    // Only 5xx codes, -2, 429 and 408 are retried. A 404 ends the loop, while a
                    // 503 sleeps and tries again.
                    if (code < 500 || code >= 600) {
                        if (!(code == -2 || code == 429 || code == 408))
                            break;
                    }
                    try {
                        Sleeper listener = BackoffSender.sleeper;
                        // Adds 0 to 249 ms of random jitter to each sleep.
                        int jitter = BackoffSender.random.nextInt(250);
                        listener.getClass();
                        Thread.sleep(sleepTime + jitter);
                    } catch (InterruptedException e) {
                        Log.w("ExponenentialBackoff", "thread interrupted during exponential backoff.");
                        // Restores the interrupt flag so the caller can still see the interruption
                        // after the loop ends.
                        Thread.currentThread().interrupt();
                        break;
                    }
                    // Delays run 1000, 2000, 4000, 8000, 16000, 32000 ms and then stay at 32000. A
                    // code of -2 while under 30000 resets the delay to 1000.
                    if (sleepTime < 30000) {
                        if (conn2.resultCode != -2) {
                            sleepTime *= 2;
                            Log.w("ExponenentialBackoff", "network error occurred, backing off/sleeping.");
                        } else {
                            Log.w("ExponenentialBackoff", "network unavailable, sleeping.");
                            sleepTime = 1000;
                        }
                    }
                    // Cancellation is checked after each sleep, before another attempt is sent.
                    if (retry.cancelled) break;
                    // Clears the last attempt's error and code so the next attempt's outcome is
                    // not mixed with the old one.
                    conn2.exception = null;
                    conn2.resultCode = 0;
                    Ou.I();
                    conn2.perform(Ou.H(retry.authProvider));
                }
                uploadTask.o = uploadTask.t.resultCode;
                Exception ex = uploadTask.t.exception;
                // If the request recorded no exception, an exception already stored on the task is
                // kept.
                if (ex == null) ex = uploadTask.n;
                uploadTask.n = ex;
                int httpStatus = uploadTask.o;
                // A status of 308 or any 2xx counts as success. It must also have no recorded
                // exception and pass the state check below.
                boolean ok = (httpStatus == 308) || (httpStatus >= 200 && httpStatus < 300);
                if (!ok || (uploadTask.n != null) || uploadTask.h != 4) {
                    throw new IOException("Could not open resulting stream.");
                }
                // read ETag
                String resultETag = null;
                Map responseHeaders = uploadTask.t.responseHeaders;
                if (responseHeaders != null) {
                    // Only the first ETag value is used.
                    List etagList = (List) responseHeaders.get("ETag");
                    if (etagList != null && etagList.size() > 0) {
                        resultETag = (String) etagList.get(0);
                    }
                }
                if (!TextUtils.isEmpty(resultETag)) {
                    String prevETag = uploadTask.u;
                    // If the ETag differs from the one seen before, the status is set to 409 and
                    // the read fails. A missing or empty ETag skips this comparison.
                    if (prevETag != null && !prevETag.equals(resultETag)) {
                        uploadTask.o = 409;
                        throw new IOException("The ETag on the server changed.");
                    }
                }
                // Stores the new ETag, possibly null, for comparison on the next call.
                uploadTask.u = resultETag;
                NetworkRequest finished = uploadTask.t;
                int resultLength = finished.resultLength;
                return finished.stream;
            }
        }
    }
}

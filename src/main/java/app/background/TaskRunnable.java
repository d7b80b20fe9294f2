/*
 * Runs one of several unrelated jobs on whatever thread executes it, picking the job by taskType
 * and casting target and argument to the types that job expects. Each case reads only its own
 * pair, so a caller must pass a matching combination or run fails with a ClassCastException. Cases
 * report back by completing a TaskCompleter, releasing an executor's semaphore or posting a
 * runnable to a handler. The default case copies a database out of a zip asset when it is missing
 * and then opens it. Case 11 makes blocking network requests, which Android rejects on the main
 * thread.
 */
package app.background;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.gms.internal.ads.W9;
import com.google.android.gms.internal.ads.h5_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.OnlinePhotosListActivity;
import com.galnonia.torvevio.activities.QuotePreviewActivity;
import com.galnonia.torvevio.activities.TextQuotesListActivity;
import com.galnonia.torvevio.models.UnsplashPhoto;

import app.actions.OnlinePhotosRunnable;
import com.bumptech.glide.Glide;
import callbacks.MainThreadTask;
import checks.Preconditions;
import concurrency.LimitedExecutor;
import concurrency.ThrottledExecutor;
import concurrency.TimedExecutor;
import app.db.QuoteDatabaseHelper;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import jobs.ResultTask;
import lifecycle.ActivityLifecycleTracker;
import listeners.ListenerRegistry;
import logging.Logger;
import states.StateMatcher;
import storage.DatabaseHolder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import tasks.TaskCompleter;
import app.quotes.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

/**
 * Classe que executa uma de várias tarefas conforme o tipo informado
 */
public final class TaskRunnable implements Runnable {

    /**
     * Chooses the case in run; values not listed, including 0 and 1, fall to the database-copy
     * default.
     */
    public final int taskType;
    /**
     * Receiver for the chosen case; its required type depends on taskType.
     */
    public final Object target;
    /**
     * Input for the chosen case, for example a Callable for 3, a Runnable for 4 to 6 and a URL
     * string for 11.
     */
    public final Object argument;

    /**
     * Construtor
     */
    public TaskRunnable(Object target, int taskType, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 2: {
                RemoteStore listener = (RemoteStore) target;
                Reachability reachability = (Reachability) argument;
                // Throws a NullPointerException at once if the target is null; the same idiom
                // recurs in later cases.
                listener.getClass();
                // Nothing happens when REACHABLE meets state 2, when UNREACHABLE meets state 3, or
                // when the network is disabled. Every other combination restarts the streams.
                if ((reachability.equals(Reachability.REACHABLE) && StateMatcher.matches(listener.stateTracker.state, 2)) ||
                    (reachability.equals(Reachability.UNREACHABLE) && StateMatcher.matches(listener.stateTracker.state, 3)) ||
                    !listener.networkEnabled) {

                } else {
                    Logger.log(1, "RemoteStore", "Restarting streams for network reachability change.");
                    listener.restartStreams();
                }
                break;
            }
            case 3: {
                TaskCompleter completer = (TaskCompleter) target;
                Callable callable = (Callable) argument;
                try {
                    // The callable's return value completes the task. On failure the exception is
                    // recorded in the completer and also rethrown wrapped, so the executing thread
                    // sees it too.
                    completer.setResult(callable.call());
                } catch (Exception e) {
                    completer.setException(e);
                    throw new RuntimeException(e);
                }
                break;
            }
            case 4: {
                ThrottledExecutor gate = (ThrottledExecutor) target;
                Runnable r = (Runnable) argument;
                gate.getClass();
                // The permit is given back whether the runnable returns or throws.
                try {
                    r.run();
                } finally {
                    gate.semaphore.release();
                }
                break;
            }
            case 5: {
                TimedExecutor gate = (TimedExecutor) target;
                Runnable r = (Runnable) argument;
                gate.getClass();
                // The start time in milliseconds is stamped before running, so the executor
                // records when the last task began, not when it ended.
                gate.lastRunTime = new Date().getTime();
                r.run();
                break;
            }
            case 6: {
                LimitedExecutor gate = (LimitedExecutor) target;
                Runnable r = (Runnable) argument;
                gate.getClass();
                // As in case 4, the finally hands the permit back even when the runnable throws,
                // so a failing task never leaves the semaphore one permit short.
                try {
                    r.run();
                } finally {
                    gate.semaphore.release();
                }
                break;
            }
            case 7: {
                f0_2 service = (f0_2) target;
                Intent intent = (Intent) argument;
                service.getClass();
                f0_2.a(intent);
                break;
            }
            case 8: {
                ResultTask task = (ResultTask) target;
                TaskCompleter completer = (TaskCompleter) argument;
                task.getClass();
                try {
                    // Unlike case 3, a failure here is only recorded in the completer and not
                    // rethrown, so the executing thread finishes normally.
                    Object result = task.compute();
                    completer.setResult(result);
                } catch (Exception e) {
                    completer.setException(e);
                }
                break;
            }
            case 9: W9.w(target); throw null;
            case 10: {
                ListenerRegistry entry = (ListenerRegistry) target;
                Object object = argument;
                entry.getClass();
                Preconditions.checkNotNull(object);
                com.google.firebase.storage.r_2 storageTask = (com.google.firebase.storage.r_2) entry.owner;
                // All three removals happen inside one synchronized block, so code synchronizing
                // on the same object never observes a listener removed from only some of them.
                synchronized (storageTask.a) {
                    ((HashMap)entry.listenerMap).remove(object);
                    ((Queue)entry.queue).remove(object);
                    ActivityLifecycleTracker.INSTANCE.remove(object);
                }
                break;
            }
            case 11: {
                // Trigger the photo's download location, then load the bitmap through Glide
                OnlinePhotosListActivity onlinePhotos = (OnlinePhotosListActivity) target;
                String photoUrl = (String) argument;
                onlinePhotos.getClass();
                try {
                    try {
                        // The photo is looked up at the activity's selected position. A cache
                        // entry of another type throws ClassCastException, which lands in the
                        // catch below.
                        UnsplashPhoto photo = (UnsplashPhoto) MainActivity.cachedItems.get(onlinePhotos.selectedPosition);
                        String url = photo.getDownloadLocation();
                        // A null or empty download location skips the trigger request and goes
                        // straight to loading the image.
                        if (!(url == null || url.isEmpty())) {
                            URL downloadLocation = new URL(url);
                            HttpURLConnection triggerConnection = (HttpURLConnection) downloadLocation.openConnection();
                            // The connect timeout is 60000 ms. The response body is read fully,
                            // and the connection is closed in finally even if reading fails.
                            triggerConnection.setConnectTimeout(60000);
                            triggerConnection.setDoInput(true);
                            triggerConnection.connect();
                            try {
                                InputStream triggerInput = triggerConnection.getInputStream();
                                Utils.readStream(new BufferedInputStream(triggerInput));
                            } finally {
                                triggerConnection.disconnect();
                            }
                        }
                        RequestBuilder<Bitmap> request = Glide.with(onlinePhotos.activity)
                                .asBitmap().load(photoUrl).timeout(60000)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                        FutureTarget<Bitmap> futureResult = request.submit();
                        // get blocks this thread until the bitmap is decoded or loading fails; a
                        // failure throws and reaches the catch below.
                        Bitmap bmp = futureResult.get();
                    } catch (Exception e) {
                        Utils.logException(e);
                        // Ordinary exceptions post code 1 to the main looper and leave the case
                        // before code 0 can be posted.
                        new Handler(Looper.getMainLooper()).post(new OnlinePhotosRunnable(onlinePhotos, 1));
                        break;
                    }
                } catch (Throwable e) {
                    // Any Throwable that is not handled above, such as an Error, posts code 2 and
                    // is then rethrown.
                    new Handler(Looper.getMainLooper()).post(new OnlinePhotosRunnable(onlinePhotos, 2));
                    throw e;
                }
                // Code 0 is posted only after both the trigger request and the image load succeed.
                new Handler(Looper.getMainLooper()).post(new OnlinePhotosRunnable(onlinePhotos, 0));
                break;
            }
            case 12:
                QuotePreviewActivity context = (QuotePreviewActivity) target;
                Handler handler = (Handler) argument;
                context.getClass();
                try {
                    String fileName = context.getString(R.string.app_name);
                    // The image goes into an app-named folder under the app's external pictures
                    // directory, which is created on first use.
                    File path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    File dir = new File(path, fileName);
                    if (!dir.exists()) dir.mkdirs();

                    // A fixed file name means each share overwrites the previous image.
                    File file = new File(dir, "shared_image.jpeg");

                    FileOutputStream stream = new FileOutputStream(file);
                    try {
                        // JPEG at quality 100. The stream is closed in finally even if compression
                        // throws. A null previewBitmap raises an exception that the catch below
                        // logs as DOWNLOAD_FAILED.
                        MainActivity.previewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                    } finally {
                        stream.close();
                    }

                    String authority = context.getApplicationContext().getPackageName() + ".fileprovider";
                    String link = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

                    Intent intent = new Intent();
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        uri = FileProvider.getUriForFile(context, authority, file);
                    } else {
                        uri = Uri.fromFile(file);
                    }

                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("image/*");

                    intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, "More: " + link);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);

                    Intent sendIntent = Intent.createChooser(intent, context.getString(R.string.share_title));
                    List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);

                    // Every app that resolves the chooser intent is also granted read and write
                    // access to the Uri directly, on top of the read flag set on the intent.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    context.startActivity(sendIntent);

                } catch (Exception e) {
                    Utils.logException(e);
                    Utils.logEvent(context.analytics, context.logTag, "PREVIEW_SCREEN", "DOWNLOAD_FAILED");
                }
                // Reached after success and after any caught exception, so the handler gets
                // message 1 in both cases.
                handler.post(new MainThreadTask(1));
                break;
            case 13:
                TextQuotesListActivity listActivity = (TextQuotesListActivity) target;
                View bannerView = (View) argument;
                listActivity.getClass();
                try {
                    // The drawing cache is enabled only for this capture. It is turned off again
                    // once Bitmap.createBitmap has built the preview image from it.
                    bannerView.setDrawingCacheEnabled(true);
                    bannerView.buildDrawingCache(true);
                    MainActivity.previewBitmap = Bitmap.createBitmap(bannerView.getDrawingCache());
                    bannerView.setDrawingCacheEnabled(false);

                    try {
                        // Case 12 shares MainActivity.previewBitmap from QuotePreviewActivity, so
                        // it is set before that activity is started.
                        Intent intent = new Intent(listActivity, QuotePreviewActivity.class);
                        intent.putExtra("FROM", "TEXT_QUOTE_SMALL");
                        listActivity.startActivity(intent);
                    }
                    catch (Exception e) {
                        Utils.logException(e);
                    }

                } catch (Exception e) {
                    Utils.logException(e);
                }
                break;
            default:
                // copia o bd
                h5_2 t = (h5_2) target;
                DatabaseHolder i = (DatabaseHolder) argument;
                t.getClass();
                // The helper is built from the target's fields and stored in the holder before the
                // file check, so the holder has it even if the copy then fails.
                QuoteDatabaseHelper c = new QuoteDatabaseHelper(
                        (Context)t.b,
                        t.c,
                        t.d,
                        (SQLiteDatabase.CursorFactory)t.f,
                        (DatabaseErrorHandler)t.g
                );
                i.helper = c;
                String str = (String)t.e;
                (str.startsWith("/") ? str.substring(1) : str).endsWith("/");
                W9.w(t.h);
                c.callback = (Runnable)t.i;

                // The existence check and the copy target both use this databases folder under the
                // app's data directory plus the helper's name.
                c.databaseDir = c.context.getApplicationInfo().dataDir + "/databases/";

                // verifica se o bd já existe em /databases
                File file = new File(c.databaseDir + c.name);

                // Only a missing file triggers the copy, so an existing database is opened as is.
                if (!file.exists()) {

                    // Opening and closing once first creates the databases directory and a
                    // database file, which the copy below then overwrites.
                    c.getReadableDatabase();
                    c.close();

                    InputStream is = null;
                    ZipInputStream zipIs = null;
                    try {
                        is = c.context.getAssets().open("fonts/test.zip");
                        BufferedInputStream bis = new BufferedInputStream(is);
                        zipIs = new ZipInputStream(bis);

                    } catch (IOException e) {
                        // Deleting the file means the next run sees it missing and retries the
                        // copy. The Error is not caught by catch (Exception) blocks.
                        file.delete();
                        throw new Error("Failed open DB fonts/test.zip");
                    }

                    String targetFile = c.databaseDir + c.name;
                    FileOutputStream fos = null;
                    try
                    {
                        fos = new FileOutputStream(targetFile);
                    }
                    catch (FileNotFoundException e)
                    {
                        file.delete();
                        throw new Error("Database not found in assets " + targetFile);
                    }

                    try
                    {
                        // Data is streamed in 1024-byte chunks; read returns -1 at the end of an
                        // entry, which ends the inner loop.
                        byte[] buffer = new byte[1024];
                        int read;

                        while(zipIs.getNextEntry() != null)
                        {
                            FileOutputStream fout = new FileOutputStream(targetFile);

                            try
                            {
                                while((read = zipIs.read(buffer)) > 0)
                                {
                                    fout.write(buffer, 0, read);
                                }

                                zipIs.closeEntry();
                            }
                            finally
                            {
                                fout.close();
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        // A partial copy is removed, so it is neither opened now nor taken as
                        // copied on the next run.
                        file.delete();
                        throw new Error("Failed to copy DB to " + targetFile);
                    }
                    finally
                    {
                        // Cleanup failures are printed rather than thrown, so they cannot replace
                        // the Error thrown from the catch above.
                        try {
                            fos.flush();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        try
                        {
                            fos.close();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        try {
                            is.close();
                            zipIs.close();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The callback runs only after a fresh copy, not when the database already
                    // existed.
                    if(c.callback != null)
                        c.callback.run();
                }

                // Reached in both paths, so the database is opened whether it was just copied or
                // was already present.
                c.getReadableDatabase();
                break;
        }
    }
}

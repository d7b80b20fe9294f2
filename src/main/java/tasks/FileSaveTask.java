package tasks;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.QuotePreviewActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.actions.MainDataCallback;
import app.actions.QuotePreviewRunnable;
import app.quotes.BackgroundUtils;
import app.quotes.DataLoadTask;
import app.quotes.Utils;

/**
 * The preview's save job (kind 6), run off the main thread: writes MainActivity.previewBitmap
 * as a JPEG into the folder, keeps the file in savedFile, then lets QuotePreviewRunnable finish on
 * the handler's thread. isBusy is set while the file is written.
 * The quote database download (kind 7): reads db/<name>.zip from Firebase Storage, restores it as
 * databases/wis.db and hands the callback, on the main thread, 111 (the Storage source) when the
 * restored database holds quotes, else 0.
 */
public final class FileSaveTask implements Runnable {
    public final QuotePreviewActivity activity;
    public final File folder;
    public final Handler handler;
    public final int kind;

    public Context context;
    public MainDataCallback callback;
    public String name;

    public FileSaveTask(QuotePreviewActivity activity, File folder, Handler handler, int kind) {
        this.activity = activity;
        this.folder = folder;
        this.handler = handler;
        this.kind = kind;
    }

    public FileSaveTask(Context context, MainDataCallback callback, String name, int kind) {
        // The download has no activity or folder. Its handler uses the main looper, so the
        // callback runs on the main thread.
        this(null, null, new Handler(Looper.getMainLooper()), kind);
        this.context = context;
        this.callback = callback;
        this.name = name;
    }

    @Override
    public final void run() {
        // Kind 7 never touches activity, which is null for it. Every other kind is the save job.
        if (kind == 7) {
            new DataLoadTask(name, bytes -> {
                long count = 0L;
                try {
                    // Creates the databases folder so it exists before the restore writes wis.db
                    // into it.
                    context.getDatabasePath("wis.db").getParentFile().mkdirs();
                    if (BackgroundUtils.restoreDatabase(context, bytes)) {
                        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("wis.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                        // 111 and 0 are result codes that the callback tells apart, not a row
                        // count.
                        count = DatabaseUtils.queryNumEntries(db, "QUOTE_DETAILS") > 0 ? 111L : 0L;
                        db.close();
                    }
                } catch (Exception e) {
                    Utils.logException(e);
                }
                // Any failure, including a restore that returns false, leaves count at 0, so the
                // callback still gets a result once this lambda runs.
                Long result = count;
                handler.post(() -> callback.onResult(result));
            }, 1).run();
            return;
        }
        activity.isBusy = true;
        try {
            // The name carries the current milliseconds, for example quote_1700000000000.jpg, so
            // successive saves get separate files.
            File file = new File(folder, "quote_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream stream = new FileOutputStream(file);
            MainActivity.previewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            // savedFile is set before QuotePreviewRunnable is posted, so the runnable sees the new
            // file.
            activity.savedFile = file;
            handler.post(new QuotePreviewRunnable(activity, 0));
        } catch (Exception e) {
            Utils.logException(e);
            handler.post(() -> {
                Utils.dismissDialog(activity.progressDialog);
                Utils.showSnackbar(activity.rootLayout, activity.previewImage,
                        activity.getString(R.string.msg_something_went_wrong), -1);
            });
        }
        // This is reached whether or not the write failed, because the exception is caught above.
        activity.isBusy = false;
    }
}

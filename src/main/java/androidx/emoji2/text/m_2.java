package androidx.emoji2.text;

import android.graphics.Bitmap;
import android.os.Handler;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.QuotePreviewActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.actions.QuotePreviewRunnable;
import app.quotes.Utils;

/**
 * The preview's save job (kind 6), run off the main thread: writes MainActivity.savedBannerBitmap
 * as a JPEG into the folder, keeps the file in savedFile, then lets QuotePreviewRunnable finish on
 * the handler's thread. isBusy is set while the file is written.
 */
public final class m_2 implements Runnable {
    public final QuotePreviewActivity activity;
    public final File folder;
    public final Handler handler;
    public final int kind;

    public m_2(QuotePreviewActivity activity, File folder, Handler handler, int kind) {
        this.activity = activity;
        this.folder = folder;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.isBusy = true;
        try {
            File file = new File(folder, "quote_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream stream = new FileOutputStream(file);
            MainActivity.savedBannerBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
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
        activity.isBusy = false;
    }
}

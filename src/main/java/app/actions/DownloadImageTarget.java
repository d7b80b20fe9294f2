/*
 * Receives a bitmap downloaded by Glide for one of two screens, picked by kind: 0 for the detail
 * image screen and any other value for the picture-quote list. On success the bitmap is handed to
 * the preview screen, which is opened with FROM set to PICTURE_QUOTE; on failure a snackbar
 * reports it and the failure is recorded; on clear the dialog is only dismissed. Each path
 * dismisses that screen's progress dialog, and each branch casts the activity to its screen's
 * class.
 */
package app.actions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.DetailQuoteImageActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.PictureQuotesListActivity;
import com.galnonia.torvevio.activities.QuotePreviewActivity;

import app.quotes.Utils;

public final class DownloadImageTarget extends CustomTarget<Bitmap> {
    public final int kind;
    public final AppCompatActivity activity;

    /**
     * kind 0 requires a DetailQuoteImageActivity and any other value a PictureQuotesListActivity;
     * a mismatch throws ClassCastException in the first callback that runs.
     */
    public DownloadImageTarget(AppCompatActivity activity, int i) {
        super();
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        int i = this.kind;
        AppCompatActivity activity = this.activity;
        // Kind 0 anchors the snackbar on the detail screen's root and bottom layouts; other kinds
        // use the list's content layout and recycler view, under a different analytics category.
        switch (i) {
            case 0:
                DetailQuoteImageActivity detailQuoteImageActivity = (DetailQuoteImageActivity) activity;
                Utils.dismissDialog(detailQuoteImageActivity.progressDialog);
                Utils.showSnackbar(detailQuoteImageActivity.rootLayout, detailQuoteImageActivity.bottomLayout, detailQuoteImageActivity.getString(R.string.err_sd_message), -1);
                Utils.logEvent(detailQuoteImageActivity.analytics, detailQuoteImageActivity.tag, "DETAIL_IMAGE_QUOTE", "DOWNLOAD_FAILED");
                Utils.recordFailure();
                return;
            default:
                PictureQuotesListActivity pictureQuotesListActivity = (PictureQuotesListActivity) activity;
                Utils.dismissDialog(pictureQuotesListActivity.progressDialog);
                Utils.showSnackbar(pictureQuotesListActivity.contentLayout, pictureQuotesListActivity.recyclerView, pictureQuotesListActivity.getString(R.string.err_sd_message), -1);
                Utils.logEvent(pictureQuotesListActivity.analytics, pictureQuotesListActivity.logTag, "LIST_IMAGE_QUOTES", "DOWNLOAD_FAILED");
                Utils.recordFailure();
                return;
        }
    }

    /**
     * Glide calls this when the target is cleared, such as when the request is cancelled; only the
     * progress dialog is dismissed and nothing is logged.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
        int i = this.kind;
        AppCompatActivity activity = this.activity;
        switch (i) {
            case 0:
                Utils.dismissDialog(((DetailQuoteImageActivity) activity).progressDialog);
                return;
            default:
                Utils.dismissDialog(((PictureQuotesListActivity) activity).progressDialog);
                return;
        }
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        // Both labels lead to the same call; saveAndPreview does its own switch on kind.
        switch (this.kind) {
            case 0:
            default:
                saveAndPreview((Bitmap) obj);
                return;
        }
    }

    /**
     * The bitmap is passed to QuotePreviewActivity through the static
     * MainActivity.previewBitmap, not through the intent, so it must be stored before the
     * activity starts.
     */
    public final void saveAndPreview(Bitmap bitmap) {
        int i = this.kind;
        AppCompatActivity activity = this.activity;
        switch (i) {
            case 0:
                try {
                    MainActivity.previewBitmap = bitmap;
                    DetailQuoteImageActivity detailQuoteImageActivity = (DetailQuoteImageActivity) activity;
                    Utils.dismissDialog(detailQuoteImageActivity.progressDialog);
                    detailQuoteImageActivity.getClass();
                    // A failure to start the preview is only logged, and the success event below
                    // is still sent, so DOWNLOAD_SUCCESS means the bitmap arrived, not that the
                    // preview opened.
                    try {
                        Intent intent = new Intent(detailQuoteImageActivity, (Class<?>) QuotePreviewActivity.class);
                        intent.putExtra("FROM", "PICTURE_QUOTE");
                        detailQuoteImageActivity.startActivity(intent);
                    } catch (Exception e) {
                        Utils.logException(e);
                    }
                    Utils.logEvent(detailQuoteImageActivity.analytics, detailQuoteImageActivity.tag, "DETAIL_IMAGE_QUOTE", "DOWNLOAD_SUCCESS");
                    return;
                } catch (Exception e2) {
                    Utils.dismissDialog(((DetailQuoteImageActivity) activity).progressDialog);
                    Utils.logException(e2);
                    return;
                }
            default:
                try {
                    MainActivity.previewBitmap = bitmap;
                    PictureQuotesListActivity pictureQuotesListActivity = (PictureQuotesListActivity) activity;
                    Utils.dismissDialog(pictureQuotesListActivity.progressDialog);
                    pictureQuotesListActivity.getClass();
                    try {
                        Intent intent2 = new Intent(pictureQuotesListActivity, (Class<?>) QuotePreviewActivity.class);
                        intent2.putExtra("FROM", "PICTURE_QUOTE");
                        pictureQuotesListActivity.startActivity(intent2);
                    } catch (Exception e3) {
                        Utils.logException(e3);
                    }
                    Utils.logEvent(pictureQuotesListActivity.analytics, pictureQuotesListActivity.logTag, "LIST_IMAGE_QUOTES", "DOWNLOAD_SUCCESS");
                    return;
                } catch (Exception e4) {
                    Utils.dismissDialog(((PictureQuotesListActivity) activity).progressDialog);
                    Utils.logException(e4);
                    return;
                }
        }
    }
}

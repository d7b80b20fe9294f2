/*
 * When the media scanner finishes with a file, opens the URI it reports in an ACTION_VIEW intent
 * started from the quote preview activity. The reported path argument is ignored.
 */
package app.actions;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.galnonia.torvevio.activities.QuotePreviewActivity;

public final class PreviewScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final QuotePreviewActivity activity;

    public PreviewScanCompletedListener(QuotePreviewActivity activity) {this.activity = activity; }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

}

/*
 * Used where a media scan needs a completion listener but neither the scanned path nor the
 * resulting URI matters.
 */
package app.quotes;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {

        /**
         * No-op scan-completion listener for media scanner.
         */

        @Override
        public final void onScanCompleted(String path, Uri uri) {
        }
    }

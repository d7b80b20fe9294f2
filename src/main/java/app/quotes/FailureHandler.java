/*
 * Reports a failed Storage task to the target its type names, ignoring the exception itself. Types
 * 0 and 1, the codes DataLoadTask uses, cast target to ByteCallback and deliver null; any other
 * type casts it to MainActivity, clears the download result, then finishes the download. A target
 * of the wrong kind for its type throws ClassCastException.
 */
package app.quotes;

import com.google.android.gms.tasks.OnFailureListener;
import com.galnonia.torvevio.activities.MainActivity;

public final class FailureHandler implements OnFailureListener {
    public final int type;
    /**
     * Failure: passes null to the byte callback, or clears the data shown by MainActivity.
     */

        public final Object target;

        public FailureHandler(int type, Object target) {
            this.type = type;
            this.target = target;
        }
        @Override
        public final void onFailure(Exception exc) {
            switch (type) {
                case 0:
                    ((ByteCallback) target).onBytesReady(null);
                    return;
                case 1:
                    ((ByteCallback) target).onBytesReady(null);
                    return;
                default:
                    MainActivity activity = (MainActivity) target;
                    activity.handleDownloadResult(null);
                    activity.finishDownload(null);
                    return;
            }
        }
    }

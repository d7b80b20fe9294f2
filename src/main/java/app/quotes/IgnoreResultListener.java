package app.quotes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Used where a completion callback is required but its outcome is not needed.
 */
public final class IgnoreResultListener implements OnCompleteListener {

        /**
         * Generic completion listener that ignores result content.
         */

        @Override
        public final void onComplete(Task task) {
        }
    }

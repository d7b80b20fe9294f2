package app.quotes;

import app.config.ConfigResult;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

/**
 * On success the result replaces Utils.remoteConfig; on failure the old value is kept.
 */
public final class ConfigLoadListener implements OnCompleteListener {
    /**
     * Handles remote-config fetch completion and stores global remote config.
     */

        @Override
        public final void onComplete(Task task) {
            task.isSuccessful();
            if (task.isSuccessful()) {

                // The task result must be a ConfigResult, or the cast throws.
                Utils.remoteConfig = (ConfigResult) task.getResult();
            } else {
                Objects.toString(task.getException());
            }
        }
    }

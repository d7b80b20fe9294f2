/*
 * Runs one of four startup jobs for the main screen, picked by kind: 0 fetches and activates
 * Firebase Remote Config, 1 and any other unmatched value call into the activity's own setup
 * methods, and 2 starts a background file task that is given a MainDataCallback. Kinds 0, 2 and
 * the default catch and log their failures; kind 1 lets an exception reach whoever runs the task.
 */
package app.actions;

import android.content.Context;

import com.galnonia.torvevio.activities.MainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config.RemoteConfigCallback;
import app.quotes.BackgroundUtils;
import app.quotes.Utils;

public final class MainStartupTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainStartupTask(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0: {
                // Static read kept from the original; the value is not used.
                boolean rateAppPrompt = MainActivity.showRateAppPrompt;
                mainActivity.getClass();
                try {
                    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                    FirebaseRemoteConfigSettings.Builder settings = new FirebaseRemoteConfigSettings.Builder();
                    // The fetch gives up after 60 seconds, and within 3600 seconds of a successful
                    // fetch cached values are used instead of a new network request.
                    settings.setFetchTimeoutInSeconds(60L);
                    settings.setMinimumFetchIntervalInSeconds(3600L);
                    remoteConfig.getClass();
                    remoteConfig.setConfigSettingsAsync(settings.build());
                    // Passing the activity ties the listener to its lifecycle, so it is removed if
                    // the activity stops before the fetch completes; the callback receives the
                    // activity, kind 2 and this config instance.
                    remoteConfig.fetchAndActivate().addOnCompleteListener(mainActivity, new RemoteConfigCallback(mainActivity, 2, remoteConfig));
                    return;
                } catch (Exception e) {
                    Utils.logException(e);
                    return;
                }
            }
            case 1: {
                boolean rateAppPrompt = MainActivity.showRateAppPrompt;
                // Not inside a try, unlike the other kinds, so an exception from
                // performStartupTask propagates out of run.
                mainActivity.performStartupTask();
                return;
            }
            case 2: {
                boolean rateAppPrompt = MainActivity.showRateAppPrompt;
                mainActivity.getClass();
                try {
                    Context applicationContext = mainActivity.getApplicationContext();
                    // The callback is built with the activity and kind 3 and is handed to the file
                    // task below.
                    MainDataCallback mainDataCallback = new MainDataCallback(mainActivity, 3);
                    int currentBackground = BackgroundUtils.currentBackground;
                    try {
                        // A new single-thread executor is made on every run and shut down once its
                        // one task is queued. Failures are logged, and the task is not retried.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new tasks.FileSaveTask(applicationContext, mainDataCallback, "db", 7));
                        executor.shutdown();
                        return;
                    } catch (Exception e2) {
                        Utils.logException(e2);
                        return;
                    }
                } catch (Exception e3) {
                    Utils.logException(e3);
                    return;
                }
            }
            default: {
                boolean rateAppPrompt = MainActivity.showRateAppPrompt;
                mainActivity.getClass();
                try {
                    // An exception is logged; the nested catch covers a failure inside the logging
                    // call itself.
                    mainActivity.performDeferredSetup();
                    return;
                } catch (Exception e4) {
                    try {
                        Utils.logException(e4);
                        return;
                    } catch (Exception e5) {
                        Utils.logException(e5);
                        return;
                    }
                }
            }
        }
    }
}

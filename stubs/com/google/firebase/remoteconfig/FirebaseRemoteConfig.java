// Stands in for Firebase Remote Config (firebase-config), which is not served: the values are read from <torvevio.content>/remoteconfig.json.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Remote Config: fetchAndActivate reads the JSON object in remoteconfig.json under the directory
 * named by system property torvevio.content (default stubs/content). Missing keys read as false, 0
 * and "", as in the real library.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private JSONObject values = new JSONObject();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * The settings are ignored here, unlike the real library, which applies them.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        try {
            File file = new File(System.getProperty("torvevio.content", "stubs/content"), "remoteconfig.json");
            values = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // Always true here; the real one gives false when nothing new was activated.
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public boolean getBoolean(String key) {
        return values.optBoolean(key, false);
    }

    public long getLong(String key) {
        return values.optLong(key, 0);
    }

    public String getString(String key) {
        return values.optString(key, "");
    }
}

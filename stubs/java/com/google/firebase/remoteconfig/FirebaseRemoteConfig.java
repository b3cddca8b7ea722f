// Plain stand-in of Firebase Remote Config for this app (no registry serves Firebase here): it
// fetches the values from the app's config server, the string resource config_server_url, path
// remote_config, a JSON object of keys and string values.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Map<String, String> values = new HashMap<>();
    private final String serverUrl;

    private FirebaseRemoteConfig(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            try {
                // The real library is set up with the application by its init provider.
                Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                instance = new FirebaseRemoteConfig(app.getString(app.getResources()
                        .getIdentifier("config_server_url", "string", app.getPackageName())));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application to read the config server from", e);
            }
        }
        return instance;
    }

    /**
     * Every fetch goes to the server, so the fetch interval is not kept.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Fetches the values and makes them the active ones; the task fails when the server can't be
     * reached.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            try (InputStream in = new URL(serverUrl + "remote_config").openStream()) {
                JSONObject fetched = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                synchronized (values) {
                    values.clear();
                    for (Iterator<String> keys = fetched.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, fetched.getString(key));
                    }
                }
                return true;
            }
        });
    }

    public String getString(String key) {
        synchronized (values) {
            return values.containsKey(key) ? values.get(key) : "";
        }
    }
}

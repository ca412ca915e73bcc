// Stand-in for Firebase Remote Config's FirebaseRemoteConfig, which no registry here serves:
// defaults come from an xml resource, fetched values from a local stand-in for the server.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private static final Map<String, String> serverValues = new HashMap<>();

    private Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            // No FirebaseApp is needed here, while the SDK's getInstance fails when the default
            // app is not initialized.
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    // Stands in for the Remote Config server; only tests call it.
    public static synchronized void putServerValue(String key, String value) {
        serverValues.put(key, value);
    }

    // Reads <entry><key>..</key><value>..</value></entry> pairs. The real SDK gets the
    // application from its own init provider; here ActivityThread supplies it.
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser =
                ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        parsed.put(key, value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        }
        defaults = parsed;
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // settings is ignored here, while the SDK applies the settings, such as the minimum fetch
        // interval.
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        synchronized (FirebaseRemoteConfig.class) {
            // The interval is ignored, so every call copies the current server values; the SDK may
            // reuse cached values within the interval.
            fetched = new HashMap<>(serverValues);
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        boolean changed = !fetched.equals(active);
        active = new HashMap<>(fetched);
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        return defaults.getOrDefault(key, "");
    }
}

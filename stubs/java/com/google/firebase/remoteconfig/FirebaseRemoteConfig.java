// Stand-in for Firebase Remote Config: fetchAndActivate() reads the properties file named by the system property remote.config.file.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Properties values = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Reads a local file, not the server; Firebase yields true only if new values activated, this
     * stub always does.
     */
    public Task<Boolean> fetchAndActivate() {
        String file = System.getProperty("remote.config.file");
        if (file != null) {
            try (FileReader reader = new FileReader(file)) {
                values.clear();
                values.load(reader);
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(true);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(values.getProperty(key));
    }
}

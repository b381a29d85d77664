// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: there is no server, so every fetch
// fails and every key reads as unset (getLong 0, getBoolean false).
package com.google.firebase.remoteconfig;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    /** A task that has already failed, as a fetch does with no server to reach. */
    public Task<Boolean> fetchAndActivate() {
        return new FailedTask();
    }

    public long getLong(String key) {
        return 0L;
    }

    public boolean getBoolean(String key) {
        return false;
    }

    private static class FailedTask extends Task<Boolean> {

        @Override
        public boolean isSuccessful() {
            return false;
        }

        @Override
        public Boolean getResult() {
            throw new IllegalStateException("Remote Config fetch failed: no server");
        }

        /** The listener runs later on the main thread, as the real SDK delivers it. */
        @Override
        public Task<Boolean> addOnCompleteListener(Activity activity, OnCompleteListener<Boolean> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
            return this;
        }
    }
}

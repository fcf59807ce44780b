// Stand-in for Firebase Analytics (the service is not available here). It records nothing; it
// only lets the app's call run.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}

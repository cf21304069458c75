// Stand-in for firebase-analytics' FirebaseAnalytics (not the real library): logEvent records each event in `events`, one instance per application.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Context app;
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics(Context app) {
        this.app = app;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Only added to the events list in this stub; the library sends the event on to Analytics.
     */
    public void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params == null ? null : new Bundle(params)));
    }
}

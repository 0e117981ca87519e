// Stand-in for Firebase Analytics: keeps the events it is given (a.events), sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public final Context context;
    public final Recorder a = new Recorder();

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    /** One instance per application. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    public record LoggedEvent(String name, Bundle params) {
    }

    /** The event recorder. */
    public static final class Recorder {
        public final List<LoggedEvent> events = new ArrayList<>();

        /** Logs an event. */
        public void b(String origin, String name, Bundle params, boolean a, boolean b, Long timestamp) {
            // Keeps only the name and a copy of params. Origin, both flags and the timestamp are
            // ignored, and nothing is uploaded.
            events.add(new LoggedEvent(name, new Bundle(params)));
        }
    }
}

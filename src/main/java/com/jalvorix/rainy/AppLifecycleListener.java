/*
 * Counts foreground starts per app version in SharedPreferences for a rating tracker. On each
 * start it reads the saved tracking version, saving the tracker's version on the very first run.
 * While the two match, it writes first_use on the first counted start and then increments
 * use_count. When they differ, it resets every rating key and counts this start as the first.
 */
package com.jalvorix.rainy;

import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import data.RateTracker;
import data.UsageStore;

public class AppLifecycleListener implements LifecycleObserver {

    public final RateTracker tracker;

    public AppLifecycleListener(RateTracker tracker) {
        this.tracker = tracker;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        // -1 means no tracking version has been saved yet.
        long trackingVersionCode = tracker.usageStore.prefs.getLong("tracking_version_long", -1);
        if (trackingVersionCode == -1) {
            trackingVersionCode = tracker.versionCode;
            SharedPreferences.Editor editor = tracker.usageStore.prefs.edit();
            editor.putLong("tracking_version_long", trackingVersionCode);
            editor.apply();
        }

        if (trackingVersionCode == tracker.versionCode) {
            // first_use is written only while the count is still zero, before the increment below,
            // so it holds the time of the first counted start.
            if (tracker.usageStore.getUseCount() == 0L) {
                UsageStore usageStore = tracker.usageStore;
                long time = System.currentTimeMillis();
                SharedPreferences.Editor editor = usageStore.prefs.edit();
                editor.putLong("first_use", time);
                editor.apply();
            }

            UsageStore usageStore = tracker.usageStore;
            int uses = usageStore.getUseCount();
            // Example: a stored count of 4 becomes 5; apply() writes the change asynchronously.
            uses++;
            SharedPreferences.Editor editor = usageStore.prefs.edit();
            editor.putInt("use_count", uses);
            editor.apply();
        }
        else {
            // A new app version resets the rating state
            SharedPreferences.Editor editor = tracker.usageStore.prefs.edit();
            // Saves the new version so the next start takes the matching branch; use_count is 1
            // because this start is the first one counted for that version.
            editor.putLong("tracking_version_long", tracker.versionCode);
            editor.putLong("first_use", System.currentTimeMillis());
            editor.putInt("use_count", 1);
            editor.putBoolean("declined_rate", false);
            editor.putLong("remind_later_date", 0);
            editor.putBoolean("rated", false);
            editor.apply();
        }
    }
}

/*
 * Runnable that shows the rate dialog and records the user's answer in the tracker's preferences.
 * Each button writes one key with apply(), which saves asynchronously, and the dialog closes after
 * any button is pressed. Back or an outside tap writes nothing, so the prompt's check sees no
 * answer.
 */
package l2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

import app.ui.util.AndroidUtils;

import data.RateTracker;

/**
 * Shows the rate prompt. Rate opens the store listing and stores "rated"; later stores
 * "remind_later_date" (now); no stores "declined_rate". All go to the tracker's usage store, where
 * the audio screen's check reads them. The last argument is unused.
 */
public final class n_2 implements Runnable {

    public final Activity activity;
    public final RateTracker tracker;

    /**
     * Keeps the shown dialog reachable after run returns. It is null until run shows it.
     */
    public AlertDialog dialog;

    public n_2(Activity activity, RateTracker tracker, int unused) {
        this.activity = activity;
        this.tracker = tracker;
    }

    @Override
    public void run() {
        // A finishing activity can no longer host a new dialog window, so the prompt is skipped.
        if (activity.isFinishing()) {
            return;
        }
        SharedPreferences prefs = tracker.usageStore.prefs;
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", (d, w) -> {
                    // The flag is written first, so it is stored before the app leaves for the
                    // store listing.
                    prefs.edit().putBoolean("rated", true).apply();
                    AndroidUtils.openStoreListing(activity);
                })
                .setNeutralButton("Later", (d, w) ->
                        prefs.edit().putLong("remind_later_date", System.currentTimeMillis()).apply())
                .setNegativeButton("No, thanks", (d, w) ->
                        prefs.edit().putBoolean("declined_rate", true).apply())
                .show();
    }
}

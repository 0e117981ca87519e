/*
 * Wraps the private preferences file rate_usage, which the rate prompt and its tracker share.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rate prompt's store: use count, first use, tracked version and the prompt's answers
 * ("rated", "declined_rate", "remind_later_date").
 */
public class UsageStore {

    public final SharedPreferences prefs;

    public UsageStore(Context context) {
        prefs = context.getSharedPreferences("rate_usage", Context.MODE_PRIVATE);
    }

    /** Starts counted for the tracked version. */
    public int getUseCount() {
        // Returns 0 until the first use has been counted.
        return prefs.getInt("use_count", 0);
    }
}

/*
 * Bundles the rate prompt's thresholds with the app's version code and a UsageStore holding the
 * counts. A Builder carries the defaults, which callers may change before passing it to the
 * constructor. The constructor looks up the version code once. toString dumps the thresholds along
 * with every stored preference, for logging.
 */
package data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

/**
 * When to ask for a rating: after installDelayMillis since the first use, more than launchTimes
 * uses, and remindIntervalMillis since "later". The counts live in usageStore, per versionCode.
 */
public class RateTracker {

    public final UsageStore usageStore;
    public final long versionCode;
    public final long installDelayMillis;
    public final long remindIntervalMillis;
    public final int launchTimes;
    public final boolean debug;

    /** The second argument is unused (callers pass null). */
    public RateTracker(Builder builder, Object unused) {
        usageStore = new UsageStore(builder.context);
        long version;
        try {
            // The version code is read from the installed package info of this app.
            version = builder.context.getPackageManager()
                    .getPackageInfo(builder.context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the version falls back to 0.
            version = 0L;
        }
        versionCode = version;
        installDelayMillis = builder.installDelayMillis;
        remindIntervalMillis = builder.remindIntervalMillis;
        launchTimes = builder.launchTimes;
        debug = builder.debug;
    }

    @Override
    public String toString() {
        // prefs.getAll() includes every key in rate_usage, so the output shows the stored answers
        // as well as the counts.
        return "RateTracker{version=" + versionCode + ", uses=" + usageStore.getUseCount()
                + ", installDelayMillis=" + installDelayMillis + ", remindIntervalMillis=" + remindIntervalMillis
                + ", launchTimes=" + launchTimes + ", prefs=" + usageStore.prefs.getAll() + "}";
    }

    public static class Builder {
        public final Context context;
        /**
         * Three days. DAY_IN_MILLIS is 86400000, so the default is 259200000 ms.
         */
        public long installDelayMillis = 3 * DateUtils.DAY_IN_MILLIS;
        public long remindIntervalMillis = 2 * DateUtils.DAY_IN_MILLIS;
        /**
         * The rule is more than launchTimes, so the default of 10 needs at least 11 uses.
         */
        public int launchTimes = 10;
        public boolean debug;

        public Builder(Context context) {
            // Keeps the application context, so neither the builder nor the tracker holds on to a
            // passed-in activity.
            this.context = context.getApplicationContext();
        }
    }
}

/*
 * Thin wrapper over android.util.Log that fixes the tag and formats messages with String.format.
 */
package logging;

import android.util.Log;

/**
 * Writes to the Android log under one tag; messages with arguments are formatted first.
 */
public class TagLogger {

    public final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public static TagLogger tag(String tag) {
        // Returns a new instance on every call, since nothing is cached.
        return new TagLogger(tag);
    }

    public void error(String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    public void debug(String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public void info(String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public void warn(String message, Object... args) {
        Log.w(tag, format(message, args));
    }

    /** Logs an error with its throwable. */
    public void log(String message, Throwable error) {
        // Always logs at error level and passes the throwable to Log so its stack trace is
        // printed.
        Log.e(tag, message, error);
    }

    private static String format(String message, Object... args) {
        // With no arguments the message is logged as given, so a lone % is not read as a format.
        // Example: format("%d plays", 3) gives "3 plays".
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}

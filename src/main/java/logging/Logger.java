/*
 * Static shortcut that creates a new TagLogger on every tag call.
 */
package logging;

/**
 * Entry point for tagged logging: Logger.tag(t).log(message, error).
 */
public final class Logger {

    public static TagLogger tag(String tag) {
        return TagLogger.tag(tag);
    }
}

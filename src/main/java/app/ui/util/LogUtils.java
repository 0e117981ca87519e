/*
 * Static helpers that send a message and its arguments to TagLogger under a given tag at error,
 * debug, info or warning level. callerLocation builds a "(File:line)" string from the current
 * thread's stack, and the other classes shown here pass it as the tag so each log line names the
 * place that logged it.
 */
package app.ui.util;

import logging.TagLogger;

/**
 * Logger Utils
 */
public class LogUtils {

    public static void logError(String logTag, String log, Object... args) {
        TagLogger.tag(logTag).error(log, args);
    }

    public static void logDebug(String logTag, String log, Object... args) {
        TagLogger.tag(logTag).debug(log, args);
    }

    public static void logInfo(String logTag, String log, Object... args) {
        TagLogger.tag(logTag).info(log, args);
    }

    public static void logWarning(String logTag, String log, Object... args) {
        TagLogger.tag(logTag).warn(log, args);
    }



    /**
     * Returns "(File:line)" for the frame just after the frame of callerLocation itself, which is
     * the frame that called it.
     */
    public static String callerLocation() {
        String fileAndLineNumberOfCaller = "";

        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        // Every frame whose method is named callerLocation is matched and the last match wins; if
        // none matches, the empty string is returned.
        for (int i = 0; i < ste.length; i++) {
            if (ste[i].getMethodName().equals("callerLocation")) {
                fileAndLineNumberOfCaller = "(" + ste[i + 1].getFileName() + ":" + ste[i + 1].getLineNumber() + ")";
            }
        }

        return fileAndLineNumberOfCaller;
    }



}

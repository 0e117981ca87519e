/*
 * Lazily creates one shared instance under the class lock; adView is a plain public field that
 * callers set and clear.
 */
package util;

/**
 * Holds the audio screen's banner while it is shown; null without one (premium, or released).
 */
public class AdsManager {

    private static AdsManager instance;

    public z6.h_2 adView;

    public static synchronized AdsManager get() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }
}

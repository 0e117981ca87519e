/*
 * Maps the three badge ids to their preference keys; any other id, 18 included, throws
 * IllegalArgumentException, so callers pass only 17, 19 or 20.
 */
package util;

/**
 * Preference keys of the effect badges' intensities: 17 storm, 19 thunder, 20 lightning.
 */
public class PrefKeys {

    public static String keyOf(int id) {
        switch (id) {
            case 17:
                return "AUDIO_STORM_ACTIVE_INT";
            case 19:
                return "AUDIO_THUNDER_ACTIVE_INT";
            case 20:
                return "AUDIO_LIGHTNING_ACTIVE_INT";
            default:
                throw new IllegalArgumentException("No key for " + id);
        }
    }
}

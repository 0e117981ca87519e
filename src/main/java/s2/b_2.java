/*
 * Reads a saved badge intensity from the shared Prefs. Prefs.instance must be set first, or this
 * throws NullPointerException.
 */
package s2;

import app.ui.util.Prefs;

import util.PrefKeys;

/**
 * Reads back a badge intensity that AudioActivity.onBadgeClicked saved under PrefKeys.keyOf(key);
 * 0 when none is saved. The badge is 16 (storm, key 17) or 18 (thunder, key 19).
 */
public class b_2 {

    public static int a(int badge, int key) {
        return Prefs.get().prefs.getInt(PrefKeys.keyOf(key), 0);
    }
}

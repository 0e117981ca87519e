/*
 * Wraps Resources.getFont so that a missing font resource yields null instead of an exception.
 * Callers must handle null.
 */
package resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

/**
 * Loads a font resource; null when it cannot be loaded.
 */
public final class FontLoader {

    public static Typeface load(Context context, int fontRes) {
        try {
            return context.getResources().getFont(fontRes);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}

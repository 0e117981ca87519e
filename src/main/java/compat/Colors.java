/*
 * Resolves a colour resource through the given context, so themed colours follow that context's
 * theme.
 */
package compat;

import android.content.Context;

/**
 * Colour lookup by resource id, in the context's theme.
 */
public final class Colors {

    public static int getColor(Context context, int colorId) {
        return context.getColor(colorId);
    }
}

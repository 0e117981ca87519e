/*
 * Shared static helpers: a marker that stands for a stored null, and opening a URI with a
 * fallback.
 */
package helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import shared.Marker;

public final class Helpers {
    /**
     * Test against it with ==, because Marker does not override equals.
     */
    public static final Marker NULL_MARKER = new Marker("NULL");

    /**
     * Views the first URI, or the fallback when no app handles the first.
     */
    public static void openWithFallback(Activity activity, Uri uri, Uri fallback) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // If no app handles the fallback either, this second ActivityNotFoundException reaches
            // the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, fallback));
        }
    }
}

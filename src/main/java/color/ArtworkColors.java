/*
 * Derives one opaque accent colour from a bitmap by averaging the pixels of a shrunken copy.
 */
package color;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The notification's accent colour taken from the artwork: the average of its pixels, opaque. No
 * artwork leaves the system default colour.
 */
public class ArtworkColors {
    public int color = Notification.COLOR_DEFAULT;

    public ArtworkColors(Context context, Bitmap artwork) {
        if (artwork == null) {
            return;
        }
        // Averaging a scaled-down copy: 8 x 8 pixels are enough for an accent colour.
        Bitmap small = Bitmap.createScaledBitmap(artwork, 8, 8, true);
        // 64 is 8 x 8. Each channel sum is at most 64 x 255 = 16320, so the int sums cannot
        // overflow.
        int[] pixels = new int[64];
        small.getPixels(pixels, 0, 8, 0, 0, 8, 8);
        int r = 0, g = 0, b = 0;
        for (int p : pixels) {
            r += Color.red(p);
            g += Color.green(p);
            b += Color.blue(p);
        }
        // Alpha never enters the sums. Example: 32 pure red and 32 pure blue pixels give
        // rgb(32*255/64, 0, 32*255/64) = rgb(127, 0, 127).
        color = Color.rgb(r / 64, g / 64, b / 64);
    }
}

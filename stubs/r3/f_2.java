// Stand-in for Fresco's WrappingUtils (decompiled as r3.f_2); the stand-in wraps nothing, the view draws the overlay colour.
package r3;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class f_2 {

    /** maybeWrapWithRoundedOverlayColor. */
    public static Drawable c(Drawable d, a_2.Rounding rounding, Resources resources) {
        return d;
    }
}

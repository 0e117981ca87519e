/*
 * Loads the drawable resource and calls mutate() so the tint does not spread to other users of
 * that resource. It then applies the colour with an SRC_IN filter and sets the result as the tip's
 * background.
 */
package tooltip;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Gives a tip its background drawable, tinted with the tip colour.
 */
public final class TooltipBackground {

    public static void apply(View tip, int drawableRes, int color) {
        Drawable background = tip.getContext().getResources().getDrawable(drawableRes, null).mutate();
        background.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        tip.setBackground(background);
    }
}

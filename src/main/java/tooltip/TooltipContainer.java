/*
 * Tracks the tips on screen in a map keyed by each tip's tag and removes them on dismiss. The map
 * entry is dropped at once. The view leaves its parent either immediately or after an alpha fade
 * lasting animationDuration milliseconds.
 */
package tooltip;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The tips on screen, keyed by their anchor's view id (each tip's tag holds that id).
 */
public class TooltipContainer {

    public final Map<Integer, View> tipViews = new HashMap<>();
    /** Length of the show and hide animations, in ms. */
    public long animationDuration = 400;

    /**
     * Removes the tip from its parent and from tipViews, after a fade-out when animated.
     */
    public void dismiss(final View tip, boolean animated) {
        // A null tip is ignored, so dismiss can be called with a missing lookup result.
        if (tip == null) {
            return;
        }
        // Removed before any fade starts, so a tip still fading on screen is no longer tracked; a
        // tag that is absent from the map leaves the map unchanged.
        tipViews.remove(tip.getTag());
        if (animated) {
            tip.animate().alpha(0f).setDuration(animationDuration).withEndAction(() -> removeFromParent(tip)).start();
        } else {
            removeFromParent(tip);
        }
    }

    private static void removeFromParent(View tip) {
        if (tip.getParent() instanceof ViewGroup) {
            ((ViewGroup) tip.getParent()).removeView(tip);
        }
    }
}

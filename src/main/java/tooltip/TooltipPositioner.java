/*
 * Clamps a tip's x position into the root's padded horizontal span. When the tip is too wide, it
 * is first narrowed and re-measured. applyWidth measures at an exact width with unbounded height,
 * so the checks that follow read the new measured width.
 */
package tooltip;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Keeps a tip inside its root horizontally.
 */
public final class TooltipPositioner {

    /**
     * Moves point.x so the tip lies between the root's inner edges, narrowing the tip when it is
     * wider than the space between them.
     */
    public static void fitHorizontally(TextView tip, ViewGroup root, Point point, ViewBounds rootRect) {
        int minX = rootRect.left + root.getPaddingLeft();
        int maxX = rootRect.right - root.getPaddingRight();
        // Example: root from 0 to 1080 with 24 px padding on each side gives minX 24 and maxX
        // 1056; a 1200 px tip is narrowed to 1032 and ends at x 24.
        if (tip.getMeasuredWidth() > maxX - minX) {
            ViewGroup.LayoutParams layoutParams = tip.getLayoutParams();
            layoutParams.width = maxX - minX;
            tip.setLayoutParams(layoutParams);
            applyWidth(tip, layoutParams.width);
        }
        if (point.x + tip.getMeasuredWidth() > maxX) {
            point.x = maxX - tip.getMeasuredWidth();
        }
        // Checked after the right edge, so when both edges conflict the left edge wins.
        if (point.x < minX) {
            point.x = minX;
        }
    }

    /** Measures the tip again at the given width. */
    public static void applyWidth(TextView tip, int width) {
        tip.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
}

/*
 * Takes a view's on-screen top-left corner and adds its current width and height; a view not yet
 * laid out gives a zero-size rectangle at that point.
 */
package tooltip;

import android.view.View;

/**
 * A view's rectangle on screen.
 */
public class ViewBounds {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public ViewBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        left = location[0];
        top = location[1];
        right = left + view.getWidth();
        bottom = top + view.getHeight();
    }
}

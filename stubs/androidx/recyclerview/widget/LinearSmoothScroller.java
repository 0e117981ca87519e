// Stand-in for AndroidX LinearSmoothScroller: scrolls smoothly until its target item (field a) is in place.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.DisplayMetrics;

public class LinearSmoothScroller {
    /** Target position. */
    public int a = -1;
    final DisplayMetrics metrics;

    public LinearSmoothScroller(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    /** The move that fits a view into the box: by default the least one that makes it fully visible. */
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // snapPreference is ignored; AndroidX aligns the start for SNAP_TO_START and the end for
        // SNAP_TO_END.
        if (boxStart - viewStart > 0) {
            return boxStart - viewStart;
        }
        if (boxEnd - viewEnd < 0) {
            return boxEnd - viewEnd;
        }
        return 0;
    }

    /** Milliseconds per pixel. */
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    int calculateTimeForDeceleration(int distance) {
        return (int) Math.ceil(Math.ceil(distance * calculateSpeedPerPixel(metrics)) / .3356);
    }
}

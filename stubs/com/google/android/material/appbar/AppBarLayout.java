// Stand-in for Material's AppBarLayout (a addOnOffsetChangedListener, f_2 its listener): a vertical
// LinearLayout that reports its vertical offset on layout and when expanded or collapsed.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class AppBarLayout extends LinearLayout {
    final ArrayList<f_2> listeners = new ArrayList<>();
    int offset;

    public interface f_2 {
        void a(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void a(f_2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** How far the bar scrolls up: each child's height, less what a collapsing child keeps showing. */
    public final int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child counts here, while the real bar counts only the leading children that
            // have scroll flags.
            range += child.getHeight() - (child instanceof CollapsingToolbarLayout ? ((CollapsingToolbarLayout) child).collapsedHeight() : 0);
        }
        return Math.max(range, 0);
    }

    /** Moves the bar fully open (offset 0) or fully collapsed (offset -range) and tells the listeners. */
    public void setExpanded(boolean expanded) {
        // Jumps at once, where the real setExpanded(boolean) animates once the bar is laid out.
        offset = expanded ? 0 : -getTotalScrollRange();
        dispatchOffset();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Offsets are reported only here and from setExpanded, so scrolling content never moves
        // this bar.
        dispatchOffset();
    }

    void dispatchOffset() {
        for (f_2 listener : new ArrayList<>(listeners)) {
            listener.a(this, offset);
        }
    }
}

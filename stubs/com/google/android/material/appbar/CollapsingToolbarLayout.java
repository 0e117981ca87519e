// Stand-in for Material's CollapsingToolbarLayout: a FrameLayout that keeps its title; collapsed it
// shows only its Toolbar.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toolbar;

public class CollapsingToolbarLayout extends FrameLayout {
    CharSequence title;

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored, so no collapsing title text is drawn, unlike the real layout.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        invalidate();
    }

    public CharSequence getTitle() {
        return title;
    }

    int collapsedHeight() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Toolbar) {
                return getChildAt(i).getHeight();
            }
        }
        return 0;
    }
}

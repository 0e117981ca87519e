/*
 * A pager whose touch handling can be switched off. When pagingEnabled is false, both touch
 * overrides return false without calling the superclass, so swipes are neither intercepted nor
 * move pages. MainActivity's scroll listener also reads getPagingEnabled and skips the parallax
 * effect while it is false.
 */
package com.jalvorix.rainy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be disabled.
 */
public class MainViewPager extends v1.b_2 {

    public boolean pagingEnabled;

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }
    public Boolean getPagingEnabled() {
        return this.pagingEnabled;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

}

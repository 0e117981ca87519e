// Stand-in for DiscreteScrollView: a horizontal RecyclerView pager showing one item at a time in the centre.
// A swipe past a quarter of a page (or a fling faster than the threshold) moves to the next or previous item.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DiscreteScrollView extends RecyclerView {
    final LinearLayoutManager pages = new PagesLayout();
    int current;
    int transitionMillis = 150;
    boolean slideOnFling;
    int flingThreshold = 2100;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(pages);
    }

    public void setOrientation(DSVOrientation orientation) {
        // The argument is ignored, so the pager is always horizontal.
        pages.p = LinearLayoutManager.HORIZONTAL;
        pages.w0();
    }

    /** Items laid out beyond each side of the current one. */
    public void setOffscreenItems(int items) {
        ((PagesLayout) pages).setExtra(items);
    }

    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void setSlideOnFlingThreshold(int threshold) {
        flingThreshold = threshold;
    }

    /** Time for a move of one whole item. */
    public void setItemTransitionTimeMillis(int millis) {
        transitionMillis = millis;
    }

    /**
     * Ignored, so items are never scaled or otherwise transformed as the library's transformers
     * do.
     */
    public void setItemTransformer(zb.a_2 transformer) {
    }

    public int getCurrentItem() {
        return current;
    }

    @Override
    public void h0(int position) {
        current = position;
        super.h0(position);
    }

    public void smoothScrollToPosition(int position) {
        a0_2 holder = p0(position);
        if (holder == null) {
            h0(position);
            return;
        }
        View v = holder.itemView;
        int d = (v.getLeft() + v.getRight()) / 2 - (getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2);
        if (d == 0) {
            stopScroll();
            super.onRelease(0, 0);
            return;
        }
        smoothScrollBy(d, 0, Math.max(1, transitionMillis * Math.abs(d) / Math.max(1, getWidth())));
    }

    @Override
    protected void onRelease(float velocityX, float velocityY) {
        if (getScrollState() == SCROLL_STATE_DRAGGING && p0(current) != null) {
            View v = p0(current).itemView;
            int page = Math.max(1, getWidth());
            int dragged = (getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2) - (v.getLeft() + v.getRight()) / 2;
            int target = current;
            if (Math.abs(velocityX) > flingThreshold && Math.signum(-velocityX) == Math.signum(dragged)) {
                target += (int) Math.signum(dragged) * (slideOnFling ? Math.max(1, (int) Math.abs(velocityX) / flingThreshold) : 1);
            } else if (Math.abs(dragged) > page / 4) {
                target += (int) Math.signum(dragged);
            }
            smoothScrollToPosition(Math.max(0, Math.min(target, getAdapter().a() - 1)));
            return;
        }
        super.onRelease(velocityX, velocityY);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only current is updated here. No item-changed or scroll listeners are told, unlike the
        // library.
        if (state == SCROLL_STATE_IDLE) {
            int center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v.getLeft() <= center && v.getRight() > center) {
                    current = K(v);
                }
            }
        }
    }

    static class PagesLayout extends LinearLayoutManager {
        PagesLayout() {
            super(HORIZONTAL, false);
        }

        void setExtra(int items) {
            extra = items;
            w0();
        }
    }
}

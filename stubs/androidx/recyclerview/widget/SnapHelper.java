// Stand-in for AndroidX SnapHelper (decompiled also as b0_2, attachToRecyclerView as a, findSnapView as d):
// when the list comes to rest after scrolling, it scrolls the snap view into place.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class SnapHelper {
    RecyclerView rv;
    boolean scrolled;
    final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                scrolled = false;
                snapToTargetExistingView();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                scrolled = true;
            }
        }
    };

    /**
     * Only the scroll listener is added here; AndroidX's SnapHelper also installs itself as the
     * list's fling listener, throwing if another is already set, and snaps flings, which this stub
     * never does.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (rv == recyclerView) {
            return;
        }
        if (rv != null) {
            rv.scrollListeners.remove(listener);
        }
        rv = recyclerView;
        if (rv != null) {
            rv.h(listener);
            snapToTargetExistingView();
        }
    }

    /** attachToRecyclerView. */
    public void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

    /** findSnapView. */
    public View d(RecyclerView.LayoutManager layoutManager) {
        return findSnapView(layoutManager);
    }

    /** The distance {x, y} to scroll for the view to be in place. */
    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView);

    void snapToTargetExistingView() {
        RecyclerView.LayoutManager lm = rv == null ? null : rv.getLayoutManager();
        View view = lm == null ? null : findSnapView(lm);
        if (view != null) {
            int[] d = calculateDistanceToFinalSnap(lm, view);
            if (d[0] != 0 || d[1] != 0) {
                int size = d[0] != 0 ? rv.getWidth() : rv.getHeight();
                // This stub picks its own duration, 300 ms plus 300 ms per list size scrolled (540
                // px in a 1080 px list gives 300 + 150 = 450 ms), where AndroidX calls
                // smoothScrollBy with the distance alone.
                rv.smoothScrollBy(d[0], d[1], 300 + 300 * Math.abs(d[0] + d[1]) / Math.max(1, size));
            }
        }
    }

    /** The child whose centre is closest to the list's centre along its scroll axis, or null. */
    protected static View closestToCenter(RecyclerView.LayoutManager lm) {
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < lm.y(); i++) {
            int d = Math.abs(distanceToCenter(lm, lm.x(i))[lm.canScrollHorizontally() ? 0 : 1]);
            if (d < best) {
                best = d;
                closest = lm.x(i);
            }
        }
        return closest;
    }

    /** How far {x, y} the child's centre lies from the list's centre along its scroll axis. */
    protected static int[] distanceToCenter(RecyclerView.LayoutManager lm, View child) {
        RecyclerView rv = lm.rv;
        if (lm.canScrollHorizontally()) {
            int center = rv.getPaddingLeft() + (lm.n - rv.getPaddingLeft() - rv.getPaddingRight()) / 2;
            return new int[] {(lm.D(child) + lm.G(child)) / 2 - center, 0};
        }
        int center = rv.getPaddingTop() + (lm.height - rv.getPaddingTop() - rv.getPaddingBottom()) / 2;
        return new int[] {0, (lm.decoratedTop(child) + lm.decoratedBottom(child)) / 2 - center};
    }
}

// Stand-in for AndroidX LinearSnapHelper (decompiled as v_2): snaps the child closest to the centre into the centre.
package androidx.recyclerview.widget;

import android.view.View;

/**
 * Unlike AndroidX's LinearSnapHelper, this stub finds no target position for a fling.
 */
public class v_2 extends SnapHelper {
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return closestToCenter(layoutManager);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return distanceToCenter(layoutManager, targetView);
    }
}

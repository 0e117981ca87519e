package util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps the pager's item closest to the centre into the centre when scrolling stops.
 */
public class CenterSnapHelper extends SnapHelper {

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return closestToCenter(layoutManager);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return distanceToCenter(layoutManager, targetView);
    }
}

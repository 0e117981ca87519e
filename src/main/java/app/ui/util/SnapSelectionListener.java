/*
 * Watches a RecyclerView driven by a SnapHelper and, each time scrolling comes to rest, works out
 * which item is snapped. When that position differs from the one seen last time and from the
 * soundscape index saved in preferences, it records the new soundscape through AudioActivity.
 * lastPosition keeps repeated idle events at the same position from being handled twice.
 */
package app.ui.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import callbacks.ActivitySelectionCallback;

import com.jalvorix.rainy.AudioActivity;

/**
 * Listens for changes in snap position.
 */
public class SnapSelectionListener extends RecyclerView.OnScrollListener {

    public interface SelectionCallback {
    }

    public final SnapHelper snapHelper;
    public SelectionCallback selectionCallback;
    public int lastPosition = -1;

    public SnapSelectionListener(SnapHelper snapHelper, int initialPosition,
                                 SelectionCallback selectionCallback) {

        this.snapHelper = snapHelper;
        this.selectionCallback = selectionCallback;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state triggers a check, so positions passed over during a fling are never
        // handled.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkSelectionChanged(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    public final void checkSelectionChanged(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // -1 stands for no layout manager or no snapped view.
        int position = -1;

        if (layoutManager != null) {
            View snapView = snapHelper.d(layoutManager);
            position = snapView == null ? -1 : layoutManager.R(snapView);
        }

        if (lastPosition != position) {
            if (selectionCallback != null) {
                // The callback must be an ActivitySelectionCallback holding an AudioActivity, or
                // this cast fails.
                AudioActivity activity = (AudioActivity) ((ActivitySelectionCallback) selectionCallback).activity;
                if (position != Prefs.getInstance().prefs.getInt("AUDIO_LAST_SOUNDSCAPE_INDEX_INT", 0)) {
                    // The first swipe away from the saved soundscape is recorded in preferences
                    // and closes all tooltips once; later swipes skip this block because
                    // firstSwipe is already true.
                    if (!activity.firstSwipe) {
                        activity.firstSwipe = Boolean.TRUE;
                        Prefs settings = Prefs.getInstance();
                        settings.edit();
                        settings.editor.putBoolean("AUDIO_IS_FIRST_SWIPE_BOOL", true);
                        settings.save();
                        activity.tooltipHelper.dismissAll();
                    }
                    activity.saveSoundscapeIndex(position);
                    // pendingFadeMode becomes 1 while audio is playing and 0 otherwise, after the
                    // new index is saved.
                    activity.pendingFadeMode = activity.isPlaying() ? 1 : 0;
                    LogUtils.logWarning(LogUtils.callerLocation(), "Selected theme:" + position);
                }
            }
            // Updated even when there is no callback, so the next idle event at this position does
            // nothing.
            lastPosition = position;
        }
    }

}

/*
 * Carries the activity for a snap selection callback and adds no methods of its own here.
 */
package callbacks;

import android.app.Activity;

import app.ui.util.SnapSelectionListener;

/**
 * Snap selection callback that holds the activity told of the newly centred item.
 */
public class ActivitySelectionCallback implements SnapSelectionListener.SelectionCallback {

    public final Activity activity;

    public ActivitySelectionCallback(Activity activity) {
        this.activity = activity;
    }
}

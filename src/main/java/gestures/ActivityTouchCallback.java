/*
 * Carries the activity for a swipe touch callback and adds no methods of its own here.
 */
package gestures;

import android.app.Activity;

import app.ui.util.SwipeTouchListener;

/**
 * Touch callback that holds the activity whose controls a tap on the pager shows or hides.
 */
public class ActivityTouchCallback implements SwipeTouchListener.TouchCallback {

    public final Activity activity;

    public ActivityTouchCallback(Activity activity) {
        this.activity = activity;
    }
}

/*
 * Wraps a GestureDetector so that one object both receives the detected gestures and sees every
 * raw touch event.
 */
package app.ui.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Runs touches through a gesture detector and tells the listener of each touch first.
 */
public class GestureDetectorHelper {

    public interface GestureCallback {
        void onGestureEvent(MotionEvent event);
    }

    public final GestureDetector detector;
    public final GestureCallback callback;

    /**
     * The intersection bound makes a single object serve as both the detector's gesture listener
     * and the raw-event callback.
     */
    public <T extends GestureDetector.OnGestureListener & GestureCallback> GestureDetectorHelper(Context context, T listener) {
        this.detector = new GestureDetector(context, listener);
        this.callback = listener;
    }

    /**
     * Returns true when the detector's listener consumed the touch.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // The callback runs before detection, so it sees each event even when no gesture is
        // recognised.
        callback.onGestureEvent(event);
        return detector.onTouchEvent(event);
    }
}

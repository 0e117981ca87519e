/*
 * Base activity that locks the screen to portrait and recognises vertical swipes. onCreate builds
 * a GestureDetectorHelper around a GestureListener. dispatchTouchEvent offers every touch to that
 * helper first and passes only unclaimed touches on to normal dispatch. onFling accepts a fling as
 * a swipe when its horizontal drift, vertical distance and vertical speed all meet the instance's
 * three thresholds.
 */
package app.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.ui.util.GestureDetectorHelper;
import app.ui.util.GestureMath;


public class SwipeActivity extends f.h_2 {

    public GestureDetectorHelper gestures;
    /**
     * Copied from the constants in the constructor, so a subclass can change them per instance;
     * distances are compared with MotionEvent coordinates and the velocity with the fling's
     * velocityY.
     */
    public int swipeDistance, maxHorizontalDrift, minVelocity;

    public SwipeActivity() {
        swipeDistance  = SWIPE_DISTANCE;
        maxHorizontalDrift = MAX_HORIZONTAL_DRIFT;
        minVelocity    = SWIPE_MIN_VELOCITY;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        gestures = new GestureDetectorHelper(this, new GestureListener());
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent touch) {
        // gestures is null until onCreate runs, so touches that arrive earlier skip the helper.
        if ((gestures != null) && gestures.onTouchEvent(touch)) {
            return true;
        }
        else {
            return super.dispatchTouchEvent(touch);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent touch) {
        // Unlike dispatchTouchEvent, this has no null check, so a call before onCreate throws
        // NullPointerException.
        return gestures.onTouchEvent(touch);
    }

    /**
     * Detects vertical swipes.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener
        implements GestureDetectorHelper.GestureCallback
    {
        @Override
        public boolean onDown(final MotionEvent ignored) {
            return false;
        }

        @Override
        public void onGestureEvent(final MotionEvent ignored) {
            return;
        }

        @Override
        public boolean onFling
                (final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
            if (null == e1) {
                return false;
            }
            if (null == e2) {
                return false;
            }
            final float x1       = e1.getX();
            final float x2       = e2.getX();
            final float y1       = e1.getY();
            final float y2       = e2.getY();
            // Example: a fling from (100, 500) to (180, 200) with velocityY -900 drifts 80, under
            // 250. It moves 300 up, over 120, and 900 exceeds 400, so it returns true. A drift
            // over 250 fails here, whatever the vertical movement.
            if (Math.abs(x1 - x2) > maxHorizontalDrift) {
                return false;
            }
            // Down and up swipes both return true, so the result does not tell the direction.
            if (y2 > y1 && y2 - y1 > swipeDistance && Math.abs(velocityY) > minVelocity) {
                return true;
            }
            if (y1 > y2 && y1 - y2 > swipeDistance && Math.abs(velocityY) > minVelocity) {
                return true;
            }
            return false;
        }

        @Override
        public boolean onScroll
                (final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
            if (null == e1) {
                return false;
            }
            if (null == e2) {
                return false;
            }
            final float x1   = e1.getX();
            final float x2   = e2.getX();
            final float y1   = e1.getY();
            final float y2   = e2.getY();
            GestureMath.calculateDeg(x1, y1, x2, y2);
            // Scrolls are never reported as handled.
            return false;
        }
    }

    final private static int  SWIPE_DISTANCE         = 120;
    final private static int  MAX_HORIZONTAL_DRIFT   = 250;
    final private static int  SWIPE_MIN_VELOCITY     = 400;
}

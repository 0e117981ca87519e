/*
 * Intercepts vertical drags and single taps on a RecyclerView while letting horizontal scrolling
 * pass through. Each event first goes to a GestureDetector whose single-tap handler shows or fades
 * out the AudioActivity UI. Otherwise ACTION_DOWN records the start point, ACTION_MOVE classifies
 * the drag from that start point and either intercepts it or, after a wide horizontal move, blocks
 * interception for the rest of the gesture, and ACTION_UP clears the block.
 */
package app.ui.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import gestures.ActivityTouchCallback;

import com.jalvorix.rainy.AudioActivity;

/**
 * Touch listener for full screen layout of AudioActivity. Detects and intercepts swipe up/down.
 */
public class SwipeTouchListener implements RecyclerView.OnItemTouchListener {

    public interface TouchCallback {
    }

    /**
     * Both thresholds are compared with raw MotionEvent coordinates, which are in pixels.
     */
    private static final float MOVEMENT_THRESHOLD = 10;
    private static final float SCROLL_THRESHOLD = 50;

    public float startX, startY;
    public float lastX, lastY;
    public TouchCallback callback;

    public GestureDetector gestureDetector;
    public boolean blocked = false;
    
    public SwipeTouchListener(Context context, TouchCallback callback) {
        this.callback = callback;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The callback must be an ActivityTouchCallback holding an AudioActivity, or this
                // cast fails.
                AudioActivity activity = (AudioActivity) ((ActivityTouchCallback) SwipeTouchListener.this.callback).activity;
                if (!activity.isBottomBarVisible()) {
                    activity.showUi();
                } else {
                    activity.fadeOutUi();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // A tap recognized by the detector is intercepted; with a null callback the detector is
        // never consulted.
        if (callback != null && this.gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }

        int action = motionEvent.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                blocked = false;
                startX = motionEvent.getX();
                startY = motionEvent.getY();
                lastX = startX;
                lastY = startY;
                return false;
            }
        case MotionEvent.ACTION_MOVE: {
            final float curX = motionEvent.getX();
            final float curY = motionEvent.getY();
            float dy = curY - this.lastY;
            // dx is always measured from the down point, since lastX is set only on ACTION_DOWN,
            // while dy is measured from the last intercepted y.
            float dx = curX - this.lastX;

            int direction = GestureMath.getDirection(startX, startY, curX, curY);
            if (direction == 1 || direction == 2) { // vertical
                // Example: down at y 500 and a move to y 512 give dy 12, above 10, so the move is
                // intercepted and lastY becomes 512, unless a horizontal move has already blocked
                // this gesture.
                if (Math.abs(dy) > MOVEMENT_THRESHOLD) {
                    if (blocked) {
                        return false;
                    }
                    this.lastY = curY;
                    return true;
                }
            } else if (direction == 3 || direction == 4) { // horizontal
                if (Math.abs(dx) > SCROLL_THRESHOLD) {
                    // Once blocked, vertical moves are no longer intercepted until the next down
                    // or up resets the flag.
                    blocked = true;
                }
            }
        } break;

        case MotionEvent.ACTION_UP: {
            blocked = false;
        } break;

    }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

}

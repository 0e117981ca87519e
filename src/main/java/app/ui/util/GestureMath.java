/*
 * Turns a swipe's start and end points into an angle, then into one of four directions.
 */
package app.ui.util;

/**
 * Angle and direction of a move between two touch points (screen y grows downwards).
 */
public final class GestureMath {

    /**
     * Angle of the move in degrees, 0 to 360: 0 right, 90 up, 180 left, 270 down.
     */
    public static double calculateDeg(float x1, float y1, float x2, float y2) {
        // y1 - y2 flips the screen's downward y axis. For example, a move from (0,10) to (0,0)
        // gives atan2(10, 0) = 90, which is up.
        double deg = Math.toDegrees(Math.atan2(y1 - y2, x2 - x1));
        return deg < 0 ? deg + 360 : deg;
    }

    /**
     * 1 up, 2 down, 3 left, 4 right, by the 90-degree sector the angle falls in.
     */
    public static int getDirection(float x1, float y1, float x2, float y2) {
        double deg = calculateDeg(x1, y1, x2, y2);
        if (deg >= 45 && deg < 135) {
            return 1;
        }
        if (deg >= 225 && deg < 315) {
            return 2;
        }
        if (deg >= 135 && deg < 225) {
            return 3;
        }
        // Right covers 315 up to 360 and 0 up to 45. A zero-length move gives atan2(0, 0) = 0, so
        // it counts as right.
        return 4;
    }
}

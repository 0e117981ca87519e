// Stand-in for ExoPlayer's Util (decompiled as w6.c0_2): only the clamp the channel calls.
package w6;

public class c0_2 {

    /** Clamps value to [min, max]. */
    public static float g(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}

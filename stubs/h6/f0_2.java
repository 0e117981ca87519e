// Stand-in for ExoPlayer's TrackGroupArray (decompiled as h6.f0_2): only named as a parameter type of h5.b_2's callbacks.
package h6;

/**
 * No track groups, unlike ExoPlayer's TrackGroupArray.
 */
public class f0_2 {
}

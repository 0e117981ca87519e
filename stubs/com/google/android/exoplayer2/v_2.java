// Stand-in for ExoPlayer's Tracks (decompiled as v_2): only named as a parameter type of h5.b_2's callbacks.
package com.google.android.exoplayer2;

/**
 * No track groups, unlike ExoPlayer's Tracks.
 */
public class v_2 {
}

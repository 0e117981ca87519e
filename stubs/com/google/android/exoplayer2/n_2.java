// Stand-in for ExoPlayer's Format (decompiled as n_2): only named as a parameter type of h5.b_2's callbacks.
package com.google.android.exoplayer2;

/**
 * No fields, unlike ExoPlayer's Format.
 */
public class n_2 {
}

// Stand-in for ExoPlayer's MediaMetadata (decompiled as r_2): only named as a parameter type of h5.b_2's callbacks.
package com.google.android.exoplayer2;

/**
 * No fields, unlike ExoPlayer's MediaMetadata.
 */
public class r_2 {
}

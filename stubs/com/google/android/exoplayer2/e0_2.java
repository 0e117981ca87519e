// Stand-in for ExoPlayer's PlaybackParameters (decompiled as e0_2): only named as a parameter type of h5.b_2's callbacks.
package com.google.android.exoplayer2;

public class e0_2 {
}

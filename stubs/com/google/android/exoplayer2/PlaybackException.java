// Stand-in for ExoPlayer's PlaybackException: only named as a parameter type of h5.b_2's callbacks.
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {
}

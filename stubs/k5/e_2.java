// Stand-in for ExoPlayer's DecoderCounters (decompiled as k5.e_2): only named as a parameter type of h5.b_2's callbacks.
package k5;

public class e_2 {
}

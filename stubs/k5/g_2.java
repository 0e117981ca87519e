// Stand-in for ExoPlayer's DecoderReuseEvaluation (decompiled as k5.g_2): only named as a parameter type of h5.b_2's callbacks.
package k5;

public class g_2 {
}

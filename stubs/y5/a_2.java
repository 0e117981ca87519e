// Stand-in for ExoPlayer's Metadata (decompiled as y5.a_2): only named as a parameter type of h5.b_2's callbacks.
package y5;

public class a_2 {
}

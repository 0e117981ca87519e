// Stand-in for ExoPlayer's MediaLoadData (decompiled as h6.k_2): only named as a parameter type of h5.b_2's callbacks.
package h6;

public class k_2 {
}

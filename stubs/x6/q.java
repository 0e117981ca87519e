// Stand-in for ExoPlayer's VideoSize (decompiled as x6.q): only named as a parameter type of h5.b_2's callbacks.
package x6;

public class q {
}

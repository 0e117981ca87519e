// Stand-in for ExoPlayer's TrackSelectionArray (decompiled as t6.t_2): only named as a parameter type of h5.b_2's callbacks.
package t6;

public class t_2 {
}

// Stand-in for ExoPlayer's LoadEventInfo (decompiled as h6.h_2): only named as a parameter type of h5.b_2's callbacks.
package h6;

/**
 * No fields, unlike ExoPlayer's LoadEventInfo.
 */
public class h_2 {
}

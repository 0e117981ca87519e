// Stand-in for ExoPlayer's DeviceInfo (decompiled as i_2): only named as a parameter type of h5.b_2's callbacks.
package com.google.android.exoplayer2;

public class i_2 {
}

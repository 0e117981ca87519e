// Stand-in for ExoPlayer's Player interface (decompiled as w_2), with the nested types h5.b_2 names and
// the listener k_2 tells of its state and volume.
package com.google.android.exoplayer2;

/**
 * Declares none of Player's own methods, such as play or getPlaybackState.
 */
public interface w_2 {

    /** Stand-in for Player.Commands: only named as a parameter type. */
    class b_2 {
    }

    /** Stand-in for Player.PositionInfo: only named as a parameter type. */
    class e_2 {
    }

    /** Stand-in for Player.Listener. */
    interface d_2 {
        /** 1 idle, 3 ready, 4 ended. */
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onVolumeChanged(float volume) {
        }
    }
}

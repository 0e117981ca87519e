/*
 * Gives each track its own player and starts a URI through play. It registers itself as that
 * player's listener, so onPlaybackStateChanged keeps state current and calls listener.onCompletion
 * when the state becomes 4. Call release once the player is no longer needed.
 */
package player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.w_2;

/**
 * Plays one track on its own player in the given repeat mode: 2 repeats the track, 0 plays it once
 * and tells the listener at its end.
 */
public class AudioPlayer implements w_2.d_2 {
    public final k_2 exoPlayer;
    /**
     * May stay null, in which case the end of a track is not reported.
     */
    public PlayerListener listener;
    /**
     * The player's state as last reported or set: 1 idle, 3 ready, 4 ended.
     */
    public int state = 1;

    public AudioPlayer(Context context, int repeatMode) {
        exoPlayer = new k_2(context);
        exoPlayer.setRepeatMode(repeatMode);
        exoPlayer.addListener(this);
    }

    public void play(Uri uri) {
        exoPlayer.setMediaItem(new q(uri));
        exoPlayer.prepare();
        // With play-when-ready set, sound starts as soon as preparation finishes.
        exoPlayer.setPlayWhenReady(true);
    }

    public boolean isPlaying() {
        return exoPlayer.isPlaying();
    }

    /**
     * Lets callers overwrite the mirrored state. The player's next state change replaces it.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void release() {
        exoPlayer.release();
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        state = playbackState;
        if (playbackState == 4 && listener != null) {
            listener.onCompletion();
        }
    }
}

/*
 * Runnable that the audio activity posts after a fade-out to start playback again.
 */
package h5;

import com.jalvorix.rainy.AudioActivity;

/**
 * FadeRunnable's follow-up, posted once the old soundscape has faded out: starts the soundscape
 * now chosen in the pager. kind 1 is the only follow-up the activity posts.
 */
public class c_2 implements Runnable {
    public final AudioActivity activity;
    public final int kind;

    public c_2(AudioActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Passes AudioActivity.NO_VALUE as the argument and runs on whatever thread executes the
        // task.
        activity.startPlayback(AudioActivity.NO_VALUE);
    }
}

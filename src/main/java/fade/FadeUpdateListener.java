/*
 * Connects a ValueAnimator to a channel, making one setVolume call per animation frame.
 */
package fade;

import android.animation.ValueAnimator;

import com.jalvorix.rainy.audio.AudioChannel;

/**
 * Each fade frame sets the animated value as the channel's volume.
 */
public class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AudioChannel channel;

    public FadeUpdateListener(AudioChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float animator such as one built with ofFloat. Any other value type
        // throws ClassCastException.
        channel.setVolume((Float) animation.getAnimatedValue());
    }
}

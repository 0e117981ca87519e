/*
 * Starts the channel's volume-change cycle with no delay once the starting fade-in ends; it keeps
 * only the channel it acts on.
 */
package volume;

import com.jalvorix.rainy.audio.AudioChannel;

/**
 * End of a start's fade-in: the dynamic volume changes begin (scheduleVolumeChange acts only for
 * animated bands).
 */
public class FadeInEndCallback implements AudioChannel.FadeCallback {
    public final AudioChannel channel;

    public FadeInEndCallback(AudioChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onFadeEnd() {
        channel.scheduleVolumeChange(0);
    }
}

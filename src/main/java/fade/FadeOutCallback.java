/*
 * Chains the end of a fade-out to stopping the channel and then refreshing the session.
 */
package fade;

import com.jalvorix.rainy.audio.AudioChannel;
import com.jalvorix.rainy.audio.SimpleChannel;

import playback.SessionRefresher;

/**
 * End of a fade to silence: stops the channel, then refreshes the session's playing flag.
 */
public class FadeOutCallback implements AudioChannel.FadeCallback {
    public final SimpleChannel channel;
    public final SessionRefresher refresher;

    public FadeOutCallback(SimpleChannel channel, SessionRefresher refresher) {
        this.channel = channel;
        this.refresher = refresher;
    }

    @Override
    public void onFadeEnd() {
        channel.stop();
        // The order matters: the session recomputes its playing flag after the stop, so it sees
        // this channel as stopped.
        refresher.run();
    }
}

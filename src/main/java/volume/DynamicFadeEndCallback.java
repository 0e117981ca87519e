package volume;

import com.jalvorix.rainy.audio.AudioChannel;

import app.ui.util.AndroidUtils;

/**
 * End of a dynamic volume change: the next one follows after pauseTime plus a random time from
 * loopCount to cycleCount (the preset's animation_delay_base, _min and _max), in milliseconds.
 */
public class DynamicFadeEndCallback implements AudioChannel.FadeCallback {
    public final AudioChannel channel;

    public DynamicFadeEndCallback(AudioChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onFadeEnd() {
        AudioChannel.ChannelConfig config = channel.config;
        channel.scheduleVolumeChange(config.pauseTime + AndroidUtils.randomInRange(config.loopCount, config.cycleCount));
    }
}

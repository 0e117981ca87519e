/*
 * When a dynamic fade ends, this schedules the channel's next volume change after delayBase plus a
 * random amount between delayMin and delayMax, so each finished change requests the next.
 */
package volume;

import com.jalvorix.rainy.audio.AudioChannel;

import app.ui.util.AndroidUtils;

/**
 * End of a dynamic volume change: the next one follows after delayBase plus a random time from
 * delayMin to delayMax (the preset's animation_delay_base, _min and _max), in milliseconds.
 */
public class DynamicFadeEndCallback implements AudioChannel.FadeCallback {
    public final AudioChannel channel;

    public DynamicFadeEndCallback(AudioChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onFadeEnd() {
        AudioChannel.ChannelConfig config = channel.config;
        // The config is read at each fade end, so a change to it applies from the next delay on.
        channel.scheduleVolumeChange(config.delayBase + AndroidUtils.randomInRange(config.delayMin, config.delayMax));
    }
}

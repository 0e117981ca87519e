package com.jalvorix.rainy.audio;

import android.content.Context;

import app.ui.util.AndroidUtils;
import app.ui.util.LogUtils;

public class RepeatingChannel extends SimpleChannel {

    public RepeatConfig repeatConfig;

    public static class RepeatConfig extends ChannelConfig {
        public int[] trackIds = null;
        public int baseTime = 0;
        public int minTime = 0;
        public int maxTime = 0;
        public int delay = 0;
        public int repeatMode = 0;
    }

    public RepeatingChannel(Context ctx, RepeatConfig config, CommandListener listener) {
        super(ctx, config, listener);
        repeatConfig = config;

        // With repeat_mode 0 the player plays each track once (repeat mode 0), and its end brings
        // the next repeat; otherwise the inherited 2 repeats the track.
        if (repeatConfig.repeatMode == 0) {
            repeatMode = 0;
        }
    }

    /**
     * trackIds must be non-null and non-empty; the bounds passed are 0 and length - 1.
     */
    public final int pickRandomTrack() {
        int index = AndroidUtils.randomInRange(0, repeatConfig.trackIds.length - 1);
        return repeatConfig.trackIds[index];
    }

    @Override
    public void onCompletion() {
        super.onCompletion();

        config.trackId = pickRandomTrack();
        // The next start waits baseTime plus a random value from minTime to maxTime.
        repeatConfig.delay = repeatConfig.baseTime + AndroidUtils.randomInRange(repeatConfig.minTime, repeatConfig.maxTime);

        start();

        LogUtils.logInfo(LogUtils.callerLocation(), "Repeat after : " + repeatConfig.delay);
    }

    @Override
    public void start() {
        // config and repeatConfig are the same object, so a track or delay written through one is seen
        // through the other. Each start picks a track anew and waits repeatConfig.delay.
        config.trackId = pickRandomTrack();
        config.startDelay = repeatConfig.delay;

        super.start();

        LogUtils.logWarning(LogUtils.callerLocation(), "Base time:" + repeatConfig.baseTime + " Max time: " + repeatConfig.maxTime + " Start delay: "+ repeatConfig.startDelay + " Volume: " + repeatConfig.volume);

    }



}

package com.jalvorix.rainy.audio;

import android.content.Context;

import app.ui.util.AndroidUtils;
import app.ui.util.LogUtils;

public class RepeatingChannel extends SimpleChannel {

    public RepeatConfig config2;

    public static class RepeatConfig extends ChannelConfig {
        public int[] trackIds = null;
        public int baseTime = 0;
        public int minTime = 0;
        public int maxTime = 0;
        public int delay = 0;
        public int fadeIn = 0;
    }

    public RepeatingChannel(Context ctx, RepeatConfig config, CommandListener listener) {
        super(ctx, config, listener);
        config2 = config;

        // Without a fade-in, the channel uses stream type 0 instead of the inherited 2.
        if (config2.fadeIn == 0) {
            streamType = 0;
        }
    }

    /**
     * trackIds must be non-null and non-empty; the bounds passed are 0 and length - 1.
     */
    public final int pickRandomTrack() {
        int index = AndroidUtils.randomInRange(0, config2.trackIds.length - 1);
        return config2.trackIds[index];
    }

    @Override
    public void onCompletion() {
        super.onCompletion();

        config.trackId = pickRandomTrack();
        // The next start waits baseTime plus a random value from minTime to maxTime.
        config2.delay = config2.baseTime + AndroidUtils.randomInRange(config2.minTime, config2.maxTime);

        start();

        LogUtils.logInfo(LogUtils.callerLocation(), "Repeat after : " + config2.delay);
    }

    @Override
    public void start() {
        // config and config2 are the same object, so a track or delay written through one is seen
        // through the other. Each start picks a track anew and waits config2.delay.
        config.trackId = pickRandomTrack();
        config.startDelay = config2.delay;

        super.start();

        LogUtils.logWarning(LogUtils.callerLocation(), "Base time:" + config2.baseTime + " Max time: " + config2.maxTime + " Start delay: "+ config2.startDelay + " Volume: " + config2.volume);

    }



}

/*
 * Keeps a session's channels keyed by track id, which one is current, and a playing flag that
 * updatePlaying recomputes from the channels.
 */
package com.jalvorix.rainy.audio;

import android.content.Context;

import java.util.HashMap;

public class AudioSession  {
    public final Context context;
    public final HashMap<Integer, SimpleChannel> channels = new HashMap<>();
    public boolean playing = false;
    /**
     * -1 means no current channel; hasCurrentChannel tests for it.
     */
    public int currentChannelId = -1;
    public CommandListener listener;

    public AudioSession(Context context, CommandListener listener) {
        this.context = context;
        this.listener = null;
    }

    public boolean hasCurrentChannel() {
        return currentChannelId != -1;
    }

    /**
     * True if any channel is playing; an empty map gives false.
     */
    public final void updatePlaying() {
        boolean playing = false;
        for (Integer k : channels.keySet()) {
            if (channels.get(k).playing) {
                playing = true;
                break;
            }
        }
        this.playing = playing;
    }

    public void stopAll() {
        for (Integer k : channels.keySet()) {
            channels.get(k).stop();
        }
        updatePlaying();
    }

}

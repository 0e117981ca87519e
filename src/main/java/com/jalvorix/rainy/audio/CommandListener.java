/*
 * Callback interface: onCommand receives a PlayerCommand, a track id and an integer value.
 */
package com.jalvorix.rainy.audio;

public interface CommandListener {
    public enum PlayerCommand{
        PAUSE,
        START,
        STARTDELAYED,
        STOP,
        RESUME,
        VOLUME,
    };


    void onCommand( PlayerCommand playerCommand,int trackId, int value);
}

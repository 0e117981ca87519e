/*
 * Keeps track entries keyed by id in insertion order, with lookup by id or by position.
 */
package com.jalvorix.rainy.audio;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Playlist implements Serializable {
    public static class TrackEntry implements Serializable {
        public int id;
        public int type;
        public AudioChannel.ChannelConfig config;
    }

    public final LinkedHashMap<Integer, TrackEntry> tracks = new LinkedHashMap<>();

    public int currentTrackId = -1;

    public TrackEntry getTrack(int trackId) {
        return tracks.get(trackId);
    }

    /**
     * Walks the entries in insertion order. Example: with ids added as 7, 3, 9, index 1 skips 7
     * and returns 3. A negative index, or one at or past size(), returns null.
     */
    public TrackEntry trackAtIndex(int index) {
        for (Map.Entry<Integer, TrackEntry> m : tracks.entrySet()) {

            if (index-- == 0) {
                return m.getValue();
            }
        }
        return null;
    }

    public int size() {
        return tracks.size();
    }

    /**
     * A duplicate id returns null and leaves the existing entry in place; a new entry has only its
     * id set.
     */
    public TrackEntry addTrack(int trackId) {

        if (tracks.containsKey(trackId)) {
            return null;
        }

        TrackEntry trackEntry = new TrackEntry();
        trackEntry.id = trackId;
        tracks.put(trackId, trackEntry);

        return trackEntry;
    }
}

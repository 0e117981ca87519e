/*
 * Declares a time-indexed cue source: findIndex and timeAt walk the ordered event times, size()
 * bounds valid indexes, and getCues gives what shows at a time.
 */
package text;

import java.util.List;

/**
 * Cues of a subtitle over time: its event times in order and the cues shown at a time.
 */
public interface SubtitleSource {

    /** Index of the first event after timeUs, or -1 if none remains. */
    public int findIndex(long timeUs);

    public long timeAt(int index);

    public List<Cue> getCues(long timeUs);

    /** Number of event times. */
    public int size();
}

/*
 * Runnable that asks the session to recompute whether anything is playing. FadeOutCallback runs it
 * after stopping a channel.
 */
package playback;

import com.jalvorix.rainy.audio.AudioSession;

/**
 * Recomputes the session's playing flag once a faded-out channel has stopped.
 */
public class SessionRefresher implements Runnable {
    public final AudioSession session;

    public SessionRefresher(AudioSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.updatePlaying();
    }
}

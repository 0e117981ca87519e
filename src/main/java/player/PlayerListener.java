/*
 * One-method completion callback that AudioPlayer calls from its state-change handler.
 */
package player;

/**
 * Told by AudioPlayer when a track that does not repeat has played to its end.
 */
public interface PlayerListener {
    void onCompletion();
}

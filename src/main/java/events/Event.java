package events;

/**
 * What a one-time set-up hands its listeners when it is done (the ads initialisation status).
 */
public interface Event {
}

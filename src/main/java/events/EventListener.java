/*
 * One-method callback for waiting on a single set-up step.
 */
package events;

/**
 * Told once when a set-up it waits for (the ads initialisation) is done.
 */
public interface EventListener {

    void onReady(Event event);
}

/*
 * Whatever waits is resumed with the signal that arrived.
 */
package waiting;

import signal.Signal;

/**
 * Something suspended until a new value arrives.
 */
public interface Waiter {

    public void resume(Signal signal);
}

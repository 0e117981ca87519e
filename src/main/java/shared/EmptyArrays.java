/*
 * One shared zero-length Waiter array, so callers need not allocate new empty arrays.
 */
package shared;

import waiting.Waiter;

/**
 * Shared empty arrays.
 */
public final class EmptyArrays {
    public static final Waiter[] NO_WAITERS = new Waiter[0];

    private EmptyArrays() {}
}

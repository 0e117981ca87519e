/*
 * Singleton wake-up token. The private constructor keeps INSTANCE the only one.
 */
package signal;

/**
 * The single value handed to a resumed waiter: it carries no data, only the fact of a wake-up.
 */
public final class Signal {
    public static final Signal INSTANCE = new Signal();

    private Signal() {}
}

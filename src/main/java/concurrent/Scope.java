package concurrent;

/**
 * The scope a derived state lives in; it adds no calls of its own.
 */
public interface Scope {}

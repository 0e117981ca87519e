/*
 * Overflow policies for a buffer. DROP_OLDEST is the only value.
 */
package overflow;

/**
 * What a full buffer does with a new value; ReplayBuffer drops its oldest past `replay`.
 */
public enum OverflowMode {
    DROP_OLDEST
}

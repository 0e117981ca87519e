/*
 * Subtracts one from a 1-based type, so type 2 gives index 2 - 1 = 1; ordinal returns the same
 * value.
 */
package types;

/**
 * Turns a type value (timer type or track type, counted from 1) into its index.
 */
public class TimerTypeConverter {

    public static int toIndex(int type) {
        return type - 1;
    }

    public static int ordinal(int type) {
        return toIndex(type);
    }
}

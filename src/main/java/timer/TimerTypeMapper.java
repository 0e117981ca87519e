/*
 * Builds a fresh array on every call, so a caller changing it affects no other caller.
 */
package timer;

/**
 * The timer types in stored order: index 0 is 1 (stop after a duration), index 1 is 2 (stop at a
 * clock time).
 */
public class TimerTypeMapper {

    public static int[] values() {
        return new int[]{1, 2};
    }
}

/*
 * Returns SleepTimer.instance as it stands, which is null until something assigns it.
 */
package timer;

/**
 * Access to the sleep timer that ApplicationController creates.
 */
public class TimerManager {

    public static SleepTimer get() {
        return SleepTimer.instance;
    }
}

/*
 * A countdown calls onTimerTick with the remaining milliseconds at each tick, then onTimerFinish
 * once at the end.
 */
package timer;

/**
 * Told by the sleep timer's countdown about each tick and about its end.
 */
public interface TimerListener {

    void onTimerTick(long millisUntilFinished);

    void onTimerFinish();
}

/*
 * Holds the single sleep timer in a public static field, together with its duration, tick
 * interval, running flag and listener. Countdown is an inner class, so each tick and the finish
 * read whichever listener is attached at that moment. The finish clears running. cancel() stops
 * any countdown already built and clears running as well.
 */
package timer;

import android.os.CountDownTimer;

/**
 * The app's one sleep timer. Callers set millisInFuture and countDownInterval, build a Countdown
 * and start it; running stays true until the countdown ends or is cancelled.
 */
public class SleepTimer {

    /**
     * Public and static, so whoever assigns it decides what TimerManager.get() returns; it is null
     * until set.
     */
    public static SleepTimer instance;

    public long millisInFuture;
    public long countDownInterval;
    public Countdown countdown;
    public boolean running;
    public TimerListener listener;

    public SleepTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Works before any countdown exists: the null check skips the cancel call, and running is
     * cleared either way.
     */
    public synchronized void cancel() {
        if (countdown != null) {
            countdown.cancel();
        }
        running = false;
    }

    /**
     * Hands each tick and the end to the listener attached at that moment, if any.
     */
    public class Countdown extends CountDownTimer {

        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (listener != null) {
                listener.onTimerTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            running = false;
            if (listener != null) {
                listener.onTimerFinish();
            }
        }
    }
}

/*
 * Runnable that starts a given animation on one of the three pulse views when it runs.
 */
package l5;

import android.view.animation.Animation;

import com.jalvorix.rainy.AudioActivity;

/**
 * Starts a pulse animation on pulse view 1, 2 or 3 of the audio screen.
 */
public final class b_2 implements Runnable {

    public final AudioActivity activity;
    public final Animation animation;
    /**
     * Any value other than 1 or 2, including 0 or 4, selects pulseThree.
     */
    public final int pulse;

    public b_2(AudioActivity activity, Animation animation, int pulse) {
        this.activity = activity;
        this.animation = animation;
        this.pulse = pulse;
    }

    @Override
    public void run() {
        (pulse == 1 ? activity.pulseOne : pulse == 2 ? activity.pulseTwo : activity.pulseThree).startAnimation(animation);
    }
}

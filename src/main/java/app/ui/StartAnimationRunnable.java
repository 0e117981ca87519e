/*
 * Runnable that starts the same Animation instance on the AudioActivity's pulseThree view each
 * time it runs.
 */
package app.ui;

import android.view.animation.Animation;

import com.jalvorix.rainy.AudioActivity;

public final class StartAnimationRunnable implements Runnable
{
    public final AudioActivity activity;

    public final Animation animation;

    @Override
    public final void run() {
        // Starts the animation given at construction on pulseThree.
        activity.pulseThree.startAnimation(animation);
    }

    public StartAnimationRunnable(AudioActivity activity, Animation animation)
    {
        this.activity = activity;
        this.animation = animation;
    }
}

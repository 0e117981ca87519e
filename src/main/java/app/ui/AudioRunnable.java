package app.ui;

import com.jalvorix.rainy.AudioActivity;

public final class AudioRunnable implements Runnable
{
    public final AudioActivity activity;

    @Override
    public final void run() {
        // Calls fadeOutUi on the activity every time it runs.
        activity.fadeOutUi();
    }

    public AudioRunnable(AudioActivity activity)
    {
        this.activity = activity;
    }
}

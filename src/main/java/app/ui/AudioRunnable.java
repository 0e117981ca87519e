package app.ui;

import com.jalvorix.rainy.AudioActivity;

public final class AudioRunnable implements Runnable
{
    public final AudioActivity activity;

    @Override
    public final void run() {
        // Calls refresh on the activity every time it runs.
        activity.refresh();
    }

    public AudioRunnable(AudioActivity activity)
    {
        this.activity = activity;
    }
}

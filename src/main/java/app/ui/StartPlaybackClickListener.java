package app.ui;

import android.view.View;

import com.jalvorix.rainy.AudioActivity;

public final class StartPlaybackClickListener implements View.OnClickListener {

    public final AudioActivity activity;

    @Override
    public final void onClick(View v) {

        // Elapsed time resets to zero before scheduling with 5000 ms.
        activity.elapsedMillis = 0;
        activity.scheduleTimer(5000);

        activity.startPlayback();

        activity.updateTimer();
        activity.showTimer(activity.getRemainingTime());

        // INVISIBLE keeps the play button's layout space.
        activity.pauseButton.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.INVISIBLE);

        activity.playbackState = 1;

    }

    public StartPlaybackClickListener(AudioActivity activity) {

        this.activity = activity;

    }
}

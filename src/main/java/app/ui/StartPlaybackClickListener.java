package app.ui;

import android.view.View;

import com.jalvorix.rainy.AudioActivity;

public final class StartPlaybackClickListener implements View.OnClickListener {

    public final AudioActivity activity;

    @Override
    public final void onClick(View v) {

        // countdownMillis resets to zero before playback starts with a 5000 ms fade.
        activity.countdownMillis = 0;
        activity.startPlayback(5000);

        activity.startPulseAnimation();

        activity.updateTimerText();
        activity.setRainEffectEnabled(activity.getRainEffectEnabled());

        // INVISIBLE keeps the Start button's layout space.
        activity.endButton.setVisibility(View.VISIBLE);
        activity.startButton.setVisibility(View.INVISIBLE);

        activity.playbackState = 1;

    }

    public StartPlaybackClickListener(AudioActivity activity) {

        this.activity = activity;

    }
}

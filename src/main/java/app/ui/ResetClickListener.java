package app.ui;

import android.view.View;

import com.jalvorix.rainy.AudioActivity;

public final class ResetClickListener implements View.OnClickListener
{
    public final AudioActivity owner;

    @Override
    public final void onClick(final View view) {
        // Playback is stopped and countdownMillis is zeroed before updateTimerText runs. The End
        // and Start buttons are then swapped, and playbackState is set to 3 last.
        owner.stopPlayback(AudioActivity.NO_VALUE);
        owner.stopPulseAnimations();
        owner.setRainEffectEnabled(false);
        owner.countdownMillis = 0L;
        owner.updateTimerText();
        owner.endButton.setVisibility(View.INVISIBLE);
        owner.startButton.setVisibility(View.VISIBLE);
        owner.playbackState = 3;
    }

    public ResetClickListener(AudioActivity owner)
    {
        this.owner = owner;
    }
}

package app.ui;

import android.view.View;

import com.jalvorix.rainy.AudioActivity;

public final class ResetClickListener implements View.OnClickListener
{
    public final AudioActivity owner;

    @Override
    public final void onClick(final View view) {
        // The timer is stopped and elapsedTime is zeroed before updateUi runs. The running and
        // stopped views are then swapped, and timerState is set to 3 last.
        owner.updateTimer(0);
        owner.stopTimer();
        owner.setPlaying(false);
        owner.elapsedTime = 0L;
        owner.updateUi();
        owner.runningView.setVisibility(View.INVISIBLE);
        owner.stoppedView.setVisibility(View.VISIBLE);
        owner.timerState = 3;
    }

    public ResetClickListener(AudioActivity owner)
    {
        this.owner = owner;
    }
}

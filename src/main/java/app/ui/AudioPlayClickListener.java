package app.ui;

import android.view.View;

import com.jalvorix.rainy.AudioActivity;

/**
 * Every click goes to showVolumeDialog, whichever view was tapped.
 */
public final class AudioPlayClickListener implements View.OnClickListener {

    public final AudioActivity activity;

    @Override
    public final void onClick(View v) {
        activity.showVolumeDialog();
    }

    public AudioPlayClickListener(AudioActivity activity) {

        this.activity = activity;

    }
}

/*
 * Forwards every click, with the tapped view unchanged, to onPresetClicked on the AudioActivity
 * given at construction.
 */
package app.ui;

import android.view.View;

import com.jalvorix.rainy.AudioActivity;

public final class AudioViewClickListener implements View.OnClickListener {

    public final AudioActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onPresetClicked(v);
    }

    public AudioViewClickListener(AudioActivity activity) {

        this.activity = activity;

    }
}

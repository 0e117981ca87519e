/*
 * Picks its action by the mode fixed at construction and casts the target only when clicked, so a
 * target that does not match its mode throws ClassCastException at the first tap.
 */
package app.ui;

import android.view.View;

import com.jalvorix.rainy.AudioActivity;
import com.jalvorix.rainy.TimerSheet;

/**
 * Mode 0 forwards to onPresetClicked; other modes switch the TimerSheet timer off.
 */
public final class StopClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public StopClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:

                AudioActivity audioActivity = (AudioActivity) target;
                audioActivity.onPresetClicked(v);

                return;
            default:

                TimerSheet timerSheet = (TimerSheet) target;
                // The flag is cleared before saveOption runs, so that call sees the timer switched
                // off.
                timerSheet.timerEnabled = false;
                timerSheet.saveOption();
                timerSheet.V();

                return;
        }
    }
}

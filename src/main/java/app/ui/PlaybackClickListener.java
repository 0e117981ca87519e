package app.ui;

import android.view.View;

import com.jalvorix.rainy.AudioActivity;
import com.jalvorix.rainy.TimerSheet;

public final class PlaybackClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    /**
     * Mode 0 opens the select sheet on an AudioActivity; other modes expect a TimerSheet.
     */
    public PlaybackClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:

                AudioActivity audioActivity = (AudioActivity) target;
                audioActivity.showSelectDialog();

                return;
            default:

                TimerSheet timerSheet = (TimerSheet) target;
                // The switch flag is set before V() is called, so on dismiss the custom timer sheet
                // opens.
                timerSheet.switchSheetOnDismiss = true;
                timerSheet.V();

                return;
        }
    }
}

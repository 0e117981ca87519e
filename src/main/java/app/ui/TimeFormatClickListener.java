/*
 * Click listener that switches a CustomTimerSheet to timer type 2 and redraws its picker with the
 * current hours and minutes.
 */
package app.ui;

import android.text.format.DateFormat;
import android.view.View;

import com.jalvorix.rainy.CustomTimerSheet;

public final class TimeFormatClickListener implements View.OnClickListener
{
    public final CustomTimerSheet owner;

    @Override
    public final void onClick(final View view) {
        this.owner.timerType = 2;
        // 24-hour mode follows the system setting for the Context that owner.h() returns, where
        // ActionClickListener always passes true.
        this.owner.setPickerTime(this.owner.hours, this.owner.minutes, DateFormat.is24HourFormat(this.owner.h()));
    }

    public TimeFormatClickListener(CustomTimerSheet customTimerSheet)
    {
        this.owner = customTimerSheet;
    }
}

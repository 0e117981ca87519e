/*
 * Click listener shared by two screens and picked by kind: kind 0 opens StabilityActivity from an
 * AboutActivity, and any other kind switches a CustomTimerSheet's picker to timer type 1.
 */
package app.ui;

import android.view.View;

import app.ui.util.AndroidUtils;

import com.jalvorix.rainy.AboutActivity;
import com.jalvorix.rainy.CustomTimerSheet;
import com.jalvorix.rainy.StabilityActivity;

public final class ActionClickListener implements View.OnClickListener
{
    public final int kind;

    public final Object target;

    @Override
    public final void onClick(final View view) {
        // target is cast per branch, so it must be an AboutActivity for kind 0 and a
        // CustomTimerSheet for any other kind, or the click throws ClassCastException.
        switch (kind) {
            case 0: {
                AndroidUtils.startActivityWithTransition((AboutActivity)target, StabilityActivity.class);
                return;
            }
            default: {
                ((CustomTimerSheet)this.target).timerType = 1;
                ((CustomTimerSheet)this.target).setPickerTime(((CustomTimerSheet)this.target).hours, ((CustomTimerSheet)this.target).minutes, true);
                return;
            }
        }
    }

    public ActionClickListener(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }
}

/*
 * Runnable that shows the main swipe message as a tooltip anchored to the MainActivity's
 * tooltipMarker, through its photoManager.
 */
package app.ui;

import com.jalvorix.rainy.ApplicationController;
import com.jalvorix.rainy.MainActivity;
import com.jalvorix.rainy.R;

public final class ShowMainTooltip implements Runnable
{
    public final MainActivity activity;

    @Override
    public final void run() {
        // The application context, not the activity, is passed as the tooltip's context.
        activity.photoManager.showTooltip(ApplicationController.instance.getApplicationContext(), activity.tooltipMarker, activity.getText(R.string.main_swipe_message).toString(), 1, 5000, false, R.style.TooltipTextAppearance, true);
    }

    public ShowMainTooltip(MainActivity activity)
    {
        this.activity = activity;
    }
}

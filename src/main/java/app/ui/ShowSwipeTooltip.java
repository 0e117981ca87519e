package app.ui;

import com.jalvorix.rainy.AudioActivity;
import com.jalvorix.rainy.R;

public final class ShowSwipeTooltip implements Runnable
{
    public final AudioActivity activity;

    @Override
    public final void run() {
        // Shows the swipe message anchored to tooltipMarker, with the activity as the context.
        activity.tooltipHelper.showTooltip(activity, activity.tooltipMarker, activity.getText(R.string.audio_swipe_message).toString(), 1, 5000, false, R.style.TooltipTextAppearance, true);
    }

    public ShowSwipeTooltip(AudioActivity activity)
    {
        this.activity = activity;
    }
}

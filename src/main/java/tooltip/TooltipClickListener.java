/*
 * Dismisses the tapped tip through its container with the fade-out; the clicked view itself is the
 * tip that gets removed.
 */
package tooltip;

import android.view.View;

/**
 * A tap on a tip dismisses it.
 */
public class TooltipClickListener implements View.OnClickListener {

    public final TooltipContainer container;

    public TooltipClickListener(TooltipContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        container.dismiss(view, true);
    }
}

/*
 * Runnable that a tooltip manager posts so it can act on one view's tip later.
 */
package callbacks;

import android.view.View;

import app.ui.util.TooltipManager;

/**
 * A task for a view posted by the tooltip manager; kind 1 hides the view's tip.
 */
public class ViewTask implements Runnable {

    public final TooltipManager manager;
    public final View view;
    public final int kind;

    public ViewTask(TooltipManager manager, View view, int kind) {
        this.manager = manager;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // The tip is looked up by view id when the task runs, not when it is posted. Any kind
            // other than 1 does nothing.
            manager.tooltips.dismiss(manager.tooltips.tipViews.get(view.getId()), true);
        }
    }
}

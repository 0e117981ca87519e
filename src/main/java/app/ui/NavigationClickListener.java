/*
 * Click listener picked by kind: kind 0 passes the clicked view to an AudioActivity's
 * onPresetClicked, and any other kind opens AudioActivity from a MainActivity with a transition.
 */
package app.ui;

import android.view.View;

import app.ui.util.AndroidUtils;

import com.jalvorix.rainy.AudioActivity;
import com.jalvorix.rainy.MainActivity;


public final class NavigationClickListener implements View.OnClickListener
{
    public final int kind;

    public final Object target;

    @Override
    public final void onClick(final View view) {
        // A target of the wrong activity type for its kind fails with ClassCastException only when
        // the click happens, not at construction.
        switch (kind) {
            case 0: {
                ((AudioActivity)this.target).onPresetClicked(view);
                return;
            }
            default: {
                AndroidUtils.startActivityWithTransition((MainActivity)target, AudioActivity.class);
                return;
            }
        }
    }

    /**
     * Typed f.h_2 here, but cast to a concrete activity per kind.
     */
    public NavigationClickListener(f.h_2 target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }
}

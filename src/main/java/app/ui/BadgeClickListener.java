/*
 * Forwards each click to the owning AudioActivity's onBadgeClicked, with the fixed second argument
 * 20.
 */
package app.ui;

import android.view.View;

import com.jalvorix.rainy.AudioActivity;

import ru.nikartm.support.ImageBadgeView;

public final class BadgeClickListener implements View.OnClickListener
{
    public final AudioActivity owner;

    @Override
    public final void onClick(final View view) {
        // The clicked view must be an ImageBadgeView, or the cast throws ClassCastException.
        this.owner.onBadgeClicked((ImageBadgeView) view, 20);
    }

    public BadgeClickListener(AudioActivity owner)
    {
        this.owner = owner;
    }
}

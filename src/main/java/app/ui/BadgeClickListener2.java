/*
 * Forwards each click to AudioActivity.onBadgeClicked with the tapped view cast to ImageBadgeView
 * and the fixed value 17; any other view type throws ClassCastException.
 */
package app.ui;

import android.view.View;

import com.jalvorix.rainy.AudioActivity;

import ru.nikartm.support.ImageBadgeView;

public final class BadgeClickListener2 implements View.OnClickListener {

    public final AudioActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBadgeClicked(((ImageBadgeView) v), 17);
    }

    public BadgeClickListener2(AudioActivity activity) {

        this.activity = activity;

    }
}

/*
 * Forwards each click to AudioActivity.onBadgeClicked with the tapped view cast to ImageBadgeView
 * and the fixed value 19; any other view type throws ClassCastException.
 */
package app.ui;

import android.view.View;

import com.jalvorix.rainy.AudioActivity;

import ru.nikartm.support.ImageBadgeView;

public final class BadgeSelectListener implements View.OnClickListener {

    public final AudioActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBadgeClicked(((ImageBadgeView) v), 19);
    }

    public BadgeSelectListener(AudioActivity activity) {

        this.activity = activity;

    }
}

/*
 * Click listener whose every click calls saveOption on the TimerSheet given at construction; the
 * clicked view is not used.
 */
package app.ui;

import android.view.View;

import com.jalvorix.rainy.TimerSheet;

public final class PlayClickListener implements View.OnClickListener
{
    public final TimerSheet owner;

    @Override
    public final void onClick(final View view) {
        this.owner.saveOption();
    }

    public PlayClickListener(TimerSheet owner)
    {
        this.owner = owner;
    }
}

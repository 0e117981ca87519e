/*
 * Click listener that calls saveTimer and then V on its CustomTimerSheet, leaving timerEnabled as
 * it is, unlike MultiClickListener's timer branch.
 */
package app.ui;

import android.view.View;

import com.jalvorix.rainy.CustomTimerSheet;

public final class RetryClickListener implements View.OnClickListener
{
    public final CustomTimerSheet owner;

    @Override
    public final void onClick(final View view) {
        this.owner.saveTimer();
        this.owner.V();
    }

    public RetryClickListener(CustomTimerSheet owner)
    {
        this.owner = owner;
    }
}

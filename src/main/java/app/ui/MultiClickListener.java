/*
 * Click listener picked by kind: kind 0 opens the privacy policy URL from an AboutActivity with an
 * ACTION_VIEW intent, and any other kind turns off a CustomTimerSheet's timer.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvorix.rainy.AboutActivity;
import com.jalvorix.rainy.CustomTimerSheet;
import com.jalvorix.rainy.R;

public final class MultiClickListener implements View.OnClickListener
{
    public final int kind;

    public final Object target;

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final Activity activity = (AboutActivity)this.target;
                final String url = activity.getString(R.string.privacy_policy_url);
                // If no installed app handles the URL, startActivity throws
                // ActivityNotFoundException, and nothing catches it here.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return;
            }
            // Any kind other than 0 lands here, so target must be a CustomTimerSheet; timerEnabled
            // is cleared before saveTimer runs, so the saved state has the timer off.
            default: {
                ((CustomTimerSheet)this.target).timerEnabled = false;
                ((CustomTimerSheet)this.target).saveTimer();
                ((CustomTimerSheet)this.target).V();
                return;
            }
        }
    }

    public MultiClickListener(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }
}

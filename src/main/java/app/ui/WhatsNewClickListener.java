/*
 * Click listener picked by kind: kind 0 shows a WhatsNewDialogFragment on an AboutActivity through
 * a fragment transaction tagged "WHATS_NEW_FRAGMENT". Any other kind sets switchSheetOnDismiss on
 * a CustomTimerSheet and then calls its V.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jalvorix.rainy.AboutActivity;
import com.jalvorix.rainy.CustomTimerSheet;

public final class WhatsNewClickListener implements View.OnClickListener
{
    public final int kind;

    public final Object target;

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final FragmentActivity activity = (AboutActivity)target;
                final FragmentManager manager = activity.getSupportFragmentManager();
                final BackStackRecord transaction = new BackStackRecord(manager);
                // Replace a dialog that is already showing.
                final Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("WHATS_NEW_FRAGMENT");
                // The lookup and the add use the same tag, so a second click finds the dialog
                // added by the first one.
                if (fragment != null) {
                    transaction.i(fragment);
                }
                transaction.c(null);
                final DialogFragment dialog = new WhatsNewDialogFragment();
                dialog.B0 = false;
                dialog.C0 = true;
                // Container id 0 adds the dialog without placing it into a layout view.
                transaction.doAddOp(0, dialog, "WHATS_NEW_FRAGMENT", 1);
                dialog.A0 = false;
                dialog.w0 = transaction.d();
                return;
            }
            // switchSheetOnDismiss is set before V is called, so the flag is already true while V
            // runs.
            default: {
                ((CustomTimerSheet)this.target).switchSheetOnDismiss = true;
                ((CustomTimerSheet)this.target).V();
                return;
            }
        }
    }

    public WhatsNewClickListener(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }
}

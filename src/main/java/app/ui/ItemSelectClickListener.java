/*
 * Stores the holder's g() as the adapter's selectedPosition and calls adapter.a.c with it and 1.
 * When a listener is set, it reads holder.f() as the index and calls V on the listener as an
 * AudioSelectSheet. If that sheet has its own listener, an AudioActivity, the choice is logged.
 * For any index other than -1, the pager then moves there, the index is saved, and the pager's
 * AudioBackgroundAdapter is told to resume at it.
 */
package app.ui;

import android.view.View;

import com.jalvorix.rainy.AudioActivity;
import com.jalvorix.rainy.AudioBackgroundAdapter;
import com.jalvorix.rainy.AudioSelectAdapter;
import com.jalvorix.rainy.AudioSelectSheet;

import app.ui.util.LogUtils;

public final class ItemSelectClickListener implements View.OnClickListener {

    public final AudioSelectAdapter.AudioSelectViewHolder holder;
    public final AudioSelectAdapter.AudioSelectListener listener;

    @Override
    public final void onClick(View v) {

        holder.adapter.selectedPosition = holder.g();
        holder.adapter.a.c(holder.adapter.selectedPosition, 1);

        if (listener != null) {

            int selectedIndex = holder.f();

            ((AudioSelectSheet) listener).V();
            if (((AudioSelectSheet) listener).listener != null) {

                AudioActivity activity = (AudioActivity) ((AudioSelectSheet) listener).listener;
                LogUtils.logInfo(LogUtils.callerLocation(), "Item " + selectedIndex + " is selected");

                if (selectedIndex != -1) {
                    activity.pager.h0(selectedIndex);
                    activity.saveSoundscapeIndex(selectedIndex);
                    // The fade mode is 1 when audio is playing at the moment of the tap and 0 when
                    // it is not.
                    activity.pendingFadeMode = activity.isPlaying() ? 1 : 0;
                    ((AudioBackgroundAdapter) activity.pager.getAdapter()).pendingResumePosition = selectedIndex;
                }

            }

        }

    }

    public ItemSelectClickListener(AudioSelectAdapter.AudioSelectViewHolder holder, AudioSelectAdapter.AudioSelectListener listener) {

        this.holder = holder;
        this.listener = listener;

    }
}

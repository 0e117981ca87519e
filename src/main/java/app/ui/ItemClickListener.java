/*
 * Handles a tap on the timer picker item at the position fixed at construction. It acts only when
 * the adapter has a recycler view and a listener, and that listener must be a TimerSheet. The view
 * returned by the sheet's snapHelper.d for its picker layout manager is compared, through
 * recyclerView.K, with this position. A match calls saveOption; anything else scrolls the picker
 * to this position. A null view does nothing.
 */
package app.ui;

import android.view.View;

import com.jalvorix.rainy.TimerItemAdapter;
import com.jalvorix.rainy.TimerSheet;

public final class ItemClickListener implements View.OnClickListener {

    public final TimerItemAdapter host;
    public final int position;

    @Override
    public final void onClick(View v) {

        if (host.recyclerView != null) {
            if (host.listener != null) {

                View snappedView;
                snappedView = ((TimerSheet) host.listener).snapHelper
                        .d(((TimerSheet) host.listener).pickerLayoutManager);
                if (snappedView != null) {
                    if (((TimerSheet) host.listener)
                            .recyclerView
                            .K(snappedView) == position) {

                        ((TimerSheet) host.listener)
                                .saveOption();

                    } else {

                        // Scroll the picker to the tapped item
                        ((TimerSheet) host.listener).scroller.a = position;
                        ((TimerSheet) host.listener).pickerLayoutManager.K0(((TimerSheet) host.listener).scroller);

                    }
                }

            }
        }

    }

    public ItemClickListener(TimerItemAdapter host, int position) {

        this.host = host;
        this.position = position;

    }
}

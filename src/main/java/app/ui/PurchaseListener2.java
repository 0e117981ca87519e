/*
 * Handles billing callbacks for one product id. Callbacks b and d behave alike: when the
 * purchase's l equals the premium id, they set the global premium flag, refresh the activity's
 * purchase menu and log the id. Other ids are ignored, and callback a ignores the map it receives.
 */
package app.ui;

import com.jalvorix.rainy.ApplicationController;
import com.jalvorix.rainy.AudioActivity;

import app.ui.util.LogUtils;

import java.util.Map;

public class PurchaseListener2 implements l2.s_2 {

    public final AudioActivity activity;

    @Override
    public void a(Map<String, l2.l_2> skuMap) {
    }

    @Override
    public void b(l2.k_2 purchase) {

        if (purchase.l.equals("rainy.premium.upgrade")) {

            ApplicationController.premium = true;
            activity.updatePurchaseMenu();

            LogUtils.logDebug(LogUtils.callerLocation(), "Owned product fetched: " + purchase.l);

        }

    }

    @Override
    public void d(l2.k_2 purchase) {

        if (purchase.l.equals("rainy.premium.upgrade")) {

            ApplicationController.premium = true;
            activity.updatePurchaseMenu();

            LogUtils.logDebug(LogUtils.callerLocation(), "Products purchased: " + purchase.l);

        }

    }

    public PurchaseListener2(AudioActivity activity) {

        this.activity = activity;

    }
}

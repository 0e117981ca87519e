/*
 * Reacts to the premium product: b and d both compare the product's l value with
 * "rainy.premium.upgrade". On a match they set the static ApplicationController.premium flag,
 * remove MainActivity's purchase menu item and log the SKU. a ignores the map it receives.
 */
package app.ui;

import app.ui.util.LogUtils;

import l2.k_2;
import l2.l_2;
import l2.s_2;

import com.jalvorix.rainy.ApplicationController;
import com.jalvorix.rainy.MainActivity;

import java.util.Map;

public class PurchaseListener implements s_2
{
    public final MainActivity activity;

    public PurchaseListener(final MainActivity self)
    {
        this.activity = self;
    }

    @Override
    public void b(final k_2 product)
    {
        // callback called if already purchased
        final String productSKU = product.l;

        // Any other SKU is ignored without logging; a null l throws NullPointerException here.
        if (productSKU.equals("rainy.premium.upgrade"))
        {
            // set upgrade boolean
            ApplicationController.premium = true;

            // The static premium flag is set before removePurchaseMenuItem runs.
            activity.removePurchaseMenuItem();

            LogUtils.logInfo
            (
                    LogUtils.callerLocation(),
                    "Owned product fetched: " + productSKU
            );
        }
    }

    @Override
    public void a(final Map<String, l_2> details)
    {
    }

    @Override
    public void d(final k_2 product)
    {
        final String productSKU = product.l;

        // Same steps as b; only the logged message differs.
        if (productSKU.equals("rainy.premium.upgrade"))
        {
            // set upgrade boolean
            ApplicationController.premium = true;

            activity.removePurchaseMenuItem();

            LogUtils.logInfo
            (
                    LogUtils.callerLocation(),
                    "Products purchased: " + productSKU
            );
        }
    }
}

package app.ui;

import app.ui.util.LogUtils;

import billing.Purchase;
import billing.PurchaseCallbacks;
import billing.SkuDetails;

import com.jalvorix.rainy.ApplicationController;
import com.jalvorix.rainy.MainActivity;

import java.util.Map;

/**
 * Handles billing results for the main screen. Only the premium upgrade product has any effect.
 */
public class PurchaseListener implements PurchaseCallbacks
{
    public final MainActivity activity;

    public PurchaseListener(final MainActivity self)
    {
        this.activity = self;
    }

    @Override
    public void onProductOwned(final Purchase product)
    {
        // callback called if already purchased
        final String productSKU = product.productId;

        // Any other product id is ignored.
        if (productSKU.equals("rainy.premium.upgrade"))
        {
            // set upgrade boolean
            ApplicationController.premium = true;

            // The static premium flag is set before applyPremium runs.
            activity.applyPremium();

            LogUtils.logInfo
            (
                    LogUtils.callerLocation(),
                    "Owned product fetched: " + productSKU
            );
        }
    }

    @Override
    public void onProductDetails(final Map<String, SkuDetails> details)
    {
    }

    @Override
    public void onPurchased(final Purchase product)
    {
        final String productSKU = product.productId;

        // Same handling as an owned product; only the log message differs.
        if (productSKU.equals("rainy.premium.upgrade"))
        {
            // set upgrade boolean
            ApplicationController.premium = true;

            activity.applyPremium();

            LogUtils.logInfo
            (
                    LogUtils.callerLocation(),
                    "Products purchased: " + productSKU
            );
        }
    }
}

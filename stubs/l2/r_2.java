// Stand-in for the billing client (decompiled as l2.r_2). It answers unpaid: nothing is owned, and a purchase
// request ends without a purchase. Only a test's own call (deliverOwnedForTest / deliverPurchaseForTest) delivers one.
package l2;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class r_2 {

    /** Registered listeners. */
    public final List<s_2> a = new ArrayList<>();
    /** Product ids asked for through e(), in order. */
    public final List<String> requested = new ArrayList<>();

    public r_2(Context context, List<String> products, List<String> consumables, List<String> subscriptions,
               String licenseKey, boolean enablePendingPurchases) {
    }

    /** The client's purchase manager (the client itself). */
    public r_2 a() {
        return this;
    }

    /** Purchase request: recorded; the stand-in has no store, so it ends without a purchase. */
    public boolean e(Activity activity, String productId) {
        requested.add(productId);
        return false;
    }

    /** Test hook: tells every listener the product is owned. */
    public void deliverOwnedForTest(String productId) {
        for (s_2 listener : new ArrayList<>(a)) {
            listener.b(new k_2(productId));
        }
    }

    /** Test hook: tells every listener the product was just purchased. */
    public void deliverPurchaseForTest(String productId) {
        for (s_2 listener : new ArrayList<>(a)) {
            listener.d(new k_2(productId));
        }
    }
}

/*
 * Runnable that packs an item id and name, with content type "theme", into a Bundle and hands it
 * to the activity's analytics.a.b under the name "select_content".
 */
package app.ui;

import android.os.Bundle;

import com.jalvorix.rainy.AudioActivity;

public final class LogSelectContentRunnable implements Runnable
{
    public final AudioActivity activity;

    public final String itemId;

    public final String itemName;

    @Override
    public final void run() {
        // A fresh Bundle is built on each run, so repeated runs send the same three values.
        final Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);
        bundle.putString("content_type", "theme");
        activity.analytics.a.b(null, "select_content", bundle, false, true, null);
    }

    public LogSelectContentRunnable(AudioActivity activity, String itemId, String itemName)
    {
        this.activity = activity;
        this.itemId = itemId;
        this.itemName = itemName;
    }
}

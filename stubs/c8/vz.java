// Stand-in for the Mobile Ads per-process context holder (decompiled as c8.vz).
package c8;

import android.content.Context;

public class vz {

    public static vz b;

    public Context context;
    public String appId;

    public void a(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }
}

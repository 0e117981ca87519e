// Stand-in for the Mobile Ads per-process context holder (decompiled as c8.vz): holds nothing here.
package c8;

import android.content.Context;

public class vz {

    public static vz b;

    public void a(Context context, String appId) {
    }
}

// Stand-in for the Mobile Ads main-thread handler holder (decompiled as c8.y70).
package c8;

import android.os.Handler;
import android.os.Looper;

public class y70 {

    public static final Handler b = new Handler(Looper.getMainLooper());
}

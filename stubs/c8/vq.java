// Stand-in for the Mobile Ads feature flags (decompiled as c8.vq): each flag reads as its default.
package c8;

import android.content.Context;

public class vq {

    /** Whether the SDK's initialisation is available this session. */
    public static final qq<Boolean> n3 = new qq<>(Boolean.TRUE);

    public static void c(Context c) {
    }

    public <T> T a(qq<T> flag) {
        return flag.a;
    }
}

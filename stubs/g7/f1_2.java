// Stand-in for the Mobile Ads logger (decompiled as g7.f1_2).
package g7;

import android.util.Log;

public class f1_2 {

    private static final String TAG = "Ads";

    public static void g(String msg) {
        Log.i(TAG, msg);
    }

    public static void h(String msg, Throwable e) {
        Log.w(TAG, msg, e);
    }

    public static void k(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void l(String msg, Throwable e) {
        Log.w(TAG, msg, e);
    }
}

// Stand-in for Fresco's FLog (decompiled as v9.a_2).
package v9;

import android.util.Log;

public class a_2 {

    /** Warning. */
    public static void m(Class<?> cls, String msg) {
        Log.w(cls.getSimpleName(), msg);
    }
}

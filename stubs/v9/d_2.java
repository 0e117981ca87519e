// Stand-in for the image library's application-context holder (decompiled as v9.d_2): holds nothing here.
package v9;

import android.content.Context;

public class d_2 {

    public static void e(Context c) {
    }
}

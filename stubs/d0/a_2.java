// Stand-in for AndroidX ContextCompat (decompiled as d0.a_2: a its lock; b_2.b getDrawable,
// e_2.a startForegroundService).
package d0;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

public class a_2 {
    public static final Object a = new Object();

    public static class b_2 {
        public static Drawable b(Context context, int id) {
            return context.getDrawable(id);
        }
    }

    public static class e_2 {
        public static void a(Context context, Intent intent) {
            // Always startForegroundService, where ContextCompat falls back to startService below
            // API 26.
            context.startForegroundService(intent);
        }
    }
}

// Stand-in for AndroidX ResourcesCompat (decompiled as e0.g_2: a its TypedValue cache, a(ctx, id) getFont).
package e0;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public final class g_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    public static Typeface a(Context context, int id) {
        // Resources.getFont needs API 26, while ResourcesCompat also loads fonts on older
        // releases.
        return context.getResources().getFont(id);
    }
}

// Stand-in for AndroidX NotificationCompat.Style (decompiled as c0.l_2: b apply, d content view,
// e big content view, f setBuilder).
package c0;

import android.widget.RemoteViews;

public abstract class l_2 {
    public k_2 builder;

    public void b(h_2 builder) {
    }

    public RemoteViews d(h_2 builder) {
        return null;
    }

    public RemoteViews e(h_2 builder) {
        return null;
    }

    public void f(k_2 builder) {
        if (this.builder != builder) {
            this.builder = builder;
            if (builder != null) {
                builder.k = this;
            }
        }
    }
}

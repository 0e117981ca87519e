// Stand-in for AndroidX GridLayoutManager: a vertical LinearLayoutManager with F items side by side per row.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    /** Span count. */
    public int F;

    public GridLayoutManager(Context context, int spanCount) {
        super(VERTICAL, false);
        F = spanCount;
    }

    /** setSpanCount. */
    public void A1(int spanCount) {
        if (spanCount != F) {
            // Any count is taken here; AndroidX throws for counts below one.
            F = spanCount;
            w0();
        }
    }

    @Override
    int spans() {
        return F;
    }
}

// Stand-in for the Mobile Ads BaseAdView (decompiled as z6.h_2): loads through its controller u, shows nothing.
package z6;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import c8.lp;

public class h_2 extends ViewGroup {

    public final lp u = new lp();

    public h_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad. */
    public void a(e_2 request) {
        u.a(request);
    }

    /** Shows nothing, so it takes no height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}

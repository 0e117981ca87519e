// Stand-in for AndroidX PagerAdapter (decompiled as v1.a_2; getCount as a()).
package v1;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    /** getCount. */
    public abstract int a();

    /** Makes the page at a position and returns its key; an adapter that adds no view has an empty page. */
    public Object instantiateItem(ViewGroup container, int position) {
        return position;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

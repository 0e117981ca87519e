// Stand-in for Fresco's GenericDraweeHierarchy (decompiled as r3.a_2): layer slots (6 and up are overlays) and rounding params.
package r3;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class a_2 {

    public final Resources b;
    public final Rounding c = new Rounding();
    public final Layers e = new Layers();
    private final Runnable onChange;

    public a_2(Resources resources, Runnable onChange) {
        this.b = resources;
        this.onChange = onChange;
    }

    /** RoundingParams: f is the overlay colour (0 none). */
    public static class Rounding {
        public int f;
    }

    /** The layer drawables: background, placeholder, actual image, progress, retry, failure, overlay. */
    public class Layers {
        public final Drawable[] w = new Drawable[7];

        /** Sets a layer. */
        public void b(int index, Drawable d) {
            w[index] = d;
            onChange.run();
        }
    }

    /** The slot at an index, whose b(drawable) sets that layer. */
    public Slot m(int index) {
        return new Slot(index);
    }

    public class Slot {
        private final int index;

        Slot(int index) {
            this.index = index;
        }

        public void b(Drawable d) {
            e.b(index, d);
        }
    }
}

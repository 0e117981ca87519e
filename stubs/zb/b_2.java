// Stand-in for DiscreteScrollView's transform Pivot (decompiled as zb.b_2): an axis (a: 0 x, 1 y) and a point on it
// (-1 the centre); b_3 holds the x pivots, c_2 the y pivots.
package zb;

public class b_2 {
    public final int a;

    public b_2(int axis, int pivotPoint) {
        a = axis;
    }

    public enum b_3 {
        LEFT(0);

        final int point;

        b_3(int point) {
            this.point = point;
        }

        public b_2 b() {
            return new b_2(0, point);
        }
    }

    public enum c_2 {
        CENTER(-1);

        final int point;

        c_2(int point) {
            this.point = point;
        }

        public b_2 b() {
            return new b_2(1, point);
        }
    }
}

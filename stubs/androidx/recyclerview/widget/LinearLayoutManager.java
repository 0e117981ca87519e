// Stand-in for AndroidX LinearLayoutManager: lays the items out in a row (orientation 0) or a column (1),
// one item per line (GridLayoutManager puts several side by side), and scrolls them.
package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /** Orientation. */
    public int p;
    /** First line laid out and where it starts, relative to the padded start. */
    int anchor, anchorOffset;
    /** Lines laid out beyond each visible end. */
    protected int extra;
    final Rect tmp = new Rect();

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        // reverseLayout is ignored, unlike AndroidX, which lays the items out from the end when it
        // is true.
        p = orientation;
    }

    int spans() {
        return 1;
    }

    @Override
    public boolean canScrollHorizontally() {
        return p == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return p == VERTICAL;
    }

    @Override
    public void m0(RecyclerView.s_2 recycler, RecyclerView.x_2 state) {
        // recycler and state are ignored: no view is scrapped or recycled, unlike AndroidX, and
        // each holder comes from RecyclerView.obtain, one per position.
        fill();
        fixGaps();
    }

    @Override
    public int y0(int dx, RecyclerView.s_2 recycler, RecyclerView.x_2 state) {
        return p == HORIZONTAL ? scrollBy(dx) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.s_2 recycler, RecyclerView.x_2 state) {
        return p == VERTICAL ? scrollBy(dy) : 0;
    }

    @Override
    public void z0(int position) {
        anchor = position;
        anchorOffset = 0;
        w0();
    }

    int scrollBy(int d) {
        if (rv == null || y() == 0 || d == 0) {
            return 0;
        }
        anchorOffset -= d;
        fill();
        return d + fixGaps();
    }

    int start() {
        return p == HORIZONTAL ? rv.getPaddingLeft() : rv.getPaddingTop();
    }

    int end() {
        return p == HORIZONTAL ? n - rv.getPaddingRight() : height - rv.getPaddingBottom();
    }

    /** Moves the items back toward the start (positive) or the end when they leave a gap; returns the move. */
    int fixGaps() {
        if (y() == 0) {
            return 0;
        }
        int first = Integer.MAX_VALUE, last = Integer.MIN_VALUE;
        for (int i = 0; i < y(); i++) {
            View v = x(i);
            first = Math.min(first, p == HORIZONTAL ? D(v) : decoratedTop(v));
            last = Math.max(last, p == HORIZONTAL ? G(v) : decoratedBottom(v));
        }
        int shift = 0;
        if (R(x(y() - 1)) == rv.adapter.a() - 1 && last < end()) {
            shift = last - end();
        }
        if (R(x(0)) == 0 && first - shift > start()) {
            shift = first - start();
        }
        if (shift != 0) {
            anchorOffset -= shift;
            fill();
        }
        return shift;
    }

    /** Lays out the lines that cover the list from the anchor on, with the extra lines on both sides. */
    void fill() {
        int count = rv.adapter == null ? 0 : rv.adapter.a();
        List<RecyclerView.a0_2> shown = new ArrayList<>();
        if (count > 0) {
            int spans = Math.max(1, spans());
            anchor = Math.max(0, Math.min(anchor, count - 1));
            anchor -= anchor % spans;
            while (anchorOffset > 0 && anchor > 0) {
                anchor -= spans;
                anchorOffset -= line(anchor, count, spans, 0, null);
            }
            int size;
            while (anchor + spans < count && anchorOffset + (size = line(anchor, count, spans, 0, null)) <= 0) {
                anchorOffset += size;
                anchor += spans;
            }
            int pos = anchor, cur = start() + anchorOffset;
            for (int i = 0; i < extra && pos > 0; i++) {
                pos -= spans;
                cur -= line(pos, count, spans, 0, null);
            }
            int after = extra;
            while (pos < count && (cur < end() || after-- > 0)) {
                cur += line(pos, count, spans, cur, shown);
                pos += spans;
            }
        }
        rv.show(shown);
    }

    /** Measures the line of items from pos; with a list, also places them at the given start and adds them. */
    int line(int pos, int count, int spans, int at, List<RecyclerView.a0_2> shown) {
        boolean horizontal = p == HORIZONTAL;
        int crossStart = horizontal ? rv.getPaddingTop() : rv.getPaddingLeft();
        int span = ((horizontal ? height - rv.getPaddingBottom() : n - rv.getPaddingRight()) - crossStart) / spans;
        int size = 0;
        for (int i = 0; i < spans && pos + i < count; i++) {
            RecyclerView.a0_2 holder = rv.obtain(pos + i);
            View v = holder.itemView;
            Rect d = holder.decor;
            measure(holder, horizontal ? end() - start() : span, horizontal ? span : end() - start());
            size = Math.max(size, horizontal ? v.getMeasuredWidth() + d.left + d.right : v.getMeasuredHeight() + d.top + d.bottom);
            if (shown != null) {
                int left = (horizontal ? at : crossStart + i * span) + d.left;
                int top = (horizontal ? crossStart + i * span : at) + d.top;
                v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
                shown.add(holder);
            }
        }
        return size;
    }

    void measure(RecyclerView.a0_2 holder, int width, int height) {
        View v = holder.itemView;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = rv.generateDefaultLayoutParams();
            v.setLayoutParams(lp);
        }
        Rect d = holder.decor;
        d.setEmpty();
        for (RecyclerView.ItemDecoration decoration : rv.J) {
            tmp.setEmpty();
            decoration.getItemOffsets(tmp, v, rv, rv.state);
            d.left += tmp.left;
            d.top += tmp.top;
            d.right += tmp.right;
            d.bottom += tmp.bottom;
        }
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
            d.left += m.leftMargin;
            d.top += m.topMargin;
            d.right += m.rightMargin;
            d.bottom += m.bottomMargin;
        }
        v.measure(spec(width - d.left - d.right, lp.width, p == HORIZONTAL),
                spec(height - d.top - d.bottom, lp.height, p == VERTICAL));
    }

    static int spec(int size, int dimension, boolean scrolls) {
        if (dimension >= 0) {
            return View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY);
        }
        if (dimension == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(Math.max(0, size), View.MeasureSpec.EXACTLY);
        }
        return scrolls ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(Math.max(0, size), View.MeasureSpec.AT_MOST);
    }
}

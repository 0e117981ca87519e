// Stand-in for AndroidX RecyclerView (decompiled with short names: e_2 Adapter, a0_2 ViewHolder, s_2 Recycler,
// x_2 State). Lays out and binds its adapter's items through its layout manager, scrolls by drag and smooth scroll,
// and hands touches to its OnItemTouchListeners (K) and scroll states to its OnScrollListeners.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** Item decorations, in the order added. */
    public final ArrayList<ItemDecoration> J = new ArrayList<>();
    /** Item touch listeners, asked before the list scrolls. */
    public final ArrayList<OnItemTouchListener> K = new ArrayList<>();
    final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    e_2 adapter;
    LayoutManager layout;
    boolean fixedSize;
    final s_2 recycler = new s_2();
    final State state = new State();
    /** One holder per bound position (kept, rebound only when marked changed). */
    final SparseArray<a0_2> bound = new SparseArray<>();
    final HashMap<View, a0_2> holders = new HashMap<>();
    /** Holders whose views are children now, in child order. */
    final ArrayList<a0_2> attached = new ArrayList<>();
    int scrollState;
    OnItemTouchListener intercepting;
    final int touchSlop;
    float downX, downY, lastX, lastY;
    VelocityTracker velocity;
    final OverScroller scroller;
    int settleX, settleY;
    LinearSmoothScroller pendingSmooth;
    final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) {
                setScrollState(SCROLL_STATE_IDLE);
                return;
            }
            int x = scroller.getCurrX(), y = scroller.getCurrY();
            scrollBy(x - settleX, y - settleY);
            settleX = x;
            settleY = y;
            if (scroller.isFinished()) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                postOnAnimation(this);
            }
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new OverScroller(context);
    }

    public void setAdapter(e_2 adapter) {
        stopScroll();
        clearHolders();
        if (this.adapter != null) {
            this.adapter.a.lists.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a.lists.add(this);
        }
        requestLayout();
    }

    public e_2 getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        stopScroll();
        clearHolders();
        if (this.layout != null) {
            this.layout.rv = null;
        }
        this.layout = layout;
        if (layout != null) {
            layout.rv = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /** With a fixed size, item changes relayout the children without asking the parents. */
    public void setHasFixedSize(boolean hasFixedSize) {
        fixedSize = hasFixedSize;
    }

    public int getItemDecorationCount() {
        return J.size();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        J.add(decoration);
        requestLayout();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        J.remove(decoration);
        requestLayout();
    }

    /** addOnScrollListener. */
    public void h(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** scrollToPosition: the item goes to the start of the list at the next layout. */
    public void h0(int position) {
        stopScroll();
        if (layout != null) {
            layout.z0(position);
        }
    }

    /** getChildAdapterPosition: the position of an item view, -1 for other views. */
    public int K(View child) {
        a0_2 holder = holders.get(child);
        // A view that is not an item gives -1 here; AndroidX throws IllegalArgumentException for a
        // view that is not its direct child.
        return holder == null ? -1 : holder.position;
    }

    /** findViewHolderForAdapterPosition: the holder of a laid out item, or null. */
    public a0_2 p0(int position) {
        for (a0_2 holder : attached) {
            if (holder.position == position) {
                return holder;
            }
        }
        return null;
    }

    public int getScrollState() {
        return scrollState;
    }

    public void smoothScrollBy(int dx, int dy, int duration) {
        if (layout == null || (dx == 0 && dy == 0)) {
            return;
        }
        removeCallbacks(settle);
        settleX = 0;
        settleY = 0;
        // Uses OverScroller's default easing, while AndroidX's RecyclerView eases smooth scrolls
        // with its own quintic interpolator.
        scroller.startScroll(0, 0, dx, dy, Math.max(1, duration));
        setScrollState(SCROLL_STATE_SETTLING);
        postOnAnimation(settle);
    }

    public void stopScroll() {
        removeCallbacks(settle);
        scroller.abortAnimation();
        if (scrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    /** Called on every scroll state change, after the layout manager and before the listeners. */
    public void onScrollStateChanged(int state) {
    }

    void setScrollState(int newState) {
        if (newState == scrollState) {
            return;
        }
        scrollState = newState;
        if (newState != SCROLL_STATE_SETTLING) {
            removeCallbacks(settle);
            scroller.abortAnimation();
        }
        if (layout != null) {
            layout.q0(newState);
        }
        onScrollStateChanged(newState);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, newState);
        }
    }

    /** Scrolls the content through the layout manager; tells the scroll listeners what moved. */
    public void scrollBy(int dx, int dy) {
        if (layout == null) {
            return;
        }
        int x = dx != 0 && layout.canScrollHorizontally() ? layout.y0(dx, recycler, state) : 0;
        int y = dy != 0 && layout.canScrollVertically() ? layout.scrollVerticallyBy(dy, recycler, state) : 0;
        if (x != 0 || y != 0) {
            invalidate();
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrolled(this, x, y);
            }
        }
    }

    // ---- holders and children

    void clearHolders() {
        for (a0_2 holder : new ArrayList<>(attached)) {
            removeViewInLayout(holder.itemView);
            if (adapter != null) {
                adapter.f(holder);
            }
        }
        attached.clear();
        bound.clear();
        holders.clear();
    }

    /** The holder for a position: created and bound on first use, rebound after a change. */
    a0_2 obtain(int position) {
        a0_2 holder = bound.get(position);
        if (holder == null) {
            // The view type is always 0, unlike AndroidX, which asks the adapter's getItemViewType
            // for each position.
            holder = adapter.d(this, 0);
            holders.put(holder.itemView, holder);
            bound.put(position, holder);
            holder.changed = true;
        }
        if (holder.changed) {
            holder.position = position;
            holder.changed = false;
            adapter.c(holder, position);
        }
        return holder;
    }

    /** Makes the given holders the children: new ones are added (attached), gone ones removed (detached). */
    void show(List<a0_2> shown) {
        for (a0_2 holder : new ArrayList<>(attached)) {
            if (!shown.contains(holder)) {
                attached.remove(holder);
                removeViewInLayout(holder.itemView);
                adapter.f(holder);
            }
        }
        for (a0_2 holder : shown) {
            if (!attached.contains(holder)) {
                attached.add(holder);
                addViewInLayout(holder.itemView, -1, holder.itemView.getLayoutParams(), true);
                // Called on every add to the list, whether or not the list is in a window;
                // AndroidX calls onViewAttachedToWindow only when the item view is attached to a
                // window.
                adapter.e(holder);
            }
        }
        attached.clear();
        attached.addAll(shown);
        invalidate();
    }

    void itemsChanged(int start, int count) {
        for (int i = 0; i < bound.size(); i++) {
            int position = bound.keyAt(i);
            if (position >= start && position < start + count) {
                bound.valueAt(i).changed = true;
            }
        }
        if (fixedSize && layout != null && getWidth() > 0 && !isLayoutRequested()) {
            layout.m0(recycler, state);
        } else {
            requestLayout();
        }
    }

    // ---- measure and layout

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int wMode = MeasureSpec.getMode(widthSpec), hMode = MeasureSpec.getMode(heightSpec);
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        if (layout == null || adapter == null || (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY)) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        // Lay the items out in the space offered to learn how much of it they take.
        layout.n = wMode == MeasureSpec.UNSPECIFIED ? 1 << 20 : w;
        layout.height = hMode == MeasureSpec.UNSPECIFIED ? 1 << 20 : h;
        layout.m0(recycler, state);
        int right = 0, bottom = 0;
        for (a0_2 holder : attached) {
            right = Math.max(right, holder.itemView.getRight() + holder.decor.right);
            bottom = Math.max(bottom, holder.itemView.getBottom() + holder.decor.bottom);
        }
        setMeasuredDimension(wMode == MeasureSpec.EXACTLY ? w : resolveSize(right + getPaddingRight(), widthSpec),
                hMode == MeasureSpec.EXACTLY ? h : resolveSize(bottom + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null || adapter == null) {
            return;
        }
        layout.n = r - l;
        layout.height = b - t;
        layout.m0(recycler, state);
        if (pendingSmooth != null) {
            LinearSmoothScroller s = pendingSmooth;
            pendingSmooth = null;
            post(() -> runSmooth(s));
        }
    }

    /** Scrolls smoothly by the distance the scroller asks for to bring its target item into place. */
    void runSmooth(LinearSmoothScroller s) {
        if (layout == null || adapter == null || s.a < 0 || s.a >= adapter.a()) {
            return;
        }
        if (getWidth() == 0 || isLayoutRequested()) {
            pendingSmooth = s;
            return;
        }
        a0_2 holder = p0(s.a);
        if (holder == null) {
            // A target that is not laid out is jumped to at once; AndroidX's smooth scroller
            // instead scrolls toward it step by step until it appears.
            layout.z0(s.a);
            layout.m0(recycler, state);
            holder = p0(s.a);
            if (holder == null) {
                return;
            }
        }
        View v = holder.itemView;
        boolean horizontal = layout.canScrollHorizontally();
        int dt = horizontal
                ? s.calculateDtToFit(layout.D(v), layout.G(v), getPaddingLeft(), getWidth() - getPaddingRight(), 0)
                : s.calculateDtToFit(v.getTop() - holder.decor.top, v.getBottom() + holder.decor.bottom,
                        getPaddingTop(), getHeight() - getPaddingBottom(), 0);
        smoothScrollBy(horizontal ? -dt : 0, horizontal ? 0 : -dt, s.calculateTimeForDeceleration(Math.abs(dt)));
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Plain MarginLayoutParams, unlike AndroidX, which gets RecyclerView.LayoutParams from the
        // layout manager and throws when there is none.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- touches

    boolean findIntercepting(MotionEvent e) {
        for (OnItemTouchListener listener : new ArrayList<>(K)) {
            if (listener.onInterceptTouchEvent(this, e) && e.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                intercepting = listener;
                return true;
            }
        }
        return false;
    }

    boolean dispatchToItemTouch(MotionEvent e) {
        if (intercepting == null) {
            return e.getActionMasked() != MotionEvent.ACTION_DOWN && findIntercepting(e);
        }
        intercepting.onTouchEvent(this, e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            intercepting = null;
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener listener : K) {
            listener.onRequestDisallowInterceptTouchEvent(disallow);
        }
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        intercepting = null;
        if (findIntercepting(e)) {
            stopScroll();
            return true;
        }
        if (layout == null) {
            return false;
        }
        track(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(e);
                if (scrollState == SCROLL_STATE_SETTLING) {
                    // Unlike AndroidX, this does not ask the parent to stop intercepting when a
                    // touch catches a settling scroll.
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                startDragPastSlop(e);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.clear();
                break;
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dispatchToItemTouch(e)) {
            stopScroll();
            return true;
        }
        if (layout == null) {
            return false;
        }
        track(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(e);
                break;
            case MotionEvent.ACTION_MOVE:
                startDragPastSlop(e);
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    // Only the first pointer's position is followed; AndroidX tracks the active
                    // pointer across ACTION_POINTER_DOWN and ACTION_POINTER_UP.
                    int dx = (int) (lastX - e.getX()), dy = (int) (lastY - e.getY());
                    lastX -= dx;
                    lastY -= dy;
                    scrollBy(dx, dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                velocity.computeCurrentVelocity(1000);
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    onRelease(velocity.getXVelocity(), velocity.getYVelocity());
                }
                velocity.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                velocity.clear();
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return true;
    }

    /** A drag ended with the given velocity (px/s): the list comes to rest where it is. */
    protected void onRelease(float velocityX, float velocityY) {
        // No fling, unlike AndroidX, which flings with the release velocity once it passes the
        // minimum fling velocity.
        setScrollState(SCROLL_STATE_IDLE);
    }

    void track(MotionEvent e) {
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(e);
    }

    void down(MotionEvent e) {
        downX = lastX = e.getX();
        downY = lastY = e.getY();
    }

    void startDragPastSlop(MotionEvent e) {
        if (scrollState == SCROLL_STATE_DRAGGING) {
            return;
        }
        float dx = e.getX() - downX, dy = e.getY() - downY;
        boolean h = layout.canScrollHorizontally() && Math.abs(dx) > touchSlop;
        boolean v = layout.canScrollVertically() && Math.abs(dy) > touchSlop;
        if (h || v) {
            lastX = h ? downX + Math.signum(dx) * touchSlop : e.getX();
            lastY = v ? downY + Math.signum(dy) * touchSlop : e.getY();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    // ---- inner classes

    /** ViewHolder: an item view and the position it is bound to. */
    public abstract static class a0_2 {
        public final View itemView;
        int position = -1;
        boolean changed = true;
        final Rect decor = new Rect();

        public a0_2(View itemView) {
            this.itemView = itemView;
        }

        /** getAdapterPosition. */
        public final int f() {
            // Same as the layout position here; in AndroidX the two can differ while adapter
            // changes wait for the next layout.
            return position;
        }

        /** getLayoutPosition. */
        public final int g() {
            return position;
        }

        /** setIsRecyclable: every holder here keeps its position until the adapter changes, none is recycled. */
        public final void u(boolean recyclable) {
        }
    }

    public abstract static class ViewHolder extends a0_2 {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Adapter: a() item count, d() create holder, c() bind, e()/f() holder view attached/detached. */
    public abstract static class e_2 {
        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract int a();

        public abstract a0_2 d(ViewGroup parent, int viewType);

        public abstract void c(a0_2 holder, int position);

        public void e(a0_2 holder) {
        }

        public void f(a0_2 holder) {
        }
    }

    /** The long-named adapter: its methods are what the short ones hand on to. */
    public abstract static class Adapter extends e_2 {
        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        @Override
        public int a() {
            return getItemCount();
        }

        @Override
        public a0_2 d(ViewGroup parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        @Override
        public void c(a0_2 holder, int position) {
            onBindViewHolder((ViewHolder) holder, position);
        }
    }

    /** Tells the lists showing an adapter which items changed. */
    public static class AdapterDataObservable {
        final ArrayList<RecyclerView> lists = new ArrayList<>();

        /** notifyItemRangeChanged. */
        public void c(int positionStart, int itemCount) {
            for (RecyclerView rv : new ArrayList<>(lists)) {
                rv.itemsChanged(positionStart, itemCount);
            }
        }
    }

    public static class x_2 {
    }

    public static class State extends x_2 {
    }

    public static final class s_2 {
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** LayoutManager: places the list's children; subclasses fill and scroll. */
    public abstract static class LayoutManager {
        RecyclerView rv;
        /** Width of the list. */
        public int n;
        int height;

        /** onLayoutChildren. */
        public void m0(s_2 recycler, x_2 state) {
        }

        /** onScrollStateChanged. */
        public void q0(int state) {
        }

        /** scrollHorizontallyBy: returns the distance scrolled. */
        public int y0(int dx, s_2 recycler, x_2 state) {
            return 0;
        }

        public int scrollVerticallyBy(int dy, s_2 recycler, x_2 state) {
            return 0;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        /** scrollToPosition. */
        public void z0(int position) {
        }

        public void startSmoothScroll(LinearSmoothScroller scroller) {
            if (rv != null) {
                rv.stopScroll();
                rv.runSmooth(scroller);
            }
        }

        /** startSmoothScroll. */
        public void K0(LinearSmoothScroller scroller) {
            startSmoothScroll(scroller);
        }

        /** requestLayout. */
        public void w0() {
            if (rv != null) {
                rv.requestLayout();
            }
        }

        /** getChildCount. */
        public int y() {
            return rv == null ? 0 : rv.attached.size();
        }

        /** getChildAt: children in position order. */
        public View x(int index) {
            return rv.attached.get(index).itemView;
        }

        /** getPosition. */
        public int R(View view) {
            return rv.K(view);
        }

        /** getDecoratedLeft. */
        public int D(View child) {
            return child.getLeft() - rv.holders.get(child).decor.left;
        }

        /** getDecoratedRight. */
        public int G(View child) {
            return child.getRight() + rv.holders.get(child).decor.right;
        }

        int decoratedTop(View child) {
            return child.getTop() - rv.holders.get(child).decor.top;
        }

        int decoratedBottom(View child) {
            return child.getBottom() + rv.holders.get(child).decor.bottom;
        }
    }
}

// Stand-in for AndroidX BackStackRecord, the fragment transaction (decompiled as a_2: g/doAddOp,
// i remove, c addToBackStack, d commit). Commit runs the operations at once.
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;

    static final class Op {
        final int cmd;
        final Fragment fragment;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final FragmentManager manager;
    ArrayList<Op> ops = new ArrayList<>();
    boolean addToBackStack;
    int index = -1;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** opcmd 1 adds, 2 replaces what the container holds; containerViewId 0 adds without a view container. */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (tag != null) {
            fragment.tag = tag;
        }
        fragment.containerId = containerViewId;
        ops.add(new Op(opcmd, fragment));
    }

    public void g(int containerViewId, Fragment fragment, String tag, int opcmd) {
        doAddOp(containerViewId, fragment, tag, opcmd);
    }

    public void i(Fragment fragment) {
        ops.add(new Op(OP_REMOVE, fragment));
    }

    /**
     * The name is dropped; AndroidX keeps it for popBackStack by name.
     */
    public void c(String name) {
        addToBackStack = true;
    }

    /**
     * Runs the operations now; an AndroidX commit only schedules them on the main thread.
     */
    public int d() {
        return manager.execute(this);
    }
}

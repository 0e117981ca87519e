// Stand-in for AndroidX FragmentManager (decompiled as z: G findFragmentByTag, L isLoggingEnabled,
// d back stack). Runs transactions at once and moves its fragments along with the host activity.
package androidx.fragment.app;

import android.util.Log;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity host;
    final ArrayList<Fragment> added = new ArrayList<>();
    public ArrayList<BackStackRecord> d;
    /** The host's state: 0 none or destroyed, 1 created, 2 stopped, 3 started. */
    int state;
    int nextIndex;

    public FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public static boolean L(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    /**
     * Only added fragments are searched; AndroidX also finds fragments that are removed but kept
     * on the back stack.
     */
    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(added.get(i).tag)) {
                return added.get(i);
            }
        }
        return null;
    }

    public Fragment G(String tag) {
        return findFragmentByTag(tag);
    }

    void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveTo(fragment, newState);
        }
    }

    void add(Fragment fragment) {
        fragment.manager = this;
        fragment.host = host;
        // A fragment that is already added goes in again; AndroidX throws IllegalStateException.
        added.add(fragment);
        moveTo(fragment, state);
    }

    void remove(Fragment fragment) {
        if (added.remove(fragment)) {
            moveTo(fragment, 0);
        }
    }

    /** Runs the record's operations; returns its back stack id, or -1 when it is not kept there. */
    int execute(BackStackRecord record) {
        ArrayList<BackStackRecord.Op> done = new ArrayList<>();
        for (BackStackRecord.Op op : record.ops) {
            if (op.cmd == BackStackRecord.OP_REMOVE) {
                remove(op.fragment);
                done.add(op);
                continue;
            }
            if (op.cmd == BackStackRecord.OP_REPLACE) {
                for (Fragment old : new ArrayList<>(added)) {
                    if (old.containerId == op.fragment.containerId) {
                        remove(old);
                        done.add(new BackStackRecord.Op(BackStackRecord.OP_REMOVE, old));
                    }
                }
            }
            add(op.fragment);
            done.add(new BackStackRecord.Op(BackStackRecord.OP_ADD, op.fragment));
        }
        record.ops = done;
        if (!record.addToBackStack) {
            return -1;
        }
        if (d == null) {
            d = new ArrayList<>();
        }
        record.index = nextIndex++;
        d.add(record);
        return record.index;
    }

    /** Pops the back stack down to and including the record with this id; false when nothing is popped. */
    boolean popBackStack(int id) {
        boolean popped = false;
        while (d != null && !d.isEmpty() && d.get(d.size() - 1).index >= id) {
            BackStackRecord record = d.remove(d.size() - 1);
            for (int i = record.ops.size() - 1; i >= 0; i--) {
                BackStackRecord.Op op = record.ops.get(i);
                if (op.cmd == BackStackRecord.OP_ADD) {
                    remove(op.fragment);
                } else {
                    add(op.fragment);
                }
            }
            popped = true;
        }
        return popped;
    }

    void moveTo(Fragment f, int target) {
        if (f.state < 1 && target >= 1) {
            f.state = 1;
            f.z(null);
        }
        if (f.state < 2 && target >= 2) {
            f.state = 2;
            f.createView();
        }
        if (f.state < 3 && target >= 3) {
            f.state = 3;
            f.H();
        }
        if (f.state > 2 && target <= 2) {
            f.state = 2;
            f.stop();
        }
        if (f.state > 1 && target <= 1) {
            f.state = 1;
            f.destroyView();
        }
        if (f.state > 0 && target <= 0) {
            f.state = 0;
        }
    }
}

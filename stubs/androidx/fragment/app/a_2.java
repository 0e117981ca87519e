// Stand-in for AndroidX BackStackRecord under its decompiled name a_2; hands on to BackStackRecord.
package androidx.fragment.app;

public class a_2 extends BackStackRecord {
    public a_2(FragmentManager manager) {
        super(manager);
    }
}

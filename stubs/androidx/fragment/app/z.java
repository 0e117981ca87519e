// Stand-in for AndroidX FragmentManager under its decompiled name z; hands on to FragmentManager.
package androidx.fragment.app;

public class z extends FragmentManager {
    public z(FragmentActivity host) {
        super(host);
    }
}

// Stand-in for AndroidX DialogFragment under its decompiled name n_2; hands on to DialogFragment.
package androidx.fragment.app;

public class n_2 extends DialogFragment {
}

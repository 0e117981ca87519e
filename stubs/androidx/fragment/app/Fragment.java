// Stand-in for AndroidX Fragment (decompiled short names: z onCreate, A/onCreateView, J/onViewCreated,
// H onStart, f getActivity, h/P context, q resources, r string). FragmentManager drives its lifecycle.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Set when a transaction adds the fragment: its manager, host, container view id and tag. */
    public FragmentManager manager;
    FragmentActivity host;
    public int containerId;
    String tag;
    View view;
    /** 0 none, 1 created, 2 view created, 3 started. */
    int state;

    public void z(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void J(View view, Bundle savedInstanceState) {
        onViewCreated(view, savedInstanceState);
    }

    public void H() {
    }

    public final FragmentActivity f() {
        return host;
    }

    public final Context h() {
        return host;
    }

    public final Context P() {
        return h();
    }

    public final Resources q() {
        return h().getResources();
    }

    public final String r(int resId) {
        return q().getString(resId);
    }

    /** Inflates the view into the container (if any) and hands it to J. */
    void createView() {
        // An id with no view gives a null container, and the view is never attached; AndroidX
        // throws IllegalArgumentException.
        ViewGroup container = containerId != 0 ? (ViewGroup) host.findViewById(containerId) : null;
        // Saved state is always null here, so nothing is restored, unlike AndroidX.
        view = A(host.getLayoutInflater(), container, null);
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            J(view, null);
        }
    }

    void stop() {
    }

    void destroyView() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}

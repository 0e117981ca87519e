// Stand-in for AndroidX DialogFragment (decompiled as n_2: a0 show, V dismiss, W dismissInternal,
// z0 dialog, w0 back stack id, A0 view destroyed, B0 dismissed, C0 shown by me, s0 style, t0 theme).
// Shows a real Dialog holding the fragment's view while the fragment is started.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    public Dialog z0;
    public int w0 = -1;
    public boolean A0;
    public boolean B0;
    public boolean C0;
    public int s0;
    public int t0;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(h(), t0);
    }

    /** Adds this fragment under the tag and commits, which creates and shows the dialog. */
    public void a0(FragmentManager manager, String tag) {
        B0 = false;
        C0 = true;
        BackStackRecord ft = new BackStackRecord(manager);
        ft.doAddOp(0, this, tag, 1);
        ft.d();
    }

    public void V() {
        W(false, false);
    }

    /**
     * allowStateLoss is ignored, and the removal or pop happens at once, where AndroidX commits or
     * pops asynchronously.
     */
    public void W(boolean allowStateLoss, boolean fromOnDismiss) {
        if (B0) {
            return;
        }
        B0 = true;
        C0 = false;
        if (z0 != null) {
            z0.setOnDismissListener(null);
            z0.dismiss();
            if (!fromOnDismiss) {
                onDismiss(z0);
            }
        }
        A0 = true;
        if (w0 >= 0) {
            manager.popBackStack(w0);
            w0 = -1;
        } else {
            BackStackRecord ft = new BackStackRecord(manager);
            ft.i(this);
            ft.d();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!A0) {
            W(true, true);
        }
    }

    @Override
    public void H() {
        super.H();
        if (z0 != null) {
            A0 = false;
            z0.show();
        }
    }

    @Override
    void createView() {
        if (containerId != 0) {
            super.createView();
            return;
        }
        // s0 is never applied here; AndroidX sets up the dialog by its style, such as dropping the
        // title.
        z0 = onCreateDialog(null);
        z0.setOnDismissListener(this);
        view = A(LayoutInflater.from(z0.getContext()), null, null);
        if (view != null) {
            J(view, null);
            z0.setContentView(view);
        }
    }

    @Override
    void stop() {
        if (z0 != null) {
            z0.hide();
        }
    }

    @Override
    void destroyView() {
        if (z0 != null) {
            A0 = true;
            z0.setOnDismissListener(null);
            z0.dismiss();
            if (!B0) {
                onDismiss(z0);
            }
            z0 = null;
        }
        super.destroyView();
    }
}

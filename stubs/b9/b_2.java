// Stand-in for Material's MaterialAlertDialogBuilder (decompiled as b9.b_2: a alert params, a() create):
// builds a framework AlertDialog from the params.
package b9;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class b_2 {
    public final AlertController.b_2 a;

    public b_2(Context context) {
        a = new AlertController.b_2(context);
    }

    /**
     * Only the title, message and two buttons reach this framework dialog, with no Material
     * styling.
     */
    public AlertDialog a() {
        AlertDialog.Builder builder = new AlertDialog.Builder(a.a).setTitle(a.d).setMessage(a.f);
        if (a.g != null) {
            builder.setPositiveButton(a.g, a.h);
        }
        if (a.i != null) {
            builder.setNegativeButton(a.i, a.j);
        }
        return builder.create();
    }
}

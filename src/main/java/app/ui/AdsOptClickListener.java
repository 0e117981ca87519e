/*
 * Dispatches a click by the mode fixed at construction, casting the stored host only when clicked.
 * Mode 0 hands the tapped view to the AudioActivity's onPresetClicked. Any other mode treats the
 * host as MainActivity: it writes two preferences and hides the stability button. When
 * AndroidUtils.isBackgroundRestricted reports true, it then shows a dialog whose buttons either
 * dismiss it or open app settings; otherwise it starts StabilityActivity with a transition. A host
 * that does not match its mode throws ClassCastException on the first click.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.jalvorix.rainy.AudioActivity;
import com.jalvorix.rainy.MainActivity;
import com.jalvorix.rainy.R;
import com.jalvorix.rainy.StabilityActivity;

import app.ui.util.AndroidUtils;
import app.ui.util.Prefs;

public final class AdsOptClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public AdsOptClickListener(f.h_2 host, int mode) {
        this.mode = mode;
        this.target = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:

                AudioActivity audioActivity = (AudioActivity) target;
                audioActivity.onPresetClicked(v);

                return;
            default:

                MainActivity mainActivity = (MainActivity) target;

                // Each preference write goes through edit, a put on the editor, then apply, and
                // the two values are written in separate edit cycles.
                Prefs prefs = Prefs.getInstance();
                prefs.edit();
                prefs.editor.putInt("APP_DAYS_AFTER_STABILITY_REVIEW_INT", 3);
                prefs.apply();

                Prefs playPrefs = Prefs.getInstance();
                playPrefs.edit();
                playPrefs.editor.putBoolean("AUDIO_PLAY_STARTED_BOOL", false);
                playPrefs.apply();

                // The button is hidden on both branches below, before the restriction check runs.
                mainActivity.stabilityButton.setVisibility(View.GONE);

                if (AndroidUtils.isBackgroundRestricted(mainActivity)) {
                    b9.b_2 dialog;
                    dialog = new b9.b_2(mainActivity);
                    // The dialog texts and buttons are written straight into the alert parameters
                    AlertController.b_2 params = dialog.a;
                    params.d = params.a.getText(R.string.op_dialog_title);
                    params.f = params.a.getText(R.string.op_dialog_text);
                    DismissDialogListener dismissListener = new DismissDialogListener();
                    params.i = params.a.getText(R.string.op_dialog_no);
                    params.j = dismissListener;
                    OpenSettingsDialogListener settingsListener = new OpenSettingsDialogListener(mainActivity);
                    params.g = params.a.getText(R.string.op_dialog_ok);
                    params.h = settingsListener;
                    dialog.a().show();

                } else AndroidUtils.startActivityWithTransition(mainActivity, StabilityActivity.class);

                return;
        }
    }
}

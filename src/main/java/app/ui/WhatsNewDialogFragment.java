/*
 * Dialog fragment that shows the changelog. A inflates the whatsnew layout without attaching it. J
 * fills its text view with the raw changelog parsed as HTML, turns the support address and the
 * review phrase into links with their own listeners, and makes the OK button call W(false, false).
 * z sets the style fields after the superclass call runs.
 */
package app.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.jalvorix.rainy.R;

import app.ui.util.AndroidUtils;
import contact.EmailLinkListener;
import review.ReviewLinkListener;

public class WhatsNewDialogFragment extends androidx.fragment.app.n_2 {

    @Override
    public View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.whatsnew_dialog, container, false);
    }

    @Override
    public void J(View view, Bundle savedInstanceState) {

        TextView text = view.findViewById(R.id.wn_text);
        text.setText(Html.fromHtml(AndroidUtils.readRawResource(R.raw.changelog)));
        AndroidUtils.linkText(text, "support@mail.example", new EmailLinkListener(this));
        AndroidUtils.linkText(text, "leave a review", new ReviewLinkListener(this));
        // Without LinkMovementMethod the clickable spans added above would not react to taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());

        MaterialButton okBtn = view.findViewById(R.id.okBtn_prm);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                W(false, false);

            }
        });

    }

    @Override
    public void z(Bundle savedInstanceState) {

        super.z(savedInstanceState);
        // The guarded log only writes a message; nothing it prints is applied to the fragment.
        if (androidx.fragment.app.z.L(Log.VERBOSE)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2132017934");
        }
        // Normal dialog style with the alert theme overlay
        s0 = 0;
        t0 = R.style.ThemeOverlay_MyTheme_Dialog_Alert;

    }

}

/*
 * When the linked text is clicked, opens the privacy policy URL from string resources through an
 * ACTION_VIEW intent started from the main activity, and the system picks the app that handles it.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;

import com.jalvorix.rainy.MainActivity;
import com.jalvorix.rainy.R;

import app.ui.util.ClickableLinkSpan;

public class PrivacyPolicyListener implements ClickableLinkSpan.ClickListener {

    public final MainActivity activity;

    public PrivacyPolicyListener(MainActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onLinkClick() {

        Intent policyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url)));
        activity.startActivity(policyIntent);

    }
}

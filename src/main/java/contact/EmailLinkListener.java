/*
 * Link click handler that starts a mail intent to the feedback address taken from a string
 * resource.
 */
package contact;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.jalvorix.rainy.R;

import app.ui.util.ClickableLinkSpan;

/**
 * Opens a mail to the app's support address from a link in a fragment's text.
 */
public class EmailLinkListener implements ClickableLinkSpan.ClickListener {

    public final Fragment fragment;

    public EmailLinkListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLinkClick() {
        // ACTION_SENDTO with a mailto: URI is offered only to apps that handle mail.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + fragment.r(R.string.app_feedback_mail)));
        fragment.f().startActivity(intent);
    }
}

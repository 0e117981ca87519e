/*
 * Link click handler that calls AndroidUtils.openStoreListing with whatever fragment.f() returns.
 */
package review;

import androidx.fragment.app.Fragment;

import app.ui.util.AndroidUtils;
import app.ui.util.ClickableLinkSpan;

/**
 * Opens the app's store listing from a link in a fragment's text.
 */
public class ReviewLinkListener implements ClickableLinkSpan.ClickListener {

    public final Fragment fragment;

    public ReviewLinkListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLinkClick() {
        AndroidUtils.openStoreListing(fragment.f());
    }
}

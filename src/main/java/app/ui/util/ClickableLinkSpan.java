/*
 * Lets a span in clickable text pass its click to a ClickListener such as EmailLinkListener or
 * ReviewLinkListener.
 */
package app.ui.util;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable text span that hands the click to its listener.
 */
public class ClickableLinkSpan extends ClickableSpan {

    public interface ClickListener {
        void onLinkClick();
    }

    public final ClickListener listener;

    public ClickableLinkSpan(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // The clicked view is ignored, and the listener receives no arguments.
        listener.onLinkClick();
    }
}

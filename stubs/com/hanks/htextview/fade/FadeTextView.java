// Stand-in for HTextView's FadeTextView: a TextView whose animateText (a) sets the text and fades it in.
package com.hanks.htextview.fade;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FadeTextView extends TextView {

    public FadeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** animateText. */
    public void a(CharSequence text) {
        // Fades the whole view at once, not character by character as the library does.
        setText(text);
        setAlpha(0f);
        animate().alpha(1f).setDuration(1000);
    }
}

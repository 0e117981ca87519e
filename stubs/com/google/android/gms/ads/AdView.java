// Stand-in for the Mobile Ads banner view com.google.android.gms.ads.AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public final class AdView extends z6.h_2 {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

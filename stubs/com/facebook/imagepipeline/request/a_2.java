// Stand-in for Fresco's ImageRequest (decompiled as com.facebook.imagepipeline.request.a_2).
package com.facebook.imagepipeline.request;

import android.net.Uri;

public class a_2 {

    public final Uri sourceUri;

    a_2(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }
}

// Stand-in for Fresco's ImageRequestBuilder.
package com.facebook.imagepipeline.request;

import android.net.Uri;

public class ImageRequestBuilder {

    private final Uri uri;

    private ImageRequestBuilder(Uri uri) {
        this.uri = uri;
    }

    /** newBuilderWithSource. */
    public static ImageRequestBuilder b(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    /** build. */
    public a_2 a() {
        // Keeps only the source URI, unlike Fresco's request, which carries every builder option.
        return new a_2(uri);
    }
}

// Stand-in for Fresco's BaseBitmapDataSubscriber: told the fetched bitmap or the failure, on the main thread.
package com.facebook.imagepipeline.datasource;

import android.graphics.Bitmap;

public abstract class BaseBitmapDataSubscriber {

    public abstract void onNewResultImpl(Bitmap bitmap);

    public abstract void onFailureImpl(Throwable error);
}

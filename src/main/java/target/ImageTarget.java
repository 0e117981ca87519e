/*
 * Adapts the image pipeline's bitmap subscriber to two abstract hooks. A decoded bitmap goes
 * straight to onBitmapReady. Any failure Throwable is wrapped in a LoadError and passed to
 * onLoadFailed.
 */
package target;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

import loading.LoadError;

/**
 * Receives an image fetched through the image pipeline: the decoded bitmap, or why it failed.
 */
public abstract class ImageTarget extends BaseBitmapDataSubscriber {

    public abstract void onBitmapReady(Bitmap bitmap);

    public abstract void onLoadFailed(LoadError error);

    @Override
    public void onNewResultImpl(Bitmap bitmap) {
        onBitmapReady(bitmap);
    }

    @Override
    public void onFailureImpl(Throwable error) {
        onLoadFailed(new LoadError(error));
    }
}

/*
 * Handles the daily photo API result. On success, it passes the photo's parsed image URL through
 * ImageRequestBuilder. The result goes to fetchDecodedImage, together with a PhotoDownloadCallback
 * for this holder and photo. On failure, it only logs the error with the caller's location.
 */
package ui;

import android.net.Uri;

import api.ApiClient;

import app.ui.AppHolder;
import app.ui.PhotoDownloadCallback;
import app.ui.util.LogUtils;

import com.facebook.imagepipeline.request.ImageRequestBuilder;

import model.PhotoInfo;

/**
 * On the daily photo, fetches its image through the image pipeline into a PhotoDownloadCallback,
 * which saves it.
 */
public class DailyPhotoListener implements ApiClient.ApiListener {

    public final AppHolder holder;

    public DailyPhotoListener(AppHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete(PhotoInfo photo) {
        b4.m_2.t.pipeline().fetchDecodedImage(ImageRequestBuilder.b(Uri.parse(photo.imageUrl())).a(),
                new PhotoDownloadCallback(holder, photo));
    }

    @Override
    public void onError(String error) {
        LogUtils.logError(LogUtils.callerLocation(), "Daily photo request failed: " + error);
    }
}

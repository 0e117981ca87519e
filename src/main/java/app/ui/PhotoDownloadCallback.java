/*
 * Saves a downloaded photo bitmap to app storage and records which photo it was. onBitmapReady
 * writes the bitmap to newimage.webp. It then stores today's day of year and the photo author's
 * name and username in Prefs. Last, it enqueues a trackDownload request for the photo id through
 * the AppHolder's ApiClient. A null bitmap and a failed load both do nothing.
 */
package app.ui;

import android.graphics.Bitmap;

import api.ApiClient;
import api.ApiResultHandler;

import app.ui.util.LogUtils;
import app.ui.util.Prefs;

import com.jalvorix.rainy.ApplicationController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import loading.LoadError;

import model.PhotoInfo;

import target.ImageTarget;

public class PhotoDownloadCallback extends ImageTarget {

    public final AppHolder holder;
    public final PhotoInfo photo;

    public PhotoDownloadCallback(final AppHolder parent, final PhotoInfo photo) {
        super();
        this.holder = parent;
        this.photo = photo;
    }

    @Override
    public void onBitmapReady(final Bitmap bitmap) {
        // A null bitmap skips the file write, the preference updates and the download report.
        if (bitmap != null) {
            final ApplicationController context = ApplicationController.instance;
            final File photoFile = context.getApplicationContext().getFileStreamPath("newimage.webp");
            final String photoPath = photoFile.getAbsolutePath();
            // Overwrites newimage.webp in app file storage as WEBP at quality 80. A write failure
            // prints a stack trace and leaves the preferences, so the photo is fetched again.
            try (FileOutputStream out = new FileOutputStream(photoPath, false)) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 80, out);
                LogUtils.logDebug(LogUtils.callerLocation(), "Downloaded image size :" + bitmap.getByteCount());
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            Calendar cal = Calendar.getInstance();
            // DAY_OF_YEAR starts at 1, so 1 February is stored as 32; only the day is kept, not
            // the year.
            int day = cal.get(Calendar.DAY_OF_YEAR);
            // Each key gets its own edit and save round on the Prefs singleton; photo.user must be
            // non-null, or the later puts throw NullPointerException.
            Prefs prefs = Prefs.getInstance();
            prefs.edit();
            prefs.editor.putInt("APP_DAILY_PHOTO_LASTDATE_INT", day);
            prefs.save();
            prefs = Prefs.getInstance();
            prefs.edit();
            prefs.editor.putString("APP_DAILY_PHOTO_AUTHOR_STR", photo.user.name);
            prefs.save();
            prefs = Prefs.getInstance();
            prefs.edit();
            prefs.editor.putString("APP_DAILY_PHOTO_AUTHOR_USER_STR", photo.user.username);
            prefs.save();

            // The download is reported only after the file and all three preferences were written.
            holder.client.service.trackDownload(photo.id).enqueue(new ApiResultHandler(holder.client, new ApiClient.ApiCallback() {}));
        }
    }

    @Override
    public void onLoadFailed(final LoadError error) {

    }
}

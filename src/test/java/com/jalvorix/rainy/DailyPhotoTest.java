/*
 * Checks the daily photo flow end to end against a local PhotoServer. reset starts the server and
 * points the photo.api.base system property at it, launching the main screen sets off the request,
 * and the tests read back the saved file, the preferences and the server's ping count. The fetch
 * runs off the main thread, so waitFor polls on real time while idling the main looper. The cases
 * cover a full save and credit, a day already fetched that must make no request, and failures at
 * the request or the image load that must store nothing and send no ping.
 */
package com.jalvorix.rainy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.AppHolder;
import app.ui.util.Prefs;

import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import model.PhotoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import photoserver.PhotoServer;

import ui.DailyPhotoListener;

/** The daily photo: asked of the photo API from MainActivity once a day, saved, pinged and credited. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyPhotoTest {

    /**
     * The server's base address, kept so the failure test can swap in a bad base and restore it.
     */
    private String base;

    @Before
    public void reset() {
        Prefs.instance = new Prefs(RuntimeEnvironment.getApplication());
        AppHolder.instance = null;
        base = PhotoServer.start();
        System.setProperty("photo.api.base", base);
    }

    /** Idles the main looper until the condition holds or the time is up; gives the condition. */
    private static boolean waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        // Uses wall-clock time because the awaited work runs on other threads; each round sleeps
        // 20 ms, then idles the main looper so posted callbacks run, and the final check counts a
        // condition met on the last round.
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return done.getAsBoolean();
    }

    private static File photoFile() {
        return RuntimeEnvironment.getApplication().getFileStreamPath("newimage.webp");
    }

    private static SharedPreferences prefs() {
        return Prefs.getInstance().prefs;
    }

    /**
     * Requires no file, no stored day, no author keys, and a ping count unchanged from the
     * starting value passed in.
     */
    private static void assertNothingStored(int pings) {
        assertFalse(photoFile().exists());
        assertEquals(-1, prefs().getInt("APP_DAILY_PHOTO_LASTDATE_INT", -1));
        assertFalse(prefs().contains("APP_DAILY_PHOTO_AUTHOR_STR") || prefs().contains("APP_DAILY_PHOTO_AUTHOR_USER_STR"));
        assertEquals(pings, PhotoServer.pingCount());
    }

    @Test
    public void roundTripSavesPingsAndCreditsThePhoto() throws Exception {
        // Counts pings before launch, because the server's count carries over from earlier tests.
        int pings = PhotoServer.pingCount();
        ActivityController<? extends android.app.Activity> main = Start.launch("Main");
        assertTrue(waitFor(() -> PhotoServer.pingCount() > pings, 30000));
        assertTrue(photoFile().length() > 0);
        // The stored date is only the day of the year.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), prefs().getInt("APP_DAILY_PHOTO_LASTDATE_INT", -1));
        String name = prefs().getString("APP_DAILY_PHOTO_AUTHOR_STR", "");
        String user = prefs().getString("APP_DAILY_PHOTO_AUTHOR_USER_STR", "");
        // PHOTOS rows hold id, name and username at indexes 0, 1 and 2, and the stored credit must
        // match one of the rows.
        assertTrue(Arrays.stream(PhotoServer.PHOTOS).anyMatch(p -> p[1].equals(name) && p[2].equals(user)));

        main.pause().resume();
        TextView credit = main.get().findViewById(R.id.photo_author_text);
        assertEquals("Photo by " + name + " on Unsplash", credit.getText().toString());
        URLSpan[] links = ((Spanned) credit.getText()).getSpans(0, credit.length(), URLSpan.class);
        assertEquals(2, links.length);
        // The first link goes to the author's profile and the second to the site, both with a
        // utm_source query.
        assertTrue(links[0].getURL().startsWith("https://unsplash.com/@" + user + "?utm_source="));
        assertTrue(links[1].getURL().startsWith("https://unsplash.com/?utm_source="));
        ImageView background = main.get().findViewById(R.id.image_parallax_main);
        // The background bitmap must match the decoded saved file pixel for pixel.
        assertTrue(((BitmapDrawable) background.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeFile(photoFile().getPath())));
    }

    @Test
    public void noRequestOnADayAlreadyFetched() throws Exception {
        prefs().edit().putInt("APP_DAILY_PHOTO_LASTDATE_INT", Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).commit();
        int pings = PhotoServer.pingCount();
        Start.launch("Main");
        // This 2 s wait must time out with no file written and no ping sent.
        assertFalse(waitFor(() -> photoFile().exists() || PhotoServer.pingCount() > pings, 2000));
        assertFalse(prefs().contains("APP_DAILY_PHOTO_AUTHOR_USER_STR"));
    }

    @Test
    public void failedRequestOrImageLoadChangesNothing() throws Exception {
        int pings = PhotoServer.pingCount();
        // A path the server does not know makes it answer 404; the base is restored as soon as
        // launch returns.
        System.setProperty("photo.api.base", base + "missing/");
        Start.launch("Main");
        System.setProperty("photo.api.base", base);
        assertTrue(waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("Daily photo request failed: 404")), 30000));
        assertNothingStored(pings);

        // A hand-built photo whose image URL points at a missing file makes the request succeed
        // but the image load fail.
        PhotoInfo photo = new Gson().fromJson("{\"id\":\"" + PhotoServer.PHOTOS[0][0] + "\",\"user\":{\"name\":\"A\",\"username\":\"a\"},"
                + "\"urls\":{\"regular\":\"" + base + "images/none.png\"}}", PhotoInfo.class);
        new DailyPhotoListener(AppHolder.instance).onComplete(photo);
        // Joins the thread named image-fetch for up to 10 s so the download attempt has ended
        // before the checks.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("image-fetch")) {
                t.join(10000);
            }
        }
        // Idles once more so anything that thread posted to the main looper runs before the final
        // check.
        ShadowLooper.idleMainLooper();
        assertNothingStored(pings);
    }
}

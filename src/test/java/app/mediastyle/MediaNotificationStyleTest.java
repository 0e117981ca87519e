/*
 * Checks that the media notification style writes the MediaStyle template into the built
 * notification's extras. It also writes the session token and the compact action indexes, but only
 * when they are set. build() sets a small icon on a k_2 for one channel and passes two icon and
 * title pairs to a(). It then attaches the style, calls f() with the builder and returns what b()
 * produces. The second half proves that a bare style leaves both optional keys out.
 */
package app.mediastyle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Notification;
import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import c0.k_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaNotificationStyleTest {

    private static Notification build(Context context, MediaNotificationStyle style) {
        k_2 builder = new k_2(context, "channel");
        builder.t.icon = android.R.drawable.ic_media_play;
        builder.a(android.R.drawable.ic_media_previous, "PREVIOUS", null);
        builder.a(android.R.drawable.ic_media_pause, "PAUSE", null);
        builder.k = style;
        style.f(builder);
        return builder.b();
    }

    @Test
    public void putsSessionAndCompactActionsOnNotification() {
        Context context = RuntimeEnvironment.getApplication();
        MediaNotificationStyle style = new MediaNotificationStyle();
        style.token = new MediaSessionCompat(context, "test").a.a();
        // Indexes 0 and 1 refer to the two entries passed to a() in build(), PREVIOUS and PAUSE.
        style.compactActions = new int[] {0, 1};
        Notification n = build(context, style);
        assertEquals(Notification.MediaStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals(style.token.v, n.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION));
        assertArrayEquals(new int[] {0, 1}, n.extras.getIntArray(Notification.EXTRA_COMPACT_ACTIONS));

        Notification plain = build(context, new MediaNotificationStyle());
        assertEquals(Notification.MediaStyle.class.getName(), plain.extras.getString(Notification.EXTRA_TEMPLATE));
        assertFalse(plain.extras.containsKey(Notification.EXTRA_MEDIA_SESSION));
        assertFalse(plain.extras.containsKey(Notification.EXTRA_COMPACT_ACTIONS));
    }
}

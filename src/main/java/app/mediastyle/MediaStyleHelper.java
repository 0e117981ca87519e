/*
 * Static helpers that create a platform Notification.MediaStyle and fill it in. withOptions
 * applies compact-view actions and a session token, but only the ones that are non-null. It
 * returns the same style object it was given, so calls can be chained. attachStyle then sets the
 * finished style on a Notification.Builder.
 */
package app.mediastyle;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public class MediaStyleHelper {

    public static Notification.MediaStyle newStyle() {
        return new Notification.MediaStyle();
    }

    /**
     * A null array or a null token leaves that setting untouched on the style, so
     * withOptions(style, null, null) returns style unchanged.
     */
    public static Notification.MediaStyle withOptions(final Notification.MediaStyle style,
                                                      final int[] actionsInCompact,
                                                      final MediaSessionCompat.Token token) {
        if (actionsInCompact != null) {
            MediaStyleHelper.setCompactActions(style, actionsInCompact);
        }
        if (token != null) {
            // The token's v is cast to the platform MediaSession.Token, so v must hold that type
            // or ClassCastException is thrown.
            MediaStyleHelper.setSession(style, (MediaSession.Token) token.v);
        }
        return style;
    }

    public static void setSession(final Notification.MediaStyle style,
                                  final MediaSession.Token token) {
        style.setMediaSession(token);
    }

    public static void attachStyle(final Notification.Builder builder,
                                   final Notification.MediaStyle style) {
        builder.setStyle(style);
    }

    /**
     * The values are indices into the notification's actions, so {0, 2} shows the first and third
     * actions in the compact view.
     */
    public static void setCompactActions(final Notification.MediaStyle style,
                                         final int... actions) {
        style.setShowActionsInCompactView(actions);
    }
}

// Stand-in for AndroidX Media's MediaSessionCompat: wraps a framework MediaSession; a is its implementation
// (e sets the metadata, a() hands out the token), release() ends the session, and Token carries the framework token in v.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;
import android.support.v4.media.MediaMetadataCompat;

public class MediaSessionCompat {

    public final Impl a;

    public MediaSessionCompat(Context context, String tag) {
        this.a = new Impl(new MediaSession(context, tag));
    }

    public void release() {
        a.session.release();
    }

    public static class Impl {
        public final MediaSession session;

        public Impl(MediaSession session) {
            this.session = session;
        }

        public Token a() {
            return new Token(session.getSessionToken());
        }

        public void e(MediaMetadataCompat metadata) {
            session.setMetadata(metadata.a());
        }
    }

    public static final class Token {
        /** The framework MediaSession.Token. */
        public final Object v;

        public Token(Object token) {
            this.v = token;
        }
    }
}

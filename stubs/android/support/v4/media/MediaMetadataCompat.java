// Stand-in for AndroidX Media's MediaMetadataCompat: metadata kept in a Bundle; w gives the type of the keys the
// app checks (0 long).
package android.support.v4.media;

import android.media.MediaMetadata;
import android.os.Bundle;

public class MediaMetadataCompat {

    public static final s.g_2<String, Integer> w = new s.g_2<>();

    static {
        w.put("android.media.metadata.DURATION", 0);
    }

    public final Bundle bundle;

    public MediaMetadataCompat(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    /** The framework metadata for the same keys: longs as longs, anything else as text. */
    public MediaMetadata a() {
        MediaMetadata.Builder builder = new MediaMetadata.Builder();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Long) {
                builder.putLong(key, (Long) value);
            } else {
                // A Bitmap or rating value fails this cast; the library's framework metadata keeps
                // those types.
                builder.putText(key, (CharSequence) value);
            }
        }
        return builder.build();
    }
}

// Stand-in for the pipeline's "cache key is this URI" predicate (decompiled as b4.g_2).
package b4;

import android.net.Uri;

public class g_2 {

    public final String uri;

    public g_2(h_2 pipeline, Uri uri) {
        this.uri = String.valueOf(uri);
    }

    public boolean a(String key) {
        return uri.equals(key);
    }
}

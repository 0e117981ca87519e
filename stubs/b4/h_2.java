// Stand-in for Fresco's ImagePipeline (decompiled as b4.h_2): caches keyed by URI text, and fetching a bitmap over HTTP.
package b4;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.a_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class h_2 {

    /** Decoded and encoded memory caches, main and small disk caches. */
    public final Cache e = new Cache();
    public final Cache f = new Cache();
    public final Cache g = new Cache();
    public final Cache h = new Cache();
    public final z3.m_2 i = new z3.m_2();

    public static class Cache extends HashMap<String, Object> {
        /** removeAll matching. */
        public void f(g_2 predicate) {
            keySet().removeIf(predicate::a);
        }

        /** remove. */
        public void g(p2.c_2 key) {
            remove(key.a);
        }
    }

    /**
     * Loads the request's http(s) URL on a background thread, decodes it and tells the subscriber
     * on the main thread (the bitmap, or the failure; an undecodable body fails).
     */
    public void fetchDecodedImage(a_2 request, BaseBitmapDataSubscriber subscriber) {
        // Fresco's fetchDecodedImage returns a data source that the caller subscribes to with its
        // own executor; here the subscriber is called directly, always on the main thread, and the
        // caches are neither read nor filled.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(request.sourceUri.toString()).openConnection();
                byte[] bytes;
                try (InputStream in = conn.getInputStream()) {
                    bytes = in.readAllBytes();
                } finally {
                    conn.disconnect();
                }
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    throw new IOException("Cannot decode " + request.sourceUri);
                }
                main.post(() -> subscriber.onNewResultImpl(bitmap));
            } catch (IOException | RuntimeException e) {
                main.post(() -> subscriber.onFailureImpl(e));
            }
        }, "image-fetch").start();
    }
}

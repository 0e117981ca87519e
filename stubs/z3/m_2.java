// Stand-in for Fresco's DefaultCacheKeyFactory (decompiled as z3.m_2).
package z3;

import com.facebook.imagepipeline.request.a_2;

public class m_2 {

    /** Encoded cache key of a request. */
    public p2.c_2 g(a_2 request, Object callerContext) {
        return new p2.c_2(request.sourceUri.toString());
    }
}

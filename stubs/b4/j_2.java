// Stand-in for Fresco's ImagePipelineConfig (decompiled as b4.j_2) and its Builder (a_2).
package b4;

import android.content.Context;

public class j_2 {

    public j_2(a_2 builder, Object unused) {
    }

    public static class a_2 {
        public int b;
        public int c;
        public final l_2.b_2 d = new l_2.b_2(this);

        public a_2(Context context, Object unused) {
        }
    }
}

// Stand-in for Fresco's ImagePipelineConfig (decompiled as b4.j_2) and its Builder (a_2).
package b4;

import android.content.Context;

public class j_2 {

    public final Context context;
    public final int b;
    public final int c;
    public final boolean experimentB;

    public j_2(a_2 builder, Object unused) {
        context = builder.context;
        b = builder.b;
        c = builder.c;
        experimentB = builder.d.b;
    }

    public static class a_2 {
        public final Context context;
        public int b;
        public int c;
        public final l_2.b_2 d = new l_2.b_2(this);

        public a_2(Context context, Object unused) {
            this.context = context.getApplicationContext();
        }
    }
}

// Stand-in for Fresco's ImagePipelineExperiments (decompiled as b4.l_2) and its Builder (b_2).
package b4;

public class l_2 {

    public static class b_2 {
        public final j_2.a_2 a;
        public boolean b;

        public b_2(j_2.a_2 parent) {
            this.a = parent;
        }
    }
}

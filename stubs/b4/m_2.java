// Stand-in for Fresco's ImagePipelineFactory (decompiled as b4.m_2): t the instance, k its pipeline.
package b4;

public class m_2 {

    public static m_2 t;

    public h_2 k;

    /**
     * The config is not kept.
     */
    public m_2(j_2 config) {
    }

    /** initialize. */
    public static synchronized void j(j_2 config) {
        t = new m_2(config);
    }

    /** Makes the pipeline. */
    public h_2 a() {
        return new h_2();
    }

    /** The pipeline, made on first use. */
    public synchronized h_2 pipeline() {
        if (k == null) {
            k = a();
        }
        return k;
    }
}

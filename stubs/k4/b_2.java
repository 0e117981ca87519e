// Stand-in for Fresco's FrescoSystrace (decompiled as k4.b_2): never tracing.
package k4;

public class b_2 {

    /** isTracing. */
    public static boolean b() {
        return false;
    }
}

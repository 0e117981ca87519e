// Stand-in for Fresco's Preconditions (decompiled as n2.a_2).
package n2;

public class a_2 {

    /** checkArgument. */
    public static void e(boolean ok, Object message) {
        if (!ok) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** checkNotNull. */
    public static <T> T f(T ref, Object message) {
        if (ref == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return ref;
    }
}

// Stand-in for Fresco's NativeLoader (decompiled as o4.a_2) and the array helper b(int[], int) (contains).
package o4;

public class a_2 {

    private static b8.b_2 delegate;

    public static synchronized boolean n() {
        return delegate != null;
    }

    /** init with a delegate. */
    public static synchronized void m(b8.b_2 d) {
        delegate = d;
    }

    public static boolean b(int[] array, int value) {
        for (int v : array) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}

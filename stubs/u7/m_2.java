// Stand-in for the Play services Preconditions (decompiled as u7.m_2).
package u7;

public class m_2 {

    /** checkState. */
    public static void k(boolean state, Object message) {
        if (!state) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}

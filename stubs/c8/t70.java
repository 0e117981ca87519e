// Stand-in for a two-list holder (decompiled as c8.t70); the audio screen keeps its effect rows in it.
package c8;

import java.util.ArrayList;

public class t70 {

    public final ArrayList<Object> u;
    public final ArrayList<Object> v;

    public t70(int capacity) {
        u = new ArrayList<>(capacity);
        v = new ArrayList<>(capacity);
    }
}

// Stand-in for a three-list holder (decompiled as c8.q81); the audio screen keeps its preset rows in it.
package c8;

import java.util.ArrayList;

public class q81 {

    public final ArrayList<Object> a = new ArrayList<>();
    public final ArrayList<Object> b = new ArrayList<>();
    public final ArrayList<Object> c = new ArrayList<>();
}

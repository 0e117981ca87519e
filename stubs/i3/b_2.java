// Stand-in for Fresco's Fresco class (decompiled as i3.b_2): u is the "initialised" flag.
package i3;

public class b_2 {

    public static boolean u;
}

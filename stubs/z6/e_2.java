// Stand-in for the Mobile Ads AdRequest (decompiled as z6.e_2) and its Builder (a_2).
package z6;

public class e_2 {

    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}

// Stand-in for Fresco's CacheKey (decompiled as p2.c_2): the source URI as text.
package p2;

public class c_2 {

    public final String a;

    public c_2(String key) {
        this.a = key;
    }
}

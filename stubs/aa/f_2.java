// Stand-in for a Fresco static switch (decompiled as aa.f_2), set on initialisation.
package aa;

public class f_2 {

    public static boolean u;
}

// Stand-in for the Mobile Ads client singleton (decompiled as c8.an): c reads the feature flags.
package c8;

public class an {

    public static final an d = new an();

    public final vq c = new vq();
}

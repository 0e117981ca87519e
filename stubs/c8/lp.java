// Stand-in for the Mobile Ads banner controller (decompiled as c8.lp): i is the ad manager once an ad is loaded.
package c8;

public class lp {

    public un i;

    public void a(z6.e_2 request) {
        if (i == null) {
            i = new un();
        }
        i.load(request);
    }
}

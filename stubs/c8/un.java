// Stand-in for the Mobile Ads banner ad manager (decompiled as c8.un): keeps its state, shows no ad.
package c8;

public class un {

    public z6.e_2 request;
    public boolean paused;
    public boolean destroyed;

    public void load(z6.e_2 request) {
        this.request = request;
    }

    /** Destroy. */
    public void K() {
        destroyed = true;
        request = null;
    }

    /** Pause. */
    public void G() {
        paused = true;
    }

    /** Resume. */
    public void y() {
        paused = false;
    }
}

// Stand-in for AndroidX ActionBar (m = setDisplayHomeAsUpEnabled); hands on to the framework's ActionBar.
package androidx.appcompat.app;

/**
 * Concrete here; the AndroidX class is abstract.
 */
public class ActionBar {
    final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void m(boolean showHomeAsUp) {
        setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}

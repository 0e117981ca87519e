// Stand-in for AndroidX AppCompatActivity (decompiled as f.h_2: o getSupportFragmentManager,
// s getSupportActionBar, u setSupportActionBar). With the framework NoActionBar theme the Toolbar
// becomes the framework action bar, so menus and the up arrow go through the platform.
package f;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.z;

public class h_2 extends FragmentActivity {

    public z o() {
        return (z) getSupportFragmentManager();
    }

    public AppCompatDelegate getDelegate() {
        // A new delegate on every call, where AppCompatActivity keeps a single one.
        return new AppCompatDelegate(this);
    }

    public void u(Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
    }

    /** The framework action bar wrapped, or null when the activity has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    public ActionBar s() {
        return getSupportActionBar();
    }
}

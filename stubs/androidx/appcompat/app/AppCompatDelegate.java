// Stand-in for AndroidX AppCompatDelegate: sets the Toolbar as the activity's framework action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatDelegate {
    final Activity activity;

    public AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        // AppCompat wraps the Toolbar itself; this calls setActionBar.
        activity.setActionBar(toolbar);
    }
}

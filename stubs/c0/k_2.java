// Stand-in for AndroidX NotificationCompat.Builder (decompiled as c0.k_2: a context, t notification,
// g content intent, h large icon, i priority, j show when, k style, m/n colorized and its set flag,
// p color, q visibility; a addAction, b build, d content text, e content title, f setFlag).
// b() builds a real android.app.Notification.
package c0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public class k_2 {
    public final Context a;
    final String channelId;
    public final Notification t = new Notification();
    public PendingIntent g;
    public Bitmap h;
    public int i;
    public boolean j = true;
    public l_2 k;
    public boolean m;
    public boolean n;
    public int p;
    public int q;
    CharSequence title;
    CharSequence text;
    final ArrayList<Notification.Action> actions = new ArrayList<>();

    public k_2(Context context, String channelId) {
        a = context;
        this.channelId = channelId;
        t.when = System.currentTimeMillis();
        t.audioStreamType = -1;
    }

    public k_2 a(int icon, CharSequence title, PendingIntent intent) {
        actions.add(new Notification.Action.Builder(icon == 0 ? null : Icon.createWithResource(a, icon), title, intent).build());
        return this;
    }

    public Notification b() {
        return new m_2(this).build();
    }

    /**
     * Title and text are stored as given, where AndroidX cuts either one to 5120 characters.
     */
    public k_2 d(CharSequence text) {
        this.text = text;
        return this;
    }

    public k_2 e(CharSequence title) {
        this.title = title;
        return this;
    }

    public void f(int mask, boolean value) {
        if (value) {
            t.flags |= mask;
        } else {
            t.flags &= ~mask;
        }
    }
}

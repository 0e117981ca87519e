// Stand-in for AndroidX NotificationCompatBuilder (decompiled as c0.m_2; a the framework
// Notification.Builder): turns a c0.k_2 into a real android.app.Notification.
package c0;

import android.app.Notification;
import android.widget.RemoteViews;

public class m_2 implements h_2 {
    public final Notification.Builder a;
    final k_2 builder;

    public m_2(k_2 b) {
        builder = b;
        Notification n = b.t;
        // Only these fields reach the framework builder; AndroidX's builder also copies sound,
        // vibration, lights, progress, sub text, extras and more.
        a = new Notification.Builder(b.a, b.channelId)
                .setWhen(n.when)
                .setSmallIcon(n.icon)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(n.defaults)
                .setContentTitle(b.title)
                .setContentText(b.text)
                .setContentIntent(b.g)
                .setLargeIcon(b.h)
                .setPriority(b.i)
                .setShowWhen(b.j)
                .setColor(b.p)
                .setVisibility(b.q);
        for (Notification.Action action : b.actions) {
            a.addAction(action);
        }
        if (b.n) {
            a.setColorized(b.m);
        }
    }

    Notification build() {
        l_2 style = builder.k;
        if (style != null) {
            style.b(this);
        }
        Notification n = a.build();
        if (style != null) {
            RemoteViews content = style.d(this);
            if (content != null) {
                n.contentView = content;
            }
            RemoteViews big = style.e(this);
            if (big != null) {
                n.bigContentView = big;
            }
        }
        return n;
    }
}

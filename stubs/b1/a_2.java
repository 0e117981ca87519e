// Stand-in for AndroidX LocalBroadcastManager (decompiled as b1.a_2: a getInstance, b receivers,
// c receivers by action, b(intent) sendBroadcast; c_2 a receiver record: a filter, b receiver, d dead).
// A sent intent reaches the matching receivers on the main looper.
package b1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public final class a_2 {
    static a_2 instance;

    public static final class c_2 {
        public final IntentFilter a;
        public final BroadcastReceiver b;
        public boolean d;

        public c_2(IntentFilter filter, BroadcastReceiver receiver) {
            a = filter;
            b = receiver;
        }
    }

    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    public final HashMap<BroadcastReceiver, ArrayList<c_2>> b = new HashMap<>();
    public final HashMap<String, ArrayList<c_2>> c = new HashMap<>();

    a_2(Context context) {
        this.context = context;
    }

    /** One manager per application. */
    public static a_2 a(Context context) {
        synchronized (a_2.class) {
            // A new manager replaces the old one whenever the application context differs, where
            // AndroidX's getInstance keeps the first manager it made.
            if (instance == null || instance.context != context.getApplicationContext()) {
                instance = new a_2(context.getApplicationContext());
            }
            return instance;
        }
    }

    /** Queues the intent for every live receiver whose filter matches it; true when there is one. */
    public boolean b(final Intent intent) {
        final ArrayList<c_2> targets = new ArrayList<>();
        synchronized (b) {
            ArrayList<c_2> records = c.get(intent.getAction());
            if (records != null) {
                String type = intent.resolveTypeIfNeeded(context.getContentResolver());
                for (c_2 record : records) {
                    if (!record.d && !targets.contains(record) && record.a.match(intent.getAction(), type, intent.getScheme(),
                            intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                        targets.add(record);
                    }
                }
            }
        }
        if (targets.isEmpty()) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (c_2 record : targets) {
                    if (!record.d) {
                        record.b.onReceive(context, intent);
                    }
                }
            }
        });
        return true;
    }
}

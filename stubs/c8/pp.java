// Stand-in for the Mobile Ads SDK's settings manager (decompiled as c8.pp): MobileAds.initialize and setAppMuted.
package c8;

import android.content.Context;

import java.util.ArrayList;

import events.Event;
import events.EventListener;

public class pp {

    private static pp instance;

    /** Listeners waiting for the end of initialisation. */
    public final ArrayList<EventListener> a = new ArrayList<>();
    /** Lock for the fields below. */
    public final Object b = new Object();
    public Remote c;
    /** Initialising / initialised. */
    public boolean d;
    public boolean e;
    /** Request configuration (none set by the app). */
    public final Object f = new Object();
    /** Initialisation status handed to the listeners. */
    public Event g;

    public static pp b() {
        synchronized (pp.class) {
            if (instance == null) {
                instance = new pp();
            }
            return instance;
        }
    }

    /** The initialisation status. */
    public Event a() {
        return g;
    }

    /** Creates the settings manager for the app. */
    public void d(Context context) {
        if (c == null) {
            c = new Remote(context.getApplicationContext());
        }
    }

    /** SDK version string. */
    public String c() {
        return Remote.VERSION;
    }

    /** The settings manager the SDK talks to: keeps the listener and mute state. */
    public static final class Remote {
        static final String VERSION = "afma-sdk-a-v224400999.223104000.1";
        public op listener;
        public boolean muted;

        Remote(Context context) {
        }

        public void o2(op l) {
            listener = l;
        }

        public void B2(yz creator) {
        }

        /** Initialises (the stand-in has nothing to fetch) and tells the listener it is done. */
        public void i() {
            if (listener != null) {
                listener.a();
            }
        }

        /** Opens the mediation adapters for the app id; the stand-in has none. */
        public void q4(String appId, a8.b_2<?> wrapper) {
        }

        public void P3(boolean muted) {
            this.muted = muted;
        }
    }
}

// Stand-in for the Mobile Ads initialisation callback (decompiled as c8.op): marks the SDK ready and calls the waiting listeners.
package c8;

import java.util.ArrayList;

import events.EventListener;

public class op {

    public final pp manager;

    public op(pp manager) {
        this.manager = manager;
    }

    public void a() {
        ArrayList<EventListener> waiting;
        synchronized (manager.b) {
            manager.d = false;
            manager.e = true;
            manager.g = new mp(manager, 1);
            waiting = new ArrayList<>(manager.a);
            manager.a.clear();
        }
        for (EventListener listener : waiting) {
            y70.b.post(new np(manager, listener, 0));
        }
    }
}

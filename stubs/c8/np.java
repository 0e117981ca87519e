// Stand-in for the Mobile Ads task that hands the initialisation status to a listener (decompiled as c8.np).
package c8;

import events.EventListener;

public class np implements Runnable {

    public final pp manager;
    public final EventListener listener;

    public np(pp manager, EventListener listener, int kind) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onReady(manager.g);
    }
}

// Stand-in for the Mobile Ads initialisation status (decompiled as c8.mp).
package c8;

import events.Event;

public class mp implements Event {

    /** 0 initialisation unavailable this session, 1 done. */
    public final int state;

    public mp(pp manager, int state) {
        this.state = state;
    }
}

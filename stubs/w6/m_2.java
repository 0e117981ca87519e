// Stand-in for ExoPlayer's ListenerSet (decompiled as w6.m_2): b queues an event for every listener, a hands the
// queued events out.
package w6;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class m_2 {

    public interface Event {
        void invoke(Object listener);
    }

    public final List<Object> listeners = new ArrayList<>();
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public void A(Object listener) {
        listeners.add(listener);
    }

    /** eventFlag names the event (22 volume, 4 playback state); it is not needed to deliver it. */
    public void b(int eventFlag, Event event) {
        for (Object listener : new ArrayList<>(listeners)) {
            queue.add(() -> event.invoke(listener));
        }
    }

    public void a() {
        while (!queue.isEmpty()) {
            queue.poll().run();
        }
    }
}

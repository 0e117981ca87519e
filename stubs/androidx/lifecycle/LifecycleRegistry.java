// Stand-in for lifecycle-runtime's LifecycleRegistry: keeps a state and brings each observer to it
// step by step through lifecycle-common's Lifecycling (which runs @OnLifecycleEvent methods).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LifecycleRegistry extends Lifecycle {
    static final class Entry {
        State state;
        final LifecycleEventObserver observer;

        Entry(LifecycleObserver observer, State state) {
            this.observer = Lifecycling.lifecycleEventObserver(observer);
            this.state = state;
        }
    }

    /**
     * Held strongly; AndroidX keeps only a weak reference to the owner.
     */
    final LifecycleOwner owner;
    final LinkedHashMap<LifecycleObserver, Entry> observers = new LinkedHashMap<>();
    State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        Entry entry = new Entry(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, entry);
        sync(entry);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        // Observers move in the order they were added, both up and down; AndroidX moves them down
        // in reverse order, newest first.
        for (Entry entry : new ArrayList<>(observers.values())) {
            sync(entry);
        }
    }

    void sync(Entry entry) {
        while (entry.state.compareTo(state) < 0) {
            Event event = Event.upFrom(entry.state);
            entry.state = event.getTargetState();
            entry.observer.onStateChanged(owner, event);
        }
        while (entry.state.compareTo(state) > 0 && Event.downFrom(entry.state) != null) {
            Event event = Event.downFrom(entry.state);
            entry.state = event.getTargetState();
            entry.observer.onStateChanged(owner, event);
        }
    }
}

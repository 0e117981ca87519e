/*
 * Holds a single value with change detection. setValue ignores values equal to the stored one and
 * stores null as a marker. A version counter stays odd while an update is running and is even when
 * idle.
 */
package state;

import helpers.Helpers;

import java.util.Objects;

public final class MutableStateImpl<T> extends android.support.v4.media.b_2 implements MutableState<T> {

    private volatile Object _state;
    public int version;

    public MutableStateImpl(Object initialValue) {
        this._state = initialValue;
    }

    @Override
    public boolean emit(T value) {
        setValue(value);
        return true;
    }

    @Override
    public T getValue() {
        Object v = _state;
        // The null marker is turned back into null for readers.
        return v == Helpers.NULL_MARKER ? null : (T) v;
    }

    @Override
    public void setValue(T value) {
        if (value == null) {
            value = (T) Helpers.NULL_MARKER;
        }
        int curSequence;
        synchronized (this) {
            final Object oldState = _state;
            // The comparison uses the stored form, so setting null twice is a no-op because the
            // two markers are equal.
            if (Objects.equals(oldState, value)) return;
            _state = value;
            curSequence = version;
            // an odd version means another update is in progress
            if ((curSequence & 1) != 0) {
                // Adding 2 keeps the version odd and tells the running updater that a newer value
                // arrived.
                this.version = curSequence + 2;
                return;
            }
            curSequence++;
            this.version = curSequence;
        }
        // The updater loops until a pass sees no new bump. Version 0 goes to 1, then to 2 if
        // nothing intervened; a concurrent bump to 3 makes it retry and finish at 4.
        while (true) {
            synchronized (this) {
                int newSequence = version;
                if (newSequence == curSequence) {
                    curSequence++;
                    this.version = curSequence;
                    break;
                }
                curSequence = newSequence;
            }
        }
    }
}

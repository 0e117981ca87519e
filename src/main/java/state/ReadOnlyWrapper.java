/*
 * Gives read-only access to another state: getValue always delegates to the upstream state, and no
 * setter is exposed.
 */
package state;

import concurrent.Scope;

public final class ReadOnlyWrapper<T> implements ReadOnlyState<T> {
    public final ReadOnlyState<T> upstream;

    public ReadOnlyWrapper(ReadOnlyState<? extends T> upstream, Scope scope) {
        this.upstream = (ReadOnlyState<T>) upstream;
    }

    @Override
    public T getValue() {
        return upstream.getValue();
    }
}

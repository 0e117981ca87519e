/*
 * Read side of a state holder: getValue returns the value at the moment of the call.
 */
package state;

/**
 * A state whose current value can only be read.
 */
public interface ReadOnlyState<T> {

    public T getValue();
}

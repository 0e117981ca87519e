/*
 * Receives values pushed one at a time through emit, which returns a boolean result.
 */
package state;

public interface Collector<T> {

    public boolean emit(T value);
}

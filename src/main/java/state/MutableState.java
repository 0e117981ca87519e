/*
 * Joins reading the current value with writing it, either directly through setValue or by emitting
 * it as a collector.
 */
package state;

public interface MutableState<T> extends ReadOnlyState<T>, Collector<T> {

    @Override
    public T getValue();

    public void setValue(T value);

}

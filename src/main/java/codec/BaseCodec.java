package codec;

/**
 * A codec for values of type T working through a context of type C; it declares no calls.
 */
public interface BaseCodec<T, C> {}

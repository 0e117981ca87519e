/*
 * BaseCodec specialisation that fixes the context type to ValueEncoderContext.
 */
package codec;

public interface ValueEncoder<T> extends BaseCodec<T, ValueEncoderContext> {}

/*
 * BaseCodec specialisation that fixes the context type to ValueDecoderContext.
 */
package codec;

public interface ValueDecoder<T> extends BaseCodec<T, ValueDecoderContext> {}

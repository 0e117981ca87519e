package codec;

/**
 * The context a ValueDecoder reads through; it declares no calls.
 */
public interface ValueDecoderContext {}

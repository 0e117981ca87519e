package codec;

/**
 * The context a ValueEncoder writes through; it declares no calls.
 */
public interface ValueEncoderContext {}

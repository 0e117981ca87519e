package subtitle;

/**
 * Marks text that is laid down in the builder but removed before the cue is made.
 */
public final class DeleteTextSpan {}

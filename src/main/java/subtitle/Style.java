package subtitle;

/**
 * A text style declared by a subtitle, handed with the regions to Timeline.applyStyles.
 */
public final class Style {}

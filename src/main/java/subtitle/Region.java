package subtitle;

/**
 * A display region declared by a subtitle; it is placed by the Style stored under its id.
 */
public final class Region {}

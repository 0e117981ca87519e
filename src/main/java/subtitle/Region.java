/*
 * Mutable holder of a subtitle region's layout values. Every field starts at the Java default of 0
 * until it is set.
 */
package subtitle;

/**
 * A display region declared by a subtitle: the placement and size that SubtitleCues copies onto
 * each of its cues.
 */
public final class Region {
    public float line;
    public int lineType;
    public int lineAnchor;
    public float position;
    public float width;
    public float height;
    public float textSize;
    public int textSizeType;
    public int verticalType;
}

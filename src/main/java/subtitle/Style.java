package subtitle;

/**
 * Placement and size of a region's cues, as SubtitleCues copies them onto each cue.
 */
public final class Style {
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

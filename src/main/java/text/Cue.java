/*
 * Holds one immutable subtitle cue, plus a builder for text cues. The constructor copies every
 * argument into a public final field. CueBuilder starts each placement field at the unset marker,
 * Integer.MIN_VALUE or -Float.MAX_VALUE. build() fills everything it does not collect with fixed
 * values: no alignments or bitmap, unset position anchor and bitmap height, black window colour
 * flagged as not set, and no shear.
 */
package text;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout;

/**
 * One piece of subtitle shown on screen: text or a bitmap with its placement. Integer.MIN_VALUE
 * and -Float.MAX_VALUE mean unset.
 */
public final class Cue {
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Layout.Alignment multiRowAlignment;
    public final Bitmap bitmap;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final int textSizeType;
    public final float textSize;
    public final float size;
    public final float bitmapHeight;
    /**
     * True only when windowColor carries a chosen colour; build() always passes false, so the
     * black it passes with it is not meant to be used.
     */
    public final boolean windowColorSet;
    public final int windowColor;
    public final int verticalType;
    public final float shearDegrees;

    /** The last argument is unused (callers pass null). */
    public Cue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment,
               Bitmap bitmap, float line, int lineType, int lineAnchor, float position,
               int positionAnchor, int textSizeType, float textSize, float size, float bitmapHeight,
               boolean windowColorSet, int windowColor, int verticalType, float shearDegrees,
               Object unused) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.verticalType = verticalType;
        this.shearDegrees = shearDegrees;
    }

    /**
     * Collects a text cue's text and placement; build() makes the cue.
     */
    public static final class CueBuilder {
        public CharSequence text;
        /**
         * Every builder field starts unset, so a builder nobody assigns yields a cue with only its
         * text, possibly null, and no placement.
         */
        public float line = -Float.MAX_VALUE;
        public int lineType = Integer.MIN_VALUE;
        public int lineAnchor = Integer.MIN_VALUE;
        public float position = -Float.MAX_VALUE;
        public float size = -Float.MAX_VALUE;
        public float textSize = -Float.MAX_VALUE;
        public int textSizeType = Integer.MIN_VALUE;
        public int verticalType = Integer.MIN_VALUE;

        public Cue build() {
            // Arguments follow the constructor order exactly; the four hard-coded values sit at
            // the textAlignment, multiRowAlignment, bitmap and positionAnchor slots and at the
            // tail.
            return new Cue(text, null, null, null, line, lineType, lineAnchor, position,
                    Integer.MIN_VALUE, textSizeType, textSize, size, -Float.MAX_VALUE,
                    false, Color.BLACK, verticalType, 0.0f, null);
        }
    }
}

/*
 * Immutable value holder for one soundscape. Every field is set once in the constructor and cannot
 * change.
 */
package app.ui;

/**
 * One soundscape as the pager and the select sheet show it: its title, page image, table image,
 * notification artwork, rain intensity (type 1 to 3) and drop size (level 1 to 3).
 */
public class AudioItem {

    public final String title;
    public final int imageRes;
    public final int imageId;
    public final int artworkResId;
    /**
     * Neither type nor level is range-checked here, so the constructor stores whatever it is
     * given.
     */
    public final int type;
    public final int level;

    public AudioItem(String title, int imageRes, int imageId, int artworkResId, int type, int level) {
        this.title = title;
        this.imageRes = imageRes;
        this.imageId = imageId;
        this.artworkResId = artworkResId;
        this.type = type;
        this.level = level;
    }
}

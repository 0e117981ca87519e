/*
 * Maps picker tags to status hints. Example: tag 12 gives 12 - 6 = 6, while tags up to 10 pass
 * through unchanged.
 */
package model;

/**
 * Status hints for the picker's tags: presets 1 to 4 keep their number, the effect channels
 * 11 storm, 12 thunder and 13 lightning become 5, 6 and 7.
 */
public class ChannelInfo {

    public static int statusOf(int tag) {
        return tag > 10 ? tag - 6 : tag;
    }
}

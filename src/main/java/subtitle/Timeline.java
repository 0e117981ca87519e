/*
 * Builds the cues shown at one instant from a tree of timed subtitle nodes. collectEventTimes
 * gives the instants where the shown content can change. For one such instant, collectText writes
 * each active node's text into a per-region builder in tree order. applyStyles must then follow
 * for the same instant on the same tree, because it reads the textStart and textEnd that
 * collectText left behind.
 */
package subtitle;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import text.Cue.CueBuilder;

/**
 * A node of a subtitle document: text, an image or an element holding children, shown from
 * startUs (inclusive) to endUs (exclusive). A null regionId inherits the parent's region.
 */
public final class Timeline {
    public final String text;
    public final long startUs;
    public final long endUs;
    public String regionId;
    public String imageId;
    /** The node's text starts on a new line. */
    public boolean paragraph;
    /** The node's text is marked with DeleteTextSpan. */
    public boolean deleted;
    /**
     * Kept in insertion order, which is the order in which their text is written.
     */
    public final List<Timeline> children = new ArrayList<>();
    /** Range of the text this node wrote in the last collectText. */
    private int textStart;
    private int textEnd;

    /** Long.MIN_VALUE and Long.MAX_VALUE leave the start or end open. */
    public Timeline(String text, long startUs, long endUs) {
        this.text = text;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    public Timeline add(Timeline child) {
        children.add(child);
        return this;
    }

    private boolean isActive(long timeUs) {
        // Example: a node from 0 to 5000000 is active at 0 but not at 5000000, so two back-to-back
        // nodes never show together.
        return startUs <= timeUs && timeUs < endUs;
    }

    /** Adds the start and end of this node and its descendants; open ends only when asked. */
    public void collectEventTimes(TreeSet<Long> times, boolean includeOpen) {
        // The TreeSet sorts and removes duplicates. Example: a node from 0 to 5000000 with a child
        // from 1000000 to 2000000 gives 0, 1000000, 2000000, 5000000.
        if (includeOpen || startUs != Long.MIN_VALUE) times.add(startUs);
        if (includeOpen || endUs != Long.MAX_VALUE) times.add(endUs);
        for (Timeline child : children) child.collectEventTimes(times, includeOpen);
    }

    /** Adds (region, image id) for each image node active at timeUs. */
    public void collectImages(long timeUs, String regionId, List<Pair<String, String>> out) {
        // An inactive node hides its whole subtree, even children whose own times would match.
        if (!isActive(timeUs)) return;
        String region = this.regionId != null ? this.regionId : regionId;
        if (imageId != null) out.add(Pair.create(region, imageId));
        for (Timeline child : children) child.collectImages(timeUs, region, out);
    }

    /** Appends the text active at timeUs to its region's builder; newLine starts it on a new line. */
    public void collectText(long timeUs, boolean newLine, String regionId, TreeMap<String, CueBuilder> out) {
        if (!isActive(timeUs)) return;
        String region = this.regionId != null ? this.regionId : regionId;
        // The newline is added only when the region already holds text, so a paragraph at a
        // region's start gets no leading blank line.
        if (newLine && length(region, out) > 0) textOf(region, out).append('\n');
        // Measured in this node's region, so the range covers this node's text plus that of
        // descendants writing to the same region.
        textStart = length(region, out);
        if (text != null) textOf(region, out).append(text);
        // Each child decides its own line break from its paragraph flag, not from the newLine
        // passed to this node.
        for (Timeline child : children) child.collectText(timeUs, child.paragraph, region, out);
        textEnd = length(region, out);
    }

    /** Marks the text of deleted nodes active at timeUs, as laid down by collectText. */
    public void applyStyles(long timeUs, Map<String, Region> regions, Map<String, Style> styles,
                            String regionId, TreeMap<String, CueBuilder> out) {
        // collectText skipped inactive nodes at this same instant, so this early return keeps
        // their old ranges from being used.
        if (!isActive(timeUs)) return;
        String region = this.regionId != null ? this.regionId : regionId;
        if (deleted) {
            // Descendants lie inside this range, so they need no marks of their own.
            if (textEnd > textStart) {
                textOf(region, out).setSpan(new DeleteTextSpan(), textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return;
        }
        for (Timeline child : children) child.applyStyles(timeUs, regions, styles, region, out);
    }

    private static int length(String region, TreeMap<String, CueBuilder> out) {
        CueBuilder builder = out.get(region);
        // Reading the length never creates a builder, so checking an empty region leaves the map
        // unchanged.
        return builder == null ? 0 : builder.text.length();
    }

    private static SpannableStringBuilder textOf(String region, TreeMap<String, CueBuilder> out) {
        CueBuilder builder = out.get(region);
        // Builders are made on the first write, so regions with no active text get no cue builder.
        if (builder == null) {
            builder = new CueBuilder();
            builder.text = new SpannableStringBuilder();
            out.put(region, builder);
        }
        return (SpannableStringBuilder) builder.text;
    }
}

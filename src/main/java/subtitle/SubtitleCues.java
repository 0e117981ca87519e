/*
 * Holds a parsed subtitle timeline with its regions, styles and base64 image data, and turns it
 * into cues for a given time. The constructor flattens the timeline's event times into a sorted
 * array, which findIndex, timeAt and size work on. getCues asks the timeline for the images, text
 * and styles active at a time. It then builds one bitmap cue for each image that has data and one
 * text cue for each region, each placed from its Region.
 */
package subtitle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

import text.Cue;
import text.Cue.CueBuilder;
import text.SubtitleSource;
import util.BinarySearch;

public final class SubtitleCues implements SubtitleSource {

    public final Map<String, Region> regions;
    public final Map<String, Style> styles;
    public final Map<String, String> images;
    public final Timeline timeline;
    public final long[] times;

    public SubtitleCues(
            Timeline timeline,
            Map<String, Region> regions,
            Map<String, Style> globalStyles,
            Map<String, String> globalImages) {
        this.timeline = timeline;
        this.styles = globalStyles;
        this.images = globalImages;
        // Only regions is wrapped as an unmodifiable view; styles and images are kept as the given
        // maps.
        this.regions = Collections.unmodifiableMap(regions);
        // TreeSet sorts the times ascending and drops duplicates, so times holds each distinct
        // event time once.
        TreeSet<Long> times = new TreeSet<>();
        timeline.collectEventTimes(times, false);
        this.times = new long[times.size()];
        int i = 0;
        for (long time : times) {
            this.times[i] = time;
            i++;
        }
    }

    @Override
    public int findIndex(long timeUs) {
        int index = BinarySearch.binarySearchCeil(times, timeUs, false, false);
        // An index equal to times.length lies past the last event time and becomes -1.
        return index < times.length ? index : -1;
    }

    @Override
    public long timeAt(int index) {
        // No bounds check; an index outside 0 to size() - 1 throws ArrayIndexOutOfBoundsException.
        return times[index];
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        List<Pair<String, String>> regionImages = new ArrayList<>();
        timeline.collectImages(timeUs, timeline.regionId, regionImages);
        // TreeMap keeps region ids sorted, so text cues come out in region id order, after all the
        // image cues.
        TreeMap<String, CueBuilder> regionOutputs = new TreeMap<>();
        timeline.collectText(timeUs, false, timeline.regionId, regionOutputs);
        // Styles are applied to the same builders that collectText just filled, at the same time
        // and region.
        timeline.applyStyles(timeUs, regions, styles, timeline.regionId, regionOutputs);
        ArrayList<Cue> cues = new ArrayList<>();
        for (Pair<String, String> regionImagePair : regionImages) {
            String encodedData = images.get(regionImagePair.second);
            if (encodedData == null) {
                // No data stored for this image id.
                continue;
            }
            // Each pair's second value is the key into images, and its first value is the key into
            // regions.
            byte[] bitmapData = Base64.decode(encodedData, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
            // The pair's first value must have an entry in regions, or this throws.
            Region region = Objects.requireNonNull(regions.get(regionImagePair.first));
            cues.add(
                    new Cue(
                            null,
                            null,
                            null,
                            bitmap,
                            region.line,
                            0,
                            region.lineAnchor,
                            region.position,
                            0,
                            Integer.MIN_VALUE,
                            -Float.MAX_VALUE,
                            region.width,
                            region.height,
                            false,
                            Color.BLACK,
                            region.verticalType,
                            0.0f,
                            null));
        }
        for (Map.Entry<String, CueBuilder> regionCueBuilders : regionOutputs.entrySet()) {
            // Every region id in regionOutputs needs a Region, and each builder's text must be a
            // SpannableStringBuilder, or this throws.
            Region region = Objects.requireNonNull(regions.get(regionCueBuilders.getKey()));
            CueBuilder cueBuilder = regionCueBuilders.getValue();
            SpannableStringBuilder text = (SpannableStringBuilder) Objects.requireNonNull(cueBuilder.text);
            // Text under each DeleteTextSpan is removed before the whitespace clean-up.
            for (DeleteTextSpan span : text.getSpans(0, text.length(), DeleteTextSpan.class)) {
                text.replace(text.getSpanStart(span), text.getSpanEnd(span), "");
            }
            // Collapse runs of spaces and trim spaces around line breaks.
            for (int i = 0; i < text.length(); i++) {
                // Example: " a  b \n c \n" becomes " a b \n c \n" here. The later steps drop the
                // leading space, the space after each newline and the spaces before newlines,
                // giving "a b\nc\n", and the last step gives "a b\nc".
                if (text.charAt(i) == ' ') {
                    int j = i + 1;
                    while (j < text.length() && text.charAt(j) == ' ') {
                        j++;
                    }
                    int spacesCount = j - (i + 1);
                    if (spacesCount > 0) {
                        // Deleting from i keeps the last space of the run, which then moves to
                        // position i.
                        text.delete(i, i + spacesCount);
                    }
                }
            }
            if (text.length() > 0 && text.charAt(0) == ' ') {
                text.delete(0, 1);
            }
            // Removes at most one space after each newline, which is enough because space runs
            // were already collapsed.
            for (int i = 0; i < text.length() - 1; i++) {
                if (text.charAt(i) == '\n') {
                    int j = i + 1;
                    if (text.charAt(j) == ' ') {
                        text.delete(j, j + 1);
                    }
                }
            }
            if (text.length() > 0 && text.charAt(text.length() - 1) == ' ') {
                text.delete(text.length() - 1, text.length());
            }
            for (int i = 0; i < text.length() - 1; i++) {
                if (text.charAt(i) == ' ') {
                    int j = i + 1;
                    if (text.charAt(j) == '\n') {
                        text.delete(i, j);
                    }
                }
            }
            // Only one trailing newline is removed; earlier line breaks stay in the cue.
            if (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
                text.delete(text.length() - 1, text.length());
            }
            // Placement and size come from the Region and replace whatever the builder
            // held.
            cueBuilder.line = region.line;
            cueBuilder.lineType = region.lineType;
            cueBuilder.lineAnchor = region.lineAnchor;
            cueBuilder.position = region.position;
            cueBuilder.size = region.width;
            cueBuilder.textSize = region.textSize;
            cueBuilder.textSizeType = region.textSizeType;
            cueBuilder.verticalType = region.verticalType;
            cues.add(cueBuilder.build());
        }
        return cues;
    }

    @Override
    public int size() {
        // Counts distinct event times, not cues.
        return times.length;
    }
}

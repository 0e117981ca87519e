/*
 * Builds a small Timeline tree with an image, an image with no data, padded text, a deleted span,
 * a paragraph break and a late span. The tests check that SubtitleCues lists its event times and
 * makes image and text cues placed by their Region, with cues() building a fresh tree for each
 * call.
 */
package subtitle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import text.Cue;

@RunWith(RobolectricTestRunner.class)
public class SubtitleCuesTest {
    /**
     * Image data under the id logo; only a resulting bitmap is checked.
     */
    private static final String PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    private static Timeline node(String text, long start, long end) {
        return new Timeline(text, start, end);
    }

    private static Region region(float line, float position, float width) {
        Region s = new Region();
        s.line = line;
        s.position = position;
        s.width = width;
        s.height = 0.2f;
        s.textSize = 0.05f;
        return s;
    }

    private SubtitleCues cues() {
        Timeline root = node(null, Long.MIN_VALUE, Long.MAX_VALUE);
        root.regionId = "text";
        Timeline image = node(null, 0, 1000);
        image.regionId = "pic";
        image.imageId = "logo";
        // images has no entry for none, yet getCues(300) still yields just two cues, so this node
        // gives no cue.
        Timeline missing = node(null, 200, 500);
        missing.imageId = "none";
        Timeline deleted = node("secret ", 0, 500);
        deleted.deleted = true;
        Timeline line2 = node(" world ", 200, 1000);
        line2.paragraph = true;
        root.add(image).add(missing).add(node("  Hello   ", 0, 1000)).add(deleted).add(line2).add(node("late", 500, 1000));
        // The regions place the cues; no style shares their ids.
        Map<String, Region> regions = new HashMap<>();
        regions.put("text", region(0.8f, 0.5f, 0.9f));
        regions.put("pic", region(0.1f, 0.2f, 0.3f));
        Map<String, String> images = new HashMap<>();
        images.put("logo", PNG);
        return new SubtitleCues(root, regions, new HashMap<String, Style>(), images);
    }

    @Test
    public void eventTimesSortedWithoutRepeats() {
        SubtitleCues cues = cues();
        // The children's starts and ends, 0, 200, 500 and 1000 in several repeats, collapse to
        // four sorted times; the root's open bounds are not among them.
        assertEquals(4, cues.size());
        long[] times = new long[4];
        for (int i = 0; i < 4; i++) times[i] = cues.timeAt(i);
        assertArrayEquals(new long[] {0, 200, 500, 1000}, times);
        // findIndex gives the first index whose time is strictly later: -1 gives 0 (time 0), 200
        // gives 2 (time 500), and 1000, the last time, gives -1.
        assertEquals(0, cues.findIndex(-1));
        assertEquals(2, cues.findIndex(200));
        assertEquals(-1, cues.findIndex(1000));
    }

    @Test
    public void imageFirstThenCleanedTextPlacedByRegion() {
        List<Cue> list = cues().getCues(300);
        assertEquals(2, list.size());
        Cue image = list.get(0);
        assertNotNull(image.bitmap);
        assertNull(image.text);
        assertEquals(0.1f, image.line, 0);
        assertEquals(0.3f, image.size, 0);
        assertEquals(0.2f, image.bitmapHeight, 0);
        Cue text = list.get(1);
        // At 300 ms Hello, world and the deleted span are live; padding is trimmed, the deleted
        // text adds nothing, and the paragraph flag starts world on a new line.
        assertEquals("Hello\nworld", text.text.toString());
        assertEquals(0.8f, text.line, 0);
        assertEquals(0.5f, text.position, 0);
        assertEquals(0.9f, text.size, 0);
        assertEquals(0.05f, text.textSize, 0);
        // At 600 ms late has begun and follows world after a single space.
        assertEquals("Hello\nworld late", cues().getCues(600).get(1).text.toString());
    }
}

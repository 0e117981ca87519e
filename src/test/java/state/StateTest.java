/*
 * Checks MutableStateImpl's change counting and ReplayBuffer's ring storage by reading their
 * package-visible fields directly.
 */
package state;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StateTest {

    @Test
    public void mutableStateKeepsValueAndIgnoresEqualOnes() {
        MutableStateImpl<String> state = new MutableStateImpl<>("a");
        ReadOnlyWrapper<String> view = new ReadOnlyWrapper<>(state, null);
        state.setValue("b");
        assertEquals(2, state.version);
        // A distinct String equal to "b" leaves version at 2, so equals, not identity, decides
        // whether a set counts.
        state.setValue(new String("b"));
        assertEquals(2, state.version);
        state.setValue(null);
        state.setValue(null);
        assertNull(state.getValue());
        assertEquals(4, state.version);
        assertTrue(state.emit("c"));
        // The wrapper built before emit reads the state's current value, so "c" shows through it.
        assertEquals("c", view.getValue());
    }

    @Test
    public void replayBufferKeepsLastValues() {
        ReplayBuffer<Integer> buffer = new ReplayBuffer<>(3, 0, null);
        // emit returns true even when full: seven values into capacity 3 keep 5, 6, 7, and the
        // oldest are dropped.
        for (int i = 1; i <= 7; i++) assertTrue(buffer.emit(i));
        assertArrayEquals(new Object[] {5, 6, 7}, kept(buffer));
        ReplayBuffer<Integer> none = new ReplayBuffer<>(0, 0, null);
        none.emit(1);
        assertEquals(0, none.size);
        assertNull(none.buffer);
    }

    private static Object[] kept(ReplayBuffer<?> b) {
        Object[] out = new Object[b.size];
        // The mask equals (head + i) modulo buffer.length only when that length is a power of two.
        for (int i = 0; i < b.size; i++) out[i] = b.buffer[(int) (b.head + i) & (b.buffer.length - 1)];
        return out;
    }
}

/*
 * Keeps the most recent replay values in a growable ring buffer. emit appends under the lock and
 * drops the oldest value once more than replay are held, then resumes any waiters outside the
 * lock. Positions are absolute longs mapped to slots by masking, which relies on the capacity
 * being a power of two.
 */
package state;

import overflow.OverflowMode;

import shared.EmptyArrays;

import signal.Signal;

import waiting.Waiter;

public final class ReplayBuffer<T> extends android.support.v4.media.b_2 implements Collector<T> {
    public final int replay;
    public final int extraCapacity;
    public Object[] buffer;
    public long head;
    public long tail;
    public int size;
    public int pending;

    public ReplayBuffer(int replay, int extraCapacity, OverflowMode overflowMode) {
        this.replay = replay;
        this.extraCapacity = extraCapacity;
    }

    /**
     * Capacity starts at 2 and doubles, so it stays a power of two and masking with length - 1
     * works as a modulo. Doubling past the int range gives a value that is not positive, and that
     * throws.
     */
    public final Object[] resizeBuffer(Object[] buffer, int size, int newCapacity) {
        if (newCapacity <= 0)
            throw new IllegalStateException("Buffer size overflow");
        Object[] newBuffer = new Object[newCapacity];
        this.buffer = newBuffer;
        if (buffer == null) return newBuffer;
        long headIndex = getHeadIndex();

        // Each live element moves to its absolute index modulo the new capacity, so order is kept.
        for (int i = 0; i < size; i++) {
            long index = i + headIndex;
            newBuffer[(int) index & (newCapacity - 1)] = buffer[((int) index) & (buffer.length - 1)];
        }
        return newBuffer;
    }

    @Override
    public boolean emit(T value) {
        int i = 0;
        Waiter[] waiters = EmptyArrays.NO_WAITERS;
        synchronized (this) {
            // With replay 0 nothing is stored. With replay 2, emitting a, b and c grows the buffer
            // to 4 on c; size reaches 3, so a is removed, head becomes 1 and tail 3.
            if (replay != 0) {
                enqueue(value);
                if (++size > replay) removeFirst();
                tail = getHeadIndex() + size;
            }
        }
        int n = waiters.length;
        while (i < n) {
            Waiter waiter = waiters[i++];
            if (waiter == null) continue;
            waiter.resume(Signal.INSTANCE);
        }
        return true;
    }

    public final void removeFirst() {
        Object[] buffer = this.buffer;
        buffer[ ((int) getHeadIndex()) & (buffer.length - 1)] = null;
        size--;
        long newHead = getHeadIndex() + 1;
        if (head < newHead) head = newHead;
        if (tail < newHead) tail = newHead;
    }

    public final void enqueue(Object value) {
        // Slots counted by pending are treated as occupied, so the new value goes after them.
        int size = this.size + pending;
        Object[] buffer = this.buffer;
        if (buffer == null) buffer = resizeBuffer(null, 0, 2);
        else if (size >= buffer.length) buffer = resizeBuffer(buffer, size, buffer.length * 2);
        buffer[((int) getHeadIndex() + size) & (buffer.length - 1)] = value;
    }

    public final long getHeadIndex() {
        // The smaller of head and tail is the position of the oldest live element.
        return Math.min(tail, head);
    }

}

package com.aspose.email;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Byte buffers to borrow and give back, so that the clients do not allocate a large buffer for each
 * transfer. A rented buffer is at least as long as asked (its length is rounded up to a power of two);
 * a buffer given back is handed out again to a later rent of that size. Safe for use by several threads.
 */
final class ByteArrayPool
{
    /** Buffers kept per length; at most this many of one length. */
    private static final int MAX_KEPT_PER_SIZE = 8;

    private final Map<Integer, ArrayDeque<byte[]>> free = new HashMap<Integer, ArrayDeque<byte[]>>();

    private ByteArrayPool()
    {
    }

    static ByteArrayPool create()
    {
        return new ByteArrayPool();
    }

    /** @return a buffer of at least {@code minimumLength} bytes (its content is not cleared). */
    byte[] rent(int minimumLength)
    {
        if (minimumLength < 0)
            throw new IllegalArgumentException("minimumLength");
        int size = roundUp(minimumLength);
        synchronized (this.free)
        {
            ArrayDeque<byte[]> kept = this.free.get(size);
            if (kept != null && !kept.isEmpty())
                return kept.pop();
        }
        return new byte[size];
    }

    /** Gives a rented buffer back; buffers of another length than rent gives out are dropped. */
    void return_(byte[] array)
    {
        if (array == null || array.length == 0 || roundUp(array.length) != array.length)
            return;
        synchronized (this.free)
        {
            ArrayDeque<byte[]> kept = this.free.get(array.length);
            if (kept == null)
            {
                kept = new ArrayDeque<byte[]>();
                this.free.put(array.length, kept);
            }
            if (kept.size() < MAX_KEPT_PER_SIZE)
                kept.push(array);
        }
    }

    private static int roundUp(int length)
    {
        if (length <= 16)
            return 16;
        int size = Integer.highestOneBit(length - 1) << 1;
        return size > 0 ? size : Integer.MAX_VALUE;
    }
}

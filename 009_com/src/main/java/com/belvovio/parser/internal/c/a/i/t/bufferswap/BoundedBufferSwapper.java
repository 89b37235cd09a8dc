/*
 * Keeps pages in memory within the byte limit taken from the cache settings, swapping the
 * earliest-loaded pages out to a backing store. A FIFO queue of page indexes records the load
 * order. loadBlock appends an index; evictOneBlock takes the head, writes that page to the store,
 * marks it dirty and drops its data, so that a later load fetches it back. The inherited usedBytes
 * is the running total that both paths keep in step.
 */
package com.belvovio.parser.internal.c.a.i.t.bufferswap;

import com.belvovio.parser.internal.core.common.impl.memory.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.buffer.Page2;
import com.belvovio.parser.internal.core.common.impl.memory.platform.GarbageCollector;
import com.belvovio.parser.internal.core.common.impl.memory.settings.CacheSettings;
import com.belvovio.parser.internal.core.common.impl.memory.sizing.MemoryGuard;

import java.util.concurrent.ArrayBlockingQueue;

public final class BoundedBufferSwapper extends BufferSwapperBase
{
    /**
     * Indexes of loaded pages in load order. Its capacity is the number of buffers, and at least
     * 1.
     */
    private ArrayBlockingQueue<Integer> queue;
    private int collectCounter;

    public BoundedBufferSwapper(Class<?> elementType, CacheSettings stream, Page2[] buffers, int blockCount)
    {
        super(elementType, stream, buffers, blockCount);
        this.queue = new ArrayBlockingQueue<Integer>(Math.max(1, buffers.length));
        this.collectCounter = 0;
    }

    public void flushBuffer(Page2 buffer, int bufferIndex)
    {
        if (buffer.getData() != null)
            return;

        // A page costs the block size plus its getVersion value. If loading this page would pass
        // the settings' length, one page is swapped out first.
        if (this.getUsedBytes() + this.getBlockSize() + buffer.getVersion() > super.stream.getLength())
            this.evictOneBlock();

        this.loadBlock(buffer, bufferIndex);
    }

    public void setBuffers(Page2[] value)
    {
        super.setBuffers(value);
        ArrayBlockingQueue<Integer> newQueue = new ArrayBlockingQueue<Integer>(Math.max(1, value.length));
        int length = value.length;

        // Indexes past the new buffer count are dropped, and the rest keep their order in the new
        // queue.
        while (this.queue.isEmpty() == false)
        {
            int index = this.queue.poll();
            if (index < length)
                try {
                    newQueue.put(index);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new InvalidOperationException2(e.getMessage(), e);
                }
        }
        queue = newQueue;
    }

    protected void evict(long max)
    {
        // The loop stops early once the queue is empty, so usage can stay above max.
        while (this.getUsedBytes() > max)
        {
            if (!this.evictOneBlock())
                break;
        }
    }

    private boolean evictOneBlock()
    {
        if (this.queue.isEmpty())
            return false;

        int index = 0;
        try {
            index = this.queue.take();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InvalidOperationException2(e.getMessage(), e);
        }

        Page2 buffer = this.getBuffers()[index];
        synchronized (buffer.getLock())
        {
            // A page that already has no data frees nothing, but its index has still been taken
            // off the queue.
            if (buffer.getData() == null)
                return true;

            this.initStore();

            long evicted = (this.getBlockSize() + buffer.getVersion());
            this.getBackingStore().store(index, buffer);

            // Marking the page dirty makes loadBlock fetch the stored contents when the page is
            // loaded again.
            buffer.setDirty(true);
            buffer.setData(null);

            this.setUsedBytes(this.getUsedBytes() - evicted);
        }

        // A full collection runs on every eleventh eviction, and only while the swapper is not
        // flagged dirty: counters 0 to 9 fail the test, 10 passes and resets to 0.
        if (this.collectCounter++ >= 10)
        {
            this.collectCounter = 0;
            if (!this.isDirty()) {
                GarbageCollector.collect();
            }
        }

        return true;
    }

    private boolean evictBlocks(int count)
    {
        boolean result = false;
        // Makes count attempts and reports true if at least one of them freed a page.
        while (count-- > 0)
        {
            if (this.evictOneBlock())
                result = true;
        }
        return result;
    }

    private void loadBlock(Page2 buffer, int index)
    {
        try
        {
            // Reserve twice the block's size in advance.
            MemoryGuard.reserve((this.getBlockSize() + buffer.getVersion()) * 2L,
                super.stream.getMaxSize());

            buffer.setData(this.createElement());

            // A dirty page was swapped out earlier, so its contents come back from the store. A
            // clean page keeps the new array from createElement.
            if (buffer.isDirty())
                this.getBackingStore().fetch(index, buffer);

            this.queue.put(index);

            this.setUsedBytes(this.getUsedBytes() + (this.getBlockSize() + buffer.getVersion()));
        }
        catch (OutOfMemoryError ex)
        {
            // On out-of-memory, up to three pages are evicted and the load is retried. If no page
            // could be evicted, the error is rethrown, which ends the recursion.
            if (!this.evictBlocks(3))
                throw ex;

            // Reclaim memory and retry.
            GarbageCollector.collect();
            this.loadBlock(buffer, index);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InvalidOperationException2(e.getMessage(), e);
        }
    }
}

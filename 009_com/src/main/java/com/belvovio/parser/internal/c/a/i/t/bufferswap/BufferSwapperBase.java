/*
 * Holds the state that page swappers share: the page array, the number of bytes held by loaded
 * pages, and a backing store, built on first use, that subclasses write evicted pages to and read
 * them back from. Page arrays are created through an array creator for the element type, given
 * blockCount and the current value. Subclasses supply the load policy in flushBuffer and the
 * shrink policy in evict. initStore must run before the backing store is used, and dispose
 * releases the file storage and the backing store.
 */
package com.belvovio.parser.internal.c.a.i.t.bufferswap;

import com.belvovio.parser.internal.arrays2.ArrayCreatorFactory;
import com.belvovio.parser.internal.core.common.impl.memory.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.impl.memory.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.impl.memory.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.common.impl.memory.Exceptions.NullReferenceException2;
import com.belvovio.parser.internal.c.a.i.t.buffer.Page2;
import com.belvovio.parser.internal.core.common.impl.memory.settings.CacheSettings;
import com.belvovio.parser.internal.core.common.impl.memory.sizing.TypeSizes;
import com.belvovio.parser.internal.mappedpages.ArrayStorage;
import com.belvovio.parser.internal.mappedpages.FileStorage;
import com.belvovio.parser.internal.mappedpages.PageStorage;
import com.belvovio.parser.internal.runtime.Disposable;

public abstract class BufferSwapperBase implements Disposable
{
    protected final CacheSettings stream;
    private final int blockCount;
    private final Object lock;
    private final Class<?> elementType;
    /**
     * Bytes per element, taken from the type size table. Times blockCount it gives the page size
     * in bytes; for example, 1024 elements of 8 bytes is 8192, computed as an int.
     */
    private final int elementSize;
    /**
     * Set by initStore and released by dispose.
     */
    private FileStorage cache;
    private boolean initialized;
    private final ArrayCreatorFactory.ArrayCreator accessor;
    private Object value;
    private boolean dirty;
    private Page2[] buffers;
    private PageStorage backingStore;
    /**
     * Running total of bytes held by loaded pages. Subclasses add to it on load and subtract from
     * it on eviction.
     */
    private long usedBytes;

    protected BufferSwapperBase(Class<?> elementType, CacheSettings stream, Page2[] buffers, int blockCount)
    {
        if (buffers == null)
            throw new ArgumentNullException2("buffers", "buffers array is null.");

        this.elementType = elementType;
        this.elementSize = TypeSizes.getSize(this.elementType);
        this.stream = stream;
        this.buffers = buffers;
        this.blockCount = blockCount;
        this.lock = new Object();
        this.initialized = false;
        this.usedBytes = 0;
        this.accessor = ArrayCreatorFactory.forType(elementType);
    }

    public final Object getValue()
    {
        return this.value;
    }

    public final void setValue(Object value)
    {
        this.value = value;
    }

    public final long getLength()
    {
        return this.stream.getLength();
    }

    /**
     * An equal length does nothing. A new length strictly between 0 and the current length that is
     * below usedBytes first makes the subclass evict down to it. With a length of 1000 and 800
     * bytes used, setting 500 evicts to 500 and then stores 500. A value of 0 or a larger length
     * skips eviction.
     */
    public final void setPosition(long value)
    {
        if (value == this.getLength())
            return;

        if (value > 0 && value < this.getLength())
        {
            if (value < this.usedBytes)
                this.evict(value);
        }

        this.stream.setLength(value);
    }

    public final boolean isDirty()
    {
        return this.dirty;
    }

    public final void setDirty(boolean value)
    {
        this.dirty = value;
    }

    protected final int getBlockSize()
    {
        return this.blockCount * this.elementSize;
    }

    protected final Page2[] getBuffers()
    {
        return this.buffers;
    }

    protected final PageStorage getBackingStore()
    {
        return this.backingStore;
    }

    protected final long getUsedBytes()
    {
        return this.usedBytes;
    }

    protected final void setUsedBytes(long value)
    {
        this.usedBytes = value;
    }

    public final Page2 getBuffer(int bufferIndex)
    {
        this.checkBufferIndex(bufferIndex);
        return this.getBuffers()[bufferIndex];
    }

    public abstract void flushBuffer(Page2 buffer, int bufferIndex);

    public final void flushIfNeeded(Page2 buffer, int index)
    {
        // Only a page that was swapped out, which is dirty with no data, is reloaded. Pages that
        // are loaded, or that have no data and are not dirty, are left as they are.
        if (buffer.isDirty() && buffer.getData()== null)
            this.flushBuffer(buffer, index);
    }

    public final Object createElement()
    {
        return this.accessor.createArray(this.blockCount, this.getValue());
    }

    public void setBuffers(Page2[] value)
    {
        if(value == null)
            throw new ArgumentException2("buffers", "buffers array is null.");

        Page2[] currentValue = this.getBuffers();
        // When the array shrinks, the bytes of loaded pages past the new end are taken off
        // usedBytes. Dirty pages count block size plus version, clean ones block size alone. Their
        // data is not written to the store.
        if (currentValue.length > value.length)
        {
            long toEvict = 0;
            int startIndex = value.length;
            int endIndex = currentValue.length;

            // Scan for buffers to evict.
            for (int i = startIndex; i < endIndex; i++)
            {
                Page2 buffer = currentValue[i];
                if (buffer.getData()== null)
                    continue;
                if (buffer.isDirty())
                    toEvict += this.getBlockSize() + buffer.getVersion();
                else
                    toEvict += this.getBlockSize();
            }

            this.usedBytes -= toEvict;
        }

        this.buffers = value;

        // An existing store is resized to page size times the new count. Both operands are cast to
        // long so that the product cannot overflow an int.
        if (this.backingStore != null)
            this.backingStore.resize((long)this.getBlockSize() * (long)value.length);
    }

    public final void dispose()
    {
        FileStorage stream = null;

        // The field is read and cleared under the instance lock, so only one caller gets the file
        // storage to dispose.
        synchronized (this)
        {
            stream = this.cache;
            this.cache = null;
        }

        if (stream != null)
            stream.dispose();

        // backingStore is set to null only when it is Disposable.
        if (this.backingStore instanceof Disposable)
        {
            ((Disposable)this.backingStore).dispose();
            this.backingStore = null;
        }

    }

    protected final void checkBufferIndex(int bufferIndex)
    {
        this.checkBuffers();
        if(!(bufferIndex >= 0 && bufferIndex < this.getBuffers().length))
            throw new ArgumentOutOfRangeException2("bufferIndex", "bufferIndex is out of range.");
    }

    protected final void checkBuffers()
    {
        if(this.getBuffers() == null)
            throw new NullReferenceException2("buffers array is null.");
    }

    protected final void initStore()
    {
        // Once the store is built, this returns without taking the lock.
        if (this.initialized)
            return;

        synchronized (this.lock)
        {
            // Checked again under the lock (double-checked locking).
            if (this.backingStore != null)
                return;

            // Sized for one page per buffer. The storage supplies both the element store and the
            // file storage that dispose later closes.
            ArrayStorage storage = new ArrayStorage(this.elementType, stream, this.getBlockSize(), this.buffers.length);
            this.backingStore = storage.getElementStorage();
            this.cache = storage.getFileStorage();

            this.initialized = true;
        }
    }

    protected abstract void evict(long size);
}

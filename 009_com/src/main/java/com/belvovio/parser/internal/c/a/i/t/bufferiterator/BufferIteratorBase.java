/*
 * Walks a paged array one position at a time, forward or backward, and keeps the data of the page
 * that holds the current position. hasNext moves the position first. When the move crosses into a
 * different page, it asks the array's store to bring that page into memory and caches its data,
 * and subclasses then read from that data by position. reset has to leave the position one step
 * outside the range, so that the first hasNext lands on the first element in the chosen direction.
 */
package com.belvovio.parser.internal.c.a.i.t.bufferiterator;

import com.belvovio.parser.internal.c.a.i.t.buffer.Page2;
import com.belvovio.parser.internal.c.a.i.t.buffer.PagedArray;

public abstract class BufferIteratorBase
{
    protected final PagedArray<?> source;
    protected final boolean writeMode;
    private final boolean reverse;
    protected long position;
    private Object current;

    protected BufferIteratorBase(PagedArray<?> source, boolean writeMode, boolean reverse)
    {
        this.source = source;
        this.writeMode = writeMode;
        this.reverse = reverse;
        this.reset();
    }

    protected final Object getCurrent()
    {
        return current;
    }

    public boolean hasNext()
    {
        boolean res;
        if (reverse)
        {
            // In reverse, the walk starts at the length, so the first call moves to length - 1. A
            // page is loaded at the last index, at index 0, or when an index and the one after it
            // fall in different pages.
            if( position<=0)
                return false;

            position--;
            // Load the page when the position enters a new one.
            res = (position == 0 || position == this.source.getLength() - 1 || position / this.source.pageSize != (position + 1) / this.source.pageSize);
            if ( res )
                this.loadCurrent();
            return true;
        }
        else
        {
            // The walk stops at the last index. With a length of 0 the test is 0 >= -1, so hasNext
            // returns false at once.
            if (position >= this.source.getLength() - 1)
                return false;

            position++;
            // Load the page when the position enters a new one.
            res = (position == 0 || position / this.source.pageSize != (position - 1) / this.source.pageSize);
            if (res)
                this.loadCurrent();
            return true;
        }
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    public final void reset()
    {
        // Forward starts at -1 and reverse at the length, one step outside the range on each side.
        // The cached page is cleared so that next returns the default value until hasNext loads a
        // page.
        this.position = reverse ? source.getLength() : -1;
        this.current = null;
    }

    private void loadCurrent()
    {
        if (this.position < 0 || this.position >= this.source.getLength())
        {
            this.current = null;
            return;
        }

        int blkIndex = (int)(this.position / this.source.pageSize);
        Page2 blk = this.source.store.getBuffer(blkIndex);

        // In write mode the store is asked to load the page only through flushIfNeeded; otherwise
        // flushBuffer is called on every page change.
        if (this.writeMode)
            this.source.store.flushIfNeeded(blk, blkIndex);
        else
            this.source.store.flushBuffer(blk, blkIndex);

        this.current = blk.getData();
    }
}

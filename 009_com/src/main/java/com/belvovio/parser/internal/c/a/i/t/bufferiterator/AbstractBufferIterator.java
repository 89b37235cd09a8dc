/*
 * A typed iterator over a paged array. The base class moves the position and caches the data of
 * the page that holds it. next reads the element at that position from the cached page, or returns
 * the array's default value when no page is cached.
 */
package com.belvovio.parser.internal.c.a.i.t.bufferiterator;

import com.belvovio.parser.internal.c.a.i.t.buffer.PagedArray;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.GenericEnumerator;

public abstract class AbstractBufferIterator<T> extends BufferIteratorBase implements GenericEnumerator<T>
{
    protected AbstractBufferIterator(PagedArray<T> source, boolean writeMode, boolean reverse)
    {
        super(source, writeMode, reverse);
    }

    public final T next()
    {
        Object[] currentBlock = (Object[])this.getCurrent();

        if(currentBlock == null)
            return  ((T) this.source.getDefaultValue());

        // The position modulo the page size is the slot inside the page, so with a page size of
        // 1024, position 2050 reads slot 2.
        return ((T) currentBlock[(int)(this.position % this.source.pageSize)]);
    }

    public void dispose()
    {
        // do nothing
    }
}

/*
 * A forward-only iterator over a generic array: reverse is always false, so iteration starts just
 * before the first element.
 */
package com.belvovio.parser.internal.c.a.i.t.bufferiterator;

import com.belvovio.parser.internal.c.a.i.t.buffer.GenericArray;

public final class BufferIterator<T> extends AbstractBufferIterator<T>
{
    public BufferIterator(GenericArray<T> source, boolean writeMode)
    {
        super(source, writeMode, false);
    }
}

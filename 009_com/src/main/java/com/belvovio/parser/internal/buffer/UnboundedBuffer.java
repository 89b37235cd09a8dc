/*
 * A ResizableBuffer with no length limit: getMaxLength returns -1, which setLength treats as
 * unbounded, and length changes trigger no further work.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;

public class UnboundedBuffer extends ResizableBuffer<Object> {

    public UnboundedBuffer(Context memoryScope, MemoryScope storage) {
        super(memoryScope, storage);
    }

    @Override
    public long getMaxLength() {
        return -1;
    }

    @Override
    protected void onLengthChanged(long oldLength, long newLength) {
        // no need to implement
    }
}

/*
 * ComponentSink that moves one line at a time between a caller's byte array and a target buffer.
 * After each line the shared target offset steps by rowStride, so consecutive lines land one row
 * apart.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.imaging.pixels.BufferUtils;
import com.belvovio.parser.internal.core.lib.imaging.impl.storage.MemoryStorage;

public class RowWriter implements ComponentSink {
    private final ByteBuffer2 target;
    private final int pixelStride;
    private final int rowStride;
    private int offset;

    public RowWriter(ByteBuffer2 target, int offset, int pixelStride, int rowStride) {
        this.target = target;
        this.offset = offset;
        this.pixelStride = pixelStride;
        this.rowStride = rowStride;
    }

    @Override
    public void writeLine(byte[] data, int start, int count, int index) {
        BufferUtils.copyElements(this.target, this.offset, MemoryStorage.wrap(data), start, (long) count * this.pixelStride);
        this.offset += this.rowStride;
    }

    @Override
    public void writeLineRefine(byte[] data, int start, int count, int index) {
        BufferUtils.copyElements(MemoryStorage.wrap(data), start, this.target, this.offset, (long) count * this.pixelStride);
        this.offset += this.rowStride;
    }
}

/*
 * Describes a slice of storage, given by an offset and length within a StorageReader, without
 * copying its bytes. The slice can be copied to a stream or opened as a ChunkedStream over the
 * same storage.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class RangeStream extends MemoryStream
{
    private final StorageReader source;
    private final long offset;
    private final long length;
    private final boolean shared;

    public RangeStream(StorageReader source, long offset, long length, boolean shared)
    {
        this.source = source;
        this.offset = offset;
        this.length = length;
        this.shared = shared;
    }

    public void writeRangeTo(Stream destination)
    {
        // The length is narrowed to int before the read.
        source.readData(destination, offset, (int)length, shared);
    }

    public long getRangeLength()
    {
        return length;
    }

    public Stream openRangeStream()
    {
        // Reuses the reader's base stream, lock, block source and allocation table, so the new
        // stream reads the same range from shared storage.
        return new ChunkedStream(source.baseStream, source.lock, source.header.getBlockSource(), source.fat,
                this.offset, this.length, true);
    }
}

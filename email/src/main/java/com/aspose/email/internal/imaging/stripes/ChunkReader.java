/*
 * Reads a fixed byte range of a ByteSource into one reusable buffer and reports each read as a
 * DataBlock. The buffer is sized to the whole chunk, so a full read finishes in one call; after a
 * short read, the position moves and the next call fetches the rest.
 */
package com.aspose.email.internal.imaging.stripes;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.imagedata.DataBlock;
import com.aspose.email.internal.tiffio.ByteSource;
import com.aspose.email.internal.allocation.AllocatorFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class ChunkReader {
    private final ByteSource source;
    private final long end;
    private final byte[] buffer;
    private long bytesRead;
    private long position;

    public ChunkReader(ByteSource stream, long chunkOffset, long chunkSize) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // Zero is accepted and yields an empty buffer, so the first readChunk already reports that
        // there is no more data.
        if (chunkSize < 0) {
            throw new ArgumentOutOfRangeException("bytesCount", "Must be positive number.");
        }

        this.source = stream;
        this.position = chunkOffset;
        this.buffer = (chunkSize == 0) ? new byte[0] : AllocatorFactory.getAllocator(0).allocate((int) chunkSize);

        this.end = this.position + chunkSize;
    }

    public final DataBlock readChunk() {
        String label = null;
        int length = 0;
        int flags = 0;

        this.bytesRead = 0;

        // For offset 100, size 50 and a first read of 30 bytes, the next call asks for min(50, 150
        // - 130) = 20.
        int remaining = (int) MathHelper.min(Array.boxing(buffer).getLongLength(), this.end - this.position);
        int offset = 0;

        if (remaining > 0) {
            // Each call writes from index 0 of the same buffer, overwriting the previous block's
            // bytes.
            long readCount = this.source.read(buffer, offset, this.position, remaining);
            if (readCount > 0) {
                this.position += readCount;
                this.bytesRead = readCount;
            } else if (this.end > this.source.getLength()) {
                // Here the chunk extends past the source length, so flags is also set to 1; the
                // next branch sets only length 2 and the message.
                length = 2;
                flags = 1;
                label = StringUtil.concat(new String[]{"Cannot read ", Int32Parser.format(remaining), " bytes from stream."});
            } else {
                length = 2;
                label = StringUtil.concat(new String[]{"Cannot read ", Int32Parser.format(remaining), " bytes from stream."});
            }
        } else if (remaining == 0) {
            // Reached once the position equals end, for example after a full read of the chunk.
            length = 1;
            label = "There is no more data to read.";
        }

        DataBlock dataBlock = new DataBlock();
        dataBlock.label = label;
        dataBlock.length = length;
        // data is the reader's own buffer, and offset holds the count of valid bytes in it, which
        // is 0 after a failed or empty read.
        dataBlock.data = buffer;
        dataBlock.offset = (int) this.bytesRead;
        dataBlock.flags = flags;

        return dataBlock;
    }
}

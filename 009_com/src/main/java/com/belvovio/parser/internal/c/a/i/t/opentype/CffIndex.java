/*
 * Reads one CFF index from the reader's current position: a 16-bit count, an offset size, count +
 * 1 offsets, and then the data block those offsets span. getData returns that block whole.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.components.ported.engine.fonts.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.io2.Stream;

class CffIndex {
    private final int[] offsets;
    private final byte[] data;
    private final int count;
    private final FontDataReader reader;
    private final short offSize;

    CffIndex(FontDataReader reader) {
        this.reader = reader;
        count = this.reader.readInt();
        offSize = this.reader.readOffSize();
        // Offsets take 1 to 4 bytes each, and any other size is rejected before any offsets are
        // read.
        if (offSize < 1 || offSize > 4)
        {
            throw new InvalidOperationException2("Invalid CFF index offset size.");
        }
        offsets = this.reader.readOffsets(offSize, count + 1);
        // Offsets begin at 1, so the last offset minus 1 is the block length. For example, offsets
        // 1, 4 and 9 give 8 bytes.
        int dataLength = offsets[count] - 1;
        Stream stream = this.reader.getInput().getStream();
        // A negative length, or one longer than the bytes left in the stream, is rejected before
        // reading.
        if (dataLength < 0 || dataLength > stream.getLength() - stream.getPosition())
        {
            throw new InvalidOperationException2("Invalid CFF index data length.");
        }
        data = this.reader.getInput().readBytes(dataLength);
    }

    byte[] getData() {
        return data;
    }
}

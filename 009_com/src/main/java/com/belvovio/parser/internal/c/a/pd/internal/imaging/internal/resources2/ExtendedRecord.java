/*
 * Layer resource made of a count followed by an optional tail. save writes the count; only when
 * timestamp is nonzero does it also write the same marker int that getSignature returns, the
 * timestamp and, if extraIndex is not -1, extraIndex. getDataLength mirrors those same conditions.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codec.SheetContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.matrix.LayerResource;

public class ExtendedRecord extends LayerResource {
    private long timestamp = 0;
    private int extraIndex = -1;
    private int count;

    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public int getKey() {
        return 1819501428;
    }

    @Override
    public int getDataLength() {
        // Example: timestamp 0 gives 4 bytes. A nonzero timestamp with extraIndex -1 gives 4 + 8 =
        // 12, and a nonzero timestamp with extraIndex set gives 16. extraIndex is never counted
        // while timestamp is 0.
        int length = 4;
        if (this.timestamp != 0) {
            length += 8;
            if (this.extraIndex != -1) {
                length += 4;
            }
        }
        return length;
    }

    public int getCount() {
        return this.count;
    }

    @Override
    public int getSignature() {
        return 943868237;
    }

    @Override
    public void save(OffsetStream stream, int version) {
        writeHeader(stream);
        stream.write(SheetContext.intToBytes(this.count));
        if (this.timestamp != 0) {
            stream.write(SheetContext.intToBytes(943868237));
            // Only the low 32 bits of the long are written, which fits the 4 bytes counted for the
            // timestamp within the 8 added for this branch.
            stream.write(SheetContext.intToBytes((int) this.timestamp));
            if (this.extraIndex != -1) {
                stream.write(SheetContext.intToBytes(this.extraIndex));
            }
        }
    }
}

/*
 * Fills a GlyphTableData from a SubStreamReader. It records the start position, reads a 16-bit
 * count, an offset-size byte, count+1 offsets and the data bytes they span, then records the
 * position of the last byte read.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.exceptions2.SerializationException;
import com.belvovio.parser.internal.c.a.s.internal.conversion.TypeHelper;

import java.io.ByteArrayOutputStream;

class GlyphTableWriter {
    private SubStreamReader source;

    public GlyphTableWriter(SubStreamReader source) {
        this.source = source;
    }

    final void write(GlyphTableData table) {
        table.setCreated(this.source.getPosition());
        table.setCount(TypeHelper.castToInt32(this.source.readInt16(), 8));
        // A count of zero or less reads nothing further, leaving the type, offsets and data unset.
        if (table.getCount() > 0) {
            table.setType(this.source.readSByte());
            table.setOffsets(new int[table.getCount() + 1]);
            // The loop runs count + 1 times because the final offset marks where the data ends;
            // each offset is read with the width given by the type byte.
            for (int x = 0; x <= table.getCount(); x++) {
                table.getOffsets()[x] = this.source.readUInt(TypeHelper.castToInt32(table.getType(), 6));
            }
            // Offsets start at 1, so the data length is the last offset minus one
            int dataLength = table.getOffsets()[table.getOffsets().length - 1] - 1;
            if (dataLength < 0) {
                throw new SerializationException("Last offset is out of range. Maybe data is corrupted");
            }
            // The initial capacity is capped at 4096. Example: count 2 with offsets 1, 4, 9 gives
            // 8 data bytes.
            ByteArrayOutputStream collected = new ByteArrayOutputStream(Math.min(dataLength, 4096));
            for (int x = 0; x < dataLength; x++) {
                collected.write(this.source.readByte());
            }
            table.setData(collected.toByteArray());
        }
        // Modified is one less than the current position, which is the position of the last byte
        // consumed.
        table.setModified(this.source.getPosition() - 1L);
    }
}

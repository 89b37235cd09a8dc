/*
 * Reads a pattern brush in a fixed order: unsigned 32-bit offset and length, a byte buffer, back
 * color then fore color, a 16-bit count and flags, then a gradient.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.ByteBuffer2;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.ColorTable;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.GradientBrush;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.PatternBrush;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;

public class PatternBrushReader extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        PatternBrush record = new PatternBrush();
        record.setOffset(reader.readInt32() & 0xffffffffL);
        record.setLength(reader.readInt32() & 0xffffffffL);
        record.setBuffer((ByteBuffer2)new ByteBufferReader().read(reader));
        // Back color precedes fore color in the stream, and each takes four bytes.
        record.setBackColor((ColorTable)new ColorTableReader().read(reader));
        record.setForeColor((ColorTable)new ColorTableReader().read(reader));
        record.setCount(reader.readUInt16());
        record.setFlags(reader.readUInt16());
        // The gradient's flag mask is the record's getSize(), not the flags just read. So bits 2,
        // 4, 8 and 0x10 of getSize() decide which gradient parts exist.
        record.setGradient((GradientBrush)new GradientReader(record.getSize()).read(reader));
        return record;
    }
}

/*
 * Replaces the first record with a SegmentRecord read as four bytes, three shorts, two more bytes,
 * a color and, only when enabled, a transform. Each byte passes through NumericConverter.convert
 * with the argument 6 before it is stored.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.rendering.engine.imaging.conversion.NumericConverter;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.ColorReader;
import com.belvovio.parser.internal.emfplus.readers.TransformRecordReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.core.rendering.engine.imaging.records.SegmentRecord;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ReadGlyphHeader extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        SegmentRecord record = new SegmentRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The byte fields and shorts are interleaved, and each read advances the stream, so this
        // order must match the layout exactly.
        record.setVersion(NumericConverter.convert(reader.readByte(), 6));
        record.setRevision(NumericConverter.convert(reader.readByte(), 6));
        record.setLength(NumericConverter.convert(reader.readByte(), 6));
        record.setOffset(NumericConverter.convert(reader.readByte(), 6));
        record.setWidth(reader.readShort());
        record.setHeight(reader.readShort());
        record.setDepth(reader.readShort());
        record.setTag(NumericConverter.convert(reader.readByte(), 6));
        record.setMode(NumericConverter.convert(reader.readByte(), 6));
        // The color is read in every case; only the transform after it depends on the enabled
        // flag.
        record.setStyle(ColorReader.readColor(reader));
        if (record.isEnabled()) {
            record.setLayout(TransformRecordReader.readTransform(reader));
        }
        records[0] = record;
        return true;
    }
}

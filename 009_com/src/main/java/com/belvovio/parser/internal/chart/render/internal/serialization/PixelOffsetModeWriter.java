/*
 * Writes a pixel offset mode record body as one signed 32-bit integer taken from the record's
 * value.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.PixelOffsetModeRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class PixelOffsetModeWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        PixelOffsetModeRecord pixelOffsetModeRecord = (PixelOffsetModeRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        // The value is written as a signed int with no masking, so negative values keep their
        // sign.
        binaryWriter.writeInt32(pixelOffsetModeRecord.getValue());
    }
}

/*
 * Writes an object record as four single-byte fields, two signed 16-bit offsets, an unsigned
 * 16-bit value and two more byte fields. A transform matrix follows, and compressed records end
 * with an extra data block. Each write appends in sequence, so reordering any call changes the
 * byte layout.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.chart.render.internal.emfplus.PenObjectRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.internal.structs.ExtraDataWriter;
import com.belvovio.parser.internal.chart.render.internal.structs.MatrixWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class ObjectWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        PenObjectRecord penObj = (PenObjectRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        binaryWriter.writeByte(penObj.getKind());
        binaryWriter.writeByte(penObj.getStyle());
        binaryWriter.writeByte(penObj.getStartCap());
        binaryWriter.writeByte(penObj.getEndCap());
        // The X offset is written before the Y offset, each as a signed 16-bit integer.
        binaryWriter.writeInt16(penObj.getOffsetX());
        binaryWriter.writeInt16(penObj.getOffsetY());
        // Masking with 0xffff keeps the low 16 bits, so a value of -1 is written as 65535.
        binaryWriter.writeUInt16(penObj.getValue() & 0xffff);
        binaryWriter.writeByte(penObj.getLineJoin());
        binaryWriter.writeByte(penObj.getAlignment());
        (new MatrixWriter()).write(penObj.getTransform(), binaryWriter);
        // the extra data block is only present for compressed records
        if (penObj.isCompressed()) {
            (new ExtraDataWriter()).write(penObj.getExtraData(), binaryWriter);
        }
    }
}
